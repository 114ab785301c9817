/*
 * Shows a bottom-anchored profile picture dialog that offers camera, gallery or avatar choices and
 * reports the outcome through ProfilePicDialogListner. showDialog asks PermissionHelperNew whether
 * storage permission is still needed. If it is not, the dialog shows at once; otherwise the
 * StoragePermission callback shows it after a grant. initializeComponent reads the isCamera
 * argument and either starts the camera straight away or reveals the choice layout. Camera and
 * gallery results come back in onActivityResult, which parses them with
 * CameraGallerySelectorHelper, notifies the listener and then dismisses.
 */
package com.imagePicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.base.BaseApplication;
import com.base.BaseDialogFragment;
import com.base.BaseFragment;
import com.breleven.R;
import com.permissions.PermissionHelperNew;

public class ProfilePicWithAvatarDialog extends BaseDialogFragment {
    public static final String TAG = "ProfilePicDialog";

    public static boolean isOpened = false;
    LinearLayout ll_layout;
    LinearLayout ll_camera_lay;
    LinearLayout ll_gallery_lay;
    LinearLayout ll_avatar_lay;
    /**
     * Launching the camera or gallery and parsing the returned result both go through this one
     * helper instance.
     */
    CameraGallerySelectorHelper cameraGallerySelectorHelper = new CameraGallerySelectorHelper();
    private boolean isCamera;
    /**
     * isCamera goes into the arguments Bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public  static ProfilePicWithAvatarDialog getNewInstance(boolean isCamera) {
        Bundle bundle=new Bundle();
        bundle.putBoolean("isCamera",isCamera);
        ProfilePicWithAvatarDialog dialog = new ProfilePicWithAvatarDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    ProfilePicDialogListner profilePicDialogListner;



    public ProfilePicDialogListner getProfilePicDialogListner() {
        return profilePicDialogListner;
    }

    public void setProfilePicDialogListner(ProfilePicDialogListner profilePicDialogListner) {
        this.profilePicDialogListner = profilePicDialogListner;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_profile_avatar_pic ;
    }

    @Override
    public void initializeComponent() {
        // Without arguments isCamera stays false, so the choice layout is shown.
        if(getArguments()!=null){
            isCamera=getArguments().getBoolean("isCamera",false);
        }

        ll_layout = getView().findViewById(R.id.ll_layout);
        ll_camera_lay = getView().findViewById(R.id.ll_camera_lay);
        ll_camera_lay.setOnClickListener(this);
        ll_gallery_lay = getView().findViewById(R.id.ll_gallery_lay);
        ll_gallery_lay.setOnClickListener(this);
        ll_avatar_lay = getView().findViewById(R.id.ll_avatar_lay);
        ll_avatar_lay.setOnClickListener(this);

        // performClick routes through onClick, so the automatic camera launch takes the same path
        // as a user tap on the camera row.
        if(isCamera) ll_camera_lay.performClick();
        else ll_layout.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean handleOnBackPress() {
        return super.handleOnBackPress();
    }


    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return -1;
    }



    @Override
    public void onClick(View view) {
        // Camera and gallery leave the dialog open and wait for onActivityResult, while the avatar
        // row completes at once.
        switch (view.getId()) {
            case R.id.ll_camera_lay:
                cameraGallerySelectorHelper.callCamera(this);
                break;
            case R.id.ll_gallery_lay:
                cameraGallerySelectorHelper.callGallery(this);
                break;
            case R.id.ll_avatar_lay:
                // Picking the avatar is reported as removal of the picture, and the dialog closes
                // without any activity result.
                if(getProfilePicDialogListner()!=null) getProfilePicDialogListner().onProfilePicRemoved();
                dismiss();
                break;
        }
    }


    private void printLog(String msg) {
        // Logs only in debug builds, at error level, and ignores null messages.
        if (BaseApplication.instance.isDebugBuild() && msg != null) {
            Log.e(TAG, msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // A null result is reported to the listener as onBackPressHandle rather than as a
       // selection.
       FileInformation fileInformation= cameraGallerySelectorHelper.handleOnActivityResult(getActivity(), requestCode, resultCode, data);
        if (fileInformation != null) {
            printLog("selected file path= " + fileInformation.getFilePath());
            if(getProfilePicDialogListner()!=null) getProfilePicDialogListner().onProfilePicSelected(fileInformation);
        } else {
            if(getProfilePicDialogListner()!=null) getProfilePicDialogListner().onBackPressHandle();
        }
        // The null check avoids posting to a view that has already been destroyed, and the 200 ms
        // delay postpones the dismiss until after the listener call.
        if (getView() != null) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 200);
        }
    }




    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Window features must be requested before setContentView, so this line has to stay first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflate = LayoutInflater.from(getActivity());
        View layout = inflate.inflate(getLayoutResourceId(), null);
        dialog.setContentView(layout);
        // Edits the window's attribute object in place to set a slide style, bottom gravity, full
        // width and content height.
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.windowAnimations = R.style.ProfilePicDialogStyle;
        wlmp.gravity = Gravity.BOTTOM;
        wlmp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        wlmp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.setTitle(null);
        // The back key can cancel the dialog, but touches outside it cannot.
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

    }

    public void callbackToApp() {
        dismiss();
    }

    public interface ProfilePicDialogListner {

        void onProfilePicSelected(FileInformation fileInformation);

        void onProfilePicRemoved();

        void onBackPressHandle();
    }

    public void showDialog(Context context, FragmentManager fragmentManager) {
        // context is cast to Activity, so passing any other Context throws ClassCastException.
        if (!PermissionHelperNew.needStoragePermission((Activity) context, new ProfilePicWithAvatarDialog.StoragePermission(context, fragmentManager))) {
            show(fragmentManager, ProfilePicWithAvatarDialog.class.getSimpleName());
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

    }

    public class StoragePermission implements PermissionHelperNew.OnSpecificPermissionGranted {
        Context context;
        FragmentManager fragmentManager;

        public StoragePermission(Context context, FragmentManager fragmentManager) {
            System.out.println("AAAAAAAAAAA   =2");
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        @Override
        public void onPermissionGranted(boolean isGranted, boolean withNeverAsk, String permission, int requestCode) {

            // Callbacks carrying other request codes are ignored.
            if (requestCode == PermissionHelperNew.STORAGE_PERMISSION_REQUEST_CODE) {
                // A null context or a finishing activity stops the show, so no fragment
                // transaction runs on a dying screen.
                if (context == null) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (isGranted) {
                    show(fragmentManager, ProfilePicWithAvatarDialog.class.getSimpleName());
                } else {
                    // On denial only the app name is read and nothing is shown.
                    String app_name = context.getResources().getString(R.string.app_name);


                }
            }
        }
    }
}
