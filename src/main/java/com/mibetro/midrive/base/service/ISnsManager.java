/*
 * Abstract contract for sharing, login and payment through external apps named by the WX, WB, QQ,
 * QQZone and DY prefixes. Methods come in families: installed checks, support checks, and actions.
 * Share actions report through share.ShareCallback. payToAlipay takes a Handler and the code rc,
 * and the payToWeiXin and login methods take no callback here. onActivityResult takes the host
 * Activity's result arguments.
 */
package com.mibetro.midrive.base.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.ArrayList;

public abstract class ISnsManager {

    /**
     * Plain int codes, not an enum, so any int compiles where a share type is expected; note the
     * third value is 3, not 2.
     */
    public static final int SHARE_TYPE_IMAGE = 0;
    public static final int SHARE_TYPE_VIDEO = 1;
    public static final int SHARE_TYPE_MIX = 3;

    public abstract boolean isWXInstalled(Context context);

    public abstract boolean isWBInstalled(Context context);

    public abstract boolean isQQInstalled(Context context);

    public abstract boolean isQQZoneInstalled(Context context);

    /**
     * Takes an Activity, while the other installed checks take a Context.
     */
    public abstract boolean isDYInstalled(Activity activity);

    public abstract boolean supportShareImgByWeiXin(Context context);

    public abstract boolean supportShareWebByWeiXin(Context context);

    public abstract boolean supportShareImgByWB(Context context);

    public abstract boolean supportShareWebByWB(Context context);

    public abstract boolean supportShareImgByQQ(Context context);

    public abstract boolean supportShareWebByQQ(Context context);

    public abstract boolean supportShareImgByQQZone(Context context);

    public abstract boolean supportShareWebByQQZone(Context context);

    /**
     * The DY support check also needs an Activity rather than a Context.
     */
    public abstract boolean supportDYMixShare(Activity activity);

    /**
     * flag is passed to the implementation untouched; thumbData carries the preview image
     * separately from the full Bitmap.
     */
    public abstract void shareImgByWeiXin(Activity context, int flag, Bitmap bmp,
                                          String title, String desc, byte[] thumbData,
                                          share.ShareCallback callback);

    public abstract void shareWebByWeiXin(Activity context, int flag, String webUrl,
                                          String title, String desc, byte[] thumbData,
                                          share.ShareCallback callback);

    /**
     * Takes both a webpage URL and a path, plus a separate shareUrl, before the thumbnail and
     * callback.
     */
    public abstract void shareMiniProgramByWX(Activity activity, int scene, String webpageUrl, String path, String title, String desc, String shareUrl, byte[] thumbData, share.ShareCallback reusltListener);

    public abstract void shareImgByQQ(Activity context, Bitmap bmp, String title,
                                      String desc, byte[] thumbData,
                                      share.ShareCallback callback);

    public abstract void shareWebByQQ(Activity context, String webUrl, String title,
                                      String desc, byte[] thumbData,
                                      share.ShareCallback callback);

    public abstract void shareImgByQQZone(Activity context, Bitmap bmp, String title,
                                          String desc, byte[] thumbData,
                                          share.ShareCallback callback);

    public abstract void shareWebByQQZone(Activity context, String webUrl, String title,
                                          String desc, byte[] thumbData,
                                          share.ShareCallback callback);

    /**
     * Unlike the other image shares, it takes a single text argument instead of a title and
     * description.
     */
    public abstract void shareImgAndTxtByWB(Activity context, Bitmap bmp, String txt,
                                            byte[] thumbData,
                                            share.ShareCallback callback);

    public abstract void shareImgByWB(Activity context, Bitmap bmp, String title,
                                      String desc, byte[] thumbData,
                                      share.ShareCallback callback);


    public abstract void shareWebByWB(Activity context, String webUrl, String title,
                                      String desc, byte[] thumbData,
                                      share.ShareCallback callback);

    /**
     * Returns nothing and takes no callback, unlike the other share methods.
     */
    public abstract void douYinShare(Activity context, int trackType, ArrayList<String> localIdList, String id, String extra);

    public abstract void douYinLogin(Activity activity);

    public abstract void weiXinLogin(Activity context);

    public abstract void goWXMiniProgram(Activity context, int miniProgramType, String appID);

    //微信支付相关
    public abstract void payToWeiXin(Activity context, String appId, String partnerId, String prepayId,
                                     String timeStamp, String noncestr, String sign);

    //支付宝支付相关
    public abstract void payToAlipay(Activity context, Handler handler, int rc, String orderInfo);

    /**
     * Payment support checks take a Context, so they can run before an Activity is available.
     */
    public abstract boolean supportPayToWeiXin(Context context);

    public abstract boolean supportPayToAlipay(Context context);

    /**
     * Receives the request code, result code and data Intent as given to the host Activity.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

}
