/*
 * Reads a contest from the DATA extra, shows its title and invite code, and on the share button
 * sends a text invite through the system chooser. getContestModel parses the extra again on each
 * call, so the display and the share both read the same intent data. A missing or malformed extra
 * leaves the views as laid out, and a share attempt then shows an error message.
 */
package com.app.ui.main.cricket.privateContests;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseActivity;
import com.app.model.ContestModel;
import com.breleven.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Invites friends to a private contest (DATA = ContestModel JSON): shows its invite code and
 * shares it through the apps that send text. Football's and kabaddi's screens are this one.
 */
public class ShareActivity extends AppBaseActivity {

    TextView tv_title;
    TextView tv_invite_code;
    TextView tv_share;

    /**
     * Parsed from DATA on every call; null when it is missing or not a contest.
     */
    public ContestModel getContestModel() {
        String data = getIntent().getStringExtra("DATA");
        if (!isValidString(data)) return null;
        try {
            return new Gson().fromJson(data, ContestModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_share;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_title = findViewById(R.id.tv_title);
        tv_invite_code = findViewById(R.id.tv_invite_code);
        tv_share = findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        ContestModel contestModel = getContestModel();
        if (contestModel != null) {
            tv_title.setText(contestModel.getTitle());
            // Set only when the extra parsed into a contest.
            tv_invite_code.setText(contestModel.getCcode());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                shareInviteCode();
                break;
        }
    }

    private void shareInviteCode() {
        ContestModel contestModel = getContestModel();
        // A contest with a blank code is refused as well as a missing contest.
        if (contestModel == null || !isValidString(contestModel.getCcode())) {
            showErrorMsg("This contest has no invite code");
            return;
        }
        // The placeholders take, in order, the contest title, the app name and the code, so a
        // title "Friday" with code "X1" reads: Join my contest "Friday" on the app name. Use the
        // invite code X1.
        String text = String.format("Join my contest \"%s\" on %s. Use the invite code %s under \"Enter Contest Code\".",
                contestModel.getTitle(), getString(R.string.app_name), contestModel.getCcode());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser asks which app to use on every share.
        startActivity(Intent.createChooser(intent, "Invite your friends"));
    }
}
