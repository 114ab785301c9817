/*
 * Holds public profile fields for an update request, with the new picture as a File and every
 * other field as a string.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.File;

public class UpdateProfileReqModel extends AppBaseModel {
    public String userid;
    public File image;
    public String name;
    public String firstname;
    public String email;
    public String dob;
    public String gender;
    public String city_id;
    public String address;
    public String bio;
    public String discordid;
    public String state_id;
}
