/*
 * The game's activity, in which the engine runs the game's script. onCreate stores the instance
 * in a static field and readies AdsManager; videoAdScucc hands a video reward to the script.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.manage.AdsManager;

public class AppActivity extends Cocos2dxActivity {

    public static AppActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        AdsManager.adsInit();
    }

    /**
     * The script runs on the engine's GL thread, so the call is handed to it there.
     */
    public static void videoAdScucc() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("videoAdScucc()");
            }
        });
    }
}
