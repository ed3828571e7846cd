package info.cd120.module_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.kangxin.common.inter.IPushCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    /**
     * Every callback or handler hit appends its name here, and the tests compare the whole
     * sequence, so the order of entries matters.
     */
    private final List<String> calls = new ArrayList<>();
    private Application app;
    private PushAgent agent;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        PushManager manager = PushManager.getInstance();
        // receiverMsg fails, to show that its exception does not stop the notification.
        manager.registerPushCallback(new IPushCallback() {
            @Override
            public void receiverMsg(UMessage uMessage, Context context) {
                calls.add("callback");
                throw new IllegalStateException();
            }

            @Override
            public void receiverNotifyMsg(UMessage uMessage, Context context) {
                calls.add("callback");
            }
        });
        // Each test starts with no common handler, so only the handlers that a test sets itself
        // are seen.
        manager.setMessageHandler(null);
        manager.initPush(new PushManager.Config(app).appKey("key").messageSecret("secret"));
        // This is fetched after initPush for the same application, so it is the agent PushManager
        // configured; the stub makes a new agent for each new application.
        agent = PushAgent.getInstance(app);
    }

    private static UMessage message(String custom) {
        UMessage msg = new UMessage();
        msg.custom = custom;
        msg.ticker = "ticker";
        msg.text = "text";
        return msg;
    }

    private NotificationHandler handler(final String name, final Notification notification) {
        return new NotificationHandler() {
            @Override
            public Notification getNotification(UMessage msg) {
                calls.add(name);
                return notification;
            }

            @Override
            public void dealWithCustomAction(UMessage msg) {
                calls.add(name + " click");
            }
        };
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void deviceIdIsTheRegisteredTokenElseTheImei() {
        String token = PushManager.getDeviceId(app);
        assertTrue(token.length() > 0);
        // With both key and secret set, registration succeeds, and the stored token (a random UUID
        // in the stub) is returned in place of the IMEI.
        assertNotEquals("imei-1", token);

        // An empty stored token makes getDeviceId fall back to the IMEI.
        SPUtils.put(app, "umeng_device_id_sp_key", "");
        assertEquals("imei-1", PushManager.getDeviceId(app));

        // Without a message secret the stub's register fails, so no token is stored again and the
        // IMEI remains.
        PushManager.getInstance().initPush(new PushManager.Config(app).appKey("key"));
        assertEquals("imei-1", PushManager.getDeviceId(app));
    }

    @Test
    public void messageGoesToCallbackThenBusinessElseCommonHandler() {
        Notification business = new Notification();
        Notification common = new Notification();
        PushManager.getInstance().registerHandler("biz", handler("biz", business));
        PushManager.getInstance().registerHandler("empty", handler("empty", null));
        PushManager.getInstance().setMessageHandler(handler("common", common));

        agent.deliver(message("biz"));
        agent.deliver(message(null));
        agent.deliver(message("empty"));

        // "biz" goes to its own handler and a null custom goes to the common handler. "empty" has
        // a business handler that returns null, and the common handler is not asked for it.
        assertEquals(Arrays.asList("callback", "biz", "callback", "common", "callback", "empty"), calls);
        List<Notification> shown = shown();
        assertEquals(3, shown.size());
        assertTrue(shown.removeAll(Arrays.asList(business, common)));
        assertEquals(1, shown.size());
        // The third notification is the SDK default built from msg.text, which is used when the
        // business handler gives null.
        assertEquals("text", shadowOf(shown.get(0)).getContentText());
    }

    @Test
    public void clickGoesToCallbackThenBusinessElseCommonHandler() {
        PushManager.getInstance().registerHandler("biz", handler("biz", null));
        PushManager.getInstance().setMessageHandler(handler("common", null));

        agent.click(message("biz"));
        // No handler is registered for "other", so the click falls to the common handler.
        agent.click(message("other"));

        assertEquals(Arrays.asList("callback", "biz click", "callback", "common click"), calls);
    }

    @Test
    public void pushOffDropsMessagesUntilStartedAgain() {
        // The stub drops messages only after disable, so destory must turn push off; start enables
        // it again.
        PushManager.destory();
        agent.deliver(message(null));
        assertEquals(0, shown().size());

        PushManager.start();
        agent.deliver(message(null));
        assertEquals(1, shown().size());
    }
}
