/*
 * Shows a help sheet pinned to the bottom of the screen with three actions. Two of them open a
 * disclaimer page or an FAQ page, each in a nested PrivacyPolicyDialog. The third asks the
 * launcher to pin a home-screen shortcut that opens SplashActivity. initializeComponent binds
 * every handler once the view exists: the close icon goes through onClick and the other three use
 * lambdas. The logged-in user, if there is one, is read from preferences into userModel.
 */
package com.app.ui.dialogs.fantasy_help;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.app.appbase.AppBaseDialogFragment;
import com.app.model.UserModel;
import com.app.preferences.UserPrefs;
import com.app.ui.dialogs.PrivacyPolicyDialog;
import com.app.ui.splash.SplashActivity;
import com.base.BaseFragment;
import com.breleven.R;

public class FantasyHelpDialog extends AppBaseDialogFragment {


    /**
     * Passes the bundle through to setArguments unchanged, so a null bundle leaves the fragment
     * without arguments.
     */
    public static FantasyHelpDialog getInstance(Bundle dataBundle) {
        FantasyHelpDialog messageDialog = new FantasyHelpDialog();
        messageDialog.setArguments(dataBundle);
        return messageDialog;
    }

    ImageView iv_cross;
    DialogInterface.OnClickListener onClickListener;

    /**
     * Stays null when preferences hold no logged-in user, because the assignment below is skipped
     * in that case.
     */
    UserModel userModel;

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_fantasy_help;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment baseFragment) {
        return 0;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Edits the window's attribute object in place: the slide animation style, bottom gravity,
        // full width and a height that fits the content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlmp = window.getAttributes();
        wlmp.windowAnimations = R.style.dialog_animatrion;
        wlmp.gravity = Gravity.BOTTOM;
        wlmp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlmp.width = ViewGroup.LayoutParams.MATCH_PARENT;


    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        // Relies on getView() being non-null, so this must run after the layout has been inflated.
        iv_cross = getView().findViewById(R.id.iv_cross);
        iv_cross.setOnClickListener(this);

        UserPrefs userPrefs = getUserPrefs();
        if (userPrefs.getLoggedInUser() != null)
            userModel = userPrefs.getLoggedInUser();


        // Both page links share showPageDialog and differ only in the address and the title passed
        // to it.
        getView().findViewById(R.id.tv_disclaimer).setOnClickListener(v -> {
            showPageDialog("http://203.0.113.10:91/login/Disclamier", "Disclamier");
        });

        getView().findViewById(R.id.tv_faq).setOnClickListener(v -> {
            showPageDialog("http://203.0.113.10:91/login/Faq", "Faq");
        });
        // addShortcut dismisses this dialog in both of its branches.
        getView().findViewById(R.id.tv_shortcut).setOnClickListener(v ->
        {

            addShortcut();

        });


    }


    /**
     * Pinning uses the fixed id "#1", so repeated taps refer to the same shortcut. The null
     * callback means no result comes back. When pinning is unsupported, no request is made and
     * nothing is said to be added.
     */
    private void addShortcut() {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getContext())) {

            // Android rejects a shortcut intent that has no action, which is why ACTION_MAIN is
            // set on the SplashActivity intent.
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(getContext(), "#1")
                    .setIntent(new Intent(getContext(), SplashActivity.class).setAction(Intent.ACTION_MAIN))
                    .setShortLabel(getString(R.string.app_name))
                    .setIcon(IconCompat.createWithResource(getContext(), R.mipmap.ic_launcher))
                    .build();

            ShortcutManagerCompat.requestPinShortcut(getContext(), shortcutInfo, null);
            // The toast appears as soon as the request is made; because there is no callback,
            // nothing confirms that the user accepted the launcher's prompt.
            showCustomToast("Home screen App Shortcut added");
        }
        dismiss();
    }


    private void showPageDialog(String link, String title) {

        // The page dialog gets no arguments; its title and URL come from setUrl. Showing it on the
        // child fragment manager ties it to this dialog's lifecycle.
        PrivacyPolicyDialog dialog = PrivacyPolicyDialog.getInstance(null);
        dialog.setUrl(title, link);
        dialog.show(getChildFm(), "PrivacyPolicyDialog");
    }

    @Override
    public void onClick(View v) {
        // Only the close icon reaches this switch, because the other clickable views have lambdas
        // of their own.
        switch (v.getId()) {
            case R.id.iv_cross:
                dismiss();
                break;

        }

    }


}
