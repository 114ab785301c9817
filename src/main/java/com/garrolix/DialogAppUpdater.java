/*
 * Shows a centred, full-width update prompt that cannot be cancelled with back or an outside tap.
 * The owner registers a DialogAppUpdaterListener through the setter. The update button forwards to
 * that listener, and the cross icon dismisses the dialog. The later button is hidden, so these two
 * are the only active controls.
 */
package com.garrolix;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.breleven.R;

public class DialogAppUpdater extends Dialog implements
        View.OnClickListener {
    private Context context;
    private TextView tv_update, tv_later, tv_title, tv_message_data;
    ImageView iv_cross;
    /**
     * May be null. onClick checks it before calling, so an update tap with no listener does
     * nothing.
     */
    DialogAppUpdaterListener dialogAppUpdaterListener;

    public DialogAppUpdater(Context context) {
        super(context);
        this.context = context;
    }

    public void setDialogAppUpdaterListener(DialogAppUpdaterListener dialogAppUpdaterListener) {
        this.dialogAppUpdaterListener = dialogAppUpdaterListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(
                R.layout.dialog_app_updater, null);
        setContentView(view);
        // Replaces the default dialog window background, so only what the inflated layout draws is
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER;
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;

        setTitle(null);
        // With both cancel paths disabled, the cross icon's dismiss is the only way this class
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

            }
        });
        tv_update = findViewById(R.id.tv_update);
        tv_later = findViewById(R.id.tv_later);
        iv_cross = findViewById(R.id.iv_cross);
        tv_title = findViewById(R.id.tv_title);
        tv_message_data = findViewById(R.id.tv_message_data);
        tv_update.setOnClickListener(this);
        tv_later.setOnClickListener(this);
        iv_cross.setOnClickListener(this);
        tv_later.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cross) {
            dismiss();
        }
        else if(v.getId()==R.id.tv_update){
            if(dialogAppUpdaterListener!=null){
                // This method does not dismiss the dialog after calling the listener, so the
                // prompt stays on screen after an update tap.
                dialogAppUpdaterListener.onUpdateClick();
            }
        }
    }


   public interface DialogAppUpdaterListener{
        void onUpdateClick();
    }

}
