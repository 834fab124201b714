/*
 * Initializes the Baidu ad SDK once per process as a custom network adapter for the AnyThink
 * mediation layer, and reports the single outcome to every caller that asked for it. A lazily
 * created singleton holds the shared state. mHasInit lets calls return at once after a success,
 * while mIsIniting and mListeners, guarded by mLock, queue callbacks while one attempt is in
 * flight. The config is built and initialized on the main thread through a Handler, and
 * callbackResult then notifies the queued listeners, clears the queue and allows a new attempt.
 */
package com.yb.adsdk.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaiduInitManager extends ATInitMediation {
    /**
     * Created by the synchronized getInstance, so all callers share one instance and one listener
     * queue.
     */
    private static BaiduInitManager sInstance;
    private List<MediationInitCallback> mListeners;
    /**
     * Volatile so the unlocked fast-path check in initSDK sees the main-thread write. Nothing
     * shown ever resets it to false.
     */
    private volatile boolean mHasInit;
    private String appName = "网盟demo";
    private final Object mLock = new Object();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the first accepted initSDK call until callbackResult finishes, so only one init
     * Runnable is posted at a time.
     */
    private AtomicBoolean mIsIniting = new AtomicBoolean(false);

    private BaiduInitManager() {
    }

    public static synchronized BaiduInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new BaiduInitManager();
        }
        return sInstance;
    }

    @Override
    public String getNetworkVersion() {
        try {
            // Any Throwable, such as the SDK classes being absent, makes this method return an
            // empty string.
            return AdSettings.getSDKVersion();
        } catch (Throwable e) {

        }
        return "";
    }

    public synchronized void initSDK(Context context, Map<String, Object> params) {
        initSDK(context, params, null);
    }

    @Override
    public void initSDK(final Context context, final Map<String, Object> params, MediationInitCallback callback) {
        if (mHasInit) {
            if (callback != null) {
                callback.onSuccess();
            }

            return;
        }

        synchronized (mLock) {
            // A caller arriving while an attempt is running only queues its callback and posts
            // nothing. A null callback is dropped.
            if (mIsIniting.get()) {
                if(callback != null){
                    mListeners.add(callback);
                }

                return;
            } else {
                if (mListeners == null) {
                    mListeners = new ArrayList<>();
                }
                mIsIniting.set(true);
            }

        }

        // Expects params to hold the app id as a String under "app_id".
        final String appId = (String) params.get("app_id");
        if (callback != null) {
            // Added after mIsIniting is already set; a caller arriving meanwhile may be queued
            // before this one.
            synchronized (mLock) {
                mListeners.add(callback);
            }
        }
        // Init runs on the main looper whatever thread the caller used, so listeners are notified
        // on the main thread too.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BDAdConfig config = new BDAdConfig.Builder()
                            .setAppName(appName)
                            .setAppsid(appId) // 此处为媒体的APP ID
                            .setDialogParams(new BDDialogParams.Builder()
                                    .setDlDialogType(0)
                                    .setDlDialogAnimStyle(0)
                                    .build())
                            .setHttps(true)
                            .build(context);
                    config.init();
                    MobadsPermissionSettings.setPermissionReadDeviceID(true);
                    LogUtil.d("h--baidui Init 成功");
                    // Set before the callbacks run, so a call made from inside a callback takes
                    // the fast path.
                    mHasInit = true;
                    callbackResult(true, null, null);
                } catch (Throwable e) {
                    LogUtil.d("h--baidui Init 失败");
                    // On failure mHasInit stays false, so a later initSDK retries. Listeners get "
                    // | " plus the exception message; a message "timeout" gives " | timeout".
                    callbackResult(false, "", e.getMessage());
                }

            }
        });
    }

    private void callbackResult(boolean success, String adapterError, String error) {
        synchronized (mLock) {
            // Notifying under mLock makes concurrent initSDK calls wait until every queued
            // listener has been called and the list cleared.
            int size = mListeners.size();
            for (int i = 0; i < size; i++) {
                MediationInitCallback listener = mListeners.get(i);
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFail(adapterError + " | " + error);
                    }
                }
            }
            mListeners.clear();
            // Cleared after the list is emptied, so the next call starts a fresh attempt instead
            // of queueing into a list that is never flushed again.
            mIsIniting.set(false);
        }
    }


    @Override
    public String getNetworkName() {
        return "Baidu Custom";
    }
}
