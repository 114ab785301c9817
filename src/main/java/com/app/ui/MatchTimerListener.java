package com.app.ui;

/**
 * Told on the main thread each second that MyApplication's match clock has moved on.
 */
public interface MatchTimerListener {
    void onMatchTimeUpdate();
}
