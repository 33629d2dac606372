/*
 * Queues BLE request tasks, matches incoming device data to them by type, and ends each task by
 * response, timeout or disconnect. callTimeout creates and enqueues a task, and run posts its
 * timeout message on a main-looper handler, which completes the task with code 1 when the delay
 * expires. dispatchMessage gives each packet to the waiting tasks of the same type and then to the
 * registered receivers, and finally removes the answered tasks along with their timeout messages.
 * The task list is guarded by mLock, while the receiver map is used without it.
 */
package com.mibetro.ble.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.version.ServiceVersion;

public abstract class BleApiCore {
    /**
     * Default timeout is 8s.
     */
    private static final int DEFAULT_TIMEOUT = 8000;
    private static final int MSG_TIMEOUT = 0;
    private final Object mLock = new Object();
    /**
     * Pending tasks in insertion order; nextApiTask reads the head without removing it. Every path
     * that removes a task also drops its timeout message, except a fired timeout, whose message is
     * already consumed.
     */
    @GuardedBy("mLock")
    private List<ApiTask> mApiTasks = new ArrayList<>();
    /**
     * Receivers grouped by message type. registerDataReceiver adds a given receiver at most once
     * per type.
     */
    private SparseArray<List<DataReceiver>> mDataReceivers = new SparseArray<>();

    protected ServiceVersion mServiceVersion = ServiceVersion.DEFAULT;
    private final Handler mMainHandler;

    private final String mDid;
    private final String mCoreId;

    public BleApiCore(String did, String coreId) {
        this.mDid = did;
        this.mCoreId = coreId;
        // Timeout messages are handled on the main looper, so a timeout callback runs on the main
        // thread whichever thread called run.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_TIMEOUT) {
                    // code 1: the task timed out
                    ((ApiTask) msg.obj).complete(1);
                }
            }
        };
    }

    private ApiTask newTask(int type, byte[] data, boolean requireResponse, ResultCallback callback, int timeout) {
        // Rejects zero or negative timeouts. call passes 8000 ms, so it always gets through this
        // check.
        if (timeout <= 0) {
            throw new IllegalArgumentException("timeout should larger than 0");
        }
        ApiTask task = new ApiTask(this, type, data, requireResponse, callback, timeout);
        enqueue(task);
        return task;
    }

    private void dispatchToReceivers(int type, byte[] data) {
        List<DataReceiver> receivers = mDataReceivers.get(type);
        if (receivers != null) {
            // Iterates over a copy so a receiver can register or unregister inside onData without
            // disturbing the loop.
            ArrayList<DataReceiver> copyOfReceivers = new ArrayList<>(receivers);
            for (DataReceiver receiver : copyOfReceivers) {
                receiver.onData(type, data);
            }
        }
    }

    static byte[] getData(ApiTask task) {
        return task.getPayload();
    }

    public final ApiTask call(int type, byte[] data, boolean requireResponse, ResultCallback callback) {
        return callTimeout(type, data, requireResponse, callback, DEFAULT_TIMEOUT);
    }

    /**
     * Call a API with payload and timeout parameter.
     *
     * @param type            the request type
     * @param data            payload of the request
     * @param timeout         the timeout of the request in milliseconds, should be larger than zero.
     * @return the created {@link ApiTask}
     */
    public final ApiTask callTimeout(int type, byte[] data, boolean requireResponse, ResultCallback callback, int timeout) {
        return newTask(type, data, requireResponse, callback, timeout);
    }

    /**
     * Removes the task and its pending timeout without invoking its callback, unlike complete.
     */
    void cancel(ApiTask task) {
        synchronized (mLock) {
            mApiTasks.remove(task);
        }
        final Handler handler = mMainHandler;
        handler.removeMessages(MSG_TIMEOUT, task);
    }

    /**
     * Passes data received from the device to the pending tasks and the registered receivers.
     *
     * @param type type of the response
     * @param data payload of the response
     */
    protected final void dispatchMessage(int type, byte[] data) {
        List<ApiTask> apiTasks;
        synchronized (mLock) {
            apiTasks = new ArrayList<>(mApiTasks);
        }

        // After this loop the copy holds only tasks of the packet's type whose handleResponse
        // returned true, and every other task stays queued. Example: with queued types 2, 5, 5 and
        // a type-5 packet that only the first type-5 callback parses, the copy ends with just that
        // first task.
        Iterator<ApiTask> iterator = apiTasks.iterator();
        while (iterator.hasNext()) {
            ApiTask task = iterator.next();
            if (task.getType() == type && task.handleResponse(data)) {
                continue;
            }
            iterator.remove();
        }

        dispatchToReceivers(type, data);

        // Receivers run before the answered tasks are dropped from the queue and their pending
        // timeouts are cancelled.
        if (!apiTasks.isEmpty()) {
            finishWithResponse(apiTasks);
        }
    }

    void enqueue(ApiTask task) {
        synchronized (mLock) {
            mApiTasks.add(task);
        }
    }

    void finishNoResponse(ApiTask task, boolean timedOut) {
        synchronized (mLock) {
            mApiTasks.remove(task);
        }
        // A fired timeout message has already been consumed, so only other completion codes need
        // to remove it.
        if (!timedOut) {
            mMainHandler.removeMessages(MSG_TIMEOUT, task);
        }
    }

    void finishWithResponse(List<ApiTask> tasks) {
        synchronized (mLock) {
            mApiTasks.removeAll(tasks);
        }
        for (ApiTask task : tasks) {
            mMainHandler.removeMessages(MSG_TIMEOUT, task);
        }
    }

    protected boolean useCrc32Verify() {
        return true;
    }

    ApiTask nextApiTask() {
        synchronized (mLock) {
            if (mApiTasks.isEmpty()) {
                return null;
            }
            return mApiTasks.get(0);
        }
    }

    /**
     * Drops every timeout message and task without calling any callback, unlike onDisConnected.
     */
    public void onDestroy() {
        mMainHandler.removeMessages(MSG_TIMEOUT);
        synchronized (mLock) {
            mApiTasks.clear();
        }
        mDataReceivers.clear();
    }

    public void onDisConnected() {
        final List<ApiTask> tasks;
        synchronized (mLock) {
            // A copy is iterated because each complete call removes its own task from mApiTasks
            // through finishNoResponse.
            tasks = new ArrayList<>(mApiTasks);
        }
        for (ApiTask task : tasks) {
            // code 3: the device disconnected
            task.complete(3);
        }
        tasks.clear();
    }

    public void registerDataReceiver(int type, DataReceiver dataReceiver) {
        List<DataReceiver> receivers = mDataReceivers.get(type);
        if (receivers == null) {
            receivers = new ArrayList<>();
            mDataReceivers.put(type, receivers);
        }
        if (!receivers.contains(dataReceiver)) {
            receivers.add(dataReceiver);
        }
    }

    /**
     * Starts only the timeout clock and sends nothing. enqueue posts no message, so a task's
     * timeout can fire only after run is called for it.
     */
    void run(ApiTask task) {
        int timeout = task.getTimeout();
        if (timeout > 0) {
            Message msg = mMainHandler.obtainMessage(MSG_TIMEOUT, task);
            mMainHandler.sendMessageDelayed(msg, timeout);
        }
    }

    public void unregisterDataReceiver(int type, DataReceiver dataReceiver) {
        List<DataReceiver> receivers = mDataReceivers.get(type);
        if (receivers != null) {
            receivers.remove(dataReceiver);
        }
    }

    final String getCoreId() {
        return mCoreId;
    }

    public final String getDid() {
        return mDid;
    }

    public interface ResultCallback {

        /**
         * Returning null means the data is not this task's answer. A non-null value ends the task
         * with code 0 and becomes the result's data.
         */
        Object parseResult(byte[] data);

        void onCallback(BleResult bleResult);
    }

    /**
     * Receive the data sent from Device proactively.
     */
    public interface DataReceiver {
        void onData(int type, byte[] data);
    }

}
