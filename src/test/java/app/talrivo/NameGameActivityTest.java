/*
 * Drives the slot screen through its buttons. Spins run on a background thread and post results to
 * the main looper, so waitFor alternates sleeping and idling the looper. Coins are read back
 * through a fresh CoinStore to check what was saved, and screenPay recomputes the win from the
 * reel images shown. Each open() builds a new activity, so it starts from the stored coin count.
 */
package app.talrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NameGameActivityTest {

    /**
     * Kept so a test can destroy the activity while auto-spin runs.
     */
    private ActivityController<NameGameActivity> screen;
    private NameGameActivity game;
    private Button spin;
    private Button bet;
    private Button auto;

    private void open() {
        screen = Robolectric.buildActivity(NameGameActivity.class).setup();
        game = screen.get();
        spin = game.findViewById(R.id.buttonSpin);
        bet = game.findViewById(R.id.buttonBet);
        auto = game.findViewById(R.id.buttonAuto);
    }

    /**
     * A new CoinStore reads what the game persisted, not what it displays.
     */
    private int storedCoins() {
        return new CoinStore(game).getCoins();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Lets the spins run on their background thread, and their results on the main looper, until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up with a failed assertion after 10 seconds. Each 20 ms sleep lets the background
        // spin progress, and idleMainLooper then runs any results it posted.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            assertTrue("the spin did not end", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** What the reels on the screen pay at a bet. */
    private int screenPay(int atBet) {
        // The reels form a 4 by 3 grid whose image views are named image11 through image43. For
        // example, reel 0 row 2 looks up image13. Each cell holds the drawable resource id the
        // image was created from, so equal symbols compare equal.
        int[][] reels = new int[4][3];
        for (int reel = 0; reel < 4; reel++) {
            for (int row = 0; row < 3; row++) {
                int id = game.getResources().getIdentifier("image" + (reel + 1) + (row + 1), "id", game.getPackageName());
                reels[reel][row] = shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
            }
        }
        return SlotGameTest.pay(reels, atBet);
    }

    @Test
    public void spinChargesThreeBetsPaysTheScreenAndKeepsTheCoins() throws Exception {
        open();
        spin.performClick();
        // All three buttons are disabled while a spin runs, so no second spin can start.
        assertFalse(spin.isEnabled() || bet.isEnabled() || auto.isEnabled());
        waitFor(spin::isEnabled);
        int win = screenPay(300);
        assertEquals("WIN: " + win, text(R.id.textViewWin));
        assertEquals("BET: 300", text(R.id.textViewBet));
        // The game starts at 30000 coins, and one spin charges three bets, 3 × 300 = 900, before
        // adding the win.
        assertEquals(30000 - 900 + win, storedCoins());

        // 899 is one coin short of the 900 a spin costs. After reopening, neither spin nor auto
        // starts anything: spin stays enabled and the stored coins stay 899.
        new CoinStore(game).setCoins(899);
        open();
        spin.performClick();
        auto.performClick();
        assertTrue(spin.isEnabled());
        assertEquals(899, storedCoins());
    }

    @Test
    public void betRaisesTheNextSpinToSevenHundred() throws Exception {
        // One bet press moves the bet from 300 to 700, so a spin then costs 3 × 700 = 2100.
        new CoinStore(RuntimeEnvironment.getApplication()).setCoins(5000);
        open();
        bet.performClick();
        assertEquals("BET: 700", text(R.id.textViewBet));
        spin.performClick();
        waitFor(spin::isEnabled);
        assertEquals(5000 - 2100 + screenPay(700), storedCoins());
    }

    @Test
    public void autoGoesOnSpinningWithNoFurtherPressUntilPressedAgainOrLeft() throws Exception {
        open();
        auto.performClick();
        // The coins always change after a spin, because a win is 0 or at least 4 × 3 × 300 = 3600,
        // never exactly the 900 charged. A second change therefore proves auto spun again with no
        // press.
        waitFor(() -> storedCoins() != 30000);
        assertFalse(spin.isEnabled() || bet.isEnabled());
        int afterFirstSpin = storedCoins();
        waitFor(() -> storedCoins() != afterFirstSpin);
        assertTrue(auto.isEnabled());
        // Pressing auto again stops the run; spin is re-enabled once the current spin ends.
        auto.performClick();
        waitFor(spin::isEnabled);

        auto.performClick();
        // Destroying the activity mid-run also ends auto-spin, shown by spin becoming enabled
        // again.
        screen.destroy();
        waitFor(spin::isEnabled);
    }
}
