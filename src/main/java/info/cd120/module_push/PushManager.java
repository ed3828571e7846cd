/*
 * Wraps the Umeng push SDK behind one shared instance. initPush configures the SDK from a Config,
 * saves the device token to preferences once registration succeeds, and installs receive and click
 * listeners. Each message goes first to the registered IPushCallback. It is then routed by its
 * custom field to a business handler, or to the common handler when none matches, with the SDK
 * default as the last fallback. start and destory toggle the agent and need initPush to have run
 * first.
 */
package info.cd120.module_push;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.toolsfinal.DeviceUtils;

import com.blankj.utilcode.util.LogUtils;
import com.kangxin.common.inter.IPushCallback;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

public class PushManager {
    private static final String TAG = "PushManager";
    /**
     * Null until initPush runs; start and destory dereference it, so calling either earlier throws
     * NullPointerException.
     */
    private PushAgent agent;
    /**
     * Shared by the registration callback, which writes the token, and getDeviceId, which reads
     * it.
     */
    private static final String DEVICE_ID_SP_KEY = "umeng_device_id_sp_key";
    // Handlers keyed by business code, matched against UMessage.custom
    private HashMap<String, NotificationHandler> mHandlers = new HashMap<>();
    /**
     * Fallback used only when no entry in mHandlers matches the message's custom value.
     */
    private NotificationHandler mCommonHandler;
    /**
     * Told of every received and clicked message before handler dispatch; null means no callback.
     */
    private IPushCallback pushCallback;


    public static void destory() {
        getInstance().agent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onSuccess: destroy");
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "onSuccess: destroy===>" + s + ", s1" + s1);
            }
        });
    }

    public static void start() {
        getInstance().agent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onSuccess: start");
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "onFailure: start====>" + s + ", s1:" + s1);
            }
        });
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and JVM class
     * initialisation makes that thread-safe.
     */
    private static class Holder {
        private static PushManager instance = new PushManager();
    }

    public void registerPushCallback(IPushCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    public void registerHandler(String businessCode, NotificationHandler handler) {
        mHandlers.put(businessCode, handler);
    }


    public void setMessageHandler(NotificationHandler handler) {
        mCommonHandler = handler;
    }

    public static PushManager getInstance() {
        return Holder.instance;
    }

    public static String getDeviceId(Context context) {
        // The empty default sends the lookup to the IMEI branch until registration has stored a
        // token.
        String devNum = SPUtils.get(context.getApplicationContext(), DEVICE_ID_SP_KEY, "");
        Log.i(TAG, "getDeviceId: devid:" + devNum);
        if (!TextUtils.isEmpty(devNum)) {
            return devNum;
        }
        devNum = DeviceUtils.getIMEI(context);
        Log.i(TAG, "getDeviceId: imei:" + devNum);
        return devNum;
    }

    public void initPush(Config config) {
        // The application context outlives any single screen, so the callbacks below can keep it
        // for writing preferences.
        final Context applicationContext = config.context.getApplicationContext();
        UMConfigure.init(applicationContext, config.appKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, config.messageSecret);
        agent = PushAgent.getInstance(applicationContext);

        // A failed registration is ignored, so getDeviceId keeps returning the IMEI.
        agent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SPUtils.put(applicationContext, DEVICE_ID_SP_KEY, deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        agent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                LogUtils.i("收到了消息");

                Log.i(TAG, "getNotification: 收到了消息=custom==>" + uMessage.custom);
                Log.i(TAG, "getNotification: 收到了消息==extra=>" + uMessage.extra);
                Log.i(TAG, "getNotification: 收到了消息==text=>" + uMessage.text);
                Log.i(TAG, "getNotification: 收到了消息=ticker==>" + uMessage.ticker);
                Log.i(TAG, "getNotification: 收到了消息=msg_id==>" + uMessage.msg_id);

                NotificationHandler notificationHandler = mHandlers.get(uMessage.custom);
                // Callback exceptions are swallowed so a failing listener cannot stop the
                // notification from being built.
                try {
                    if (pushCallback != null) {
                        pushCallback.receiverMsg(uMessage, context);
                    }
                } catch (Exception ignored) {
                }
                // A matched handler that returns null goes straight to the SDK default, and the
                // common handler is not tried. For example, custom "A" mapped to a handler
                // returning null yields super.getNotification even when mCommonHandler is set.
                if (notificationHandler != null) {
                    Notification notification = notificationHandler.getNotification(uMessage);
                    if (notification != null) {
                        return notification;
                    }
                } else if (mCommonHandler != null) {
                    Notification notification = mCommonHandler.getNotification(uMessage);
                    if (notification != null) {
                        return notification;
                    }
                }

                return super.getNotification(context, uMessage);
            }
        });

        agent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                NotificationHandler notificationHandler = mHandlers.get(uMessage.custom);
                // Not wrapped in try here, so an exception from the callback skips the handler
                // dispatch below.
                if (pushCallback != null) {
                    pushCallback.receiverNotifyMsg(uMessage, context);
                }

                if (notificationHandler != null) {
                    notificationHandler.dealWithCustomAction(uMessage);
                } else if (mCommonHandler != null) {
                    mCommonHandler.dealWithCustomAction(uMessage);
                }
            }
        });
    }

    public static class Config {
        private Context context;
        private String appKey;
        private String messageSecret;

        /**
         * appKey and messageSecret stay null unless their setters are called, and initPush passes
         * them to UMConfigure.init unchanged.
         */
        public Config(Context context) {
            this.context = context;
        }

        public Config appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Config messageSecret(String messageSecret) {
            this.messageSecret = messageSecret;
            return this;
        }
    }
}
