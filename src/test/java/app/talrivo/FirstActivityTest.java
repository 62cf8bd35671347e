/*
 * Checks FirstActivity's launch twice. With no services running, it starts PushServices and
 * MainViewActivity and finishes. Once PushServices is listed as running, a new launch starts no
 * service but still opens MainViewActivity.
 */
package app.talrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void launchStartsPushServicesUnlessRunningAndOpensTheWebScreen() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(PushServices.class.getName(), shadowOf(first).getNextStartedService().getComponent().getClassName());
        assertEquals(MainViewActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the first screen closes itself after handing over, so back does not
        // return to it.
        assertTrue(first.isFinishing());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(first, PushServices.class);
        // The running-services list is set on the ActivityManager that the next launch reads. The
        // second launch then finds a RunningServiceInfo whose component is PushServices.
        shadowOf(first.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedService());
        assertEquals(MainViewActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
