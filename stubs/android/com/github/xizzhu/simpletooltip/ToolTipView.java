/*
 * A small replacement for the simpletooltip library, with only the members the app calls:
 * show() puts the tooltip's text in a PopupWindow by the anchor view; a click dismisses it.
 */
package com.github.xizzhu.simpletooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Wraps a TextView styled from a ToolTip in a PopupWindow; show() measures the text no wider than
 * the root view, then places it below the anchor, or above it by the anchor and text heights for
 * Gravity.TOP. Clicking the text dismisses it.
 */
public class ToolTipView {

    private final View anchor;
    private final int gravity;
    private final PopupWindow popup;

    private ToolTipView(Context context, View anchor, ToolTip toolTip, int gravity) {
        this.anchor = anchor;
        this.gravity = gravity;

        TextView text = new TextView(context);
        text.setText(toolTip.text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolTip.textSize);
        text.setTextColor(toolTip.textColor);
        text.setBackgroundColor(toolTip.backgroundColor);
        text.setPadding(toolTip.leftPadding, toolTip.topPadding, toolTip.rightPadding, toolTip.bottomPadding);

        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(toolTip.backgroundColor));
        popup.setOutsideTouchable(true);
        text.setOnClickListener(v -> popup.dismiss());
    }

    /** Shows the tooltip above the anchor for Gravity.TOP, below it otherwise. */
    public void show() {
        View content = popup.getContentView();
        int width = anchor.getRootView().getWidth();
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popup.setWidth(content.getMeasuredWidth());
        popup.setHeight(content.getMeasuredHeight());
        int yOff = gravity == Gravity.TOP ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, 0, yOff);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private ToolTip toolTip;
        private int gravity = Gravity.BOTTOM;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder withToolTip(ToolTip toolTip) {
            this.toolTip = toolTip;
            return this;
        }

        public Builder withGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ToolTipView build() {
            return new ToolTipView(context, anchor, toolTip, gravity);
        }
    }
}
