/*
 * Checks that SlotGame deals four reels and that its spin pays the reels it last dealt, using pay
 * below as the reference rule.
 */
package app.talrivo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlotGameTest {

    /** What reels pay at a bet: each row with three or more alike side by side pays maxLines x streak x bet. */
    static int pay(int[][] reels, int bet) {
        int win = 0;
        for (int row = 0; row < 3; row++) {
            int streak = 1;
            int longest = 1;
            for (int reel = 1; reel < reels.length; reel++) {
                streak = reels[reel][row] == reels[reel - 1][row] ? streak + 1 : 1;
                longest = Math.max(longest, streak);
            }
            if (longest > 2) {
                win += 4 * longest * bet;
            }
        }
        return win;
    }

    @Test
    public void dealsTheFourReelsOnScreenAndPaysEveryWinningRow() {
        SlotGame game = new SlotGame(RuntimeEnvironment.getApplication());
        int[][] reels;
        do {
            reels = game.randomReels();
        } while (pay(reels, 300) < 2 * 3600);
        assertEquals(4, reels.length);
        // getWin must equal the pay of the reels from the last randomReels call, so spin has to
        // use that deal.
        game.spin();
        assertEquals(pay(reels, 300), game.getWin());
    }
}
