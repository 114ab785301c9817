/*
 * Robolectric tests for the profile area: viewing the profile and changing its picture, editing
 * and saving the profile, changing the password, referral rewards, the web page screen, the point
 * system tabs and the location service. Most tests store a user, serve JSON answers per path and
 * start an activity. They then assert on views, toasts, the stored user, and the recorded
 * requests, each read as the path, a space and the body. The private helpers read views, lay out
 * lists and walk the request log. requestTo skips unrelated requests such as picture fetches,
 * while tests that need an exact order call nextRequest directly.
 */
package com.app.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.AppTest;
import com.app.locationservice.LocationService;
import com.app.ui.aafinal.main.dashboard.DashboardActivity;
import com.app.ui.aafinal.refer.ReferActivity;
import com.app.ui.faq.FaqActivity;
import com.app.ui.point_system.PointSystemActivity;
import com.app.ui.webview.WebviewActivity;
import com.breleven.R;
import com.google.android.material.tabs.TabLayout;
import com.imagePicker.ProfilePicDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs D1-D7: profile, edit profile, change password, refer, web pages, point system, location. */
public class ProfileJobsTest extends AppTest {
    /**
     * Base user that tests vary with String.replace, mostly by inserting fields in front of
     * "email". The empty email is why saving stays refused until an email is typed. Some requests
     * send id 7 and others userid u7, so both fields matter.
     */
    private static final String USER = "{\"id\":\"7\",\"userid\":\"u7\",\"firstname\":\"Asha\",\"player_name\":\"asha7\",\"mobile\":\"9876543210\","
            + "\"email\":\"\",\"gender\":\"Female\",\"dob\":\"1990-01-01\",\"wallet_details\":{\"depositewallet\":100}}";

    /**
     * Casting to TextView also covers EditText fields, since EditText extends TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The generic findViewById return is inferred as EditText, so an id naming another view type
     * fails at the caller with ClassCastException.
     */
    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The next request to path, skipping the others (pictures that Glide fetches, side requests). */
    private String requestTo(String path) throws InterruptedException {
        // Requests are consumed as they are read, so anything skipped here is gone for later
        // calls. A null from nextRequest ends the loop and fails the test.
        for (String request = nextRequest(); request != null; request = nextRequest()) {
            // Matching the path plus a space keeps prefixes apart. For example,
            // requestTo("user/avatar") does not stop at "user/avatars {...}", because an s stands
            // where the space would be.
            if (request.startsWith(path + " ")) return request;
        }
        throw new AssertionError("no request to " + path);
    }

    /** The bound row view at position, laying the list out first when its window did not. */
    private View row(RecyclerView list, int position) {
        // A list with no children was never laid out by its window. It is measured and laid out at
        // 500 by 1000 px so view holders get created, and idle then runs pending posts so the
        // holder for the position is bound.
        if (list.getChildCount() == 0) {
            list.measure(0, 0);
            list.layout(0, 0, 500, 1000);
        }
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void d1_profileShowsTheUserAndTheServerPictureThenSavesACameraPicture() throws Exception {
        // Pictures are served from the mock server so that the fetches show up in the request log,
        // each under its own path, which tells which picture the screen loaded.
        String oldPicture = server.url("/pic/old.png").toString(), newPicture = server.url("/pic/new.png").toString();
        // The stored user carries the old picture, while the server answer carries a new name and
        // a new picture. The screen must therefore refresh from the answer, which the waits below
        // detect.
        storeUser(USER.replace("\"email\"", "\"profilepic\":\"" + oldPicture + "\",\"email\""));
        serve("user/profile", "{\"error\":false,\"data\":" + USER.replace("\"Asha\"", "\"Asha K\"")
                .replace("\"email\"", "\"profilepic\":\"" + newPicture + "\",\"email\"") + "}");
        serve("user/game-history", "{\"error\":false,\"data\":{\"gameplayedhistory\":"
                + "{\"gamecashwon\":120.50,\"gameplayed\":\"9\",\"gamelost\":\"3\",\"gamedraw\":\"1\"}}}");
        ProfileActivity profile = start(ProfileActivity.class);
        // The mobile number is checked before any wait, so it comes from the stored user. It is
        // checked again after loading to show the refresh keeps it.
        assertEquals("9876543210", text(profile, R.id.tv_user_mobile));
        waitFor(() -> text(profile, R.id.tv_user_name).equals("Asha K"));
        waitFor(() -> text(profile, R.id.tv_games_played).equals("9"));
        // The JSON number 120.50 is shown as 120.5, so the cash won is printed as a number and not
        // as the raw text.
        assertEquals("120.5 3 1", text(profile, R.id.tv_cash_won) + " " + text(profile, R.id.tv_games_lost) + " " + text(profile, R.id.tv_draw_games));
        assertEquals("9876543210", text(profile, R.id.tv_user_mobile));
        // The profile is asked with id 7, not userid u7.
        assertEquals("user/profile {\"userid\":\"7\"}", requestTo("user/profile"));
        requestTo("pic/new.png");

        // Storage permissions are granted up front so picking a photo does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String savedPicture = server.url("/pic/mine.png").toString();
        serve("user/image", "{\"error\":false,\"message\":\"Picture updated\",\"data\":"
                + USER.replace("\"email\"", "\"profilepic\":\"" + savedPicture + "\",\"email\"") + "}");
        pickPhoto(profile, true);
        String upload = requestTo("user/image");
        assertTrue(upload.contains("\"userid\":\"7\""));
        assertTrue(upload.contains("\"imagebase64\":\"/9j/")); // a JPEG, base64
        assertEquals("Picture updated", waitForToast());
        // The stored user is rewritten from the upload answer's data, so its picture becomes the
        // saved URL.
        waitFor(() -> savedPicture.equals(storedUser().getProfilepic()));
        // Clearing toasts lets the next waitForToast see only the avatar message and not the
        // earlier "Picture updated".
        ShadowToast.reset();

        serve("user/avatars", "{\"error\":false,\"data\":[{\"id\":\"1\",\"image\":\"" + server.url("/pic/a1.png")
                + "\"},{\"id\":\"2\",\"image\":\"" + server.url("/pic/a2.png") + "\"}]}");
        String avatarPicture = server.url("/pic/a2-saved.png").toString();
        serve("user/avatar", "{\"error\":false,\"message\":\"Avatar saved\",\"data\":"
                + USER.replace("\"email\"", "\"profilepic\":\"" + avatarPicture + "\",\"email\"") + "}");
        // The edit-picture tap opens the picture sheet. Its avatar row then asks for the avatar
        // list and opens the avatar dialog once the list arrives.
        click(profile, R.id.iv_edit_pic);
        DialogFragment sheet = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("ProfilePicWithAvatarDialog");
        sheet.getView().findViewById(R.id.ll_avatar_lay).performClick();
        assertEquals("user/avatars {\"userid\":\"7\"}", requestTo("user/avatars"));
        waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("AvatarDialog") != null);
        RecyclerView avatars = ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("AvatarDialog"))
                .getView().findViewById(R.id.recycler_view);
        assertEquals(2, avatars.getAdapter().getItemCount());
        // Laying out the avatar list binds row 1, whose image fetch is consumed before the click
        // so that the avatar request can be read next.
        View second = row(avatars, 1);
        requestTo("pic/a2.png");
        second.performClick();
        // The second row carries id 2, so the save request sends Avid 2 together with id 7.
        assertEquals("user/avatar {\"Avid\":\"2\",\"userid\":\"7\"}", requestTo("user/avatar"));
        assertEquals("Avatar saved", waitForToast());
        requestTo("pic/a2-saved.png");
        assertEquals(avatarPicture, storedUser().getProfilepic());
    }

    /**
     * Stores and serves the same profile and serves two states, then waits until the phone field
     * holds the number, which marks the form as filled. The returned screen has the states request
     * on its way or answered.
     */
    private EditProfileActivity startEditProfile(String profile) throws Exception {
        storeUser(profile);
        serve("user/profile", "{\"error\":false,\"data\":" + profile + "}");
        serve("location/states", "{\"error\":false,\"data\":[{\"id\":\"1\",\"name\":\"Goa\"},{\"id\":\"2\",\"name\":\"Kerala\"}]}");
        EditProfileActivity edit = start(EditProfileActivity.class);
        waitFor(() -> text(edit, R.id.et_phone).equals("9876543210"));
        return edit;
    }

    @Test
    public void d2_editProfileFillsPicksStateCityDobPhotoThenSavesAndCloses() throws Exception {
        // Cities are served before the screen starts so the request made after choosing a state
        // gets an answer.
        serve("location/cities", "{\"error\":false,\"data\":[{\"id\":\"11\",\"name\":\"Kochi\",\"state_id\":\"2\"}]}");
        EditProfileActivity edit = startEditProfile(USER);
        assertEquals("asha7", text(edit, R.id.et_user_name));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb2)).isChecked());
        assertEquals("1990-01-01", text(edit, R.id.tv_dob));
        field(edit, R.id.et_email_id).setText("asha@test.com");

        // Row 1 of the state list is Kerala with id 2, so the cities request must carry state_id
        // 2.
        pick(edit, R.id.tv_state, "StateDialog", 1);
        assertEquals("Kerala", text(edit, R.id.tv_state));
        assertEquals("location/cities {\"state_id\":\"2\"}", requestTo("location/cities"));
        pick(edit, R.id.tv_city, "CityDialog", 0);
        assertEquals("Kochi", text(edit, R.id.tv_city));

        click(edit, R.id.tv_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 1991, 2, 5 is 5 March 1991. It is shown as
        // 05-03-1991 and sent as 1991-03-05.
        picker.updateDate(1991, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05-03-1991", text(edit, R.id.tv_dob));
        pickPhoto(edit, false);

        serve("user/update-profile", "{\"error\":false,\"message\":\"Profile saved\"}");
        serve("fantasy/login", "{\"error\":false,\"data\":{\"token\":\"ft1\"}}");
        click(edit, R.id.tv_save);
        // A successful save closes the screen and is followed by a fantasy login that sends id 7.
        waitFor(edit::isFinishing);
        assertEquals("Profile saved", waitForToast());
        String save = requestTo("user/update-profile");
        // The save is multipart. Each part is written as name=", the field name, its
        // Content-Length and its body. The Female radio is sent as female, and the picture part's
        // filename starts with _profile_pic_.
        for (String part : new String[]{"userid\"\r\nContent-Length: 2\r\n\r\nu7", "name\"\r\nContent-Length: 5\r\n\r\nasha7",
                "gender\"\r\nContent-Length: 6\r\n\r\nfemale", "dob\"\r\nContent-Length: 10\r\n\r\n1991-03-05",
                "email\"\r\nContent-Length: 13\r\n\r\nasha@test.com", "city_id\"\r\nContent-Length: 2\r\n\r\n11",
                "state_id\"\r\nContent-Length: 1\r\n\r\n2", "image\"; filename=\"_profile_pic_"}) {
            assertTrue(part, save.contains("name=\"" + part));
        }
        assertTrue(requestTo("fantasy/login").contains("\"userid\":\"7\""));
    }

    /** Taps field until its list dialog opens (a tap before the list has arrived says none is available), then picks a row. */
    private void pick(EditProfileActivity edit, int field, String dialog, int position) throws Exception {
        // Each retry taps again, so more than one tap may be made before the dialog fragment shows
        // up under its tag.
        waitFor(() -> {
            click(edit, field);
            return edit.getSupportFragmentManager().findFragmentByTag(dialog) != null;
        });
        DialogFragment list = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(dialog);
        // The dialog's list is laid out through row so that the chosen position has a bound view
        // to click.
        row(list.getView().findViewById(R.id.recycler_view), position).performClick();
        idle();
    }

    @Test
    public void d2_aNewStateSavedWithoutACitySendsTheNewStateAndNoCity() throws Exception {
        // The stored profile already has state Goa and city Panaji, so the city field starts
        // filled.
        EditProfileActivity edit = startEditProfile(USER.replace("\"email\":\"\"",
                "\"email\":\"asha@test.com\",\"state\":{\"id\":\"1\",\"name\":\"Goa\"},\"city\":{\"id\":\"5\",\"name\":\"Panaji\"}"));
        assertEquals("Panaji", text(edit, R.id.tv_city));
        pick(edit, R.id.tv_state, "StateDialog", 1);
        // Choosing another state must empty the city field.
        assertEquals("", text(edit, R.id.tv_city));
        serve("user/update-profile", "{\"error\":false,\"message\":\"Profile saved\"}");
        click(edit, R.id.tv_save);
        String save = requestTo("user/update-profile");
        assertTrue(save, save.contains("name=\"state_id\"\r\nContent-Length: 1\r\n\r\n2"));
        // No city is chosen after the state change, so city_id goes out as an empty part with
        // Content-Length 0.
        assertTrue(save, save.contains("name=\"city_id\"\r\nContent-Length: 0\r\n"));
    }

    /** A screen that opens the picker before asking for storage (the private contest's team sheet) sees it once allowed. */
    @Test
    public void d2_thePickerOpensOnceStorageIsAllowed() throws Exception {
        EditProfileActivity edit = startEditProfile(USER);
        ProfilePicDialog.getNewInstance(false).showDialog(edit, edit.getSupportFragmentManager());
        // The asked permissions are granted and then reported back with a result array of zeros,
        // which is PERMISSION_GRANTED for each one, so the screen goes on to show the sheet.
        String[] asked = shadowOf(edit).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        edit.onRequestPermissionsResult(1226, asked, new int[asked.length]);
        idle();
        assertNotNull(edit.getSupportFragmentManager().findFragmentByTag("ProfilePicWithAvatarDialog"));
    }

    @Test
    public void d2_saveLooksAtTheEmailAndRefusesEmptyOrBadFields() throws Exception {
        // The address holds an email-like text, to check that the email comes only from the email
        // field. With that field empty, save is dimmed to alpha 0.5.
        EditProfileActivity edit = startEditProfile(USER.replace("\"email\"", "\"address\":\"home@test.com\",\"email\""));
        assertEquals("home@test.com", text(edit, R.id.et_address));
        assertEquals(0.5f, edit.findViewById(R.id.tv_save).getAlpha(), 0.01);
        field(edit, R.id.et_email_id).setText("asha@test.com");
        assertEquals(1f, edit.findViewById(R.id.tv_save).getAlpha(), 0.01);

        // Each case gives the user name, the email and the toast expected. The cases cover an
        // empty name, an empty email and a malformed email.
        String[][] cases = {{"", "asha@test.com", "Please enter user name"}, {"asha7", "", "Please enter email Id."},
                {"asha7", "asha@", "Please enter valid email"}};
        for (String[] refused : cases) {
            field(edit, R.id.et_user_name).setText(refused[0]);
            field(edit, R.id.et_email_id).setText(refused[1]);
            click(edit, R.id.tv_save);
            assertEquals(refused[2], waitForToast());
            ShadowToast.reset();
        }
        assertEquals(0.5f, edit.findViewById(R.id.tv_save).getAlpha(), 0.01);
        // Only the two start-up requests, profile and states, reached the server, so no refused
        // save sent anything.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void d2_aFailedSaveKeepsTheScreenOpen() throws Exception {
        EditProfileActivity edit = startEditProfile(USER.replace("\"email\":\"\"", "\"email\":\"asha@test.com\""));
        serve("user/update-profile", "{\"error\":true,\"message\":\"Could not save\"}");
        click(edit, R.id.tv_save);
        assertEquals("Could not save", waitForToast());
        requestTo("user/update-profile");
        assertFalse(edit.isFinishing());
        // A null here shows that no reload or login follows a failed save.
        assertEquals(null, nextRequest());
    }

    @Test
    public void d3_changePasswordThenProfileAndFantasyLoginThenCloses() throws Exception {
        storeUser(USER);
        serve("user/change-password", "{\"error\":false,\"message\":\"Password changed\"}");
        serve("user/profile", "{\"error\":false,\"data\":" + USER.replace("\"email\":\"\"", "\"email\":\"asha@test.com\"") + "}");
        serve("fantasy/login", "{\"error\":false,\"data\":{\"token\":\"ft1\"}}");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        field(change, R.id.et_current_password).setText("oldpass1");
        field(change, R.id.et_new_password).setText("newpass1");
        field(change, R.id.et_c_new_password).setText("newpass1");
        click(change, R.id.tv_update);
        waitFor(change::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // The three requests go out in this order: change-password with userid u7, then the
        // profile reload with id 7, then the fantasy login. The stored email is then taken from
        // the profile answer.
        assertEquals("user/change-password {\"userid\":\"u7\",\"old_paassword\":\"oldpass1\",\"new_password\":\"newpass1\",\"confirm_password\":\"newpass1\"}",
                nextRequest());
        assertEquals("user/profile {\"userid\":\"7\"}", nextRequest());
        assertTrue(nextRequest().startsWith("fantasy/login {\"userid\":\"7\""));
        assertEquals("asha@test.com", storedUser().getEmail());
    }

    @Test
    public void d3_fieldChecksRefuseBadPasswords() throws Exception {
        storeUser(USER);
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        // Each case gives the current, new and confirm passwords and the toast expected. new1 has
        // 4 characters, under the 6 required, and the last case reuses the current password.
        String[][] cases = {{"", "newpass1", "newpass1", "Please enter current password"},
                {"oldpass1", "", "newpass1", "Please enter new password"},
                {"oldpass1", "newpass1", "", "Please enter confirm password"},
                {"oldpass1", "new1", "new1", "Password must be atleast 6 character"},
                {"oldpass1", "newpass1", "newpass2", "New Password and Confirm Password should be same"},
                {"oldpass1", "oldpass1", "oldpass1", "New Password can't be current password"}};
        for (String[] refused : cases) {
            field(change, R.id.et_current_password).setText(refused[0]);
            field(change, R.id.et_new_password).setText(refused[1]);
            field(change, R.id.et_c_new_password).setText(refused[2]);
            click(change, R.id.tv_update);
            assertEquals(refused[3], waitForToast());
            ShadowToast.reset();
        }
        // Every case is refused before any request is sent.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void d4_referCollectsARewardThenReloadsUntilNoneAreLeft() throws Exception {
        storeUser(USER);
        // Status 0 is a reward still to collect and shows rl_1. Status 1 is already collected and
        // shows rl_2 with rl_1 gone.
        serve("rewards/refer", "{\"error\":false,\"data\":[{\"id\":\"r1\",\"player_name\":\"Ravi\",\"points\":\"50\",\"status\":\"0\"},"
                + "{\"id\":\"r2\",\"player_name\":\"Meena\",\"points\":\"20\",\"status\":\"1\"}]}");
        serve("rewards/refer/collect", "{\"error\":false,\"message\":\"Reward collected\"}");
        ReferActivity refer = start(ReferActivity.class);
        RecyclerView list = refer.findViewById(R.id.rv_transaction);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("rewards/refer {\"userid\":\"u7\"}", nextRequest());
        View open = row(list, 0), collected = row(list, 1);
        assertEquals("Ravi", ((TextView) open.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("50 Points", ((TextView) open.findViewById(R.id.tv_points)).getText().toString());
        assertEquals(View.GONE, collected.findViewById(R.id.rl_1).getVisibility());
        assertEquals(View.VISIBLE, collected.findViewById(R.id.rl_2).getVisibility());

        // The reload after collecting answers with an empty list, so the list must empty and the
        // no-data view appear.
        serve("rewards/refer", "{\"error\":false,\"data\":[]}");
        open.findViewById(R.id.rl_1).performClick();
        assertEquals("Reward collected", waitForToast());
        // Collecting sends the row's reward id r1, and a refer reload follows at once.
        assertEquals("rewards/refer/collect {\"userid\":\"u7\",\"reward_id\":\"r1\"}", nextRequest());
        assertEquals("rewards/refer {\"userid\":\"u7\"}", nextRequest());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, refer.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void d5_openWebViewShowsTheTitleAndLoadsThePage() throws Exception {
        storeUser(USER);
        DashboardActivity caller = start(DashboardActivity.class);
        // openWebView starts the screen from the caller. The intent is captured from the caller
        // and then used to start WebviewActivity.
        WebviewActivity.openWebView(caller, "Offers", "https://app.example/pages/cmsPages/offers");
        Intent intent = waitForStarted(caller);
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        WebviewActivity web = start(WebviewActivity.class, intent);
        assertEquals("Offers", text(web, R.id.tv_title));
        assertEquals("https://app.example/pages/cmsPages/offers", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void d6_pointSystemTabsAndOneOpenGroupThenFaqOpens() throws Exception {
        storeUser(USER);
        PointSystemActivity points = start(PointSystemActivity.class);
        TabLayout tabs = points.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        String[] names = {"T20", "ODI", "TEST"};
        ViewPager pager = points.findViewById(R.id.viewpager);
        // Selecting each tab in turn must move the pager to the same index.
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            idle();
            assertEquals(i, pager.getCurrentItem());
        }
        ExpandableListView groups = pager.findViewById(R.id.expanded_menu);
        assertEquals(5, groups.getExpandableListAdapter().getGroupCount());
        // Group 0 has a single child, a RecyclerView of 8 point rows, and group 1 has no children.
        assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(0, groups.getExpandableListAdapter().getChildrenCount(1));
        groups.expandGroup(0);
        RecyclerView battingPoints = (RecyclerView) groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        assertEquals(8, battingPoints.getAdapter().getItemCount());
        assertEquals("Run", ((TextView) row(battingPoints, 2).findViewById(R.id.tv1)).getText().toString());
        // Expanding group 3 collapses group 0, so only one group stays open at a time.
        groups.expandGroup(3);
        assertFalse(groups.isGroupExpanded(0));
        assertTrue(groups.isGroupExpanded(3));

        FaqActivity faq = start(FaqActivity.class);
        assertEquals("FAQ's", text(faq, R.id.tv_header_name));
    }

    /**
     * Robolectric has no Google Play services: play-services-location answers each ask with
     * SERVICE_INVALID and GoogleApiManager logs it, which shows that the ask was made.
     */
    private long locationAsks() {
        // Each GoogleApiManager log line about a location call counts once, so the count grows
        // only as more asks are made.
        return ShadowLog.getLogsForTag("GoogleApiManager").stream().filter(log -> log.msg.contains(".location.")).count();
    }

    @Test
    public void d7_locationServiceAsksForUpdatesUntilDestroyed() throws Exception {
        // The service must be declared in the manifest, or getServiceInfo throws instead of
        // returning.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), LocationService.class), 0));
        // Fine location is granted before start so the service goes on to ask for updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        assertNotNull(service.get().getGoogleApiClientHelper());
        waitFor(() -> locationAsks() > 0);
        // The count is taken before destroy, and a later rise shows that destroy makes a further
        // location call.
        long asks = locationAsks();
        service.destroy();
        waitFor(() -> locationAsks() > asks);
    }
}
