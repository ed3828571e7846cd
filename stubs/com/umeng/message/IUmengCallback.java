// Stand-in for the Umeng push SDK's callback of PushAgent.enable and disable.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String code, String reason);
}
