/*
 * Drives the launch path under Robolectric, from the manifest's launcher entry through
 * JudgeInternActivity and loadingActivity to AppActivity. Each activity is built from the intent
 * the one before it started, so a break anywhere in the chain fails every later assert. One test
 * denies the permission request and the other grants the permissions up front, and both expect the
 * move to loadingActivity.
 */
package org.cocos2dx.javascript;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchAsksForPermissionsAndMovesOnToTheGameEvenWhenDenied() {
        // The application is created before the test body runs, so its log is already there, and
        // the first entry under the "ContentValues" tag must be the init success.
        assertTrue(app instanceof AptApplication);
        assertEquals("onInitSuccess", ShadowLog.getLogsForTag("ContentValues").get(0).msg);
        // The launch intent is resolved from the manifest, so this also checks that
        // JudgeInternActivity is the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(JudgeInternActivity.class.getName(), launch.getComponent().getClassName());

        // setup runs create, start and resume, and by its end the activity must have asked for
        // both permissions in a single request with code 1024.
        ActivityController<JudgeInternActivity> judge = Robolectric.buildActivity(JudgeInternActivity.class, launch).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(judge.get()).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Both permissions are denied, yet the flow must still go on toward the game.
        judge.get().onRequestPermissionsResult(1024, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The main looper is idled so that any start the result handler posts has run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent loading = shadowOf(judge.get()).getNextStartedActivity();
        assertEquals(loadingActivity.class.getName(), loading.getComponent().getClassName());
        assertTrue(judge.get().isFinishing());

        // loadingActivity is built from the intent JudgeInternActivity started, and its onCreate
        // must start AppActivity and finish itself.
        loadingActivity loader = Robolectric.buildActivity(loadingActivity.class, loading).setup().get();
        Intent game = shadowOf(loader).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(loader.isFinishing());
        // AppActivity.onCreate stores itself in the static field, so the instance built here must
        // be the one that field holds.
        assertSame(Robolectric.buildActivity(AppActivity.class, game).setup().get(), AppActivity.activity);
    }

    @Test
    public void grantedPermissionsMoveOnWithoutARequest() {
        // Both permissions are granted before the activity exists, so no request is expected, only
        // the move on.
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        JudgeInternActivity judge = Robolectric.buildActivity(JudgeInternActivity.class).setup().get();
        assertNull(shadowOf(judge).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loadingActivity.class.getName(), shadowOf(judge).getNextStartedActivity().getComponent().getClassName());
    }
}
