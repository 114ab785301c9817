package com.imagePicker;

import android.os.Bundle;
import android.view.View;

/**
 * The camera/gallery sheet without the avatar choice: ProfilePicWithAvatarDialog with its avatar
 * row hidden. Listener, showDialog and the picked file work the same.
 */
public class ProfilePicDialog extends ProfilePicWithAvatarDialog {

    public static ProfilePicDialog getNewInstance(boolean isCamera) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCamera", isCamera);
        ProfilePicDialog dialog = new ProfilePicDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        ll_avatar_lay.setVisibility(View.GONE);
    }
}
