/*
 * Edits the signed-in user's profile: name, address, email, gender, date of birth, state, city and
 * picture. On start it shows the cached user's state and city, requests the fresh profile, which
 * fills the other fields through updateUi, and loads the state list. Picking a state clears the
 * city and loads that state's cities; picking a city also sets state_id. onSubmint validates the
 * form and sends the update with dob, state_id, city_id and large_file_path, which the pickers
 * keep in fields. A successful update shows a toast, fires fantasyLogin and finishes.
 */
package com.app.ui.profile;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseResponseModel;
import com.app.model.CityModel;
import com.app.model.StateModel;
import com.app.model.UpdateProfileReqModel;
import com.app.model.UserModel;
import com.app.model.responseModel.OtpVerifyResposeModel;
import com.app.model.webrequestmodel.LoginRequestModel;
import com.app.model.webresponsemodel.CityResponseModel;
import com.app.model.webresponsemodel.FantasyLoginResposeModel;
import com.app.model.webresponsemodel.StateResponseModel;
import com.app.preferences.UserPrefs;
import com.app.ui.dialogs.cityDialog.CityDialog;
import com.app.ui.dialogs.dataDialog.DataDialog;
import com.app.ui.dialogs.stateDailog.StateDialog;
import com.breleven.R;
import com.imagePicker.FileInformation;
import com.imagePicker.ProfilePicDialog;
import com.obvavo.retrofitwrapper.WebRequest;
import com.permissions.PermissionHelperNew;
import com.rest.WebRequestConstants;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditProfileActivity extends AppBaseActivity implements PermissionHelperNew.OnSpecificPermissionGranted {

    EditText et_user_name, et_address, et_email_id;
    TextView et_phone, tv_save, tv_dob,tv_city,tv_state;
    ImageView iv_profile_pic, iv_edit_pic;
    ProgressBar pb_image;
    RadioButton rb1,rb2;
    /**
     * Date of birth in year-month-day form for the request, while tv_dob shows day-month-year; set
     * from the fetched profile or the date picker.
     */
    private String dob;
    UserModel userModel;
    /**
     * Path of the 1024x1024 render of a newly picked picture; submit attaches it only when
     * non-empty, so an image is uploaded only if it was picked on this screen.
     */
    private String large_file_path;

    /**
     * Filled by handlestateresponse and handlecityresponse and handed to the selection dialogs;
     * city_list is emptied whenever a new state is picked.
     */
    private List<StateModel> state_list = new ArrayList<>();
    private List<CityModel> city_list = new ArrayList<>();
    /**
     * Ids sent with the update; they are null until read from the cached user or chosen in a
     * dialog, and onSubmint sends an empty string for null.
     */
    private String city_id,state_id;



    /**
     * Closes the stream and swallows any IOException; a null argument throws a
     * NullPointerException from the close call.
     */
    private static void closeQuietly(Closeable closeable){

        try {
            closeable.close();

        }catch (IOException ex) {

        }}


    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        pb_image = findViewById(R.id.pb_image);
        et_user_name = findViewById(R.id.et_user_name);
        et_address = findViewById(R.id.et_address);
        et_phone =  findViewById(R.id.et_phone);
        et_email_id = findViewById(R.id.et_email_id);
        iv_edit_pic = findViewById(R.id.iv_edit_pic);
        tv_save = findViewById(R.id.tv_save);
        tv_dob = findViewById(R.id.tv_dob);
        rb1=findViewById(R.id.rb1);
        rb2=findViewById(R.id.rb2);
        tv_city=findViewById(R.id.tv_city);
        tv_state=findViewById(R.id.tv_state);
        UserPrefs userPrefs = getUserPrefs();
        if (userPrefs.getLoggedInUser() != null) {
            userModel = userPrefs.getLoggedInUser();
            // The profile request goes out before the cached fields are read; its response
            // refreshes name, email and other fields through updateUi, but state and city are
            // shown only from this cached user.
            getProfile();
            if (userModel.getState() != null){
                tv_state.setText(userModel.getState().getName());
                state_id=userModel.getState().getId();
            }
            if (userModel.getCity() != null){
                tv_city.setText(userModel.getCity().getName());
                city_id=userModel.getCity().getId();
            }


            // Email can be typed only when the user has none on record, and an existing address is
            // locked; getEmail() must return non-null here because isEmpty() is called on it.
            if (userModel.getEmail().isEmpty()) {
                et_email_id.setEnabled(true);

                et_email_id.setFocusable(true);
                et_email_id.setClickable(true);
                Log.e("case","case1");
            }
            else {

                et_email_id.setEnabled(false);
              Log.e("case","case2");

                et_email_id.setFocusable(false);
                et_email_id.setClickable(false);
            }


        }
        // Alpha only dims tv_save when the email text fails the pattern check; the button stays
        // clickable and onSubmint repeats the validation.
        if (!getValidate().validEmailPattern(et_email_id.getText().toString())){
            tv_save.setAlpha(0.5f);
        }
        else {
            tv_save.setAlpha(1f);
        }

        // Keeps that dimming in step with each keystroke and with updateUi's setText on the field.
        et_email_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (getValidate().validEmailPattern(s.toString())){
                        tv_save.setAlpha(1f);
                    }
                    else {
                        tv_save.setAlpha(0.5f);
                    }
                       Log.e("Data","Dta---");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_edit_pic.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_dob.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        tv_city.setOnClickListener(this);

        // Only states load up front; cities are fetched after a state is picked on this screen, so
        // the city dialog reports none until then.
        callStateListApi();
    }
    private void callStateListApi() {
        // Skips both the request and the progress bar when no helper is available.
        if (getWebRequestHelper() != null) {
            displayProgressBar(false);
            getWebRequestHelper().getState(this);
        }
    }
    /**
     * Fills the form from the fetched profile. getGender() and getEmail() must be non-null, and
     * any gender other than "Female" (ignoring case) checks rb1. The email text is replaced only
     * when the profile has one, and tv_save's alpha is recomputed afterwards.
     */
    private void updateUi(UserModel loggedInUser) {

        et_user_name.setText(loggedInUser.getPlayer_name());
        et_address.setText(loggedInUser.getAddress());
        et_phone.setText(loggedInUser.getMobile());
        if (loggedInUser.getEmail().isEmpty()){
            et_email_id.setEnabled(true);

            et_email_id.setFocusable(true);
            et_email_id.setClickable(true);
            Log.e("case","case1");

        }
        else {
            et_email_id.setEnabled(false);

            et_email_id.setFocusable(false);
            et_email_id.setClickable(false);
            Log.e("case","case2");

        }
        tv_dob.setText(loggedInUser.getDob());
        if (loggedInUser.getGender().equalsIgnoreCase("Female")){
            rb1.setChecked(false);
            rb2.setChecked(true);
        }
        else {
            rb1.setChecked(true);
            rb2.setChecked(false);
        }
        dob = loggedInUser.getDob();
        if (!TextUtils.isEmpty(loggedInUser.getEmail())) {
            et_email_id.setText(loggedInUser.getEmail());
        }
        if (!getValidate().validEmailPattern(et_email_id.getText().toString())){
            tv_save.setAlpha(0.5f);
        }
        else {
            tv_save.setAlpha(1f);
        }

        loadImage(this, iv_profile_pic, pb_image, loggedInUser.getProfilepic(), R.drawable.no_image);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_edit_pic:
                // When storage permission still has to be requested, the picker opens later from
                // onPermissionGranted once permission is granted.
                if (!PermissionHelperNew.needStoragePermission(this, this)) {
                    showImagePickerDialog();
                }
                break;

            case R.id.tv_save:
                onSubmint();
                break;

            case R.id.tv_dob:
                showDobDialog();
                break;
            case  R.id.tv_city:
                CityShow();
                break;

            case R.id.tv_state:
                StateShow();
                break;

        }
    }

    private void StateShow() {

        // state_list is never null as declared, so in practice this tests that at least one state
        // has loaded.
        if (state_list != null && state_list.size() > 0) {
            selectStateTypeDialog(tv_state);
        } else {
            showErrorMsg("No State available");
        }
    }
    private void CityShow() {

        if (city_list != null && city_list.size() > 0) {
            selectCityTypeDialog(tv_city);
        } else {
            showErrorMsg("No City available");
        }
    }
    private void showDobDialog() {
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added and both parts are zero-padded.
                // Example: day 5 and monthOfYear 2 give dd "05" and mm "03", so tv_dob shows
                // "05-03-" plus the year and dob becomes the year plus "-03-05".
                String dd = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
                String mm = (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "";
                tv_dob.setText(dd + "-" + mm + "-" + year);
                dob = year + "-" + mm + "-" + dd;
            }
        }, year, month, day);
        // Caps the latest selectable day at the fixed calendar day set on c, keeping c's current
        // time of day; the dialog still starts from today's fields.
        Calendar c = Calendar.getInstance();
        c.set(2004, Calendar.JANUARY, 1 );
        picker.getDatePicker().setMaxDate(c.getTimeInMillis());

        picker.show();
    }

    private void showImagePickerDialog() {

        ProfilePicDialog dialog = ProfilePicDialog.getNewInstance(false);
        dialog.setProfilePicDialogListner(new ProfilePicDialog.ProfilePicDialogListner() {
            @Override
            public void onProfilePicSelected(FileInformation fileInformation) {
                dialog.dismiss();

                updateViewVisibility(pb_image, View.VISIBLE);
                // A timestamped name keeps each pick's files apart. The same name is rendered
                // twice: 1024x1024 under large/ for upload, and 500x500 under thumb/, whose path
                // is kept only as a tag on the image view.
                String imageName = "_profile_pic_" + System.currentTimeMillis();
                large_file_path = fileInformation.getBitmapPathForUpload(EditProfileActivity.this, 1024, 1024, "large/" + imageName);

                String thumb_file_path = fileInformation.getBitmapPathForUpload(EditProfileActivity.this, 500, 500, "thumb/" + imageName);
                iv_profile_pic.setTag(R.id.image_path_thumb_tag, thumb_file_path);
                // The preview shows the large render before anything is uploaded.
                loadImage(EditProfileActivity.this, iv_profile_pic, pb_image, large_file_path, R.drawable.no_image, 300);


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

    private void onSubmint() {

        String userName = et_user_name.getText().toString().trim();
        String add = et_address.getText().toString().trim();
        tv_dob.getText().toString().trim();
        tv_city.getText().toString().trim();
        tv_state.getText().toString().trim();

        String email = et_email_id.getText().toString().trim();
        // Name, email presence and email validity are checked in turn, and the update is sent only
        // when all pass; validEmailAddress receives the field itself rather than its text.
        if (TextUtils.isEmpty(userName)) {
            showErrorMsg("Please enter user name");
            return;
        }
        else if (TextUtils.isEmpty(email)) {
            showErrorMsg("Please enter email Id.");
        }
        else if (!getValidate().validEmailAddress(et_email_id)) {
            return;
        }

       else  {
            UpdateProfileReqModel reqModel = new UpdateProfileReqModel();
            // The id comes from the base class's getUserModel().getUserid(), while getProfile uses
            // the userModel field's getId().
            reqModel.userid = getUserModel().getUserid();
            reqModel.name = userName;
            // Gender follows rb1: checked gives "male", and anything else gives "female".
            reqModel.gender = rb1.isChecked() ? ("male") : ("female");
            reqModel.dob = dob;
            reqModel.address = add;
            reqModel.email = et_email_id.getText().toString().trim();
            reqModel.city_id = city_id == null ? "" : city_id;
            reqModel.state_id = state_id == null ? "" : state_id;

            // With no picture picked here, image stays unset and the request carries no file.
            if (!TextUtils.isEmpty(large_file_path)) {
                reqModel.image = new File(large_file_path);
            }

            displayProgressBar(false);
            getWebRequestHelper().updateProfile(reqModel,this);
        }

    }

    @Override
    public void onPermissionGranted(boolean isGranted, boolean withNeverAsk, String permission, int requestCode) {
        // A storage grant reopens the picker. A denial shows the never-ask alert when withNeverAsk
        // is set, and the specific deny alert otherwise.
        switch (requestCode) {
            // storage permission
            case PermissionHelperNew.STORAGE_PERMISSION_REQUEST_CODE:
                if (isGranted) {
                    showImagePickerDialog();
                } else {
                    if (withNeverAsk) {
                        PermissionHelperNew.showNeverAskAlert(this, true, requestCode);
                    } else {
                        PermissionHelperNew.showSpecificDenyAlert(this, permission, requestCode, true);
                    }
                }
                break;
        }
    }

    /**
     * Builds the login from the userModel field, which holds the user cached at start; profile
     * responses update UserPrefs and the form but not this field.
     */
    private void fantasyLogin() {
        LoginRequestModel signupModel = new LoginRequestModel();
        signupModel.userid = userModel.getId();
        signupModel.phone = userModel.getPhone();
        signupModel.email = userModel.getEmail();
        signupModel.password = userModel.getPassword();

        getWebRequestHelper().fantasyLogin(signupModel, this);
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
                        updateUi(getProfileResponse.getData());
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
                    // Only the token is stored; this response neither closes nor updates the
                    // screen.
                    if (fantasyLoginResposeModel.getData() != null) {
                       getUserPrefs().setFantasyLoginToken(fantasyLoginResposeModel.getData().getToken());
                    }
                    else {
                        showCustomToast(webRequest.getErrorMessageFromResponse());
                    }
                }
                else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;

            // update profile
            case WebRequestConstants.ID_UPDATE_PROFILE:
                // After an update, fantasyLogin is sent and the screen finishes at once, without
                // waiting for that login's response.
                if (webRequest.isSuccess()) {
                    AppBaseResponseModel responseModel = webRequest.getResponsePojo(AppBaseResponseModel.class);

                    showCustomToast(responseModel.getMessage());
                    fantasyLogin();
                    finish();
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
                break;


            // state list
            case WebRequestConstants.ID_STATE:
                handlestateresponse(webRequest);
                break;
            // city list
            case WebRequestConstants.ID_CITY:
                handlecityresponse(webRequest);
                break;



        }
    }
    /**
     * Reads the body without checking isSuccess and ignores a null body. A non-error, non-empty
     * list replaces state_list; otherwise the server message is shown and the previous list is
     * kept.
     */
    private void handlestateresponse(WebRequest webRequest) {
        StateResponseModel responseModel = webRequest.getResponsePojo(StateResponseModel.class);
        if (responseModel == null)
            return;
        if (!responseModel.isError() && responseModel.getData() != null && responseModel.getData().size() > 0) {
            responseModel.getData();
            if (state_list != null && state_list.size() > 0) {
                state_list.clear();
            }
            state_list.addAll(responseModel.getData());
        }
        else {
            showErrorMsg(responseModel.getMessage());
        }

    }
    /**
     * Mirrors handlestateresponse for city_list; the cities belong to the last state id passed to
     * callCityListApi.
     */
    private void handlecityresponse(WebRequest webRequest) {
        CityResponseModel responseModel = webRequest.getResponsePojo(CityResponseModel.class);
        if (responseModel == null)
            return;
        if (!responseModel.isError() && responseModel.getData() != null && responseModel.getData().size() > 0) {
            responseModel.getData();
            if (city_list != null && city_list.size() > 0) {
                city_list.clear();
            }
            city_list.addAll(responseModel.getData());
        }
        else {
            showErrorMsg(responseModel.getMessage());
        }

    }
    /**
     * Picking a state sets state_id, drops the old city id, list and text so a city from another
     * state can't stay selected, and requests that state's cities.
     */
    private void selectStateTypeDialog(final TextView tv_selection) {
        final StateDialog stateDialog = new StateDialog("Select State");
        stateDialog.setDataList(state_list);
        stateDialog.setOnItemSelectedListeners(new DataDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelectedListener(int position) {
                StateModel stateModel = stateDialog.getItem(position);

                // A null item is ignored, and the dialog stays open.
                if (stateModel == null) {
                    return;
                }

                tv_selection.setTag(tv_selection);
                stateDialog.dismiss();
                tv_selection.setText(stateModel.getName());
                state_id = stateModel.getId();
                city_id = null;
                callCityListApi(stateModel.getId());
                city_list.clear();
                tv_city.setText("");

            }
        });
        stateDialog.show(getFm(), stateDialog.getClass().getSimpleName());

    }

    /**
     * Loads the cities of the given state; the result lands in handlecityresponse through
     * onWebRequestResponse.
     */
    private void callCityListApi(String state_id) {
        if (getWebRequestHelper() != null) {
            displayProgressBar(false);
            getWebRequestHelper().getCity(state_id,this);
        }
    }

    /**
     * Picking a city stores its id and also overwrites state_id with the city's own state id,
     * keeping the pair sent on submit consistent.
     */
    private void selectCityTypeDialog(final TextView tv_selection) {
        final CityDialog cityDialog = new CityDialog("Select City");
        cityDialog.setDataList(city_list);
        cityDialog.setOnItemSelectedListeners(new DataDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelectedListener(int position) {
                CityModel cityModel = cityDialog.getItem(position);

                if (cityModel == null) {
                    return;
                }

                tv_selection.setTag(tv_selection);
                cityDialog.dismiss();
                city_id=cityModel.getId();
               state_id=cityModel.getState_id();
                tv_selection.setText(cityModel.getName());

            }
        });
        cityDialog.show(getFm(), cityDialog.getClass().getSimpleName());

    }

    /**
     * Its response, ID_GET_PROFILE, stores the fetched user in UserPrefs and fills the form; it is
     * called only after userModel is set in initializeComponent.
     */
    private void  getProfile() {
        displayProgressBar(false);
        getWebRequestHelper().requestForGetProfile(userModel.getId(),this);

    }
}
