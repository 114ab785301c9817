/*
 * Sets up every screen in a fixed order and gives its subclasses shared helpers, which
 * AppBaseFragment and AppBaseDialogFragment reach through their host activity. In onCreate it
 * reads the currency symbol and builds one WebRequestHelper for the activity. It then sets the
 * subclass layout and calls initializeComponent last, so that hook can already use the views, the
 * helper and the symbol. At most one wait dialog is kept in progressDialog: each display closes
 * the previous one, and onDestroy closes whatever is left.
 */
package com.app.appbase;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.model.UserModel;
import com.app.preferences.UserPrefs;
import com.app.ui.login.LoginActivity;
import com.app.ui.main.navmenu.ToolBarFragment;
import com.app.uitilites.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.base.BaseFragment;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.permissions.PermissionHelperNew;
import com.rest.WebRequestHelper;
import com.utilities.Validate;

/**
 * Base of every screen: sets the layout, calls initializeComponent, and gives the screens the
 * stored user, the server calls, progress and messages.
 */
public abstract class AppBaseActivity extends AppCompatActivity
        implements View.OnClickListener, WebRequest.WebServiceResponseListener {

    /**
     * Read from the currency_symbol string resource in onCreate; it is null before that.
     */
    public String currency_symbol;
    /**
     * Built once in onCreate with this activity as context; the fragment bases reach it through
     * getWebRequestHelper and get null when their host is not an AppBaseActivity.
     */
    private WebRequestHelper webRequestHelper;
    /**
     * The wait dialog now on screen, or null when none is shown.
     */
    private Dialog progressDialog;

    /**
     * The layout given to setContentView in onCreate, before initializeComponent runs.
     */
    public abstract int getLayoutResourceId();

    /**
     * Runs right after setContentView, so subclasses can look up their views here; it does nothing
     * by default.
     */
    public void initializeComponent() {
    }

    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currency_symbol = getString(R.string.currency_symbol);
        webRequestHelper = new WebRequestHelper(this);
        setContentView(getLayoutResourceId());
        // Called last, so the currency symbol, the request helper and the layout are all ready
        // when a subclass sets itself up.
        initializeComponent();
    }

    @Override
    protected void onDestroy() {
        // The wait dialog is closed before the activity is torn down, so its window is not left
        // attached to a destroyed activity.
        dismissProgressBar();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
    }

    /** Hands a permission answer to the listener that PermissionHelperNew asked for. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the framework's own handling, so PermissionHelperNew gets every answer this
        // activity receives.
        PermissionHelperNew.onSpecificRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** Called with the code of a received SMS. */
    public void onOTPReceived(String otp) {
    }

    public WebRequestHelper getWebRequestHelper() {
        // Returns null if called before onCreate has built the helper.
        return webRequestHelper;
    }

    public UserPrefs getUserPrefs() {
        return UserPrefs.getInstance(this);
    }

    public UserModel getUserModel() {
        return getUserPrefs().getLoggedInUser();
    }

    public FragmentManager getFm() {
        return getSupportFragmentManager();
    }

    /** The toolbar at the top of this screen's layout (R.id.toolbar_fragment), or null. */
    public ToolBarFragment getToolBarFragment() {
        return (ToolBarFragment) getFm().findFragmentById(R.id.toolbar_fragment);
    }

    public Validate getValidate() {
        // A new Validate is made on each call.
        return new Validate(this);
    }

    public void displayProgressBar(boolean isCancelable) {
        displayProgressBar(isCancelable, "Loading...");
    }

    public void displayProgressBar(boolean isCancelable, String message) {
        // When the activity is closing, no dialog is opened on it.
        if (isFinishing()) return;
        // Closes any earlier dialog first; without this, a second call would drop the only
        // reference to the first dialog and it could never be dismissed.
        dismissProgressBar();
        progressDialog = new Dialog(this, R.style.DialogWait);
        progressDialog.setContentView(R.layout.dialog_wait);
        ((TextView) progressDialog.findViewById(R.id.tv_loader_msg)).setText(message);
        progressDialog.setCancelable(isCancelable);
        progressDialog.show();
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so repeated calls do no harm and a later
        // display starts fresh.
        progressDialog = null;
    }

    public void showCustomToast(String message) {
        // Null, empty and "null" messages show nothing.
        if (isValidString(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showErrorMsg(String message) {
        showCustomToast(message);
    }

    public void printLog(String tag, String message) {
        // Writes only when Utils.isDebugBuild reports a debug build.
        if (Utils.isDebugBuild(this)) Utils.printLog(this, tag, message);
    }

    public void updateViewVisibility(View view, int visibility) {
        // A null view is ignored, and setVisibility is skipped when the view already has that
        // value.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public boolean isValidString(String data) {
        // Rejects null, "" and any case of "null" such as "NULL"; a blank " " still passes.
        return !TextUtils.isEmpty(data) && !data.equalsIgnoreCase("null");
    }

    public String getValidString(String data) {
        // Never returns null, so callers can use the result directly.
        return isValidString(data) ? data : "";
    }

    public LinearLayoutManager getVerticalLinearLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    public LinearLayoutManager getFullHeightLinearLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * Loads url into imageView with Glide; placeholder shows while it loads and when it fails.
     * context may be a Context or a Fragment; size, when above 0, is the square size in pixels.
     */
    public void loadImage(Object context, ImageView imageView, ProgressBar progressBar, String url, int placeholder) {
        // A size of -1 means no override, so Glide sizes the image from the view.
        loadImage(context, imageView, progressBar, url, placeholder, -1);
    }

    public void loadImage(Object context, ImageView imageView, ProgressBar progressBar, String url,
                          int placeholder, int size) {
        // With no view there is nothing to load into, and the progress bar is left as it was.
        if (imageView == null) return;
        updateViewVisibility(progressBar, View.VISIBLE);
        // A Fragment ties the load to that fragment's lifecycle; anything else uses the image
        // view's own context.
        RequestManager requestManager = context instanceof Fragment
                ? Glide.with((Fragment) context) : Glide.with(imageView);
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        // For example, size 120 asks Glide for a 120 by 120 pixel image.
        if (size > 0) options = options.override(size);
        // the progress bar shows until the load ends, well or not
        requestManager.load(isValidString(url) ? url : null).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                updateViewVisibility(progressBar, View.GONE);
                // Returning false lets Glide still put the error drawable (the placeholder) into
                // the view; an invalid url is sent as null and ends here too.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                updateViewVisibility(progressBar, View.GONE);
                // Returning false lets Glide place the loaded drawable into the view itself.
                return false;
            }
        }).into(imageView);
    }

    /** Shows title in the screen's toolbar (its tv_header_name). */
    public void setHeaderTitle(String title) {
        TextView tv_header_name = findViewById(R.id.tv_header_name);
        // Screens whose layout has no tv_header_name are left unchanged.
        if (tv_header_name != null) tv_header_name.setText(title);
    }

    public void makeDirectCall(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        startActivity(intent);
    }

    /** Forgets the stored user and goes back to the login screen as the only screen. */
    public void callLogout() {
        // The stored user is cleared before the login screen starts, so that screen finds no
        // logged-in user.
        getUserPrefs().clearLoggedInUser();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the whole task, so Back cannot return to screens of the
        // old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
