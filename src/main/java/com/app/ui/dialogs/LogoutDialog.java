package com.app.ui.dialogs;

import android.os.Bundle;

/**
 * The logout question; it works as ConfirmationDialog does.
 */
public class LogoutDialog extends ConfirmationDialog {

    public static LogoutDialog getInstance(Bundle bundle) {
        LogoutDialog dialog = new LogoutDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
}
