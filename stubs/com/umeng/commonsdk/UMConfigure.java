// Stand-in for the Umeng common SDK (com.umeng.commonsdk), whose service no machine here reaches:
// it keeps what init is given for the push stand-in's PushAgent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;
    public static String pushSecret;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.pushSecret = pushSecret;
    }
}
