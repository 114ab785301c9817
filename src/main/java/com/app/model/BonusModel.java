package com.app.model;

import com.app.appbase.AppBaseModel;

import java.io.Serializable;

/**
 * Serializable bonus record holding an amount, a remaining amount, and creation and expiry times
 * as strings. Only status passes through getValidString. The other getters return the raw fields,
 * so a field that was never set comes back null.
 */
public class BonusModel extends AppBaseModel implements Serializable {
    public String created;
    public String id;
    public String bonus_amount;
    public String expiry_time;
    public String reaman_bonus_amount;
    private String status;

    public String getBonus_amount() {
        return bonus_amount;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public String getCreated() {
        return created;
    }

    public String getStatus() {
        return getValidString(status);
    }

    public String getReaman_bonus_amount() {
        return reaman_bonus_amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
