package com.bratetec.member.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evlavan.utils.LogUtils;
import com.bratetec.member.AppContainer;
import com.bratetec.member.NaLoginActivity;
import com.bratetec.member.model.Consumer;
import com.bratetec.member.model.NaModel;
import com.bratetec.member.utils.AccountManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

import timber.log.Timber;

import tw.com.bratetec.member.R;

public class NaFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = NaFirebaseMessagingService.class.getSimpleName();

    /**
     * Both counters are static and only ever incremented, so each notification gets its own
     * request code and id while the process lives. They start again from 0 when the process
     * restarts.
     */
    private static int REQUEST_CODE = 0;
    private static int NOTIFICATION_ID = 0;

    /**  There are two types of messages data messages and notification messages.
     *   Data messages are handled here in onMessageReceived whether the app is in the foreground
     *   or background. Data messages are the type traditionally used with GCM.
     *   Notification messages are only received here in onMessageReceived when the app
     *   is in the foreground. When the app is in the background an automatically generated
     *   notification is displayed. When the user taps on the notification they are returned
     *   to the app. Messages containing both notification and data payloads are treated as
     *   notification messages. The Firebase console always sends notification messages. For more
     *   information see: https://firebase.google.com/docs/cloud-messaging/concept-options */

    /** Called when message is received. */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // An empty title means the data payload gave nothing usable. The branch below then falls
        // back to the notification payload or to fixed text.
        String title = "";
        String message = "";

        LogUtils.d(TAG, "[onMessageReceived] From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtils.d(TAG, "[onMessageReceived] Message data payload: " + remoteMessage.getData());
            try {
                // The data payload carries a JSON string under the "notification" key. A missing
                // key or malformed JSON ends in the catch and leaves title empty.
                JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("notification"));
                // optString returns "" for an absent key, so a payload without "title" takes the
                // fallback path.
                title = jsonObject.optString("title");
                message = jsonObject.optString("body");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Check if message contains a notification payload.
        if (!TextUtils.isEmpty(title)) {
            sendNotification(this, remoteMessage.getData().get("aps"), title, message,
                    remoteMessage.getData().get("pushUrl"), remoteMessage.getData().get("type"));
        } else if (remoteMessage.getNotification() != null) {
            LogUtils.d(TAG, "[onMessageReceived] Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(this, getString(R.string.app_name), remoteMessage.getNotification().getBody());
        } else {
            sendNotification(this, getString(R.string.app_name), "你有新訊息");
        }
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /** Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token. */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtils.v(TAG, "[onNewToken] Token refreshed");
        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // Instance ID token to your app server.
        sendRegistrationToServer(token);
    }

    /**
     * Persist token to third-party servers.
     * <p>
     * Modify this method to associate the user's FCM InstanceID token with any server-side account
     * maintained by your application.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // The token is saved locally before the login check, so a token that arrives while logged
        // out is still kept.
        NaModel.saveFirebaseDeviceToken(this, token);
        // The token is uploaded only while logged in. Success is ignored and errors are only
        // logged. The subscription is held in the global container.
        if (AccountManager.isLogin() ) {
            // 強制Update firebase token 避免token錯過更新
            Disposable disposable = AppContainer.getApiRepository().updatePushToken(token)
                    .subscribe(() -> {
                        ;
                    }, (e) -> {
                        Timber.e(e);
                    });
            AppContainer.getGlobalDisposableContainer().add(disposable);
        }
    }

    /**
     * Has no aps, pushUrl or type, so the intent always gets the clear-top and new-task flags.
     */
    public static void sendNotification(Context context, String title, String messageBody) {
        sendNotification(context, null, title, messageBody, null, null);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    public static void sendNotification(Context context, String apsJson, String title, String messageBody, String pushUrl, String type) {
        Intent intent = new Intent(context, NaLoginActivity.class);
        // The flags are added only when there is no aps payload. With aps present, the intent
        // carries no extra launch flags.
        if(TextUtils.isEmpty(apsJson)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // isFromPush is always set. The other extras are added only when non-empty.
        intent.putExtra("isFromPush", true);

        if(!TextUtils.isEmpty(apsJson))
            intent.putExtra("aps", apsJson);

        if(!TextUtils.isEmpty(pushUrl)) {
            intent.putExtra("pushUrl", pushUrl);
        }
        if(!TextUtils.isEmpty(type)) {
            intent.putExtra("type", type);
        }
        // A fresh request code keeps this PendingIntent from matching an earlier one and
        // overwriting its extras. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = createPendingIntentGetActivity(context, ++REQUEST_CODE, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id on every call is allowed. The existing
            // channel keeps the importance the user chose.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // On O and later the notification is posted after the unread count has been fetched and
        // counted. If the fetch or the count fails, it is posted without changing the badge.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            updateNewMessageCount(new Consumer<Integer>() {
                @Override
                public void accept(Integer newMessageCount) {
                    if (newMessageCount != null) ShortcutBadger.applyCount(context, newMessageCount);
                    // The incremented id makes notifications stack instead of replacing the
                    // previous one.
                    notificationManager.notify(++NOTIFICATION_ID, notificationBuilder.build());
                }
            });
        } else {
            notificationManager.notify(++NOTIFICATION_ID, notificationBuilder.build());
        }

    }

    public static PendingIntent createPendingIntentGetActivity(Context context, int requestCode, Intent intent,
                                                               int flags) {
        // "> R" means API 31 and up, where a PendingIntent must declare mutability. The flag is
        // OR-ed into whatever the caller passed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            // PendingIntent.FLAG_IMMUTABLE
            flags |= 67108864;
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    /**
     * Counts fetched messages whose ReadStatus equals "N", ignoring case, and hands the count to
     * the consumer on the main thread. For example, statuses N, Y, n give 2. A failed fetch, a null
     * Data list or a null ReadStatus is logged, and the consumer gets null.
     */
    private static void updateNewMessageCount(Consumer<Integer> consumer) {
        Disposable disposable = AppContainer.getApiRepository().fetchPushMessages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    int newMessageCount = 0;
                    try {
                        for(int i = 0; i < response.Data.size(); i++) {
                            if(response.Data.get(i).ReadStatus.equalsIgnoreCase("N")) {
                                newMessageCount++;
                            }
                        }

                        consumer.accept(newMessageCount);
                    } catch (Exception e) {
                        Timber.e(e);
                        consumer.accept(null);
                    }
                }, (e) -> {
                    Timber.e(e);
                    consumer.accept(null);
                });
        AppContainer.getGlobalDisposableContainer().add(disposable);
    }
}
