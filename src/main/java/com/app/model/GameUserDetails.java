package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

/**
 * The "gameuserdetails" object of ChallengeModel and ChallengeDetailModel. No member is read;
 * Serializable because ChallengeModel is.
 */
public class GameUserDetails extends AppBaseModel implements Serializable {
}
