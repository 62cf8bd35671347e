/*
 * Runs the app end to end under Robolectric. It starts from the launcher intent, builds each
 * activity, and feeds every service that activity started through one start command. It then
 * follows the first activity started next, and stops when none is started. The last activity's
 * content tree is walked depth first, printing web addresses and texts. The optional offline
 * property empties the active network before the first activity is built, so every screen sees no
 * connection.
 */
package app.talrivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Robolectric is the app's host here. It launches the launcher activity
 * as Android would, starts each activity and service that the one on top starts, and prints
 * what the last screen shows. Run: mvn -q test -Dtest=AppStart [-Doffline=true]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads a JVM system property, so only -Doffline=true turns this on.
        // With null network info, ConnectivityManager reports no active network.
        if (Boolean.getBoolean("offline")) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        while (intent != null) {
            System.out.println("activity: " + intent.getComponent().getClassName());
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and visible, so anything
            // it starts in those callbacks is queued on its shadow.
            top = Robolectric.buildActivity(activity, intent).setup().get();
            // Services are taken from the shadow's queue one at a time until it returns null. Each
            // is created and given one start command with startId 1 before the next activity is
            // followed.
            for (Intent started; (started = shadowOf(top).getNextStartedService()) != null; ) {
                System.out.println("service: " + started.getComponent().getClassName());
                Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(service, started).create().startCommand(0, 1);
            }
            // Only the next started activity is followed. Null ends the loop, and top stays the
            // screen that is printed.
            intent = shadowOf(top).getNextStartedActivity();
        }
        print(top.findViewById(android.R.id.content));
    }

    /**
     * WebView is tested before ViewGroup because a WebView is itself a ViewGroup; checking it
     * first prints its address instead of descending into it. Views that are neither a TextView
     * nor a group print nothing.
     */
    private static void print(View view) {
        if (view instanceof WebView) {
            System.out.println("web address: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
