/*
 * Entry activity that asks for phone-state and external-storage permissions on newer Android
 * versions, then starts loadingActivity and closes itself. onCreate stores the instance in a
 * static field. The permission check either moves on at once or waits for the request result.
 * Every path ends in showActivity, which relies on that field.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class JudgeInternActivity extends Activity {

    /**
     * Set in onCreate and read by showActivity, so showActivity must not run before onCreate.
     */
    public static JudgeInternActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        // True on API 23 and up; below 23 no runtime check is made and the app moves straight on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)//23以上才有这个方法
        {   //检测权限
            checkAndRequestPermission();
        }
        else
        {
            showActivity();
        }
    }

    private void checkAndRequestPermission(){
        List<String> lackedPermission = new ArrayList<>();
        if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
            lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
        };

        if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            lackedPermission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        };

        // 授权
        if(lackedPermission.size() == 0){
            showActivity();
        }else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // onRequestPermissionsResult matches this request code, 1024.
            requestPermissions(requestPermissions, 1024);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both branches call showActivity, so a denial or a different request code still moves on;
        // the grant result never blocks the launch.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            showActivity();

        } else {
            showActivity();
        }
    }
    /**
     * An empty grantResults array yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A zero-delay post runs the launch after the current callback returns, on the looper of the
     * calling thread.
     */
    public static  void showActivity(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                activity.startActivity(new Intent(activity, loadingActivity.class));
                activity.finish();
            }
        }, 0);
    }
}
