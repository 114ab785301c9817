package com.app.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseDialogFragment;
import com.base.BaseFragment;
import com.breleven.R;

/**
 * Asks before a contest is joined: the bundle's "message" and "message_sec", and the two buttons
 * labelled "neg_btn" and "pos_btn". The listener hears DialogInterface.BUTTON_POSITIVE or
 * BUTTON_NEGATIVE and closes the dialog; without a listener either button closes it.
 */
public class ContestJoinConfirmationDialog extends AppBaseDialogFragment {

    DialogInterface.OnClickListener onClickListener;

    public static ContestJoinConfirmationDialog getInstance(Bundle bundle) {
        ContestJoinConfirmationDialog dialog = new ContestJoinConfirmationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_contest_join_confirmation;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return 0;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        TextView tv_message = getView().findViewById(R.id.tv_message);
        TextView tv_message_sec = getView().findViewById(R.id.tv_message_sec);
        TextView tv_no = getView().findViewById(R.id.tv_no);
        TextView tv_yes = getView().findViewById(R.id.tv_yes);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tv_message.setText(bundle.getString("message"));
            tv_message_sec.setText(bundle.getString("message_sec"));
            if (isValidString(bundle.getString("neg_btn"))) tv_no.setText(bundle.getString("neg_btn"));
            if (isValidString(bundle.getString("pos_btn"))) tv_yes.setText(bundle.getString("pos_btn"));
        }
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int which;
        switch (v.getId()) {
            case R.id.tv_yes:
                which = DialogInterface.BUTTON_POSITIVE;
                break;
            case R.id.tv_no:
                which = DialogInterface.BUTTON_NEGATIVE;
                break;
            default:
                return;
        }
        if (onClickListener != null) {
            onClickListener.onClick(getDialog(), which);
        } else {
            dismiss();
        }
    }
}
