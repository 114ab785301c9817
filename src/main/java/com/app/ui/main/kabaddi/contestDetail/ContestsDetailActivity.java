package com.app.ui.main.kabaddi.contestDetail;

/**
 * The details of a contest of the selected kabaddi match: cricket's screen, nothing in it is per sport.
 */
public class ContestsDetailActivity extends com.app.ui.main.cricket.contestDetail.ContestsDetailActivity {
}
