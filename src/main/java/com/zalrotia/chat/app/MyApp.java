/*
 * Sets the static instance first, because AppService, initDatabase and getJobManager all reach the
 * process through it. Next it sets up utilcode and the notification channel, and only then starts
 * the IM client. Each batch of received messages goes through one listener, which stores welfare
 * cards and then posts notifications. The database helper and the job manager are each built
 * lazily under the class lock and reused for the rest of the process.
 */
package com.zalrotia.chat.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.voip.SingleCallActivity;
import cn.brimetec.chat.kit.welfare.db.entity.ChatWelfareEntity;
import cn.brimetec.chat.kit.welfare.db.impl.ChatWelfareDbServiceImpl;
import cn.brimetec.chat.kit.welfare.db.table.ChatWelfareTable;
import cn.brimetec.chat.kit.welfare.db.table.ConsumeGoodsTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareInfoTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareKindTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareOriginTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareTypeTable;
import cn.wildfirechat.avenginekit.AVEngineKit;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.WelfareMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.remote.ChatManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.blankj.utilcode.util.Utils;
import com.zalrotia.chat.R;
import com.zalrotia.storage.db.DatabaseHelper;
import com.zalrotia.storage.db.DatabaseTable;

import java.util.Arrays;
import java.util.List;

/**
 * The application: initializes utilcode, connects the IM client, opens the call screen for an
 * incoming call, keeps the welfare items received,
 * posts a notification for each message received in a conversation that isn't silent (a tap on it
 * opens that conversation), and holds the process's database helper
 * and job manager.
 */
public class MyApp extends Application {
    /**
     * The file name and schema version are handed to DatabaseHelper together with the table list.
     */
    private static final String DATABASE_NAME = "welfare.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * The channel created in onCreate and every notification built in notifyMessages share this
     * id. On Android 8 and later, a notification posted to a channel that does not exist is not
     * shown.
     */
    private static final String MESSAGE_CHANNEL = "messages";

    /**
     * Set in onCreate. The static accessors below dereference it, so they must not run before the
     * Application has been created.
     */
    private static MyApp instance;
    private DatabaseHelper databaseHelper;
    private JobManager jobManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so that code triggered during the rest of initialization
        // can already call getInstance.
        instance = this;
        Utils.init(this);
        // Notification channels exist only from API 26. On older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(MESSAGE_CHANNEL, getString(R.string.new_message), NotificationManager.IMPORTANCE_DEFAULT));
        }
        ChatManager.init();
        // Within each batch, welfare items are stored before notifications are posted. The hasMore
        // flag is not used.
        ChatManager.Instance().addOnReceiveMessageListener((messages, hasMore) -> {
            saveWelfare(messages);
            notifyMessages(messages);
        });
        // Connecting comes after the listener is registered, so the listener is already in place
        // when messages start to arrive.
        ChatManager.Instance().connect(getString(R.string.im_user_id), getString(R.string.im_token));
        // FLAG_ACTIVITY_NEW_TASK is required here because an activity is started from the
        // Application context, which has no task of its own.
        AVEngineKit.init(this, session -> startActivity(new Intent(this, SingleCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    /** Keeps each welfare item received, with its sender, for the conversation's welfare drawer. */
    private void saveWelfare(List<Message> messages) {
        for (Message message : messages) {
            if (message.content instanceof WelfareMessageContent) {
                WelfareMessageContent welfare = (WelfareMessageContent) message.content;
                // A new service object is created for each welfare message, but all of them share
                // the single helper returned by initDatabase.
                new ChatWelfareDbServiceImpl(initDatabase()).saveOrUpdate(new ChatWelfareEntity(welfare.getWelfare(), message.sender));
            }
        }
    }

    private void notifyMessages(List<Message> messages) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        for (Message message : messages) {
            // Only incoming messages in conversations that are not silenced are notified. Messages
            // sent from this account are skipped.
            if (message.direction == MessageDirection.Receive && !ChatManager.Instance().isConversationSilent(message.conversation)) {
                // The message id, cast to int, is both the PendingIntent request code and the
                // notification id. Each message therefore gets its own notification and its own
                // intent instead of replacing the previous ones. Ids that differ only above the
                // low 32 bits become equal after the cast.
                Notification notification = new NotificationCompat.Builder(this, MESSAGE_CHANNEL)
                        .setSmallIcon(android.R.drawable.sym_action_chat)
                        .setContentTitle(ChatManager.Instance().getUserInfo(message.sender).displayName)
                        .setContentText(message.content.digest())
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(this, (int) message.messageId,
                                ConversationActivity.buildIntent(this, message.conversation), PendingIntent.FLAG_IMMUTABLE))
                        .build();
                // Posting again with an id already in use replaces that notification, so the same
                // message id updates its entry rather than adding a second one.
                manager.notify((int) message.messageId, notification);
            }
        }
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * The one helper of this process over the six welfare tables, created on first use.
     */
    public static synchronized DatabaseHelper initDatabase() {
        // The check and the creation both happen under the class lock, so concurrent first callers
        // all receive the same helper.
        if (instance.databaseHelper == null) {
            List<DatabaseTable> tables = Arrays.asList(new WelfareInfoTable(), new ChatWelfareTable(),
                    new WelfareKindTable(), new WelfareOriginTable(), new WelfareTypeTable(), new ConsumeGoodsTable());
            instance.databaseHelper = new DatabaseHelper(instance, DATABASE_NAME, DATABASE_VERSION, tables);
        }
        return instance.databaseHelper;
    }

    public static synchronized JobManager getJobManager() {
        // Built under the class lock on first use, like the database helper. The configuration
        // comes from the Application context.
        if (instance.jobManager == null) {
            instance.jobManager = new JobManager(new Configuration.Builder(instance).build());
        }
        return instance.jobManager;
    }
}
