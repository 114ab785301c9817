package com.app.ui.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import com.breleven.R;

/**
 * Asks before a contest is joined: a ConfirmationDialog that also shows the bundle's
 * "message_sec" and labels its buttons with "neg_btn" and "pos_btn" when given.
 */
public class ContestJoinConfirmationDialog extends ConfirmationDialog {

    public static ContestJoinConfirmationDialog getInstance(Bundle bundle) {
        ContestJoinConfirmationDialog dialog = new ContestJoinConfirmationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_contest_join_confirmation;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        Bundle bundle = getArguments();
        if (bundle == null) return;
        ((TextView) getView().findViewById(R.id.tv_message_sec)).setText(bundle.getString("message_sec"));
        TextView tv_no = getView().findViewById(R.id.tv_no);
        TextView tv_yes = getView().findViewById(R.id.tv_yes);
        if (isValidString(bundle.getString("neg_btn"))) tv_no.setText(bundle.getString("neg_btn"));
        if (isValidString(bundle.getString("pos_btn"))) tv_yes.setText(bundle.getString("pos_btn"));
    }
}
