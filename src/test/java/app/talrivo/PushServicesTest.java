/*
 * Checks that PushServices, started as FirstActivity starts it, posts the bonus notification when
 * the local hour is 20 and nothing when it is 13. The local hour is set by switching the JVM
 * default time zone, which is restored after each test. The notification must carry the expected
 * title and open FirstActivity when tapped.
 */
package app.talrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Starts PushServices as FirstActivity starts it, in a zone where the local hour is now {@code hour}. */
    private static void startAtHour(int hour) {
        // The offset turns the current UTC hour into the wanted local hour. At UTC 05 with hour
        // 20, floorMod(15, 24) is 15. That is above 12, so GMT-9 is used, and 5 − 9 = −4 wraps to
        // 20.
        int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
        // The service gets the exact intent FirstActivity started, extras included.
        Intent intent = shadowOf(Robolectric.buildActivity(FirstActivity.class).setup().get()).getNextStartedService();
        Robolectric.buildService(PushServices.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void postsTheBonusAtEightPmAndNothingAtOnePm() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        startAtHour(20);
        // The notification arrives later than the start command, so the count is polled for up to
        // 5 seconds.
        for (long end = System.currentTimeMillis() + 5000; notifications.size() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Забери свой бонус!", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(FirstActivity.class.getName(), opens.getComponent().getClassName());

        // Clearing earlier notifications lets the 13:00 run prove it posts none within 500 ms.
        manager.cancelAll();
        startAtHour(13);
        Thread.sleep(500);
        assertEquals(0, notifications.size());
    }
}
