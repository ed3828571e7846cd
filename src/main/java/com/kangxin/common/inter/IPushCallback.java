package com.kangxin.common.inter;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Implemented by the host app and handed in with PushManager.registerPushCallback.
 */
public interface IPushCallback {

    /**
     * Runs before the notification is built; an exception here does not stop it.
     */
    void receiverMsg(UMessage uMessage, Context context);

    void receiverNotifyMsg(UMessage uMessage, Context context);
}
