/*
 * Stand-in for the Cocos2d-x engine's bridge from Java to the game's script: no script engine
 * runs, so evalString only logs the script it was given.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString: " + value);
    }
}
