/*
 * Lets the user enter bank name, account holder, account number and IFSC code plus a photo, and
 * submits them in one upload. On setup it prefills the fields when the stored user's bank record
 * has status "1". Tapping the edit icon goes through a storage permission check, then a picker
 * that writes a large copy into image_file for upload and a thumbnail for preview. The add button
 * validates the input and sends the request; on success the response closes the screen.
 */
package com.app.ui.kyc;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseResponseModel;
import com.app.model.UserModel;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.breleven.R;
import com.imagePicker.FileInformation;
import com.imagePicker.ProfilePicDialog;
import com.obvavo.retrofitwrapper.WebRequest;
import com.permissions.PermissionHelperNew;
import com.rest.WebRequestConstants;

import java.io.File;

public class BankActivity extends AppBaseActivity implements PermissionHelperNew.OnSpecificPermissionGranted {

    ImageView iv_profile_pic;
    EditText et_bank_name, et_name, et_acc_number, et_ifsc_code;
    ImageView iv_edit_pic;
    ProgressBar pb_image;
    private File image_file;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_bank;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        pb_image = findViewById(R.id.pb_image);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        et_bank_name = findViewById(R.id.et_bank_name);
        et_name = findViewById(R.id.et_name);
        et_acc_number = findViewById(R.id.et_acc_number);
        et_ifsc_code = findViewById(R.id.et_ifsc_code);
        iv_edit_pic = findViewById(R.id.iv_edit_pic);
        iv_edit_pic.setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForAddBank();
            }
        });
        // Using "1".equals keeps a null status from throwing, and only a bank with status "1" is
        // prefilled. Prefilling never sets image_file, so submitting still needs a newly picked
        // image.
        if (getUserModel().getBANK() != null && "1".equals(getUserModel().getBANK().status)) {
            UserModel.BankModel bank=getUserModel().getBANK();
            et_bank_name.setText(getValidString(bank.bank_name));
            et_name.setText(getValidString(bank.acc_holder_name));
            et_acc_number.setText(getValidString(bank.account_number));
            et_ifsc_code.setText(getValidString(bank.ifsc_code));
            // The stored bank image is loaded only when its path is non-empty.
            if (!getValidString(bank.bank_image).isEmpty()) {
                loadImage(this, iv_profile_pic, pb_image, bank.bank_image, R.drawable.ic_upload_profile);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_edit_pic:
                // The picker opens here only when no permission request is needed. Otherwise it
                // opens from onPermissionGranted once the user grants access.
                if (!PermissionHelperNew.needStoragePermission(this, this)) {
                    showImagePickerDialog();
                }
                break;
        }
    }

    /**
     * Submits bank details. Fields are trimmed first, so whitespace-only
     * input counts as empty.
     */
    private void requestForAddBank() {
        String bank_name = et_bank_name.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        String ac_no = et_acc_number.getText().toString().trim();
        String ifsc = et_ifsc_code.getText().toString().trim();

        // Checks run in field order and report only the first gap. For example, an empty bank name
        // and an empty IFSC code give only the bank name toast.
        if (TextUtils.isEmpty(bank_name)) {
            showCustomToast("Please enter bank name");
        } else if (TextUtils.isEmpty(name)) {
            showCustomToast("Please enter account holder name");
        } else if (TextUtils.isEmpty(ac_no)) {
            showCustomToast("Please enter account no");
        } else if (TextUtils.isEmpty(ifsc)) {
            showCustomToast("Please enter ifsc code");
        } else if (image_file == null) {
            showCustomToast("Please select image");
        } else {
            // The progress bar stays up until onWebRequestResponse hides it.
            displayProgressBar(false);
            String userid = getUserModel().getUserid();
            getWebRequestHelper().requestForAddBank(userid, bank_name, name, ac_no, ifsc, image_file, this);
        }


    }

    private void showImagePickerDialog() {
        final ProfilePicDialog dialog = ProfilePicDialog.getNewInstance(false);
        dialog.setProfilePicDialogListner(new ProfilePicDialog.ProfilePicDialogListner() {
            @Override
            public void onProfilePicSelected(FileInformation fileInformation) {
                dialog.dismiss();
                updateViewVisibility(pb_image, View.VISIBLE);
                // The timestamp gives each pick a distinct name, which the large and thumb copies
                // share in their own folders.
                String imageName = "_profile_pic_" + System.currentTimeMillis();
                String large_file_path = fileInformation.getBitmapPathForUpload(BankActivity.this, 1024, 1024, "large/" + imageName);
                // Only this 1024 by 1024 request becomes the upload file; the 500 by 500 thumb is
                // used for the on-screen preview.
                image_file = new File(large_file_path);
                String thumb_file_path = fileInformation.getBitmapPathForUpload(BankActivity.this, 500, 500, "thumb/" + imageName);
                // The thumb path is also kept on the image view under image_path_thumb_tag.
                iv_profile_pic.setTag(R.id.image_path_thumb_tag, thumb_file_path);
                loadImage(BankActivity.this, iv_profile_pic, pb_image, thumb_file_path,
                        R.drawable.ic_upload_profile);
            }

            @Override
            public void onProfilePicRemoved() {

            }

            @Override
            public void onBackPressHandle() {

            }
        });
        dialog.showDialog(this, getFm());
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is hidden before any case is checked, whatever the outcome.
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_ADD_UPI:
                // On success the screen shows the server's message and finishes, returning to the
                // caller. On failure it shows the error and keeps the entered data on screen.
                if (webRequest.isSuccess()) {
                    AppBaseResponseModel appBaseResponseModel = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    showCustomToast(appBaseResponseModel.getMessage());
                    finish();
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
        }

    }

    @Override
    public void onPermissionGranted(boolean isGranted, boolean withNeverAsk, String permission, int requestCode) {
        switch (requestCode) {

            case PermissionHelperNew.STORAGE_PERMISSION_REQUEST_CODE:
                // Once storage access is granted, the picker opens as the user asked in onClick.
                if (isGranted) {

                    showImagePickerDialog();

                } else {
                    // When withNeverAsk is set, the never-ask alert is shown; otherwise the
                    // specific deny alert is shown.
                    if (withNeverAsk) {
                        PermissionHelperNew.showNeverAskAlert(this, true,
                                requestCode);
                    } else {

                        PermissionHelperNew.showSpecificDenyAlert(this,
                                permission, requestCode,
                                true);
                    }

                }

                break;

        }

    }

}
