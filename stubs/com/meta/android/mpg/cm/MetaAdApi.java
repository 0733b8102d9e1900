/*
 * Stand-in for the Meta ad SDK, which no registry serves: it fetches and shows no ads. init with a
 * non-empty app id succeeds; showVideoAd after that plays an ad that the viewer watches to the
 * end, and fails before it.
 */
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi instance = new MetaAdApi();
    private String appId;

    public static MetaAdApi get() {
        return instance;
    }

    public void init(Application application, String appId, InitCallback callback) {
        this.appId = (appId == null || appId.isEmpty()) ? null : appId;
        if (this.appId == null) {
            callback.onInitFailed(1001, "app id is empty");
        } else {
            callback.onInitSuccess();
        }
    }

    public void showVideoAd(int pos, IAdCallback.IVideoIAdCallback callback) {
        if (appId == null) {
            callback.onAdShowFailed(1002, "ad sdk is not initialized");
            return;
        }
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose();
    }
}
