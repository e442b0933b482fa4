/*
 * Checks local notifications against Robolectric's alarm and notification managers. Each id gets
 * one wake-up alarm, and remove cancels it. A fired alarm posts a notification that opens
 * AppActivity while the activity is paused, and nothing while it is in the foreground.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.talledex.heroesarenasonline.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystem;

public class LocalNotificationTest extends NativeCalls {

    private AppActivity activity;

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void fireNextAlarm() throws Exception {
        // Sending the alarm's PendingIntent only queues its delivery, so the main looper is idled
        // before anything is checked.
        alarms().getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
    }

    private String text(String id) {
        // Notifications are expected under the hashCode of their id.
        return notifications().getNotification(id.hashCode()).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void alarmsPostNotificationsInTheBackground() throws Exception {
        // Pausing writes the foreground flag as false, which is what lets a fired alarm post.
        activity = Robolectric.buildActivity(AppActivity.class).setup().pause().get();
        LocalNotification.createWithMessage("chest_1", "key", "Chest", 60);
        // The second create with the same id must replace the first alarm. Otherwise the next
        // firing would be chest_1 again, not chest_2.
        LocalNotification.createWithMessage("chest_1", "key", "Chest opened", 60);
        assertEquals(AlarmManager.RTC_WAKEUP, alarms().peekNextScheduledAlarm().type);
        // The delay is in seconds: 60 gives an alarm 60_000 ms after now.
        assertEquals(ShadowSystem.currentTimeMillis() + 60_000, alarms().peekNextScheduledAlarm().triggerAtTime);
        fireNextAlarm();
        // create without a message must post the chest_local_notification string, not the given
        // "x".
        LocalNotification.create("chest_2", "key", "x", 30);
        fireNextAlarm();

        assertEquals("Chest opened", text("chest_1"));
        assertEquals(activity.getString(R.string.chest_local_notification), text("chest_2"));
        Notification first = notifications().getNotification("chest_1".hashCode());
        assertEquals(AppActivity.class.getName(), shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void removedOrForegroundAlarmsPostNothing() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        LocalNotification.create("chest_1", "key", "x", 60);
        LocalNotification.remove("chest_1");
        assertNull(alarms().peekNextScheduledAlarm());

        LocalNotification.create("chest_1", "key", "x", 60);
        // Without a pause the activity stays in the foreground, so this firing must post nothing.
        fireNextAlarm();
        assertEquals(0, notifications().size());
    }
}
