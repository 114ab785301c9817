/*
 * Lets the signed-in user change their password and then refreshes the stored session. A tap on
 * tv_update runs onSubmint, which checks the three fields and sends the change request. A change
 * response without an error flag triggers getProfile, whose result replaces both the stored user
 * and the userModel field. fantasyLogin then builds its login from that refreshed userModel. Only
 * when the fantasy login returns data is the token saved and the screen closed; any failure along
 * the chain stops it with a toast.
 */
package com.app.ui.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseResponseModel;
import com.app.model.ContestVarifyPasswordModel;
import com.app.model.UserModel;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.app.model.webrequestmodel.LoginRequestModel;
import com.app.model.webresponsemodel.FantasyLoginResposeModel;
import com.app.preferences.UserPrefs;
import com.breleven.R;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

public class ChangePasswordActivity extends AppBaseActivity {

    EditText et_current_password,et_new_password,et_c_new_password;
    TextView tv_update;
    /**
     * Signed-in user cached from UserPrefs and later replaced by the fetched profile; getProfile
     * and fantasyLogin read it, so it must be non-null by the time a change succeeds.
     */
    UserModel userModel;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        et_current_password=findViewById(R.id.et_current_password);
        et_new_password=findViewById(R.id.et_new_password);
        et_c_new_password=findViewById(R.id.et_c_new_password);
        tv_update=findViewById(R.id.tv_update);


        UserPrefs userPrefs = getUserPrefs();
        if (userPrefs.getLoggedInUser() != null) {
            userModel = userPrefs.getLoggedInUser();

        }
        tv_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_update) {
            onSubmint();
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and sends nothing: any empty
     * field, then a confirmation shorter than 6 characters, then new and confirmation differing,
     * then the new password equalling the current one.
     */
    private void onSubmint() {

        String current_password = et_current_password.getText().toString().trim();
        String new_password = et_new_password.getText().toString().trim();
        String c_new_password = et_c_new_password.getText().toString().trim();

        if (TextUtils.isEmpty(current_password)) {
            showErrorMsg("Please enter current password");
            return;
        } else if (TextUtils.isEmpty(new_password)) {
            showErrorMsg("Please enter new password");
            return;
        } else if (TextUtils.isEmpty(c_new_password)) {
            showErrorMsg("Please enter confirm password");
            return;
        }
        // Length is tested on the confirmation only; since the next check requires the new
        // password to match it, both end up with at least 6 characters. Example: new "abcdef" with
        // confirm "abcde" fails here with length 5.
        if (c_new_password.length()<6) {
            showErrorMsg("Password must be atleast 6 character");
            return;
        }if (!new_password.equals(c_new_password)) {
            showErrorMsg("New Password and Confirm Password should be same");
        } else if (current_password.equals(c_new_password)) {
            showErrorMsg("New Password can't be current password");
        }

        else {

            ContestVarifyPasswordModel reqModel = new ContestVarifyPasswordModel();
            // The user id comes from the base class's getUserModel().getUserid(), not from the
            // userModel field, which getProfile reads through getId().
            reqModel.userid = getUserModel().getUserid();
            reqModel.old_paassword = current_password;
            reqModel.new_password = new_password;
            reqModel.confirm_password = c_new_password;

            displayProgressBar(false);
            getWebRequestHelper().changePassword(reqModel,this);
        }

    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Every response, whatever its id, first dismisses the progress bar shown for its request.
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {

            // get profile
            case WebRequestConstants.ID_GET_PROFILE:
                if (webRequest.isSuccess()) {
                    OtpVerifyResposeModel getProfileResponse = webRequest.getResponsePojo(OtpVerifyResposeModel.class);
                    if (getProfileResponse.getData() != null) {
                        getUserPrefs().updateLoggedInUser(getProfileResponse.getData());
                        userModel=getProfileResponse.getData();

                        fantasyLogin();
                    } else {
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;
            // fantasy login
            case WebRequestConstants.ID_FANTASY_LOGIN:
                if (webRequest.isSuccess()) {
                    FantasyLoginResposeModel fantasyLoginResposeModel = webRequest.getResponsePojo(FantasyLoginResposeModel.class);
                    if (fantasyLoginResposeModel.getData() != null) {
                        getUserPrefs().setFantasyLoginToken(fantasyLoginResposeModel.getData().getToken());
                        // Closing the screen waits for this last step, so a failed fantasy login
                        // leaves the user on the form with the password already changed.
                        finish();
                    }
                    else {
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }
                }
                else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;

            // change password
            case WebRequestConstants.ID_CHANGE_PASSWORD:
                // Transport success alone is not enough: the server message is toasted either way,
                // and the profile refresh runs only when the body's error flag is false.
                if (webRequest.isSuccess()) {
                    AppBaseResponseModel responseModel = webRequest.getResponsePojo(AppBaseResponseModel.class);

                    showCustomToast(responseModel.getMessage());
                    if (!responseModel.isError()) {
                        getProfile();


                    }

                }else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;

        }

    }
    private void getProfile() {
        displayProgressBar(false);
        getWebRequestHelper().requestForGetProfile(userModel.getId(), this);
    }

    /**
     * Called straight from the profile response, so the phone, email and password sent are those
     * of the freshly fetched user.
     */
    private void fantasyLogin() {
        LoginRequestModel signupModel = new LoginRequestModel();
        signupModel.userid = userModel.getId();
        signupModel.phone = userModel.getPhone();
        signupModel.email = userModel.getEmail();
        signupModel.password = userModel.getPassword();

        getWebRequestHelper().fantasyLogin(signupModel, this);
    }
}
