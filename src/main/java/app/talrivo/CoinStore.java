package app.talrivo;

import android.content.Context;
import android.content.SharedPreferences;

public class CoinStore {
    private Context context;
    public final int lowBet = 300;
    public final int highBet = 700;
    public final int maxLines = 4;

    CoinStore(Context actContext)
    {
        context = actContext;
    }

    public int getCoins()
    {
        SharedPreferences mySharedPref = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return mySharedPref.getInt("coins", 30000);
    }

    public void setCoins(int coins)
    {
        SharedPreferences mySharedPref = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        mySharedPref.edit().putInt("coins", coins).apply();
    }
}
