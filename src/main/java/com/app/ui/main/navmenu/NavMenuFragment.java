/*
 * Drives the app's navigation drawer menu, which shows the signed-in user's name and picture and
 * sends each row tap to another screen, a web page, an update check or a logout prompt. The user
 * details are drawn when the view is set up, again on each resume, and whenever user prefs report
 * a change while the fragment is resumed. An update runs as a chain: checkForUpdate sends a
 * request, and onWebRequestResponse compares version codes and calls showUpdateDialog. The
 * download then starts once storage permission allows. downloadAPK queues a DownloadManager job
 * and a background thread polls it, posting progress into the shared wait dialog until
 * openAppInstaller hands the file to the installer.
 */
package com.app.ui.main.navmenu;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseFragment;
import com.app.model.UserModel;
import com.app.model.responseModel.CheckAppVersionResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.aafinal.refer.ReferActivity;
import com.app.ui.bonus.BonusActivity;
import com.app.ui.dialogs.ConfirmationDialog;
import com.app.ui.kyc.KycActivity;
import com.app.ui.profile.ChangePasswordActivity;
import com.app.ui.profile.EditProfileActivity;
import com.app.ui.support.SupportActivity;
import com.app.ui.wallet.WalletActivity;
import com.app.ui.webview.WebviewActivity;
import com.garrolix.DialogAppUpdater;
import com.breleven.R;
import com.google.gson.Gson;
import com.obvavo.retrofitwrapper.WebRequest;
import com.permissions.PermissionHelperNew;
import com.rest.WebRequestConstants;

import java.io.File;
import java.util.List;

/**
 * Registers itself as the click listener for every menu row, as a user prefs listener and as the
 * callback for its web requests.
 */
public class NavMenuFragment extends AppBaseFragment
{
    TextView tv_name;
    TextView tv_email;
    LinearLayout ll_bonus;
    LinearLayout ll_password;

    LinearLayout ll_profile_pic_lay;
    LinearLayout ll_wallet;
    LinearLayout ll_my_games;
    LinearLayout ll_kyc;
    LinearLayout ll_offer;
    LinearLayout ll_refer;
    LinearLayout ll_faq;
    LinearLayout ll_game_rule;
    LinearLayout ll_terms;
    LinearLayout ll_resp_gaming;
    LinearLayout ll_contact;
    LinearLayout ll_logout;
    LinearLayout ll_update;
    ImageView iv_profile_pic;
    ProgressBar pb_image;
    DrawerLayout drawerLayout;
    /**
     * Kept as a field so downloadAPK and openAppInstaller can dismiss the update prompt after the
     * user has chosen to update.
     */
    DialogAppUpdater dialogAppUpdater;
    /**
     * Built once by initProgress and reused for every download message, so the poll loop only
     * changes its text instead of stacking new dialogs.
     */
    Dialog alertDialogProgressBar;
    /**
     * Base address for the content pages; each web row in onClick appends its own page path to it.
     */
    String url="https://portal.example/pages/";

    @Override
    public int getLayoutResourceId()
    {
        return R.layout.fragment_nav_menu;
    }

    @Override
    public void initializeComponent()
    {
        super.initializeComponent();

        // Both view lookups below need an attached activity and a created view; an early return
        // leaves every view field null and no click listeners set.
        if (getActivity() == null || getView() == null)
            return;

        drawerLayout = getActivity().findViewById(R.id.drawer_layout);

        // The drawer lives in the hosting activity's layout, not in this fragment's, so a host
        // without it gets no menu wiring at all.
        if (drawerLayout == null)
            return;

        // Add Drawer Listener
        drawerLayout.removeDrawerListener(drawerListener);
        // Removing the same listener object before adding it keeps a single registration if
        // initializeComponent runs again, so each slide triggers the animation once.
        drawerLayout.addDrawerListener(drawerListener);

        tv_name = getView().findViewById(R.id.tv_name);
        tv_email = getView().findViewById(R.id.tv_email);
        ll_bonus = getView().findViewById(R.id.ll_bonus);
        ll_bonus.setOnClickListener(this);

        ll_password = getView().findViewById(R.id.ll_password);
        ll_password.setOnClickListener(this);

        pb_image = getView().findViewById(R.id.pb_image);
        iv_profile_pic = getView().findViewById(R.id.iv_profile_pic);
        ll_profile_pic_lay = getView().findViewById(R.id.ll_profile_pic_lay);
        ll_wallet = getView().findViewById(R.id.ll_wallet);
        ll_my_games = getView().findViewById(R.id.ll_my_games);
        ll_kyc = getView().findViewById(R.id.ll_kyc);
        ll_offer = getView().findViewById(R.id.ll_offer);
        ll_refer= getView().findViewById(R.id.ll_refer);
        ll_faq = getView().findViewById(R.id.ll_faq);
        ll_game_rule= getView().findViewById(R.id.ll_game_rule);
        ll_terms= getView().findViewById(R.id.ll_terms);
        ll_resp_gaming = getView().findViewById(R.id.ll_resp_gaming);
        ll_contact = getView().findViewById(R.id.ll_contact);
        ll_update = getView().findViewById(R.id.ll_update);
        ll_logout = getView().findViewById(R.id.ll_logout);

        ll_profile_pic_lay.setOnClickListener(this);
        iv_profile_pic.setOnClickListener(this);
        ll_wallet.setOnClickListener(this);
        ll_my_games.setOnClickListener(this);
        ll_kyc.setOnClickListener(this);
        ll_offer.setOnClickListener(this);
        ll_refer.setOnClickListener(this);
        ll_faq.setOnClickListener(this);
        ll_game_rule.setOnClickListener(this);
        ll_terms.setOnClickListener(this);
        ll_resp_gaming.setOnClickListener(this);
        ll_contact.setOnClickListener(this);
        ll_update.setOnClickListener(this);
        ll_logout.setOnClickListener(this);

        // Shows the username here; setupUserDetail later writes the player name into the same
        // TextView on resume, so that value is the one normally seen.
        setUserData();
        // Must run before any displayUpdateProgressBar call, which returns silently while the
        // dialog field is still null.
        initProgress();
    }

    private void initProgress()
    {
        // Custom dialog
        alertDialogProgressBar = new Dialog(getContext(), R.style.DialogWait);
        // Not cancelable, so back presses cannot hide the wait dialog while a download is being
        // polled.
        alertDialogProgressBar.setCancelable(false);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        alertDialogProgressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogProgressBar.setContentView(R.layout.dialog_wait);
    }

    private void setUserData()
    {
        UserModel userModel = getUserModel();
        if (userModel != null)
        {
            tv_name.setText(userModel.getUsername());
            String imageUrl = userModel.getProfilepic();
            if (isValidString(imageUrl))
                ((AppBaseActivity) getActivity()).loadImage(this, iv_profile_pic, pb_image,
                        imageUrl, R.drawable.no_image, 300);
            else
            {
                // Without an image URL, the placeholder is shown and the loading spinner is hidden
                // so it does not keep spinning with nothing to load.
                iv_profile_pic.setImageResource(R.drawable.no_image);
                updateViewVisibitity(pb_image, View.INVISIBLE);
            }
        }
    }

    public void handleDrawer()
    {
        // Acts as a toggle: closeDrawer closes an open drawer and returns true, and only when
        // nothing was open does the drawer get opened.
        if (!closeDrawer())
        {
            if (getActivity() == null)
                return;

            drawerLayout.openDrawer(getActivity().findViewById(R.id.fragment_navigation_drawer));
        }
    }

    public boolean closeDrawer()
    {
        if (getActivity() == null)
            return false;

        // Returns true only when an open drawer was actually closed, which is how handleDrawer
        // decides whether to open it instead.
        if (drawerLayout.isDrawerOpen(getActivity().findViewById(R.id.fragment_navigation_drawer)))
        {
            drawerLayout.closeDrawers();
            return true;
        }
        return false;
    }

    /**
     * One-shot flag: the list animation plays once per opening, and onDrawerClosed re-arms it for
     * the next opening.
     */
    boolean needAnim = true;
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener()
    {
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset)
        {
            // For slide offsets of 0.05, 0.12 and 0.4 in one opening, the animation starts at 0.12
            // and is skipped at 0.4 because the flag is already cleared.
            if (needAnim && slideOffset > 0.1)
            {
                needAnim = false;
                ViewGroup viewGroup = getView().findViewById(R.id.ll_data_lay);
                viewGroup.startLayoutAnimation();
            }
        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView)
        {

        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView)
        {
            needAnim = true;
        }

        @Override
        public void onDrawerStateChanged(int newState)
        {

        }
    };

    private void gotoEditProfileActivity(Bundle bundle)
    {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);

        if (bundle != null)
            intent.putExtras(bundle);

        // Both profile screens use request code 1, which onActivityResult passes only to super
        // because it reacts only to code 104.
        startActivityForResult(intent, 1);
    }

    private void gotoChangePasswordActivity(Bundle bundle)
    {
        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);

        if (bundle != null)
            intent.putExtras(bundle);

        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v)
    {
        // Every case closes the drawer first, so the drawer is not left open over the screen or
        // dialog that follows; the picture and its surrounding layout share one case.
        switch (v.getId())
        {
            case R.id.ll_bonus:
                closeDrawer();
                startActivity(new Intent(getActivity(), BonusActivity.class));
                break;
            case R.id.ll_password:
                closeDrawer();
                gotoChangePasswordActivity(null);
                break;

            case R.id.ll_profile_pic_lay:
            case R.id.iv_profile_pic:
                closeDrawer();
                gotoEditProfileActivity(null);
                break;

            case R.id.ll_wallet:
                closeDrawer();
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.ll_my_games:
                closeDrawer();
                ((DashboardActivity) getActivity()).addMyGamesFragment();
                break;
            case R.id.ll_kyc:
                closeDrawer();
                startActivity(new Intent(getActivity(), KycActivity.class));
                break;
            case R.id.ll_offer:
                closeDrawer();
                // The first argument is the page title, and the address is the base URL plus the
                // page path.
                WebviewActivity.openWebView(getActivity(), "Offers", url+ "cmsPages/offers");
                break;
            case R.id.ll_refer:
                closeDrawer();
                startActivity(new Intent(getActivity(), ReferActivity.class));
                break;
            case R.id.ll_faq:
                closeDrawer();
                WebviewActivity.openWebView(getActivity(), "FAQ", url+ "cmsPages/FAQ");
                break;
            case R.id.ll_game_rule:
                closeDrawer();
                WebviewActivity.openWebView(getActivity(), "Game Rule", url+ "cmsPages/how-to-play");
                break;
            case R.id.ll_terms:
                closeDrawer();
                WebviewActivity.openWebView(getActivity(), "Terms & Conditions", url+ "cmsPages/terms-of-services");
                break;
            case R.id.ll_resp_gaming:
                closeDrawer();
                WebviewActivity.openWebView(getActivity(), "Responsible Gaming", url+ "cmsPages/responsible-gaming");
                break;
            case R.id.ll_contact:
                closeDrawer();
                startActivity(new Intent(getActivity(), SupportActivity.class));
                break;
            case R.id.ll_update:
                closeDrawer();
                checkForUpdate();
                break;
            case R.id.ll_logout:
                closeDrawer();
                addConfirmationDialog();
                break;
        }
    }

    private void checkForUpdate()
    {
        // Shows the base progress indicator while the version request runs; onWebRequestResponse
        // dismisses it.
        displayProgressBar(false);
        getWebRequestHelper().checkForUpdate(this);
    }
    @Override
    public void onWebRequestResponse(WebRequest webRequest)
    {
        // Dismissed before any check, so the indicator clears for every response, whatever its id
        // or outcome.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);

        if (webRequest.getWebRequestId() == WebRequestConstants.ID_CHECK_VERSION)
        {
            if (webRequest.isSuccess())
            {
                CheckAppVersionResponseModel checkAppVersionResponseModel = new Gson().fromJson(webRequest.getResponseString(), CheckAppVersionResponseModel.class);
                // A successful reply with no data object shows nothing at all.
                if (checkAppVersionResponseModel.getData() != null)
                {
                    // The server sends the version code as a string, so a non-numeric value throws
                    // NumberFormatException here. For example, with a current code of 12, a reply
                    // of "13" opens the update dialog and a reply of "12" shows "Already updated".
                    int new_code = Integer.parseInt(checkAppVersionResponseModel.getData().getVersion_code());
                    int curr_code = MyApplication.getInstance().getDeviceInfoModal().getAppVersionCode();

                    if (curr_code < new_code)
                    {
                        showUpdateDialog(checkAppVersionResponseModel.getData().getApp_link());
                    }
                    else
                        showCustomToast("Already updated");
                }
            }
            else
                showCustomToast(webRequest.getErrorMessageFromResponse());
        }
    }

    private void addConfirmationDialog()
    {
        Bundle bundle = new Bundle();
        // The message is passed to ConfirmationDialog in its arguments bundle under the key
        // "message".
        bundle.putString("message", "Are you sure want to logout?");

        ConfirmationDialog dialog = ConfirmationDialog.getInstance(bundle);
        dialog.setOnClickListener(new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // Only the positive button logs out, and any button press dismisses the dialog.
                if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    ((AppBaseActivity) getActivity()).callLogout();
                }
                dialog.dismiss();
            }
        });

        // Shown through the child fragment manager, which ties the dialog to this fragment.
        dialog.show(getChildFm(), "Confirm Logout");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 104 with RESULT_OK and a non-blank "message" extra shows a toast; any
        // other result is ignored.
        if (requestCode == 104)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                String message = data.getStringExtra("message");
                if (message != null && !message.trim().isEmpty())
                    showCustomToast(message);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Removing the listener before adding it avoids a double registration, and onPause removes
        // it again, so user updates arrive only while the fragment is resumed.
        getUserPrefs().removeListener(this);
        getUserPrefs().addListener(this);

        // A null drawer means initializeComponent stopped early, so tv_name and the image views
        // were never looked up.
        if (drawerLayout == null)
            return;

        setupUserDetail();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        getUserPrefs().removeListener(this);
    }

    // On user session changed
    @Override
    public void loggedInUserUpdate(UserModel userModel)
    {
        super.loggedInUserUpdate(userModel);
        // Redraws the name and picture whenever user prefs report a change to the signed-in user.
        setupUserDetail();
    }

    private void setupUserDetail()
    {
        UserModel userModel = getUserModel();
        if (userModel != null)
        {
            tv_name.setText(userModel.getPlayer_name());

            String imageUrl = userModel.getProfilepic();
            if (isValidString(imageUrl))
            {
                // Guarded because this path can also run from the prefs callback, and loadImage
                // needs the hosting activity.
                if (getActivity() != null)
                    ((AppBaseActivity) getActivity()).loadImage(this, iv_profile_pic, pb_image,
                            imageUrl, R.drawable.no_image, 300);
            }
            else
            {
                iv_profile_pic.setImageResource(R.drawable.no_image);
                updateViewVisibitity(pb_image, View.INVISIBLE);
            }
        }
    }

    private void showUpdateDialog(String url)
    {
        try {
            // Any exception while building or showing the prompt is caught and dropped, so the
            // user then sees no update dialog.
            dialogAppUpdater = new DialogAppUpdater(getContext());
            dialogAppUpdater.setDialogAppUpdaterListener(new DialogAppUpdater.DialogAppUpdaterListener() {
                @Override
                public void onUpdateClick() {

                    // When the helper returns true, the download waits for its callback and starts
                    // only if the permission is granted. When it returns false, the download
                    // starts at once below.
                    if (PermissionHelperNew.needStoragePermission(getActivity(), new PermissionHelperNew.OnSpecificPermissionGranted() {
                        @Override
                        public void onPermissionGranted(boolean isGranted, boolean withNeverAsk, String permission, int requestCode) {
                            if (isGranted) {
                                downloadAPK(url);
                            }
                        }
                    })) {
                        return;
                    }

                    downloadAPK(url);
                }
            });
            dialogAppUpdater.show();
        } catch (Exception e) {
        }
    }

    private void downloadAPK(String url) {
        if (dialogAppUpdater != null && dialogAppUpdater.isShowing())
            dialogAppUpdater.dismiss();

        // The APK is saved in the public Downloads folder, named after the app_name string with
        // ".apk" appended.
        String fileName = getResources().getString(R.string.app_name) + ".apk";

        Uri destinationUri = Uri.withAppendedPath(Uri.fromFile(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), fileName);

        final File file = new File(destinationUri.getPath());
        // A copy left by an earlier update is deleted before the new download is queued under the
        // same name.
        if (file.exists()) {
            file.delete();
        }

        printLog("downloadAPk", " file:" + file.getAbsolutePath());

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(getResources().getString(R.string.app_name));
        request.allowScanningByMediaScanner();
        // The notification stays visible after the download completes, and media scanning is
        // allowed for the saved file.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(destinationUri);

        final DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // The id returned by enqueue is the only link to this download; the poll loop and
        // openAppInstaller both look it up by this id.
        final long downloadId = manager.enqueue(request);
        printLog("downloadAPk", " downloadId:" + downloadId);

        // The wait dialog appears before the polling thread starts, so the user sees it right
        // away.
        displayUpdateProgressBar("Updating...");

        // The download is polled from a background thread, and every UI change is posted back
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                boolean downloading = true;
                String message = "";
                while (downloading) {
                    // Polling ends once this menu has left its screen.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        break;
                    }
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);

                    Cursor cursor = manager.query(query);
                    if (!cursor.moveToFirst()) {
                        // A download cancelled from its notification has no row left and no file.
                        cursor.close();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openAppInstaller(downloadId);
                            }
                        });
                        break;
                    }
                    int bytes_downloaded = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    // Example: 2,500,000 of 10,000,000 bytes gives 25.0, which becomes the message
                    // "25% Downloading...".
                    double dl_progress = ((float) bytes_downloaded / (float) bytes_total) * 100f;

                    message = (int) dl_progress + "% Downloading...";
                    // Failure and success both end the loop and go to openAppInstaller, which
                    // tells them apart by whether a file URI exists. A pending job shows
                    // "Updating...", a paused job shows the percent with "Downloading Pause", and
                    // a running job keeps the percent message.
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            == DownloadManager.STATUS_FAILED
                            || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false;
                    } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            == DownloadManager.STATUS_PENDING) {
                        message = "Updating...";
                    } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            == DownloadManager.STATUS_PAUSED) {
                        message = (int) dl_progress + "% Downloading Pause";
                    }

                    printLog("downloadAPk", message);
                    cursor.close();

                    // A final copy is needed because the anonymous Runnable can only capture
                    // effectively final locals.
                    final String finalMessage = message;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayUpdateProgressBar(finalMessage);
                        }
                    });

                    if (!downloading) {
                        // Runs after the last progress message has been posted, so the installer
                        // step follows the final status update.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Install Apk
                                openAppInstaller(downloadId);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private void openAppInstaller(long downloadId) {
        printLog("downloadAPk", " openAppInstaller downloadId:" + downloadId);
        dismissUpdateProgressBar();
        if (dialogAppUpdater != null && dialogAppUpdater.isShowing())
            dialogAppUpdater.dismiss();

        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // DownloadManager returns a URI only for a download that completed successfully, so a
        // failed or cancelled download reaches the "Update download failed" toast.
        Uri uriForDownloadedFile = manager.getUriForDownloadedFile(downloadId);
        String mimeType = manager.getMimeTypeForDownloadedFile(downloadId);
        printLog("downloadAPk", " uriForDownloadedFile:" + uriForDownloadedFile);
        printLog("downloadAPk", " mimeType:" + mimeType);

        if (uriForDownloadedFile != null) {
            Intent install = null;
            // From API 24 on, every activity that can handle the install intent is granted read
            // and write access to the downloaded file's URI before it starts.
            if (Build.VERSION.SDK_INT >= 24) {
                install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(uriForDownloadedFile, mimeType);
                List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(install, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    getActivity().grantUriPermission(packageName, uriForDownloadedFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } else {
                install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(uriForDownloadedFile, mimeType);
            }
            startActivity(install);
            // After the installer starts, the stored user is cleared and the activity is finished,
            // so the app does not stay open in the old version.
            getUserPrefs().clearLoggedInUser();
            getActivity().finish();
        } else {
            showCustomToast("Update download failed");
        }
    }

    public void dismissUpdateProgressBar()
    {
        // Dismisses only while the dialog is showing, so calling it again is harmless.
        if (alertDialogProgressBar != null && alertDialogProgressBar.isShowing())
            alertDialogProgressBar.dismiss();
    }

    public void displayUpdateProgressBar(String loaderMsg)
    {
        if (alertDialogProgressBar == null)
            return;

        TextView tv_loader_msg = alertDialogProgressBar.findViewById(R.id.tv_loader_msg);
        // A blank or null message hides the text view instead of showing empty text; a later
        // non-blank message sets new text but does not make the view visible again.
        if (loaderMsg == null || loaderMsg.trim().isEmpty())
            tv_loader_msg.setVisibility(View.GONE);
        else
            tv_loader_msg.setText(loaderMsg);

        try {
            alertDialogProgressBar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Shows the dialog only when it is hidden, so repeated poll updates change the text
            // without reopening it, and any window exception is dropped.
            if (alertDialogProgressBar != null && !alertDialogProgressBar.isShowing())
                alertDialogProgressBar.show();
        } catch (Exception e) {

        }
    }
}
