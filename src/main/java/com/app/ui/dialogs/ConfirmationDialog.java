/*
 * getInstance stores the bundle as the fragment's arguments. initializeComponent shows the
 * bundle's message and sends taps on Yes and No to onClick. onClick turns the tapped view into a
 * which code. When a listener is set, it gets the code and decides whether to close the dialog,
 * since the dialog then does not dismiss itself.
 */
package com.app.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseDialogFragment;
import com.base.BaseFragment;
import com.breleven.R;

/**
 * A yes/no question: the bundle's "message", then No and Yes. The listener hears
 * DialogInterface.BUTTON_POSITIVE for Yes and BUTTON_NEGATIVE for No; without a listener either
 * button closes the dialog.
 */
public class ConfirmationDialog extends AppBaseDialogFragment {

    /**
     * This is a plain field, not an argument, so a fragment that Android rebuilds has none, and
     * both buttons then just dismiss.
     */
    DialogInterface.OnClickListener onClickListener;

    public static ConfirmationDialog getInstance(Bundle bundle) {
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_confirmation;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return 0;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        TextView tv_message = getView().findViewById(R.id.tv_message);
        // With no bundle, the message keeps the layout's own text.
        if (getArguments() != null) {
            tv_message.setText(getArguments().getString("message"));
        }
        getView().findViewById(R.id.tv_yes).setOnClickListener(this);
        getView().findViewById(R.id.tv_no).setOnClickListener(this);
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
            // Taps on any other view are ignored.
            default:
                return;
        }
        if (onClickListener != null) {
            // The listener gets getDialog() as the DialogInterface, so it can dismiss the dialog
            // through that.
            onClickListener.onClick(getDialog(), which);
        } else {
            dismiss();
        }
    }
}
