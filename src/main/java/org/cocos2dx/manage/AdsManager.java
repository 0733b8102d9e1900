/*
 * Routes ad requests from game code to a rewarded video through MetaAdApi or to a store page.
 * adsInit must run first to bind the shared Context and create the Handler. sendAds records the
 * request type and index in static fields and posts a message carrying the type, which the
 * handler reads when the message is delivered. For videos, a flag set by the reward callback decides
 * whether AppActivity.videoAdScucc runs after the ad closes.
 */
package org.cocos2dx.manage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import java.lang.ref.WeakReference;

import org.cocos2dx.javascript.AppActivity;

public class AdsManager {

    static public Context context = null;

    static public Handler handler = null;
    static public final int MSG_TYPE_ADS = 0x00;
    static public int isShowChap=0;
    /**
     * sendAds writes the latest request's type here; the handler reads each message's own type.
     */
    static public ADS_TYPE AdsType = ADS_TYPE.ADS_OPEN_BANNER;
    static public int  AdsIndex = -1;
    static  public  int showFullVieo=0;
    static  public  int showbanner=0;
    static  public  boolean isshow233Video=true;
    static  public  boolean isShowBanner=true;
    static  public  boolean isShowVideo=false;
    static  public  boolean timeover=true;
    static  public  boolean IsShowVideo=true;
    static  public  int showReward=0;
    static  public  int SendTime=100;
    static  public  int showCtrFullSeensVideo=0;
    static  public  boolean showCtrRewardVideo=false;
    static  public boolean isreward=false;

    /**
     * sendAds picks a constant by ordinal: 0 is ADS_OPEN_BANNER, 3 is ADS_VIDEO, 4 is ADS_FIVESTAR
     * and 7 is ADS_FULL_VIDEO.
     */
    public enum ADS_TYPE {
        ADS_OPEN_BANNER,
        ADS_CLOSE_BANNER,
        ADS_PLAQUE,
        ADS_VIDEO,
        ADS_FIVESTAR,
        ADS_NATIVE,
        ADS_CLOSE_NATIVE,
        ADS_FULL_VIDEO,
    }

    /**
     * Must be called after AppActivity.activity is set and before sendAds; the Handler binds to
     * the calling thread's looper, so messages are handled on that thread.
     */
    public static void adsInit() {
        context = AppActivity.activity;
        handler = new JniAdsHandler((AppActivity) context);
    }

    public static class JniAdsHandler extends Handler {

        /**
         * The weak reference keeps a queued message from holding the activity alive.
         */
        WeakReference<AppActivity> mActivity;

        JniAdsHandler(AppActivity activity) {
            mActivity = new WeakReference<AppActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Switches on the type the message was sent with, so each queued request keeps its
            // own type; types other than ADS_FIVESTAR and ADS_VIDEO do nothing.
            switch (ADS_TYPE.values()[msg.what]) {
                case ADS_FIVESTAR: {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Opens a market URI with a VIEW intent, started from the shared Context; with no
                    // app to handle market links, nothing opens.
                    Uri uri = Uri.parse("market://details?id=tbopen://m.taobao.com/tbopen/index.html?source=auto&action=ali.open.nav&module=h5&bootImage=0&spm=2014.ugdhh.2200606446343.219402-10614-32768&bc_fl_src=growth_dhh_2200606446343_219402-10614-32768&materialid=219402&h5Url=https%3A%2F%2Fh5.m.taobao.com%2Fbcec%2Fdahanghai-jump.html%3Fspm%3D2014.ugdhh.2200606446343.219402-10614-32768%26bc_fl_src%3Dgrowth_dhh_2200606446343_219402-10614-32768");
                    intent.setData(uri);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case ADS_VIDEO: {
                    oppenADS_VIDEO();
                }
                break;
            }
        }
    }

    public static void oppenADS_NATIVEsmall() {

    }

    public static void oppenADS_NATIVEBig(){

    }
    public static void oppenADS_CLOSE_NATIVE(){


    }

    static public void playAds() {
    }

    public  static void oppenADS_VIDEO() {

        // Clearing the flag right after requesting the ad drops any reward left from an earlier
        // showing; onAdReward sets it again.
        reward();
        isreward=false;//获得奖励后置为 true，关闭广告时检查

    }

    public static void reward() {
        MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
                Log.d("reward", "onAdShow");
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                Log.d("reward", "onAdShowFailed： "+s);
            }

            @Override
            public void onAdClose(Boolean aBoolean) {
            }

            @Override
            public void onAdClick() {
                Log.d("reward", "onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.d("reward", "onAdClose");

                // Only an ad that delivered a reward triggers videoAdScucc. The call is posted to
                // the main looper 1000 ms later, so it runs on the UI thread whatever thread the
                // callback uses.
                if (isreward){
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    AppActivity.videoAdScucc();
                                }
                            },
                            1000);
                }

            }

            @Override
            public void onAdClickSkip() {
                Log.d("reward", "onAdClickSkip");
            }

            @Override
            public void onAdReward() {
                Log.d("reward", "onAdReward");
                isreward=true;
            }
        });

    }
    static public  boolean getTimejg(){
        return timeover;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package; the exception is caught
     * and logged, packageInfo stays null and the result is false.
     */
    static public boolean isPkgInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
    static public void sendAds(int msgType, int index) {
        Message msg = new Message();
        msg.what = msgType;
        // A msgType outside 0 to 7 throws ArrayIndexOutOfBoundsException here before anything is
        // posted; for example, sendAds(3, 0) sets ADS_VIDEO and the handler then shows a rewarded
        // video.
        AdsType = ADS_TYPE.values()[msgType];
        AdsIndex = index;
        // Throws NullPointerException if adsInit has not been called, since handler starts as
        // null.
        handler.sendMessage(msg);
    }
}
