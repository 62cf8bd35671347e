/*
 * Tests the web screen. It must load a fixed address with JavaScript, automatic window opening and
 * DOM storage on. It keeps a loading layout visible until the page finishes, and it goes back
 * through page history before finishing. The second test checks the two ways the screen hands over
 * to NameGameActivity and finishes: when the page moves to the forum address, and when there is no
 * network at setup.
 */
package app.talrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainViewActivityTest {

    @Test
    public void webScreenLoadsTheAddressShowsItWhenLoadedAndGoesBack() {
        MainViewActivity activity = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        View loadLayout = activity.findViewById(R.id.loadLayout);
        ShadowWebView page = shadowOf(webView);
        assertEquals("http://203.0.113.10/click.php?key=YOUR_KEY", page.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getJavaScriptCanOpenWindowsAutomatically());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // Right after setup the loading layout is shown and the page is hidden (GONE). Only the
        // finished-load callback swaps the two.
        assertEquals(View.VISIBLE, loadLayout.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Calling onPageFinished on the registered client stands in for the page completing.
        // Robolectric loads nothing itself.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        assertEquals(View.GONE, loadLayout.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // Two history entries make canGoBack true. The first back press therefore calls goBack
        // once and keeps the activity. With the index then at the first entry, canGoBack is false
        // and the second press finishes instead, with the goBack count still 1.
        page.pushEntryToHistory("https://example.org/first");
        page.pushEntryToHistory("https://example.org/second");
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fallsBackToTheSlotGameOfflineOrOnTheForumPage() {
        MainViewActivity online = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        WebView webView = online.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A navigation to an address other than the forum page starts nothing and leaves the
        // screen open. Only the forum address triggers the switch to the game.
        client.shouldOverrideUrlLoading(webView, "https://goodgame.ru/");
        assertNull(shadowOf(online).getNextStartedActivity());
        assertFalse(online.isFinishing());
        client.shouldOverrideUrlLoading(webView, "https://goodgame.ru/forum/");
        assertEquals(NameGameActivity.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());
        assertTrue(online.isFinishing());

        // Clearing the active network before building a new activity makes that activity go to the
        // game during setup, without loading anything.
        shadowOf(online.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainViewActivity offline = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        assertEquals(NameGameActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }
}
