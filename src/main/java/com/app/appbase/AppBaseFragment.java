/*
 * Gives fragments the same helpers as the activity by forwarding to the host when it is an
 * AppBaseActivity. Each helper quietly does nothing, or returns null or false, while detached.
 * UserPrefs is read through the application instance rather than the activity, so user data stays
 * reachable after detaching. Hooks for server replies, user updates and page selection do nothing
 * unless a subclass overrides them.
 */
package com.app.appbase;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.model.UserModel;
import com.app.preferences.UserPrefs;
import com.base.BaseApplication;
import com.base.BaseFragment;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestHelper;

/**
 * Base of the app's fragments: the same helpers as AppBaseActivity, through the host activity.
 */
public abstract class AppBaseFragment extends BaseFragment
        implements WebRequest.WebServiceResponseListener, UserPrefs.UserPrefsListener {

    private AppBaseActivity getBaseActivity() {
        // Null when detached or hosted by another activity type; the forwarding helpers check
        // this.
        return getActivity() instanceof AppBaseActivity ? (AppBaseActivity) getActivity() : null;
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
    }

    @Override
    public void loggedInUserUpdate(UserModel userModel) {
    }

    /** Called when this fragment's page becomes the selected one. */
    public void onPageSelected() {
    }

    public WebRequestHelper getWebRequestHelper() {
        // Null while detached, so callers must check before sending a request.
        return getBaseActivity() == null ? null : getBaseActivity().getWebRequestHelper();
    }

    /** Works after the fragment left its activity too (a server reply may come back then). */
    public UserPrefs getUserPrefs() {
        // Uses the application, not getActivity(), so this works even when the fragment has no
        // host.
        return UserPrefs.getInstance(BaseApplication.instance);
    }

    public UserModel getUserModel() {
        return getUserPrefs().getLoggedInUser();
    }

    public FragmentManager getChildFm() {
        return getChildFragmentManager();
    }

    public FragmentTransaction getNewChildFragmentTransaction() {
        return getChildFragmentManager().beginTransaction();
    }

    public void displayProgressBar(boolean isCancelable) {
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
        // Unlike the activity's check, this returns false for every string, valid or not, while
        // the fragment is detached.
        return getBaseActivity() != null && getBaseActivity().isValidString(data);
    }

    public void updateViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public void updateViewVisibitity(View view, int visibility) {
        // Same as updateViewVisibility.
        updateViewVisibility(view, visibility);
    }

    public LinearLayoutManager getFullHeightLinearLayoutManager() {
        // Needs an AppBaseActivity host; unlike the other helpers here, it does not check for
        // null.
        return getBaseActivity().getFullHeightLinearLayoutManager();
    }
}
