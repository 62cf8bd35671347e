package app.talrivo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.Date;

public class PushServices extends Service {

    private boolean started;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showNotification() {
        System.out.println("current notifi");

        Intent intent = new Intent(this, FirstActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Забери свой бонус!")
                .setContentText("")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (started) return START_STICKY;
        started = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    Calendar myCalendar = Calendar.getInstance();
                    myCalendar.setTimeInMillis(Calendar.getInstance().getTimeInMillis());

                    Date time = myCalendar.getTime();
                    int h = time.getHours();
                    System.out.println("mycurrenttime " + h);
                    if(h == 20){
                        showNotification();
                    }

                    int d = time.getDay();
                    System.out.println("currentday " + d);

                    // Saturday (6) or Sunday (0)
                    if(d == 6 || d == 0){
                        if(h ==12){
                            showNotification();
                        }
                    }

                    try {
                        Thread.sleep(3600000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();


        return START_STICKY;
    }

}
