/*
 * Shows the signed-in user's profile (name, mobile, picture and game totals) and lets the user
 * change the picture by uploading a photo or by choosing an avatar. On setup it fills the views
 * from the user stored in preferences, then sends a profile request and a game history request.
 * Every server reply arrives in onWebRequestResponse, which switches on the request id, hides the
 * progress bar and updates the stored user and the views. Each request sends the id of the
 * userModel field, so that field must be set before any request goes out. A photo goes through a
 * storage permission check, the picker dialog, resizing and Base64 encoding before the image
 * update request; an avatar needs a list request, a choice dialog and a save request.
 */
package com.app.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.model.UpdateModel;
import com.app.model.UserModel;
import com.app.model.responseModel.AvatarListResponseModel;
import com.app.model.responseModel.GameHistoryResposeModel;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.app.preferences.UserPrefs;
import com.app.ui.dialogs.avatarDialog.AvatarDialog;
import com.app.ui.dialogs.dataDialog.DataDialog;
import com.breleven.R;
import com.imagePicker.FileInformation;
import com.imagePicker.ProfilePicWithAvatarDialog;
import com.obvavo.retrofitwrapper.WebRequest;
import com.permissions.PermissionHelperNew;
import com.rest.WebRequestConstants;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Implements the permission callback so that storage permission results reach onPermissionGranted.
 */
public class ProfileActivity extends AppBaseActivity implements PermissionHelperNew.OnSpecificPermissionGranted {
    TextView tv_cash_won, tv_followers, tv_following, tv_games_played, tv_games_lost, tv_user_name, tv_user_mobile, tv_draw_games;
    RecyclerView recycler_view_played;
    /**
     * Set only from preferences, in initializeComponent and onActivityResult; server replies save
     * a new user to preferences but do not reassign this field.
     */
    UserModel userModel;

    /**
     * Any IOException from close is dropped, so cleanup in the finally block of getBase64String
     * cannot replace its result with an exception.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ioe) {
            // ignore
        }
    }

    ImageView iv_edit_pic, iv_profile_pic;
    ProgressBar pb_image;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_cash_won = findViewById(R.id.tv_cash_won);
        tv_followers = findViewById(R.id.tv_followers);
        tv_following = findViewById(R.id.tv_following);
        tv_games_played = findViewById(R.id.tv_games_played);
        tv_games_lost = findViewById(R.id.tv_games_lost);
        tv_draw_games = findViewById(R.id.tv_draw_games);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_mobile = findViewById(R.id.tv_user_mobile);
        pb_image = findViewById(R.id.pb_image);
        iv_edit_pic = findViewById(R.id.iv_edit_pic);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);


        tv_user_name.setOnClickListener(this);
        recycler_view_played = findViewById(R.id.recycler_view_played);
        iv_edit_pic.setOnClickListener(this);
        initializeRecyclerView();

        // The stored user fills the screen at once, before any network reply; if none is stored,
        // userModel stays null.
        UserPrefs userPrefs = getUserPrefs();
        if (userPrefs.getLoggedInUser() != null) {
            userModel = userPrefs.getLoggedInUser();
            updateUi(userModel);
        }


        // Both requests read userModel.getId(), so they rely on the stored user having been found
        // just above.
        getProfile();

        gamehistory();

    }

    private void getProfile() {
        // The progress bar stays up until onWebRequestResponse calls dismissProgressBar; with the
        // profile and history requests both pending, the first reply hides it.
        displayProgressBar(false);
        getWebRequestHelper().requestForGetProfile(userModel.getId(), this);
    }

    private void updateUi(UserModel userModel) {
        tv_user_name.setText(userModel.getFirstname());
        tv_user_mobile.setText(userModel.getMobile());
        // While the picture loads, pb_image serves as its progress view, and header_profile is the
        // placeholder.
        loadImage(this, iv_profile_pic, pb_image, userModel.getProfilepic(), R.drawable.header_profile);

    }



    private void initializeRecyclerView() {
    }

    private void gotoTournamentPlayerActivity(Bundle bundle) {
    }





    @Override
    public void onClick(View v) {
        super.onClick(v);

        int v_id = v.getId();

        // Only the edit icon has a branch here; other clicks reach only the base class handler.
        if (v_id == R.id.iv_edit_pic) {

            // When this returns true, the picker is not opened here; it opens from
            // onPermissionGranted once the storage permission is granted.
            if (!PermissionHelperNew.needStoragePermission(this, this))
                showImagePickerDialog();
        }
    }

    private void showImagePickerDialog() {
        ProfilePicWithAvatarDialog dialog = ProfilePicWithAvatarDialog.getNewInstance(false);
        dialog.setProfilePicDialogListner(new ProfilePicWithAvatarDialog.ProfilePicDialogListner() {
            @Override
            public void onProfilePicSelected(FileInformation fileInformation) {
                dialog.dismiss();
                updateViewVisibility(pb_image, View.VISIBLE);
                String largeFilePath = null, thumbfilePath = null;
                // One timestamped name serves both copies, told apart by folder, e.g.
                // "large/_profile_pic_" plus the current milliseconds.
                String file_name = "_profile_pic_" + System.currentTimeMillis();
                // The 1024 by 1024 copy is the one encoded and uploaded; the 500 by 500 copy only
                // drives the local preview and is kept as a tag on the image view.
                largeFilePath = fileInformation.getBitmapPathForUpload(ProfileActivity.this, 1024, 1024, "large/" + file_name);
                thumbfilePath = fileInformation.getBitmapPathForUpload(ProfileActivity.this, 500, 500, "thumb/" + file_name);
                iv_profile_pic.setTag(R.id.image_path_thumb_tag, thumbfilePath);
                loadImage(ProfileActivity.this, iv_profile_pic, pb_image, thumbfilePath, R.drawable.no_image);

                // An empty result, from a missing or unreadable file, shows a toast instead of
                // sending the upload.
                String code = getBase64String(largeFilePath);
                if (TextUtils.isEmpty(code))
                    showCustomToast("Please select image");
                else
                    uploadImage(code);

            }

            // Rather than clearing the picture, this fetches the avatar list; the choice dialog
            // opens only when ID_AVATAR_LIST returns a non-empty list.
            @Override
            public void onProfilePicRemoved() {
                // avatar select
                requestForGetAvatar();
            }

            @Override
            public void onBackPressHandle() {

            }
        });
        dialog.showDialog(this, getFm());
    }


    private void requestForGetAvatar() {

        UpdateModel updateModel = new UpdateModel();
        updateModel.setUserid(userModel.getId());
        displayProgressBar(false);
        getWebRequestHelper().requestForGetAvatar(updateModel, this);
    }

    private void showAvatarDialog(List<AvatarListResponseModel.Avatar> avatars) {
        final AvatarDialog dialog = new AvatarDialog("Choose Avatar");
        dialog.setDataList(avatars);
        dialog.setOnItemSelectedListeners(new DataDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelectedListener(int position) {
                // The chosen id comes from the dialog's own list at the tapped position, so it
                // matches what the user saw.
                dialog.dismiss();
                requestForSaveAvatar(dialog.getItem(position).getId());
            }
        });
        dialog.show(getFm(), "AvatarDialog");
    }

    private void requestForSaveAvatar(int Avid) {

        UpdateModel updateModel = new UpdateModel();
        updateModel.setUserid(userModel.getId());
        // The numeric id is sent as text, so avatar 7 is stored as "7".
        updateModel.Avid = "" + Avid;
        displayProgressBar(false);
        getWebRequestHelper().requestForSaveAvatar(updateModel, this);
    }


    /**
     * Reads the whole file in 8192-byte chunks through a Base64 encoder into memory. Every 3 input
     * bytes become 4 characters, so a 300,000-byte image yields 400,000 characters, plus the line
     * breaks that Base64.DEFAULT inserts.
     */
    private String getBase64String(String filename) {
        String base64 = "";
        InputStream in = null;
        try {
            in = new FileInputStream(filename);
        } catch (FileNotFoundException e) {
            printLog("Base64String", "File not found " + filename + " Exception " + e);
            // A missing file gives an empty string rather than null, and nothing is uploaded.
            return base64;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);
        byte[] buffer = new byte[8192];
        int bytesRead;
        try {
            // The loop ends only when read returns -1 at end of file; a read of zero bytes writes
            // nothing and continues.
            while ((bytesRead = in.read(buffer)) > -1) {
                output64.write(buffer, 0, bytesRead);
            }
            // closing the encoder writes out the last, still buffered part of the encoding
            output64.close();
            base64 = output.toString();
        } catch (IOException e1) {
            printLog("Base64String", "Cannot read file " + filename + " Exception " + e1);
            // base64 is assigned only after a complete encode, so on a read error this returns an
            // empty string, never partial output.
            return base64;
        } finally {
            // Runs on success and also after the return in the catch above, so the input stream is
            // closed on both paths.
            closeQuietly(in);
            closeQuietly(output);
        }

        return base64;
    }

    /**
     * The reply is handled under ID_UPDATE_IMAGE, which stores the returned user and loads its
     * picture.
     */
    public void uploadImage(String code) {
        UpdateModel updateModel = new UpdateModel();
        updateModel.setUserid(userModel.getId());
        updateModel.setImagebase64(code);
        displayProgressBar(false);
        getWebRequestHelper().requestForUpdateImage(updateModel, this);
    }

    /**
     * The reply is handled under ID_UPDATE_NAME, which stores the returned user and sets the name
     * view.
     */
    public void upgateName(String firstName) {
        UpdateModel updateModel = new UpdateModel();
        updateModel.setUserid(userModel.getId());
        updateModel.setFirstname(firstName);
        displayProgressBar(false);
        getWebRequestHelper().requestForUpdateName(updateModel, this);
    }

    /**
     * The reply is handled under ID_GET_GAME_HISTORY, which passes the totals to walletUpdate.
     */
    public void gamehistory() {
        UpdateModel updateModel = new UpdateModel();
        updateModel.setUserid(userModel.getId());
        displayProgressBar(false);
        getWebRequestHelper().requestForGameHistory(updateModel, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is hidden for every reply, including ids this switch does not list.
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_UPDATE_IMAGE:
                // stores the returned user and shows its picture
                if (webRequest.isSuccess()) {
                    OtpVerifyResposeModel responsePojo = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    showCustomToast(responsePojo.getMessage());
                    if (responsePojo.getData() != null) {
                        // The picture, name and avatar replies call saveLoggedInUser, while the
                        // profile reply calls updateLoggedInUser.
                        getUserPrefs().saveLoggedInUser(responsePojo.getData());
                        // No progress view is passed here, so pb_image is not driven by this load.
                        loadImage(this, iv_profile_pic, null, responsePojo.getData().getProfilepic(), R.drawable.header_profile);


                    } else
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                } else showCustomToast(webRequest.getErrorMessageFromResponse());

                break;

            case WebRequestConstants.ID_UPDATE_NAME:
                // stores the returned user and shows its name
                if (webRequest.isSuccess()) {
                    OtpVerifyResposeModel responsePojo = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    showCustomToast(responsePojo.getMessage());
                    if (responsePojo.getData() != null) {
                        getUserPrefs().saveLoggedInUser(responsePojo.getData());
                        tv_user_name.setText(responsePojo.getData().getFirstname());
                    } else
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                } else showCustomToast(webRequest.getErrorMessageFromResponse());
                break;

            case WebRequestConstants.ID_GET_PROFILE:
                // refreshes the stored user and the screen
                if (webRequest.isSuccess()) {
                    OtpVerifyResposeModel responsePojo = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    if (responsePojo.getData() != null) {
                        getUserPrefs().updateLoggedInUser(responsePojo.getData());
                        updateUi(responsePojo.getData());

                    } else
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                } else showCustomToast(webRequest.getErrorMessageFromResponse());
                break;

            case WebRequestConstants.ID_AVATAR_LIST:
                // avatar list
                if (webRequest.isSuccess()) {
                    AvatarListResponseModel responsePojo = webRequest.getResponsePojo(AvatarListResponseModel.class);
                    // An empty avatar list is handled like a missing one and shows the response's
                    // error message.
                    if (responsePojo.getData() != null && responsePojo.getData().size() > 0) {
                        showAvatarDialog(responsePojo.getData());
                    } else
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                } else showCustomToast(webRequest.getErrorMessageFromResponse());
                break;
            case WebRequestConstants.ID_GET_GAME_HISTORY:
                // game totals
                if (webRequest.isSuccess()) {
                    GameHistoryResposeModel responsePojo = webRequest.getResponsePojo(GameHistoryResposeModel.class);
                    if (responsePojo.getData() != null && responsePojo.getData().getGameplayedhistory() != null) {
                        walletUpdate(responsePojo.getData().getGameplayedhistory());
                    } else
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                } else showCustomToast(webRequest.getErrorMessageFromResponse());
                break;
            case WebRequestConstants.ID_AVATAR_SAVE:
                // stores the returned user and shows its picture
                if (webRequest.isSuccess()) {
                    OtpVerifyResposeModel responsePojo = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    showCustomToast(responsePojo.getMessage());
                    if (responsePojo.getData() != null) {
                        getUserPrefs().saveLoggedInUser(responsePojo.getData());
                        loadImage(this, iv_profile_pic, null, responsePojo.getData().getProfilepic(), R.drawable.header_profile);

                    } else
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                } else showCustomToast(webRequest.getErrorMessageFromResponse());

                break;

        }
    }

    /**
     * Concatenating with an empty string turns each value into text, so a count of 5 shows as "5";
     * the follower views are not touched here.
     */
    private void walletUpdate(GameHistoryResposeModel.Data.GamePlayedHistory data) {
        tv_cash_won.setText("" + data.getGamecashwonText());
        tv_games_played.setText("" + data.getGameplayed());
        tv_games_lost.setText("" + data.getGamelost());
        tv_draw_games.setText("" + data.getGamedraw());
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper reads the result and calls onPermissionGranted on this activity, which
        // implements its callback.
        PermissionHelperNew.onSpecificRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(boolean granted, boolean withNeverAsk, String permission, int requestCode) {
        // Only the storage request code is handled; a denial with never-ask set gets a different
        // alert than a plain denial.
        switch (requestCode) {
            case PermissionHelperNew.STORAGE_PERMISSION_REQUEST_CODE:
                if (granted) {
                    showImagePickerDialog();
                } else {
                    if (withNeverAsk)
                        PermissionHelperNew.showNeverAskAlert(this, true, requestCode);
                    else
                        PermissionHelperNew.showSpecificDenyAlert(this, permission, requestCode, true);
                }
                break;
        }
    }

    private void gotoEditProfileActivity(Bundle bundle) {
        Intent intent = new Intent(this, EditProfileActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Request code 1 is ignored on return, because onActivityResult handles every result the
        // same way.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserPrefs userPrefs = getUserPrefs();
        // The stored user is read again for any request or result code, so changes saved by the
        // edit screen appear here and userModel picks up the current id.
        if (userPrefs.getLoggedInUser() != null) {
            userModel = userPrefs.getLoggedInUser();
            updateUi(userModel);
        }
    }


}
