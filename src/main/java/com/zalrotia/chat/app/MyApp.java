package com.zalrotia.chat.app;

import android.app.Application;

import cn.brimetec.chat.kit.welfare.db.table.ChatWelfareTable;
import cn.brimetec.chat.kit.welfare.db.table.ConsumeGoodsTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareInfoTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareKindTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareOriginTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareTypeTable;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.blankj.utilcode.util.Utils;
import com.zalrotia.storage.db.DatabaseHelper;
import com.zalrotia.storage.db.DatabaseTable;

import java.util.Arrays;
import java.util.List;

/**
 * The application: initializes utilcode and holds the process's database helper and job manager.
 */
public class MyApp extends Application {
    private static final String DATABASE_NAME = "welfare.db";
    private static final int DATABASE_VERSION = 1;

    private static MyApp instance;
    private DatabaseHelper databaseHelper;
    private JobManager jobManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * The one helper of this process over the six welfare tables, created on first use.
     */
    public static synchronized DatabaseHelper initDatabase() {
        if (instance.databaseHelper == null) {
            List<DatabaseTable> tables = Arrays.asList(new WelfareInfoTable(), new ChatWelfareTable(),
                    new WelfareKindTable(), new WelfareOriginTable(), new WelfareTypeTable(), new ConsumeGoodsTable());
            instance.databaseHelper = new DatabaseHelper(instance, DATABASE_NAME, DATABASE_VERSION, tables);
        }
        return instance.databaseHelper;
    }

    public static synchronized JobManager getJobManager() {
        if (instance.jobManager == null) {
            instance.jobManager = new JobManager(new Configuration.Builder(instance).build());
        }
        return instance.jobManager;
    }
}
