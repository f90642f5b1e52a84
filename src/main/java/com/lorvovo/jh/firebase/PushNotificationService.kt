/*
 * Turns incoming push messages into a single system notification, and keeps the device's messaging
 * token stored locally and reported to the backend. onMessageReceived reads the title, body and an
 * optional image URL from the data payload. With an image, Glide fetches a bitmap off the main
 * thread and the notification is posted from the main thread, falling back to text only if the
 * load fails. What opens on tap is chosen from the payload's "type" field. Injection in onCreate
 * must run before onNewToken uses the injected fields.
 */
package com.lorvovo.jh.firebase

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.OrderActivity
import com.lorvovo.jh.activity.PushNotificationActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.PushNotification
import com.lorvovo.jh.utils.Logs
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import javax.inject.Inject

private const val CHANNEL_ID = "com.lorvovo.jh"
private const val CHANNEL_NAME = "Channel"
/**
 * Every notification reuses this id, so a new push replaces one still on screen instead of
 * stacking beside it.
 */
private const val NOTIFICATION_ID = 1000

private const val TITLE = "title"
private const val BODY = "body"

private const val ORDER_ID = "order_id"

class PushNotificationService : FirebaseMessagingService() {

    @Inject lateinit var apiManager: ApiManager

    @Inject lateinit var prefs: PrefsManager

    override fun onCreate() {
        super.onCreate()
        // Fills apiManager and prefs, which the token methods below depend on.
        App.appComponent.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logs.d("PushNotificationService remoteMessage.data = ${remoteMessage.data[TITLE]}, remoteMessage.toString()= ${remoteMessage.data[BODY]}")
        val imageUrl = remoteMessage.data["image"]
        // Only the key's presence decides, so any value, even an empty one, takes the download
        // path, whose error handler still posts a text-only notification.
        if (imageUrl != null) {
            downloadImage(remoteMessage, imageUrl)
        } else {
            showNotification(remoteMessage)
        }
    }

    @SuppressLint("CheckResult")
    private fun downloadImage(remoteMessage: RemoteMessage, url: String) {
        // submit() returns a future at once; the blocking get() is deferred to the io scheduler,
        // so this method returns without waiting on the download.
        val futureTarget = Glide.with(applicationContext)
            .asBitmap()
            .load(url)
            .submit()
        // Exactly one of the two callbacks runs, so each message yields one notification, with or
        // without the picture.
        Single.fromCallable {
            futureTarget.get()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { showNotification(remoteMessage) },
                onSuccess = { showNotification(remoteMessage, it) }
            )
    }

    private fun showNotification(remoteMessage: RemoteMessage, bitmap: Bitmap? = null) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every push share one pending intent whose
        // extras are replaced by the latest message; FLAG_IMMUTABLE is required when targeting
        // Android 12 or later.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_fish)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentText(remoteMessage.data[BODY] ?: "Title")
            .setContentTitle(remoteMessage.data[TITLE] ?: "Notification")
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, 0, createIntent(remoteMessage), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        if (bitmap != null) {
            // The bitmap is the large icon when collapsed; bigLargeIcon(null) drops it in the
            // expanded view so the picture is not shown twice.
            @Suppress("DEPRECATION")
            builder.setLargeIcon(bitmap)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null)
                )
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later a notification without an existing channel is not shown;
            // re-creating an existing channel keeps the user's settings, so repeating this per
            // push only ensures the channel exists.
            notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH))
        }

        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    private fun createIntent(remoteMessage: RemoteMessage): Intent {
        // A missing or unrecognised type yields an Intent with no component or action.
        return when (remoteMessage.data["type"]) {
            "package_status_to_shipped_notification" -> {
                createOrderIntent(remoteMessage)
            }
            "order_comment_added_notification" -> {
                createMessageIntent(remoteMessage)
            }
            "custom_push_notification" -> {
                createCustomIntent(remoteMessage)
            }
            else -> Intent()
        }
    }

    private fun createOrderIntent(remoteMessage: RemoteMessage): Intent {
        val intent = Intent(this, OrderActivity::class.java)
        try {
            // A non-numeric order_id throws and is caught below, leaving no extra; a missing one
            // stores a null extra.
            val orderId = remoteMessage.data[ORDER_ID]?.toInt()
            // This path stores the id under "order", while createMessageIntent uses "order_id".
            intent.putExtra("order", orderId as Serializable?)
        } catch (e: Exception) {
            Logs.d("PushNotificationService remoteMessage.data[\"order_id\"]?.toInt()) error = ${e.message}")
        }
        // NEW_TASK is needed to start an activity from a service; CLEAR_TASK replaces whatever
        // task the activity would join.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }

    private fun createMessageIntent(remoteMessage: RemoteMessage): Intent {
        val intent = Intent(this, OrderActivity::class.java)
        try {
            val orderId = remoteMessage.data[ORDER_ID]?.toInt()
            intent.putExtra(ORDER_ID, orderId as Serializable?)
        } catch (e: Exception) {
            Logs.d("PushNotificationService e = ${e.message}")
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }

    private fun createCustomIntent(remoteMessage: RemoteMessage): Intent {
        val intent = Intent(this, PushNotificationActivity::class.java)
        try {
            // A non-numeric id_push_notification aborts the whole object, so no extra is added; a
            // missing id becomes 0. The fifth argument is always empty, and "image" alone stays
            // nullable.
            val pushNotification = PushNotification(
                remoteMessage.data["id_push_notification"]?.toInt() ?: 0,
                remoteMessage.data["type"] ?: "",
                remoteMessage.data[TITLE] ?: "",
                remoteMessage.data[BODY] ?: "",
                "",
                remoteMessage.data["push_notification_image"] ?: "",
                remoteMessage.data["url_type"] ?: "",
                remoteMessage.data["url_param"] ?: "",
                remoteMessage.data["image"]
            )
            intent.putExtra("push_notification", pushNotification as Serializable)
        } catch (e: Exception) {
            Logs.d("PushNotificationService e = ${e.message}")
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logs.d("PushNotificationService onNewToken  = $token}")
        // The token is saved locally before it is sent; each step is skipped on its own if its
        // injected field is unset.
        saveToPrefs(token)
        sendToServer(token)
    }

    @SuppressLint("HardwareIds")
    private fun sendToServer(token: String) {
        // Injected fields are checked; without injection the token is silently not saved or sent.
        if (::apiManager.isInitialized) {
            // ANDROID_ID goes along with the token so the backend can tie the token to this
            // device.
            val deviceId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
            apiManager.sendFirebaseToken(this, token, deviceId)
        }
    }

    private fun saveToPrefs(token: String) {
        if (::prefs.isInitialized) {
            // Prefs are opened only for this write and closed right after.
            prefs.open()
                .saveFirebaseToken(token)
            prefs.close()
        }
    }
}
