/*
 * Holds app-wide state that any screen reaches through getInstance: the chosen match, the game
 * type, player-type data and a prize-pool request that one screen sets and a later one reads back.
 * startTimer posts a runnable on the main looper's Handler. Each second the runnable adds one to
 * serverdate while holding lock, calls every registered MatchTimerListener, and then posts itself
 * again. onCreate must create timerHandler before startTimer runs. Code on other threads can
 * synchronize on getLock to read or set the clock under the same monitor that the tick uses.
 */
package com.app.ui;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.pm.PackageInfoCompat;

import com.app.model.GameModel;
import com.app.model.MatchModel;
import com.app.model.webrequestmodel.PrizePoolRequestModel;
import com.app.model.webresponsemodel.PlayerTypeResponseModel;
import com.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared state: the chosen sport and match, the server clock that counts the match
 * timers down, and the data that one screen hands to the next.
 */
public class MyApplication extends BaseApplication {
    public String sms_hash = "";
    public List<GameModel> livegames;

    /**
     * The tick holds this monitor while it adds one to serverdate. getLock hands the monitor out
     * so other code can hold it too.
     */
    private final Object lock = new Object();
    private final List<MatchTimerListener> matchTimerListeners = new ArrayList<>();
    private Handler timerHandler;
    /**
     * Nothing here sets this back to false, so once started the clock keeps ticking and later
     * startTimer calls return at once.
     */
    private boolean timerRunning;
    private long serverdate;
    private MatchModel selectedMatch;
    private String gemeType;
    private PlayerTypeResponseModel.DataBean playerTypeModels;
    private PrizePoolRequestModel prizePoolRequestModel;

    public static MyApplication getInstance() {
        // The cast works only while the base class's instance is a MyApplication; any other object
        // throws ClassCastException.
        return (MyApplication) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Because the handler is bound to the main looper, the tick and every listener callback
        // run on the main thread.
        timerHandler = new Handler(Looper.getMainLooper());
    }

    public Object getLock() {
        return lock;
    }

    public MatchModel getSelectedMatch() {
        return selectedMatch;
    }

    public void setSelectedMatch(MatchModel selectedMatch) {
        this.selectedMatch = selectedMatch;
    }

    /** Server time in seconds, moved on by one each second once startTimer has run. */
    public long getServerdate() {
        return serverdate;
    }

    public void setServerdate(long serverdate) {
        this.serverdate = serverdate;
    }

    public String getGemeType() {
        return gemeType;
    }

    public void setGemeType(String gemeType) {
        this.gemeType = gemeType;
    }

    public PlayerTypeResponseModel.DataBean getPlayerTypeModels() {
        return playerTypeModels;
    }

    public void setPlayerTypeModels(PlayerTypeResponseModel.DataBean playerTypeModels) {
        this.playerTypeModels = playerTypeModels;
    }

    public PrizePoolRequestModel getPrizePoolRequestModel() {
        return prizePoolRequestModel;
    }

    public void setPrizePoolRequestModel(PrizePoolRequestModel prizePoolRequestModel) {
        this.prizePoolRequestModel = prizePoolRequestModel;
    }

    public void addMatchTimerListener(MatchTimerListener listener) {
        // The contains check makes a repeat add a no-op, so a listener that is equal to one
        // already registered is still told only once per tick.
        if (!matchTimerListeners.contains(listener)) matchTimerListeners.add(listener);
    }

    public void removeMatchTimerListener(MatchTimerListener listener) {
        matchTimerListeners.remove(listener);
    }

    /** Starts the one-second match clock once; later calls leave it running. */
    public void startTimer() {
        if (timerRunning) return;
        timerRunning = true;
        // The first tick comes 1000 ms after startTimer, so serverdate first moves one second
        // after the clock starts.
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    serverdate++;
                }
                // The loop walks over a copy, so a listener can add or remove listeners inside
                // onMatchTimeUpdate without a ConcurrentModificationException.
                for (MatchTimerListener listener : new ArrayList<>(matchTimerListeners)) {
                    listener.onMatchTimeUpdate();
                }
                // The next tick is posted only after all listeners have run. The 1000 ms delay
                // counts from this post, so slow listeners make each tick later than one second.
                timerHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    public DeviceInfoModal getDeviceInfoModal() {
        return new DeviceInfoModal();
    }

    /**
     * This is a non-static inner class, so getPackageManager and getPackageName are the enclosing
     * application's.
     */
    public class DeviceInfoModal {
        public String getAppVersionName() {
            try {
                return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // Returns an empty string when the app's own package info cannot be read.
                return "";
            }
        }

        /** The installed versionCode, 0 when it cannot be read. */
        public int getAppVersionCode() {
            try {
                // getLongVersionCode keeps versionCodeMajor in the high 32 bits and versionCode in
                // the low 32 bits. The int cast keeps only the low 32 bits.
                return (int) PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
    }
}
