// Stand-in for toolsfinal's DeviceUtils (not served by any registry): only what module_push calls.
package cn.finalteam.toolsfinal;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * The device id that the app's TelephonyManager reports; needs READ_PHONE_STATE.
     */
    public static String getIMEI(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }
}
