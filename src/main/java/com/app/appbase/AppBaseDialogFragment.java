/*
 * Sets up each dialog's window, with no title bar and a clear background, and reads the currency
 * symbol from the dialog's context. Its progress, toast, log and request-helper calls all go to
 * the host activity when that is an AppBaseActivity, and do nothing or return null otherwise. User
 * data is read from UserPrefs through the fragment's context.
 */
package com.app.appbase;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.app.model.UserModel;
import com.app.preferences.UserPrefs;
import com.base.BaseDialogFragment;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestHelper;

/**
 * Base of the app's dialogs: a title-less window over a clear background, with the same helpers
 * as AppBaseActivity.
 */
public abstract class AppBaseDialogFragment extends BaseDialogFragment
        implements WebRequest.WebServiceResponseListener {

    /**
     * Set in setupDialog from the dialog's context; it is null before the dialog is set up.
     */
    public String currency_symbol;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        currency_symbol = dialog.getContext().getString(R.string.currency_symbol);
        // Drops the title bar and clears the window background, so only the dialog layout's own
        // background shows.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void initializeComponent() {
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
    }

    private AppBaseActivity getBaseActivity() {
        // Null when the fragment is detached or its host is another kind of activity; every helper
        // below checks for this.
        return getActivity() instanceof AppBaseActivity ? (AppBaseActivity) getActivity() : null;
    }

    public boolean isValidActivity() {
        // True only while attached to a host that is not finishing; check it before touching the
        // UI from a late server reply.
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    public WebRequestHelper getWebRequestHelper() {
        return getBaseActivity() == null ? null : getBaseActivity().getWebRequestHelper();
    }

    public UserPrefs getUserPrefs() {
        // requireContext throws when the fragment is not attached.
        return UserPrefs.getInstance(requireContext());
    }

    public UserModel getUserModel() {
        return getUserPrefs().getLoggedInUser();
    }

    /** Saves the stored user after getUserModel()'s instance was changed. */
    public void updateUserInPrefs() {
        // Each getUserModel call reads the stored user again, so the changed object must be the
        // one obtained from the same UserPrefs.
        getUserPrefs().updateLoggedInUser(getUserModel());
    }

    public FragmentManager getChildFm() {
        return getChildFragmentManager();
    }

    public void displayProgressBar(boolean isCancelable) {
        // Shows the dialog with the activity's default "Loading..." text.
        if (getBaseActivity() != null) getBaseActivity().displayProgressBar(isCancelable);
    }

    public void dismissProgressBar() {
        if (getBaseActivity() != null) getBaseActivity().dismissProgressBar();
    }

    public void showCustomToast(String message) {
        if (getBaseActivity() != null) getBaseActivity().showCustomToast(message);
    }

    public void showErrorMsg(String message) {
        showCustomToast(message);
    }

    public void printLog(String tag, String message) {
        if (getBaseActivity() != null) getBaseActivity().printLog(tag, message);
    }

    public boolean isValidString(String data) {
        return !TextUtils.isEmpty(data) && !data.equalsIgnoreCase("null");
    }

    public void updateViewVisibitity(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
