/*
 * Describes an app version read from JSON, where SerializedName maps the keys apk_name,
 * versionCode, message and url onto the fields. Most getters pass their values through
 * getValidString, but the version code is returned raw so that validVersionCode can test whether
 * it parses as an integer.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;
import com.google.gson.annotations.SerializedName;

public class AppVersionModel extends AppBaseModel {
    @SerializedName("apk_name")
    String version_name;
    @SerializedName("versionCode")
    String version_code;
    @SerializedName("message")
    String version_desc;
    @SerializedName("url")
    String app_link;
    String is_active;

    public String getVersion_name() {
        return getValidString(version_name);
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }


    /**
     * True only when the raw code parses as an int, as with "42". Values such as "4.2", an empty
     * string, null or a number beyond int range throw NumberFormatException and give false.
     */
    public boolean validVersionCode() {
        try {
            Integer.parseInt(getVersion_code());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getVersion_desc() {
        return getValidString(version_desc);
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public String getApp_link() {
        return getValidString(app_link);
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getIs_active() {
        return getValidString(is_active);
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public boolean isActive() {
        // Active only when the flag equals "1" exactly, so "true" or " 1" count as inactive.
        return getIs_active().equals("1");
    }

    @Override
    public String toString() {
        // Non-null fields are appended with no separators and null ones are skipped. For example,
        // name "1.0" and code "5" give Version=1.0Versioncode=5.
        StringBuffer resultBuffer = new StringBuffer();
        if (version_name!=null){
            resultBuffer.append("Version="+version_name);
        }
        if (version_code!=null){
            resultBuffer.append("Versioncode="+version_code);
        }
        if (version_desc!=null){
            resultBuffer.append("version_desc="+version_desc);
        }
        if (app_link!=null){
            resultBuffer.append("app_link="+app_link);
        }
        if (is_active!=null){
            resultBuffer.append("is_active="+is_active);
        }
        return resultBuffer.toString();
    }
}
