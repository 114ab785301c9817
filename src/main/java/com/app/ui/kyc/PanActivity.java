/*
 * Collects a PAN card number, name, date of birth and card image, then submits them with the
 * logged-in user's id through the shared web request helper. Clicks on the edit icon and the date
 * field go through onClick. The image path depends on storage permission: the picker either opens
 * at once or waits for onPermissionGranted. The picker callback stores the upload file in
 * image_file, which requestForAddPan requires before sending. The server reply reaches
 * onWebRequestResponse, which hides the progress bar and closes the screen on success.
 */
package com.app.ui.kyc;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.breleven.R;
import com.imagePicker.FileInformation;
import com.imagePicker.ProfilePicDialog;
import com.obvavo.retrofitwrapper.WebRequest;
import com.permissions.PermissionHelperNew;
import com.rest.WebRequestConstants;

import java.io.File;
import java.util.Calendar;

public class PanActivity extends AppBaseActivity implements PermissionHelperNew.OnSpecificPermissionGranted {

    EditText et_acc_number, et_name;
    TextView et_dob;
    ProgressBar pb_image;
    ImageView iv_profile_pic, iv_edit_pic;
    /**
     * Large upload copy of the picked image. It stays null until a picture is chosen, and
     * requestForAddPan refuses to submit while it is null.
     */
    private File image_file;
    DatePickerDialog picker;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_pan;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        pb_image = findViewById(R.id.pb_image);

        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        et_name = findViewById(R.id.et_name);
        et_acc_number = findViewById(R.id.et_acc_number);
        et_dob = findViewById(R.id.et_dob);
        iv_edit_pic = findViewById(R.id.iv_edit_pic);
        // The activity itself is the listener; its onClick override dispatches by view id after
        // the base class has handled the click.
        iv_edit_pic.setOnClickListener(this);
        et_dob.setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForAddPan();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_dob:
                showDobDialog();
                break;
            case R.id.iv_edit_pic:
                // When the helper reports that no permission request is needed, the picker opens
                // here. Otherwise the picker opens later from onPermissionGranted, and only if
                // everything was granted.
                if (!PermissionHelperNew.needStoragePermission(PanActivity.this, PanActivity.this)) {
                    showImagePickerDialog();
                }
                break;
        }
    }

    private void showDobDialog() {
        // The picker is seeded with today's year, month and day, and the chosen date is written
        // back into et_dob.
        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        // date picker dialog
        picker = new DatePickerDialog(PanActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String dd;
                        String mm;
                        // Pads day and month to two digits, giving dd-MM-yyyy. DatePicker months
                        // are zero-based, so monthOfYear 8 becomes "09" and day 5 becomes "05".
                        if (dayOfMonth < 10) {
                            dd = "0" + dayOfMonth;
                        } else {
                            dd = dayOfMonth + "";
                        }
                        if (monthOfYear + 1 < 10) {
                            mm = "0" + (monthOfYear + 1);
                        } else {
                            mm = (monthOfYear + 1) + "";
                        }
                        et_dob.setText(dd + "-" + mm + "-" + year);
                    }
                }, year, month, day);
        // latest selectable date of birth: 1 January 2004
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 2004);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH, 1);
        picker.getDatePicker().setMaxDate(c.getTimeInMillis());
        picker.show();
    }

    private void requestForAddPan() {
        // Checks run in a fixed order: PAN number, name, date of birth, then image. Only the first
        // failure is shown as a toast, and nothing is sent unless all pass.
        String name = et_name.getText().toString().trim();
        String pan_number = et_acc_number.getText().toString().trim();
        String dob = et_dob.getText().toString().trim();
        if (TextUtils.isEmpty(pan_number)) {
            showCustomToast("Please enter pancard no");
        } else if (TextUtils.isEmpty(name)) {
            showCustomToast("Please enter  name");
        } else if (TextUtils.isEmpty(dob)) {
            showCustomToast("Please enter dob");
        } else if (image_file == null) {
            showCustomToast("Please select image");
        } else {
            // The progress bar stays up until onWebRequestResponse dismisses it; this activity is
            // passed as the callback for the reply.
            displayProgressBar(false);
            String userid = getUserModel().getUserid();
            getWebRequestHelper().requestForAddPan(userid, pan_number, dob, name, image_file, this);
        }
    }

    private void showImagePickerDialog() {
        final ProfilePicDialog dialog = ProfilePicDialog.getNewInstance(false);
        dialog.setProfilePicDialogListner(new ProfilePicDialog.ProfilePicDialogListner() {
            @Override
            public void onProfilePicSelected(FileInformation fileInformation) {
                dialog.dismiss();

                updateViewVisibility(pb_image, View.VISIBLE);
                // One timestamped name is shared by the large and thumb copies, which are kept
                // apart by their folder prefixes.
                final String image_name = "_profile_pic_" + System.currentTimeMillis();

                // The 1024 by 1024 copy becomes the upload file, while the 500 by 500 copy is only
                // previewed and its path stored as a tag on the image view.
                final String large_file_path = fileInformation.getBitmapPathForUpload(PanActivity.this, 1024, 1024, "large/" + image_name);
                image_file = new File(large_file_path);

                String thumb_file_path = fileInformation.getBitmapPathForUpload(PanActivity.this, 500, 500, "thumb/" + image_name);
                iv_profile_pic.setTag(R.id.image_path_thumb_tag, thumb_file_path);
                loadImage(PanActivity.this, iv_profile_pic, pb_image, thumb_file_path, R.drawable.ic_upload_profile);

            }

            @Override
            public void onProfilePicRemoved() {
            }

            @Override
            public void onBackPressHandle() {

            }
        });
        dialog.showDialog(PanActivity.this, getFm());
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Dismissing before the switch means a reply with any id hides the progress bar, even one
        // that is otherwise ignored.
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {
            // Only replies carrying the ID_ADD_UPI id are acted on: a success shows the server
            // message and finishes, and a failure shows the error text.
            case WebRequestConstants.ID_ADD_UPI:
                if (webRequest.isSuccess()) {
                    OtpVerifyResposeModel otpVerifyResposeModel = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    showCustomToast(otpVerifyResposeModel.getMessage());
                    finish();
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
        }
    }

    @Override
    public void onPermissionGranted(boolean isAllGranted, boolean never_ask_again_selected, String permission, int request_code) {
        // Handles only the storage request code. Denial with never-ask-again shows the settings
        // alert, and a plain denial shows the per-permission alert.
        switch (request_code) {
            case PermissionHelperNew.STORAGE_PERMISSION_REQUEST_CODE:
                if (isAllGranted) {
                    showImagePickerDialog();
                } else {
                    if (never_ask_again_selected) {
                        PermissionHelperNew.showNeverAskAlert(PanActivity.this, true, request_code);
                    } else {
                        PermissionHelperNew.showSpecificDenyAlert(PanActivity.this, permission, request_code, true);
                    }
                }
                break;
        }

    }
}
