/*
 * Builds and sends every request to the server as a POST under one base URL, tagging each with an
 * id for the listener. Public methods pick a path, an id and a body, and then call post,
 * postWithFile or newJoinRequest. These three all go through newRequest, which joins baseUrl and
 * the path. post serializes any model or JsonObject to JSON with a Gson that leaves out File
 * fields. postWithFile flattens the same JSON into form fields and adds the file as its own part.
 * params builds small JSON bodies from key and value pairs.
 */
package com.rest;

import android.content.Context;

import com.app.model.AddMoneyModel;
import com.app.model.ContestVarifyPasswordModel;
import com.app.model.GetContestByGameIdReqModel;
import com.app.model.InviteCodeRequestModel;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.SignupModel;
import com.app.model.UpdateModel;
import com.app.model.UpdateProfileReqModel;
import com.app.model.webrequestmodel.CreateTeamRequestModel;
import com.app.model.webrequestmodel.JoinContestRequestModel;
import com.app.model.webrequestmodel.LoginRequestModel;
import com.app.model.webrequestmodel.PrizePoolRequestModel;
import com.breleven.R;
import com.google.gson.FieldAttributes;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvavo.retrofitwrapper.WebRequest;
import com.obvavo.retrofitwrapper.WebRequest.WebServiceResponseListener;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Every call the app makes to the game server. Each one posts its request model as JSON (with a
 * file, as multipart form data) to its path under the API base URL, and tags the WebRequest with
 * the id that the caller's onWebRequestResponse switches on.
 * The base URL is the system property "api.base.url" when set, else R.string.api_base_url.
 */
public class WebRequestHelper implements WebRequestConstants {
    /**
     * Read once in the constructor, so the property must be set before a helper is created to take
     * effect.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Shared by JSON and multipart bodies. A model that holds its upload as a File field
     * serializes without it, and postWithFile adds the file separately.
     */
    private static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Only fields declared exactly as File match. A File held in a field declared as
            // Object, or inside a list, is not skipped.
            return f.getDeclaredClass() == File.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No class is excluded as a whole; only the File fields above are dropped.
            return false;
        }
    }).create();

    /**
     * Always ends in "/", so each path is appended without a leading slash.
     */
    private final String baseUrl;

    public WebRequestHelper(Context context) {
        String url = System.getProperty(BASE_URL_PROPERTY, context.getString(R.string.api_base_url));
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /**
     * Every call is a POST. The id travels with the WebRequest so the listener can tell answers
     * apart.
     */
    private WebRequest newRequest(int id, String path, RequestBody body) {
        return new WebRequest(id, new Request.Builder().url(baseUrl + path).post(body).build());
    }

    private WebRequest post(int id, String path, Object model, WebServiceResponseListener listener) {
        // model may be a request model or a JsonObject built by params. Gson writes both as a JSON
        // object.
        WebRequest webRequest = newRequest(id, path, RequestBody.create(gson.toJson(model), JSON));
        // send is called before the request is returned, so a caller gets an already started
        // request.
        webRequest.send(listener);
        return webRequest;
    }

    private void postWithFile(int id, String path, Object model, String fileKey, File file,
                              WebServiceResponseListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Only top-level primitives become text parts, so nested objects, arrays and JSON nulls
        // are dropped. For example, {"user_id":"7","amount":5} gives the parts user_id=7 and
        // amount=5, and a boolean gives "true" or "false".
        for (Map.Entry<String, JsonElement> entry : gson.toJsonTree(model).getAsJsonObject().entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue().getAsString());
            }
        }
        if (file != null) {
            // The part carries the file's own name and a generic binary type, read from disk when
            // the body is written.
            builder.addFormDataPart(fileKey, file.getName(),
                    RequestBody.create(file, MediaType.get("application/octet-stream")));
        } else {
            // Without a file, the key is still sent as an empty text field.
            builder.addFormDataPart(fileKey, "");
        }
        newRequest(id, path, builder.build()).send(listener);
    }

    private static JsonObject params(String... keyValues) {
        JsonObject jsonObject = new JsonObject();
        // Reads pairs. An odd trailing key has no value and is skipped, so params("a","1","b")
        // gives {"a":"1"}. A null value becomes a JSON null, which postWithFile then leaves out.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            jsonObject.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return jsonObject;
    }

    // account

    public void requestForUserExist(SignupModel model, WebServiceResponseListener listener) {
        // Checks whether the signup model's user already exists.
        post(ID_USER_EXIST, "user/exist", model, listener);
    }

    public void requestForLogin(SignupModel model, String smsHash, WebServiceResponseListener listener) {
        // The model's fields are copied into a tree so that sms_hash can sit beside them. A model
        // field written as "sms_hash" would be replaced by this value.
        JsonObject body = gson.toJsonTree(model).getAsJsonObject();
        body.addProperty("sms_hash", smsHash);
        post(ID_USER_LOGIN, "user/login", body, listener);
    }

    public void requestForSignup(SignupModel model, WebServiceResponseListener listener) {
        // Tagged ID_SIGNUP_SEND_OTP, so the listener handles the answer as the OTP having been
        // sent.
        post(ID_SIGNUP_SEND_OTP, "user/signup", model, listener);
    }

    public void requestForResendOTPLogin(String mobile, WebServiceResponseListener listener) {
        // Only the mobile number is sent, under the MOBILENO key.
        post(ID_RESEND_SEND, "user/resend-otp", params(MOBILENO, mobile), listener);
    }

    public void requestForVerifyOTPLogin(String otp, String mobile, WebServiceResponseListener listener) {
        // The OTP and mobile number go together so the server can match them.
        post(ID_VERIFY_OTP, "user/verify-otp", params("otp", otp, MOBILENO, mobile), listener);
    }

    public void requestForGetProfile(String userId, WebServiceResponseListener listener) {
        // The user id alone is the body.
        post(ID_GET_PROFILE, "user/profile", params(USERID, userId), listener);
    }

    public void requestForUpdateImage(UpdateModel model, WebServiceResponseListener listener) {
        post(ID_UPDATE_IMAGE, "user/image", model, listener);
    }

    public void requestForUpdateName(UpdateModel model, WebServiceResponseListener listener) {
        post(ID_UPDATE_NAME, "user/name", model, listener);
    }

    public void requestForGetAvatar(UpdateModel model, WebServiceResponseListener listener) {
        post(ID_AVATAR_LIST, "user/avatars", model, listener);
    }

    public void requestForSaveAvatar(UpdateModel model, WebServiceResponseListener listener) {
        post(ID_AVATAR_SAVE, "user/avatar", model, listener);
    }

    public void requestForUpdateToken(UpdateModel model, WebServiceResponseListener listener) {
        post(ID_UPDATE_TOKEN, "user/token", model, listener);
    }

    public void requestForGameHistory(UpdateModel model, WebServiceResponseListener listener) {
        post(ID_GET_GAME_HISTORY, "user/game-history", model, listener);
    }

    public void updateProfile(UpdateProfileReqModel model, WebServiceResponseListener listener) {
        // The model's File field image is sent as the "image" part, and its other primitive fields
        // become form fields.
        postWithFile(ID_UPDATE_PROFILE, "user/update-profile", model, "image", model.image, listener);
    }

    public void changePassword(ContestVarifyPasswordModel model, WebServiceResponseListener listener) {
        post(ID_CHANGE_PASSWORD, "user/change-password", model, listener);
    }

    public void fantasyLogin(LoginRequestModel model, WebServiceResponseListener listener) {
        post(ID_FANTASY_LOGIN, "fantasy/login", model, listener);
    }

    public void getState(WebServiceResponseListener listener) {
        // An empty JsonObject sends "{}" as the body.
        post(ID_STATE, "location/states", new JsonObject(), listener);
    }

    public void getCity(String stateId, WebServiceResponseListener listener) {
        post(ID_CITY, "location/cities", params("state_id", stateId), listener);
    }

    public void sendVerifyEmail(String mobile, String email, WebServiceResponseListener listener) {
        post(ID_SEND_VERIFY_EMAIL, "user/verify-email", params(MOBILENO, mobile, "email", email), listener);
    }

    // app

    public void requestForGetDashboard(UpdateModel model, WebServiceResponseListener listener) {
        post(ID_GET_TOURNAMENT, "dashboard", model, listener);
    }

    public void checkForUpdate(WebServiceResponseListener listener) {
        post(ID_CHECK_VERSION, "app/version", new JsonObject(), listener);
    }

    public void getGamesSettingUrl(WebServiceResponseListener listener) {
        post(ID_APPSETTINGS_NEW, "app/settings", new JsonObject(), listener);
    }

    public void getAdvertisementData(UpdateModel model, WebServiceResponseListener listener) {
        // Without a model the body is "{}", not the literal null that Gson writes for a null
        // object.
        post(ID_OFFER, "app/offers", model == null ? new JsonObject() : model, listener);
    }

    public void requestForGameCategory(AddMoneyModel model, WebServiceResponseListener listener) {
        post(ID_GAME_SEARCH, "games/category", model, listener);
    }

    public void getContestType(GetContestByGameIdReqModel model, WebServiceResponseListener listener) {
        post(ID_GET_CONTEST_BY_GAME_ID, "games/contest-types", model, listener);
    }

    // wallet and KYC

    public void requestForAddMoney(AddMoneyModel model, WebServiceResponseListener listener) {
        post(ID_ADD_MONEY, "wallet/add-money", model, listener);
    }

    public void requestForTrasnactionHistory(UpdateModel model, String userid, WebServiceResponseListener listener) {
        // The model's fields plus USERID, which replaces any field the model already writes under
        // that key.
        JsonObject body = gson.toJsonTree(model).getAsJsonObject();
        body.addProperty(USERID, userid);
        post(ID_TRANSACTION_HISTORY, "wallet/transactions", body, listener);
    }

    public void requestForWithdrawl(String userid, String amount, String type, WebServiceResponseListener listener) {
        // The amount goes as a string, in the form the caller gives it.
        post(ID_WITHDRAWL1, "wallet/withdraw", params(USERID, userid, "amount", amount, "type", type), listener);
    }

    public void requestForWithdrawlConfirm(String userid, String amount, String type, String requestId,
                                           WebServiceResponseListener listener) {
        // request_id is sent along with the amount and type.
        post(ID_WITHDRAWL2, "wallet/withdraw-confirm",
                params(USERID, userid, "amount", amount, "type", type, "request_id", requestId), listener);
    }

    public void getCashRewards(WebServiceResponseListener listener) {
        post(ID_CASH_REWARD, "wallet/cash-rewards", new JsonObject(), listener);
    }

    public void getUserInstantCashBonusData(String userId, String amount, WebServiceResponseListener listener) {
        post(ID_CASH_BONUS_DATA, "wallet/cash-bonus", params(USERID, userId, "amount", amount), listener);
    }

    public void userBonusList(String userid, WebServiceResponseListener listener) {
        post(ID_BONUS_LIST, "wallet/bonus-list", params(USERID, userid), listener);
    }

    public void getDailyFunChipsData(String userid, WebServiceResponseListener listener) {
        post(ID_DAILY_CASH_LIST, "rewards/daily-cash", params(USERID, userid), listener);
    }

    public void claimRewardsPoints(String userid, WebServiceResponseListener listener) {
        // Collects the daily cash reward for the user.
        post(ID_CLAIM_REWARD, "rewards/daily-cash/collect", params(USERID, userid), listener);
    }

    public void myReferPointsCollection(String userid, WebServiceResponseListener listener) {
        post(ID_MY_REWARD_LIST, "rewards/refer", params(USERID, userid), listener);
    }

    public void claimReferRewardsPoints(String userid, String rewardId, WebServiceResponseListener listener) {
        // reward_id picks the single referral reward to collect.
        post(ID_MY_REWARD_COLLECT, "rewards/refer/collect", params(USERID, userid, "reward_id", rewardId), listener);
    }

    public void requestForAddUpi(String upi, String userid, WebServiceResponseListener listener) {
        post(ID_ADD_UPI, "kyc/upi", params(USERID, userid, "upi", upi), listener);
    }

    public void requestForAddBank(String userid, String bankName, String holderName, String accountNo,
                                  String ifsc, File image, WebServiceResponseListener listener) {
        // Tagged ID_ADD_UPI, as are the UPI and PAN calls, so the listener gets the same id for
        // all three. The bank image goes as "bank_image".
        postWithFile(ID_ADD_UPI, "kyc/bank", params(USERID, userid, "bank_name", bankName,
                "acc_holder_name", holderName, "account_number", accountNo, "ifsc_code", ifsc),
                "bank_image", image, listener);
    }

    public void requestForAddPan(String userid, String panNumber, String dob, String name, File image,
                                 WebServiceResponseListener listener) {
        // The PAN image goes as "pan_image". Without one, an empty field is sent under that key.
        postWithFile(ID_ADD_UPI, "kyc/pan", params(USERID, userid, "pan_number", panNumber, "dob", dob,
                "name", name), "pan_image", image, listener);
    }

    // fantasy

    public void getListMatchFront(String gameType, String matchType, WebServiceResponseListener listener) {
        // gametype and matchtype are passed through as given.
        post(ID_MATCH_FRONT, "fantasy/matches", params("gametype", gameType, "matchtype", matchType), listener);
    }

    public void getAutoLineupMatchFront(WebServiceResponseListener listener) {
        post(ID_AUTO_LINEUP, "fantasy/lineups", new JsonObject(), listener);
    }

    public void getMatchContestListFront(MatchModel matchModel, WebServiceResponseListener listener) {
        // matchModel must not be null, since its match id is read here, as in the other match
        // calls below.
        post(ID_MATCH_CONTEST_FRONT, "fantasy/contests", params(MATCH_ID, matchModel.getMatchid()), listener);
    }

    public void getJoinedContests(MatchModel matchModel, WebServiceResponseListener listener) {
        post(ID_JOINED_CONTEST, "fantasy/joined-contests", params(MATCH_ID, matchModel.getMatchid()), listener);
    }

    public void getMyMatches(String gameType, String matchType, WebServiceResponseListener listener) {
        post(ID_MY_MATCHES, "fantasy/my-matches", params("gametype", gameType, "matchtype", matchType), listener);
    }

    public void getContestDetail(MatchModel matchModel, String contestId, WebServiceResponseListener listener) {
        // The match id and contest id together name the contest.
        post(ID_CONTEST_DETAIL, "fantasy/contest-detail",
                params(MATCH_ID, matchModel.getMatchid(), POOL_CONTEST_ID, contestId), listener);
    }

    public void getLiveScoreBoard(MatchModel matchModel, WebServiceResponseListener listener) {
        post(ID_LIVE_SCORE_BOARD, "fantasy/live-score", params(MATCH_ID, matchModel.getMatchid()), listener);
    }

    public void getScoreBoard(MatchModel matchModel, WebServiceResponseListener listener) {
        post(ID_SCORE_BOARD, "fantasy/score-board", params(MATCH_ID, matchModel.getMatchid()), listener);
    }

    public void getPrizePoolBreakUp(PrizePoolRequestModel model, WebServiceResponseListener listener) {
        // The request model is serialized as it is, with any File fields left out.
        post(ID_PRIZE_POOL_BREAKUP, "fantasy/private-contest/breakup", model, listener);
    }

    public void checkInviteCode(InviteCodeRequestModel model, WebServiceResponseListener listener) {
        post(ID_CHECK_INVITE_CODE, "fantasy/invite-code", model, listener);
    }

    public void preJoinContest(JoinContestRequestModel model, WebServiceResponseListener listener) {
        // Built with newJoinRequest instead of post, so the answer carries the sent model.
        newJoinRequest(ID_PRE_JOIN_CONTEST, "fantasy/pre-join", model).send(listener);
    }

    public void createPrivateContest(JoinContestRequestModel model, WebServiceResponseListener listener) {
        newJoinRequest(ID_CREATE_PRIVATE_CONTEST, "fantasy/private-contest", model).send(listener);
    }

    /**
     * Same JSON body as post, but the model is also attached under DATA, so the response handler
     * can read back what was sent.
     */
    private WebRequest newJoinRequest(int id, String path, JoinContestRequestModel model) {
        WebRequest webRequest = newRequest(id, path, RequestBody.create(gson.toJson(model), JSON));
        webRequest.addExtraData(DATA, model);
        return webRequest;
    }

    public void getPlayerTypes(String sportPath, MatchModel matchModel, WebServiceResponseListener listener) {
        // sportPath is appended right after "fantasy", so "/x" gives "fantasy/x/player-types" and
        // an empty one gives "fantasy/player-types".
        post(ID_PLAYER_TYPE, "fantasy" + sportPath + "/player-types", params(MATCH_ID, matchModel.getMatchid()), listener);
    }

    public void getPlayers(String sportPath, MatchModel matchModel, WebServiceResponseListener listener) {
        post(ID_PLAYERS, "fantasy" + sportPath + "/players", params(MATCH_ID, matchModel.getMatchid()), listener);
    }

    public void getMyTeams(String gameType, MatchModel matchModel, WebServiceResponseListener listener) {
        // The game type is sent under GAME_ID.
        post(ID_ALL_TEAM, "fantasy/teams", params(GAME_ID, gameType, MATCH_ID, matchModel.getMatchid()), listener);
    }

    public void joinContest(JoinContestRequestModel model, WebServiceResponseListener listener) {
        // Unlike preJoinContest, this goes through post, so no model is attached.
        post(ID_JOIN_CONTEST, "fantasy/join-contest", model, listener);
    }

    public void createTeam(CreateTeamRequestModel model, WebServiceResponseListener listener) {
        post(ID_CREATE_TEAM, "fantasy/team/create", model, listener);
    }

    public void updateTeam(CreateTeamRequestModel model, WebServiceResponseListener listener) {
        // Tagged ID_UPDATE_PLAYERS, apart from createTeam's ID_CREATE_TEAM, so the listener can
        // tell them apart.
        post(ID_UPDATE_PLAYERS, "fantasy/team/update", model, listener);
    }

    public void getPlayerDetail(String sportPath, String seriesId, PlayerModel playerModel, String mtype,
                                WebServiceResponseListener listener) {
        // seriesId is sent under GAME_TYPE_ID, and the player id is read from playerModel, which
        // must not be null.
        post(ID_PLAYER_DETAIL, "fantasy" + sportPath + "/player-detail",
                params(GAME_TYPE_ID, seriesId, PLAYER_ID, playerModel.getPid(), "mtype", mtype), listener);
    }

    public void getPlayerPointsDetail(String sportPath, String matchId, WebServiceResponseListener listener) {
        // Takes the match id as a plain string, not from a MatchModel.
        post(ID_PLAYER_POINTS_DETAILS, "fantasy" + sportPath + "/player-points", params(MATCH_ID, matchId), listener);
    }
}
