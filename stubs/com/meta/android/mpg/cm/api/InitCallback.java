/*
 * Stand-in for the Meta ad SDK's callback for the end of init.
 */
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int errorCode, String errorMessage);
}
