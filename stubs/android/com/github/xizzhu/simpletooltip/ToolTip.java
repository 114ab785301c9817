/*
 * A small replacement for the simpletooltip library, with only the members the app calls:
 * the tooltip's text and look, made with ToolTip.Builder.
 */
package com.github.xizzhu.simpletooltip;

import android.graphics.Color;

/**
 * Holds a tooltip's text, pixel text size, colours and padding, copied once from Builder in
 * build(); the builder defaults to null text, 14 px white text on black and zero padding.
 */
public class ToolTip {

    final CharSequence text;
    final float textSize;
    final int textColor;
    final int backgroundColor;
    final int leftPadding, topPadding, rightPadding, bottomPadding;

    private ToolTip(Builder b) {
        text = b.text;
        textSize = b.textSize;
        textColor = b.textColor;
        backgroundColor = b.backgroundColor;
        leftPadding = b.leftPadding;
        topPadding = b.topPadding;
        rightPadding = b.rightPadding;
        bottomPadding = b.bottomPadding;
    }

    public static class Builder {
        private CharSequence text;
        private float textSize = 14f;
        private int textColor = Color.WHITE;
        private int backgroundColor = Color.BLACK;
        private int leftPadding, topPadding, rightPadding, bottomPadding;

        public Builder withText(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Text size in pixels. */
        public Builder withTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder withTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder withBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder withPadding(int left, int top, int right, int bottom) {
            leftPadding = left;
            topPadding = top;
            rightPadding = right;
            bottomPadding = bottom;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
