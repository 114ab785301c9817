/*
 * Wraps one okhttp Request with an id and a map of caller values. send enqueues it on a client
 * shared by every request, and the callback posts the status code and body to the main thread,
 * stores them here and then calls the listener with this object, so the response getters are
 * meaningful only from that call on. isSuccess, getResponsePojo and getErrorMessageFromResponse
 * each parse the stored body again.
 */
package com.obvavo.retrofitwrapper;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One call to the game server: sent with okhttp, answered on the main thread to its listener,
 * which switches on {@link #getWebRequestId()}.
 */
public class WebRequest {

    public interface WebServiceResponseListener {
        void onWebRequestResponse(WebRequest webRequest);
    }

    /**
     * One client shared by every request; connecting may take up to 30 seconds and each read may
     * wait up to 60.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final int webRequestId;
    private final Request request;
    private final Map<String, Object> extraData = new HashMap<>();
    private int responseCode;
    private String responseString;

    public WebRequest(int webRequestId, Request request) {
        this.webRequestId = webRequestId;
        this.request = request;
    }

    public void addExtraData(String key, Object value) {
        extraData.put(key, value);
    }

    public Object getExtraData(String key) {
        return extraData.get(key);
    }

    public int getWebRequestId() {
        return webRequestId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseString() {
        return responseString;
    }

    public void send(final WebServiceResponseListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is delivered as code 0 with a null body, which
                // getErrorMessageFromResponse reports as no connection.
                deliver(0, null, listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body here on okhttp's thread, so only the finished text
                // is passed to the main thread.
                deliver(response.code(), response.body() == null ? null : response.body().string(), listener);
                response.close();
            }
        });
    }

    private void deliver(int code, String body, WebServiceResponseListener listener) {
        // The fields are set inside the posted task, so they change on the main thread, the same
        // thread the listener reads them on.
        mainHandler.post(() -> {
            responseCode = code;
            responseString = body;
            if (listener != null) listener.onWebRequestResponse(this);
        });
    }

    private JsonObject getResponseJson() {
        try {
            JsonElement element = JsonParser.parseString(responseString);
            // A null or empty body, a parse error or a top-level array all give null.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * HTTP 200 with an envelope that reports no error: "error" false, or "status" true, 1 or
     * "success" when there is no "error" key.
     */
    public boolean isSuccess() {
        JsonObject json = getResponseJson();
        if (responseCode != 200 || json == null) return false;
        // "error" is checked before "status": {"error":true,"status":1} fails, while
        // {"status":"success"} passes.
        if (json.has("error") && !json.get("error").isJsonNull()) {
            return !json.get("error").getAsBoolean();
        }
        if (json.has("status") && json.get("status").isJsonPrimitive()) {
            String status = json.get("status").getAsString();
            return status.equalsIgnoreCase("true") || status.equals("1") || status.equalsIgnoreCase("success");
        }
        return true;
    }

    public <T> T getResponsePojo(Class<T> tClass) {
        try {
            // Gives null when the body cannot be mapped onto tClass, and also when the body is
            // null.
            return new Gson().fromJson(responseString, tClass);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getErrorMessageFromResponse() {
        JsonObject json = getResponseJson();
        if (json != null) {
            // "message" is tried before "msg"; when neither is present, the fallback depends on
            // whether the server was reached.
            for (String key : new String[]{"message", "msg"}) {
                if (json.has(key) && json.get(key).isJsonPrimitive()) return json.get(key).getAsString();
            }
        }
        if (responseCode == 0) return "Unable to connect to server";
        return "Something went wrong";
    }
}
