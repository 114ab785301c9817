package com.app.ui.main.football.contestDetail;

/**
 * The details of a contest of the selected football match: cricket's screen, nothing in it is per sport.
 */
public class ContestsDetailActivity extends com.app.ui.main.cricket.contestDetail.ContestsDetailActivity {
}
