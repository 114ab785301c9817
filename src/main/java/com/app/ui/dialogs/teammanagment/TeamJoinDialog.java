/*
 * Shows a centred, full-width yes/no dialog with a close icon, set up the same way as the cancel
 * dialog. The close icon and No dismiss it. Yes only calls the DialogJoinTeamListener registered
 * through the setter, so the dialog stays open after Yes unless the listener dismisses it. Back
 * press and outside touches do not close it.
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

public class TeamJoinDialog extends Dialog implements View.OnClickListener {
    ImageView iv_cross;
    private Context context;
    private TextView tv_title;
    private TextView tv_yes;
    private TextView tv_no;

    private AppVersionModel appVersionModel;
    /**
     * Callback for the Yes button; no data is passed with it.
     */
    public interface DialogJoinTeamListener {
        void onJoinClick();
    }

    DialogJoinTeamListener dialogJoinTeamListener;

    /**
     * Sets the join listener that Yes calls.
     */
    public void setDialogJoinTeamListener(DialogJoinTeamListener dialogJoinTeamListener) {
        this.dialogJoinTeamListener = dialogJoinTeamListener;
    }

    public TeamJoinDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_team_join, null);
        setContentView(view);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER;
        wlmp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setTitle(null);
        // Back press and outside taps are both turned off, so only the close icon and No dismiss
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
        // These ids must exist in dialog_team_join, or the listener setup below throws.
        tv_yes = findViewById(R.id.tv_yes);
        iv_cross = findViewById(R.id.iv_cross);
        tv_no = findViewById(R.id.tv_no);
        iv_cross.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This check stands apart from the if/else below. For the close icon, that chain then
        // matches neither No nor Yes, so the only effect is a single dismiss.
        if (v.getId() == R.id.iv_cross) {
            dismiss();
        }
        if (v.getId() == R.id.tv_no) {
            dismiss();
        } else if (v.getId() == R.id.tv_yes) {
            // Without a listener, tapping Yes does nothing.
            if (dialogJoinTeamListener != null) {
                dialogJoinTeamListener.onJoinClick();
            }
        }
    }
}
