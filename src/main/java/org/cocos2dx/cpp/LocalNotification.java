/*
 * Schedules and shows local notifications: createWithMessage sets an RTC wakeup alarm whose
 * broadcast returns to this receiver, which then builds a notification opening the launcher
 * activity unless a shared preference marks the app as in the foreground. Each id string is hashed
 * to an int used as both the PendingIntent request code and the notification id, so scheduling an
 * id again replaces its pending alarm and remove cancels it. The static scheduling methods need
 * the activity given to the constructor.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.talledex.heroesarenasonline.R;

import java.util.Calendar;

public class LocalNotification extends BroadcastReceiver
{
    public static final int REQUEST_CODE = 0;

    private static Activity app = null;

    /**
     * The public no-argument constructor lets the system instantiate the receiver for each
     * broadcast; it leaves the static activity untouched.
     */
    public LocalNotification() {
    }

    public LocalNotification(Activity app)
    {
        this.app = app;
    }

    protected boolean isAppInForeground(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.talledex.heroesarenasonline",
                Context.MODE_PRIVATE);
        // A missing flag counts as foreground, so nothing is shown until the app has stored false.
        return pref.getBoolean(context.getString(R.string.app_in_foreground), true);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {

        // Notifications are only shown while the app is in the background
        if(isAppInForeground(context)){
            return;
        }

        // Falls back to REQUEST_CODE, 0, if the extra is absent.
        int id = intent.getIntExtra("notification_id", REQUEST_CODE);
        String message = intent.getStringExtra("message");

        if (message == null) {
            message = "";
        }

        Intent resultIntent = new Intent(context, AppActivity.class);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // All notifications share one content intent via the fixed request code; each just reopens
        // the app.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message.equals("") ? context.getString(R.string.chest_local_notification) : message)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setTicker(message)
                .setDefaults(Notification.DEFAULT_ALL);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null)
        {
            mNotificationManager.notify(id, mBuilder.build());
        }
    }

    public static void create(String id, String key, String message, int timeout) {
        createWithMessage(id, key, null, timeout);
    }

    public static void createWithMessage(String id, String key, String message, int timeout) {
        int hash = id.hashCode();
        PendingIntent pi = getNotificationIntent(message, hash);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // timeout is seconds from now, e.g. 3600 fires an hour later.
        calendar.add(Calendar.SECOND, timeout);

        AlarmManager alarmManager = (AlarmManager)app.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager != null) alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),pi);
    }

    public static void remove(String id) {
        int hash = id.hashCode();
        // Alarms match on the intent's class and request code, not its extras, so a null message
        // still finds the scheduled alarm.
        PendingIntent pi = getNotificationIntent(null, hash);

        AlarmManager alarmManager = (AlarmManager)app.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager != null) alarmManager.cancel(pi);
    }

    private static PendingIntent getNotificationIntent(@Nullable String message, int hash)
    {
        Intent intent = new Intent(app, LocalNotification.class);
        intent.putExtra("notification_id", hash);
        intent.putExtra("message", message == null ? "" : message);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with the
        // new message.
        return PendingIntent.getBroadcast(app, hash, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
