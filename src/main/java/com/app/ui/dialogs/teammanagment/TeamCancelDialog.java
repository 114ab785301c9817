/*
 * Shows a centred, full-width confirmation dialog with a close icon, a cancel button and an OK
 * button. The caller registers a DialogCancelReqTeamListener through the setter. Close and cancel
 * only dismiss the dialog. OK only calls that listener, so the dialog stays open after OK unless
 * the listener dismisses it. Back press and outside touches are turned off, which leaves the two
 * dismiss controls as the only built-in way out.
 */
package com.app.ui.dialogs.teammanagment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.AppVersionModel;
import com.breleven.R;

public class TeamCancelDialog extends Dialog implements View.OnClickListener {
    ImageView iv_cross;
    private Context context;
    private TextView tv_cancel;
    private TextView tv_ok;
    private TextView tv_title;
    private TextView tv_message_data;
    private AppVersionModel appVersionModel;

    /**
     * Callback for the OK button; the dialog passes no data with it.
     */
    public interface DialogCancelReqTeamListener {
        void onRemoveClick();
    }

    DialogCancelReqTeamListener dialogCancelReqTeamListener;

    /**
     * Can be called before or after show(), since onClick reads the field at tap time.
     */
    public void setDialogCancelReqTeamListener(DialogCancelReqTeamListener dialogCancelReqTeamListener) {
        this.dialogCancelReqTeamListener = dialogCancelReqTeamListener;
    }

    public TeamCancelDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_team_cancel, null);
        setContentView(view);
        // A transparent window background means only the inflated layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER;
        wlmp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setTitle(null);
        // Together with the next line, this stops both back press and outside taps from closing
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
        // These ids must exist in dialog_team_cancel, or the setOnClickListener calls below throw.
        iv_cross = findViewById(R.id.iv_cross);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);
        iv_cross.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cross) {
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_ok) {
            // With no listener set, tapping OK does nothing.
            if (dialogCancelReqTeamListener != null) {
                dialogCancelReqTeamListener.onRemoveClick();
            }
        }
    }
}
