/*
 * Collects values for a request: userid, type, paging, amount, remark, names, fcmid, appinfo and
 * two image strings. The private fields are set only through setters, appinfo alone also has a
 * getter, and Avid is a public field with neither.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class UpdateModel extends AppBaseModel implements Serializable {
    public String Avid;
    /**
     * Name and firstname are separate fields, and setName writes the capitalised Name, not
     * firstname.
     */
    private String userid,type,pageindex,pagesize,remark,amount,firstname,Name,fcmid,imagebase64,appinfo,backimagebase64;

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setFcmid(String fcmid) {
        this.fcmid = fcmid;
    }

    public void setImagebase64(String imagebase64) {
        this.imagebase64 = imagebase64;
    }

    public void setBackimagebase64(String backimagebase64) {
        this.backimagebase64 = backimagebase64;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Paging values are strings, so no range or number check happens here.
     */
    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppinfo() {
        return appinfo;
    }

    public void setAppinfo(String appinfo) {
        this.appinfo = appinfo;
    }
}
