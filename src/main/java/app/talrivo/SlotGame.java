package app.talrivo;

import android.content.Context;

import java.util.Random;

public class SlotGame
{
    private CoinStore coinStore;
    private int coins;
    private int bet;
    private int win;
    private int[][] reels;

    SlotGame(Context context)
    {
        coinStore = new CoinStore(context);
        coins = coinStore.getCoins();
        win = 0;
        bet = coinStore.lowBet;
    }

    public void spin()
    {
        win = 0;
        int linesBet = coinStore.maxLines;
        int reelCount = reels.length;
        int lineCount = reels[0].length;
        for (int i = 0; i < lineCount; i++)
        {
            int maxStreak = 0;
            int currentStreak = 1;
            for (int j = 1; j < reelCount; j++)
            {
                if (reels[j][i] == reels[j-1][i]){
                    currentStreak++;
                } else {
                    if (currentStreak > maxStreak){
                        maxStreak = currentStreak;
                    }
                    currentStreak = 1;
                }
                if (j == reelCount - 1){
                    if (currentStreak > maxStreak){
                        maxStreak = currentStreak;
                    }
                }
            }
            if (maxStreak > 2){ // if maxStreak = 3, 4 combo
                win += linesBet * maxStreak * bet;
            }
        }
        coins -= lineCount * bet;
        coins += win;
        coinStore.setCoins(coins);
        setLowBet();
    }

    public void setHighBet()
    {
        bet = coinStore.highBet;
    }

    public void setLowBet()
    {
        bet = coinStore.lowBet;
    }

    public int[][] randomReels()
    {
        Random random = new Random();
        reels = new int[4][3];
        for (int reel = 0; reel < 4; reel++){
            for (int line = 0; line < 3; line++){
                reels[reel][line] = random.nextInt(3);
            }
        }
        return reels;
    }

    public int getBet()
    {
        return bet;
    }

    public int getCoins()
    {

        return coins;
    }

    public int getWin()
    {

        return win;
    }
}
