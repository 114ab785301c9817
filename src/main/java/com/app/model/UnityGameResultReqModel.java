/*
 * Holds public user, room and game type ids, and has no base class, unlike the models around it.
 */
package com.app.model;

public class UnityGameResultReqModel {
    public String userid;
    public String roomid;
    public String gametypeid;
}
