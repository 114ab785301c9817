package com.app.customViews;

/**
 * Package-private, so only classes in com.app.customViews can implement it.
 */
interface SlideButtonListener {

    /**
     * Event triggered when slider was completely slide to right
     * or left
     */
    void handleSlide();

}
