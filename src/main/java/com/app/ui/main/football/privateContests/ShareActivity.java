package com.app.ui.main.football.privateContests;

/**
 * Invites friends to a private football contest: cricket's screen, nothing in it is per sport.
 */
public class ShareActivity extends com.app.ui.main.cricket.privateContests.ShareActivity {
}
