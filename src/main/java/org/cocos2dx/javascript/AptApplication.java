/*
 * Starts the MetaAdApi SDK once per process when the Application is created, so any later activity
 * can request ads. Success and failure are only logged, and a failed start does not stop the app
 * from launching.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

public class AptApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MetaAdApi.get().init(this, "YOUR_META_APP_ID", new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d("ContentValues", "onInitSuccess");
            }

            @Override
            public void onInitFailed(int errorCode, String errorMessage) {
                Log.d("ContentValues", String.format("onInitFailed: code: %1d,  msg: %2s",errorCode,errorMessage));
            }
        });

    }
}
