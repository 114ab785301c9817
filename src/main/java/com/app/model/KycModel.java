/*
 * Holds kycid, image, status and verification flags as strings, and derives approval from the
 * status.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

public class KycModel extends AppBaseModel implements Serializable {
    public String kycid,kycimage,kycstatus,type,rejectreason;
    public String is_verified_pan,is_verified_upi,is_verified_phone,is_verified_email;

    public String getKycid(){
        return getValidString(kycid);
    }
    public String getKycimage(){
        return getValidString(kycimage);
    }
    public String getKycstatus(){
        return getValidString(kycstatus);
    }

    public String getType() {
        return type;
    }
    public String getRejectreason() {
        return rejectreason;
    }

    /**
     * Compares the getValidString result for kycstatus with "Approved" ignoring case, so
     * "APPROVED" also counts. The type and rejectreason getters return their raw fields instead.
     */
    public boolean isApproved(){
        return getKycstatus().equalsIgnoreCase("Approved");
    }

}
