/*
 * Gives list adapters the same visibility and string checks as the activity.
 */
package com.app.appbase;

import android.text.TextUtils;
import android.view.View;

import com.base.BaseRecycleAdapter;

public abstract class AppBaseRecycleAdapter extends BaseRecycleAdapter {

    public void updateViewVisibitity(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public boolean isValidString(String data) {
        // Null, "" and any case of "null" fail.
        return !TextUtils.isEmpty(data) && !data.equalsIgnoreCase("null");
    }
}
