/*
 * Profile of the user as carried by the login and OTP replies and as stored by UserPrefs. String
 * fields are read through getValidString. The nested state, city, wallet, KYC and bank objects are
 * returned as they are and may be null. Only the wallet can be replaced after parsing, through
 * setWalletModel, so a newer balance can be placed into the same user before UserPrefs saves it
 * again.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class UserModel extends AppBaseModel {

    private String id, userid, email, phone, mobile, password, username, firstname, player_name;
    private String profilepic, address, dob, gender, pan_card, id_upi, token;
    /**
     * A primitive boolean, so a reply without this key reads as false.
     */
    private boolean is_verified_upi;
    private StateModel state;
    private CityModel city;
    private WalletModel wallet_details;
    private KycModel kyc_details;
    /**
     * When no SerializedName is given, Gson matches JSON keys to field names, as UserPrefs relies
     * on, so this upper-case name is the key read and written.
     */
    private BankModel BANK;

    public String getId() {
        return getValidString(id);
    }

    public String getUserid() {
        return getValidString(userid);
    }

    public String getEmail() {
        return getValidString(email);
    }

    public String getPhone() {
        return getValidString(phone);
    }

    public String getMobile() {
        return getValidString(mobile);
    }

    public String getPassword() {
        return getValidString(password);
    }

    public String getUsername() {
        return getValidString(username);
    }

    public String getFirstname() {
        return getValidString(firstname);
    }

    public String getPlayer_name() {
        return getValidString(player_name);
    }

    public String getProfilepic() {
        return getValidString(profilepic);
    }

    public String getAddress() {
        return getValidString(address);
    }

    public String getDob() {
        return getValidString(dob);
    }

    public String getGender() {
        return getValidString(gender);
    }

    public String getPan_card() {
        return getValidString(pan_card);
    }

    public String getId_upi() {
        return getValidString(id_upi);
    }

    public String getToken() {
        return getValidString(token);
    }

    public boolean getIs_verified_upi() {
        return is_verified_upi;
    }

    public StateModel getState() {
        return state;
    }

    public CityModel getCity() {
        return city;
    }

    public WalletModel getWallet_details() {
        return wallet_details;
    }

    /**
     * The setter's name differs from the getter's, but Gson in UserPrefs serializes fields rather
     * than accessors, so the stored key stays wallet_details.
     */
    public void setWalletModel(WalletModel wallet_details) {
        this.wallet_details = wallet_details;
    }

    public KycModel getKyc_details() {
        return kyc_details;
    }

    public BankModel getBANK() {
        return BANK;
    }

    /**
     * The "BANK" object of the profile. status is "1" for a verified account and "0" while it is
     * pending.
     */
    public static class BankModel {
        /**
         * Unlike the other nested models, this class does not extend AppBaseModel and exposes
         * public fields, so readers get raw values with no getValidString pass and must allow for
         * null.
         */
        public String status, bank_name, acc_holder_name, account_number, ifsc_code, bank_image;
    }
}
