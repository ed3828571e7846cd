// Stand-in for the Umeng push SDK's PushAgent and its push server, which no machine here reaches:
// the members module_push calls, plus deliver and click, the server's sending of a message and of
// a notification click.
package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final String deviceToken = UUID.randomUUID().toString();
    private boolean enabled = true;
    private int notificationId;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    /**
     * One agent for the app: a new application gets a new agent.
     */
    public static synchronized PushAgent getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            instance = new PushAgent(applicationContext);
        }
        return instance;
    }

    /**
     * Answers at once from the stored key and secret; the real SDK registers with its server and
     * calls back later.
     */
    public void register(IUmengRegisterCallback callback) {
        if (TextUtils.isEmpty(UMConfigure.appKey) || TextUtils.isEmpty(UMConfigure.pushSecret)) {
            callback.onFailure("-1", "appkey or message secret missing");
            return;
        }
        callback.onSuccess(deviceToken);
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /**
     * The server sends a message: shown while push is on, dropped while it is off.
     */
    public void deliver(UMessage msg) {
        if (!enabled) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(++notificationId, messageHandler.getNotification(context, msg));
    }

    /**
     * The user clicks a notification with a custom action.
     */
    public void click(UMessage msg) {
        clickHandler.dealWithCustomAction(context, msg);
    }
}
