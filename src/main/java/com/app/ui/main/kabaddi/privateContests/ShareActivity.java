package com.app.ui.main.kabaddi.privateContests;

/**
 * Invites friends to a private kabaddi contest: cricket's screen, nothing in it is per sport.
 */
public class ShareActivity extends com.app.ui.main.cricket.privateContests.ShareActivity {
}
