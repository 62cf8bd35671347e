package app.talrivo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class NameGameActivity extends AppCompatActivity implements View.OnClickListener {

    private SlotGame game;
    ImageView reelImage11, reelImage12, reelImage13,
    reelImage21, reelImage22, reelImage23,
    reelImage31, reelImage32, reelImage33,
    reelImage41, reelImage42, reelImage43;

    private int[] symbolIds = {R.drawable.image3, R.drawable.image2, R.drawable.image1};

    Button spinButton, betButton, autoButton;

    TextView betText, winText;

    private boolean autoSpin;

    private void initViews(){
        reelImage11=findViewById(R.id.image11);
        reelImage12=findViewById(R.id.image12);
        reelImage13=findViewById(R.id.image13);
        reelImage21=findViewById(R.id.image21);
        reelImage22=findViewById(R.id.image22);
        reelImage23=findViewById(R.id.image23);
        reelImage31=findViewById(R.id.image31);
        reelImage32=findViewById(R.id.image32);
        reelImage33=findViewById(R.id.image33);
        reelImage41=findViewById(R.id.image41);
        reelImage42=findViewById(R.id.image42);
        reelImage43=findViewById(R.id.image43);

        betText = findViewById(R.id.textViewBet);
        winText = findViewById(R.id.textViewWin);

        spinButton = findViewById(R.id.buttonSpin);
        spinButton.setOnClickListener(this);

        betButton = findViewById(R.id.buttonBet);
        betButton.setOnClickListener(this);

        autoButton = findViewById(R.id.buttonAuto);
        autoButton.setOnClickListener(this);
    }

    private void showReels(int[][] reelSet){
        reelImage11.setImageResource(symbolIds[reelSet[0][0]]);
        reelImage12.setImageResource(symbolIds[reelSet[0][1]]);
        reelImage13.setImageResource(symbolIds[reelSet[0][2]]);

        reelImage21.setImageResource(symbolIds[reelSet[1][0]]);
        reelImage22.setImageResource(symbolIds[reelSet[1][1]]);
        reelImage23.setImageResource(symbolIds[reelSet[1][2]]);

        reelImage31.setImageResource(symbolIds[reelSet[2][0]]);
        reelImage32.setImageResource(symbolIds[reelSet[2][1]]);
        reelImage33.setImageResource(symbolIds[reelSet[2][2]]);

        reelImage41.setImageResource(symbolIds[reelSet[3][0]]);
        reelImage42.setImageResource(symbolIds[reelSet[3][1]]);
        reelImage43.setImageResource(symbolIds[reelSet[3][2]]);
    }

    private void setButtonsEnabled(boolean status){
        spinButton.setEnabled(status);
        betButton.setEnabled(status);
        autoButton.setEnabled(status || autoSpin);
    }

    private void updateLabels(){
        winText.setText("WIN: " + String.valueOf(game.getWin()));
        betText.setText("BET: " + String.valueOf(game.getBet()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSpin:
                if (game.getBet() * 3 <= game.getCoins()){
                    new SpinTask().execute();
                }
                break;
            case R.id.buttonBet:
                game.setHighBet();
                updateLabels();
                break;
            case R.id.buttonAuto:
                if (autoSpin){
                    autoSpin = false;
                } else if (game.getBet() * 3 <= game.getCoins()){
                    autoSpin = true;
                    new SpinTask().execute();
                }
                break;
            default:
                break;
        }
    }


    private class SpinTask extends AsyncTask<Void,Void,Void> {

        protected void onPreExecute(){
            super.onPreExecute();
            setButtonsEnabled(false);
        }

        protected Void doInBackground(Void... params) {
            final int quantumOfTime = 50;
            for (int i = 0; i < 27; i++){
                try {
                    Thread.sleep(quantumOfTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                publishProgress();
            }
            return null;
        }

        protected void onProgressUpdate(Void... values){
            super.onProgressUpdate(values);
            showReels(game.randomReels());
        }

        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            game.spin();
            updateLabels();

            if (game.getBet() * 3 > game.getCoins()){
                autoSpin = false;
            }

            if (autoSpin){
                new SpinTask().execute();
            } else {
                setButtonsEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namegame);

        game = new SlotGame(this);
        initViews();
        updateLabels();
    }

    @Override
    protected void onDestroy() {
        autoSpin = false;
        super.onDestroy();
    }
}
