/*
 * Plain request holder pairing an id with a user id.
 */
package com.app.model;

public class AcceptTeamReqModel {
    public String id;

    public String userid;
}
