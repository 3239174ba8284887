/*
 * Keeps one scheduler object for the whole process, with access to the JobScheduler service, a
 * Handler and groups of cache tasks that each carry a completion listener. init must run before
 * getInstance, which throws otherwise, and each call to init replaces the instance.
 */
package com.quadarix.mapssdk;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Handler;
import android.util.LongSparseArray;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
class WorkScheduler {

    final static String TAG = "db";
    /**
     * Static and unsynchronized, so it is shared across every init and holds its entries when the
     * instance is replaced.
     */
    static HashMap<Integer, MPDataSetCacheTask> jobs = new HashMap<>();
    private static WorkScheduler instance;
    private static boolean initialized = false;
    private JobScheduler jobScheduler;
    // Deferred work queue
    private Handler handler;
    // Task groups, each holding a set of cache tasks and the listener notified when they are done
    LongSparseArray<TaskGroup> tasksById = new LongSparseArray<>();

    /**
     * new Handler() binds to the calling thread's Looper, so init has to run on a thread that has
     * one.
     */
    private WorkScheduler(Context context) {
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        handler = new Handler();
    }

    static WorkScheduler init(Context context) {
        instance = new WorkScheduler(context);
        initialized = true;
        return instance;
    }

    static boolean isInitialized() {
        return initialized;
    }

    static WorkScheduler getInstance() {
        if (instance == null) {
            throw new IllegalStateException("WorkScheduler has not been initialized");
        }
        return instance;
    }

    final class TaskGroup {

        ConcurrentHashMap<Integer, MPDataSetCacheTask> tasks;

        OnAllWorkSchedulerTasksDoneListener onDoneListener;
    }
}
