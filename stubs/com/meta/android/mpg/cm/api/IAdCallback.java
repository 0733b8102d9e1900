/*
 * Stand-in for the Meta ad SDK's ad callbacks.
 */
package com.meta.android.mpg.cm.api;

public interface IAdCallback {

    interface IVideoIAdCallback {
        void onAdShow();

        void onAdShowFailed(int errorCode, String errorMessage);

        void onAdClose(Boolean rewarded);

        void onAdClick();

        void onAdClose();

        void onAdClickSkip();

        void onAdReward();
    }
}
