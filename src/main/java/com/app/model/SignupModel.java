/*
 * Carries signup and login fields. Public fields are set directly. Private values such as otp,
 * userid_temp, status and msg are read through getValidString.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class SignupModel extends AppBaseModel implements Serializable {

    public String username, email, mobileno, password,phone;

    /**
     * This field is separate from the public mobileno and phone fields. getMobile reads only this
     * one, and setMobileno writes mobileno.
     */
    private String Mobile;
    public String getMobile() {
        return getValidString(Mobile);
    }
    private String otp;

    public String getOtp() {
        return getValidString(otp);
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    private String userid_temp;

    public String getUserid_temp() {
        return getValidString(userid_temp);
    }

    public void setUserid_temp(String userid_temp) {
        this.userid_temp = userid_temp;
    }

    public String emailid;
    public String country_code;
    public String promocode;

    
    /**
     * fcmid can be set through setFcmid but has no getter in this class.
     */
    private String userid,fcmid;
    public String device_type,firstname;
    public String referal_code;

    public String getUserid() {
        return getValidString(userid);
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    private String status,msg;
    public String getStatus(){
        return getValidString(status);
    }
    public String getMsg(){
        return getValidString(msg);
    }

    public void setFcmid(String fcmid) {
        this.fcmid = fcmid;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }
}
