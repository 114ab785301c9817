/*
 * Wraps a single rules string, which is read back through the inherited getValidString.
 */
package com.app.model;

import com.app.appbase.AppBaseModel;

public class RulesModel extends AppBaseModel {
    private String rules;

    public String getRules() {

        return getValidString(rules);
    }

    public void setRules(String rules) {
        this.rules = rules;
    }






}
