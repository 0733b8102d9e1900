/*
 * Checks AdsManager's entry points against a game activity built fresh before each test, whose
 * onCreate runs AdsManager.adsInit. Results are read back through Robolectric. A reward shows up
 * as the bridge's evalString log entry, which appears only once the main looper runs the task that
 * runOnGLThread hands to runOnUiThread. Store requests show up as intents the activity started.
 * Timed and posted work is driven by idling the main looper.
 */
package org.cocos2dx.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import java.time.Duration;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private AppActivity activity;

    @Before
    public void createGameActivity() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * evalString logs under this tag, so a first entry of "evalString: videoAdScucc()" means
     * AppActivity.videoAdScucc reached the script bridge.
     */
    private static boolean gameRewarded() {
        return !ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty()
                && ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg.equals("evalString: videoAdScucc()");
    }

    @Test
    public void rewardedVideoRewardsTheGameOneSecondAfterItCloses() {
        // The test expects the reward exactly 1000 ms after the request: nothing at 999 ms, and
        // one more millisecond brings the bridge call.
        AdsManager.sendAds(3, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(gameRewarded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(gameRewarded());
    }

    @Test
    public void videoThatFailsToShowRewardsNothing() {
        // Running init again with an empty id leaves MetaAdApi holding a null app id, so the next
        // showVideoAd reports onAdShowFailed instead of playing.
        MetaAdApi.get().init(activity.getApplication(), "", new InitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int errorCode, String errorMessage) {
            }
        });
        AdsManager.sendAds(3, 0);
        // Two seconds is past the one-second delay the test above measures, so a missing reward
        // here means none was sent, not that it was late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowLog.getLogsForTag("reward").get(0).msg.startsWith("onAdShowFailed"));
        assertFalse(gameRewarded());
    }

    @Test
    public void queuedStoreRequestOpensTheStorePageAndTypeZeroStartsNothing() {
        AdsManager.sendAds(4, 0);
        // Type 0 is sent right after, so the second, empty check shows that it started nothing of
        // its own.
        AdsManager.sendAds(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id=tbopen://m.taobao.com/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storeRequestWithNoAppForMarketLinksOpensNothingAndDoesNotCrash() {
        // With checkActivities(true), startActivity throws when no activity resolves the intent.
        // sendAds must absorb that and start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        AdsManager.sendAds(4, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void typeOutsideTheKnownOnesThrows() {
        // The test expects this type to make sendAds throw ArrayIndexOutOfBoundsException.
        AdsManager.sendAds(8, 0);
    }

    @Test
    public void isPkgInstalledTellsAnInstalledPackageFromAMissingOne() {
        // The app's own package is installed under the test, while the made-up name resolves to
        // nothing.
        assertTrue(AdsManager.isPkgInstalled(activity, activity.getPackageName()));
        assertFalse(AdsManager.isPkgInstalled(activity, "org.cocos2dx.missing"));
    }
}
