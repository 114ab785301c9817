/*
 * Lets a user create a team by choosing a game, then a player-count type, an optional photo and a
 * name, and passes the result to a listener. Both spinners start with a placeholder entry. Picking
 * a game looks up its category id by name and requests that game's contest types; the response
 * replaces the shared contest type list and rebuilds the second spinner. Picking a type stores its
 * type and team size, and picking a photo stores its larger rendition as Base64 in teamPhoto.
 * These fields default to empty strings, and the create button sends whatever they hold at that
 * moment.
 */
package com.app.ui.dialogs.teammanagment;

import android.app.Dialog;
import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.app.appbase.AppBaseActivity;
import com.app.appbase.AppBaseDialogFragment;
import com.app.model.AppVersionModel;
import com.app.model.ContestTypeModel;
import com.app.model.CreateTeamModel;
import com.app.model.GameNameModel;
import com.app.model.GetContestByGameIdReqModel;
import com.app.model.UpdateModel;
import com.app.model.UserModel;
import com.app.model.responseModel.ContestTyoeResponseModel;
import com.base.BaseFragment;
import com.breleven.R;
import com.imagePicker.FileInformation;
import com.imagePicker.ProfilePicDialog;
import com.obvavo.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CreateTeamNewDialog extends AppBaseDialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    DialogCreateTeamListener dialogCreateTeamListener;
    EditText et_team_name;
    UserModel userModel;
    /**
     * Placeholder labels kept at index 0 of each spinner's list; selecting one clears the related
     * fields.
     */
    String SELECT_GAME = "Select Game";
    String SELECT_PLAYER = "Select Player";
    ImageView iv_cross, iv_profile_pic;
    ArrayList<GameNameModel> gameNameModelArrayList;
    ArrayList<ContestTypeModel> contestTypeModelsList;
    /**
     * Labels for the player spinner, matched back to contestTypeModelsList by text, not by
     * position.
     */
    ArrayList<String> contestStrList = new ArrayList<>();
    ArrayList<String> gameStrList = new ArrayList<>();
    String event_catagary_id = "", teamsize = "", teamtype = "", teamPhoto = "";
    AppCompatSpinner sp_game, sp_no_player;
    ProgressBar pb_image;
    private Context context;
    private TextView tv_title, tv_message_data, tv_create, tv_later;
    private AppVersionModel appVersionModel;

    /**
     * Keeps references to the passed lists rather than copies. contestTypeModelsList is later
     * cleared and refilled in place, so the caller's list changes too.
     */
    public CreateTeamNewDialog(Context context, ArrayList<GameNameModel> gameNameModelArrayList
            , ArrayList<ContestTypeModel> contestTypeModelsList, UserModel userModel) {
        this.context = context;
        this.gameNameModelArrayList = gameNameModelArrayList;
        this.contestTypeModelsList = contestTypeModelsList;
        this.userModel = userModel;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_create_team;
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return 0;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.windowAnimations = R.style.dialog_animatrion;
        wlmp.gravity = Gravity.CENTER;
        wlmp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        wlmp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setDialogCreateTeamListener(DialogCreateTeamListener dialogCreateTeamListener) {
        this.dialogCreateTeamListener = dialogCreateTeamListener;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        pb_image = getView().findViewById(R.id.pb_image);
        iv_cross = getView().findViewById(R.id.iv_cross);
        tv_create = getView().findViewById(R.id.tv_create);
        sp_game = getView().findViewById(R.id.sp_game);
        sp_no_player = getView().findViewById(R.id.sp_no_player);
        et_team_name = getView().findViewById(R.id.et_team_name);
        iv_profile_pic = getView().findViewById(R.id.iv_profile_pic);

        iv_cross.setOnClickListener(this);
        tv_create.setOnClickListener(this);
        iv_profile_pic.setOnClickListener(this);
        sp_game.setOnItemSelectedListener(this);
        sp_no_player.setOnItemSelectedListener(this);

        // Index 0 of each spinner is its placeholder; game names follow in the order of
        // gameNameModelArrayList.
        gameStrList.add(SELECT_GAME);
        contestStrList.add(SELECT_PLAYER);

        for (int i = 0; i < gameNameModelArrayList.size(); i++) {
            gameStrList.add(gameNameModelArrayList.get(i).getEvent_category_name());
        }

        ArrayAdapter<String> gameAdapter = new ArrayAdapter<>(context, R.layout.spinner_row, gameStrList);
        sp_game.setAdapter(gameAdapter);

        ArrayAdapter<String> contestAdapter = new ArrayAdapter<>(context, R.layout.spinner_row, contestStrList);
        // The player spinner holds only its placeholder until a game is picked and contest types
        // arrive.
        sp_no_player.setAdapter(contestAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_cross) {
            dismiss();
        } else if (view.getId() == R.id.iv_profile_pic) {
            showImagePickerDialog();
        }else if (view.getId() == R.id.tv_create) {
            // No field is validated here; unselected spinners or a missing photo leave empty
            // strings in the model.
            String teamName = et_team_name.getText().toString().trim();

            CreateTeamModel createTeamModel = new CreateTeamModel();
            createTeamModel.teamname = teamName;
            createTeamModel.teamsize = teamsize;
            createTeamModel.teamtype = teamtype;
            createTeamModel.teamphoto = teamPhoto;
            createTeamModel.event_category_id = event_catagary_id;

            if (dialogCreateTeamListener != null) {
                dialogCreateTeamListener.onCreateClick(createTeamModel);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.sp_game:
                // The label is matched case-insensitively against game names, and the first match
                // wins. With labels [Select Game, A, B], position 2 gives label B, then the first
                // model named B ignoring case, whose category id is stored and used to fetch
                // contest types.
                String selectGame = gameStrList.get(position);

                if (!selectGame.equalsIgnoreCase(SELECT_GAME)) {
                    for (int g = 0; g < gameNameModelArrayList.size(); g++) {
                        if (selectGame.equalsIgnoreCase(gameNameModelArrayList.get(g).getEvent_category_name())) {
                            event_catagary_id = gameNameModelArrayList.get(g).getEvent_category_id();
                            getContestTypeByGameId(event_catagary_id);
                            break;
                        }
                    }
                } else event_catagary_id = "";

                break;
            case R.id.sp_no_player:
                // Type labels are matched the same way, and one matching entry supplies both
                // teamtype and teamsize, so the two come from the same contest type.
                String contest = contestStrList.get(position);
                if (!contest.equalsIgnoreCase(SELECT_PLAYER)) {
                    for (int c = 0; c < contestTypeModelsList.size(); c++) {
                        if (contest.equalsIgnoreCase(contestTypeModelsList.get(c).getType())) {
                            teamtype = contestTypeModelsList.get(c).getType();
                            teamsize = contestTypeModelsList.get(c).getTeamsize();
                            break;
                        }
                    }
                } else {
                    teamtype = "";
                    teamsize = "";
                }
                break;
        }
    }

    /**
     * Sends the current user's userid with the category id; the reply returns through
     * onWebRequestResponse under ID_GET_CONTEST_BY_GAME_ID.
     */
    private void getContestTypeByGameId(String event_catagary_id) {
        GetContestByGameIdReqModel getContestByGameIdReqModel = new GetContestByGameIdReqModel();
        getContestByGameIdReqModel.userid = userModel.getUserid();
        getContestByGameIdReqModel.event_category_id = event_catagary_id;
        getWebRequestHelper().getContestType(getContestByGameIdReqModel, this);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void showImagePickerDialog() {
        final ProfilePicDialog dialog = ProfilePicDialog.getNewInstance(false);
        dialog.setProfilePicDialogListner(new ProfilePicDialog.ProfilePicDialogListner() {

            @Override
            public void onProfilePicSelected(FileInformation fileInfo) {
                dialog.dismiss();
                // The millisecond timestamp gives each pick its own file names under large/ and
                // thumb/.
                String imageName = "_profile_pic_" + System.currentTimeMillis();

                // Two renditions are made: one requested at 1024 by 1024 for the Base64 payload,
                // and one at 500 by 500 that is only shown as the preview.
                String large_file_path = fileInfo.getBitmapPathForUpload(getActivity(),
                        1024, 1024, "large/" + imageName);
                String thumb_file_path = fileInfo.getBitmapPathForUpload(getActivity(),
                        500, 500, "thumb/" + imageName);

                // The thumbnail path is also kept as a tag on the image view under
                // image_path_thumb_tag.
                iv_profile_pic.setTag(R.id.image_path_thumb_tag, thumb_file_path);
                ((AppBaseActivity) getActivity()).loadImage(getActivity(),
                        iv_profile_pic,
                        pb_image,
                        thumb_file_path,
                        R.drawable.ic_upload_profile);

                // Encoding runs synchronously in this callback; a missing or unreadable file
                // leaves teamPhoto as an empty string.
                teamPhoto = getBase64String(large_file_path);
            }

            @Override
            public void onProfilePicRemoved() {

            }

            @Override
            public void onBackPressHandle() {
            }

        });
        dialog.showDialog(getActivity(), getChildFragmentManager());
    }

    public void uploadImage(String base64) {
        UpdateModel model = new UpdateModel();
        model.setUserid(userModel.getId());
        model.setImagebase64(base64);
        displayProgressBar(false);
        getWebRequestHelper().requestForUpdateImage(model, this);
    }

    /**
     * Streams the file through a Base64 encoder in 8192-byte chunks, so the raw file is never held
     * whole in memory, though the encoded text is. Base64.DEFAULT wraps the output into lines.
     * Returns an empty string if the file cannot be opened or read.
     */
    private String getBase64String(String large_file_path) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(large_file_path);
        } catch (FileNotFoundException e) {
            printLog("Base64String", "File not found " + large_file_path + " Exception " + e);
            return "";
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

        byte[] buffer = new byte[8192];
        int bytesRead;
        try {
            // read returns -1 at end of stream; a zero-byte read writes nothing and the loop
            // continues.
            while ((bytesRead = inputStream.read(buffer)) > -1) {
                output64.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            printLog("Base64String", "Cannot read file " + large_file_path + " Exception " + e);
            return "";
        } finally {
            closeQuietly(inputStream);
            // Closing the Base64 stream flushes the remaining encoded bytes into output
            closeQuietly(output64);
        }

        // Complete only because output64 was closed in finally, which writes the last encoded
        // group into output.
        return output.toString();
    }

    /**
     * Swallows close errors so the finally block can close both streams in turn; closeable must be
     * non-null.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ioe) {
            // ignore
        }
    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed for every response, before the request id is checked.
        dismissProgressBar();

        if (webRequest.getWebRequestId() == WebRequestConstants.ID_GET_CONTEST_BY_GAME_ID) {
            if (webRequest.isSuccess()) {
                ContestTyoeResponseModel contestTyoeResponseModel = webRequest.getResponsePojo(ContestTyoeResponseModel.class);

                // A successful reply without data keeps the previous contest types and spinner and
                // shows the response's error text.
                if (contestTyoeResponseModel.getData() != null) {
                    contestTypeModelsList.clear();
                    contestTypeModelsList.addAll(contestTyoeResponseModel.getData());

                    setContestSpinner();
                } else {
                    showCustomToast(webRequest.getErrorMessageFromResponse());
                }
            } else {
                showCustomToast(webRequest.getErrorMessageFromResponse());
            }
        }
    }

    /**
     * Rebuilds the labels from the refreshed contest types with the placeholder first, then sets a
     * new adapter. For example, types [T1, T2] give [Select Player, T1, T2].
     */
    private void setContestSpinner() {
        contestStrList.clear();
        contestStrList.add(SELECT_PLAYER);

        for (int i = 0; i < contestTypeModelsList.size(); i++) {
            contestStrList.add(contestTypeModelsList.get(i).getType());
        }

        ArrayAdapter<String> contestAdapter = new ArrayAdapter<>(context, R.layout.spinner_row, contestStrList);
        sp_no_player.setAdapter(contestAdapter);
    }


    public interface DialogCreateTeamListener {
        void onCreateClick(CreateTeamModel createTeamModel);
    }
}
