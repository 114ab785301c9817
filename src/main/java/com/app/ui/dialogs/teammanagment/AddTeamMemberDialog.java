/*
 * Shows a non-cancelable dialog that collects a member's user name or mobile number and hands a
 * request model to a listener when submit is tapped. onCreate inflates the layout, makes the
 * window transparent and full width, and wires the close and submit buttons. onClick either
 * dismisses the dialog or builds the model from the current user's id and the entered name. The
 * dialog stays open after submit unless the listener closes it.
 */
package com.app.ui.dialogs.teammanagment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.AddTeamMemberModel;
import com.app.model.AppVersionModel;
import com.app.model.UserModel;
import com.breleven.R;

public class AddTeamMemberDialog extends Dialog implements View.OnClickListener {
    DialogAddTeamMemberListener dialogAddTeamMemberListener;
    UserModel userModel;
    EditText et_name, et_mobile_no, et_user_name;
    TextView tv_submit;
    ImageView iv_cross;
    private Context context;
    private TextView tv_title, tv_message_data, tv_update, tv_later;
    private AppVersionModel appVersionModel;

    public AddTeamMemberDialog(Context context, UserModel userModel) {
        super(context);
        this.context = context;
        this.userModel = userModel;
    }

    public void setDialogAddTeamMemberListener(DialogAddTeamMemberListener dialogAddTeamMemberListener) {
        this.dialogAddTeamMemberListener = dialogAddTeamMemberListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_add_team_member, null);
        this.setContentView(dialogView);

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        WindowManager.LayoutParams wlmp = this.getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER;
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;

        setTitle(null);
        // Back press and touches outside are both ignored, so only the cross button or the
        // listener can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
            }
        });

        et_name = findViewById(R.id.et_name);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_user_name = findViewById(R.id.et_user_name);
        tv_submit = findViewById(R.id.tv_submit);
        iv_cross = findViewById(R.id.iv_cross);

        iv_cross.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_cross) {
            dismiss();
        } else if (view.getId() == R.id.tv_submit) {
            AddTeamMemberModel addTeamMemberModel = new AddTeamMemberModel();
            // Both fields are trimmed; if both are blank, requestusername is sent as an empty
            // string.
            String userName = et_user_name.getText().toString().trim();
            String mobileNo = et_mobile_no.getText().toString().trim();

            // Fall back to the mobile number when no user name is given
            if (TextUtils.isEmpty(userName))
                userName = mobileNo;

            // userModel must be non-null here; its id, not the entered name, identifies the
            // requesting user.
            addTeamMemberModel.userid = userModel.getId();
            addTeamMemberModel.requestusername = userName;

            if (dialogAddTeamMemberListener != null) {
                dialogAddTeamMemberListener.onSubmitClick(addTeamMemberModel);
            }

        }
    }

    public interface DialogAddTeamMemberListener {
        void onSubmitClick(AddTeamMemberModel addTeamMemberModel);
    }
}
