/*
 * Base handler for pushed messages whose methods do nothing; a null notification makes PushManager
 * use the SDK default.
 */
package info.cd120.module_push;

import android.app.Notification;

import com.umeng.message.entity.UMessage;

public class NotificationHandler {

    public Notification getNotification(UMessage msg) {
        return null;
    }

    public void dealWithCustomAction(UMessage msg) {

    }
}
