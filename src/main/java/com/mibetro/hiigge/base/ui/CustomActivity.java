/*
 * Adds several services to the fragment-support activity: a queue of deferred tasks that run only
 * while the activity is started or resumed, a runtime permission flow with a rationale dialog,
 * toasts, and a handler that holds the activity weakly. runWhenActive posts a task to the handler,
 * and if the activity is not STARTED or RESUMED when that runs, the task is queued instead.
 * onStart and onResume post runPendingTasks to drain the queue. Permission results reach the
 * caller's granted and denied actions through this same path, so they wait until the activity is
 * visible again.
 */
package com.mibetro.hiigge.base.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.AppUtils;

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.base.ui.widget.MessageDialog;
import com.mibetro.hiigge.base.utils.PermissionHelper;
import com.mibetro.midrive.base.ui.fragmentation.SupportActivity;

import base.app.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import ui.dialog.ToastUtil;

public class CustomActivity extends SupportActivity {
    /**
     * A raw queue of task.PendingTask; ConcurrentLinkedQueue allows adds and polls from different
     * threads.
     */
    private ConcurrentLinkedQueue pendingTasks = new ConcurrentLinkedQueue();
    private task.PendingTask pendingGrantedAction;
    private task.PendingTask pendingDeniedAction;

    private Dialog permissionDialog;

    /**
     * Created in onCreate, so runWhenActive needs onCreate to have run first. Handler() binds to
     * the looper of the thread running onCreate.
     */
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new WeakActivityHandler(this);
        getLifecycle().addObserver(ActivityTracker.getInstance().createLifecycleObserver());
        setStatusBarViewId(R.color.transparent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 is the request code requestPermissionsInternal uses.
        if (requestCode == 1) {
            // An interrupted request delivers empty arrays; neither action runs.
            if (null == grantResults || grantResults.length == 0)
                return;
            List<String> deniedPermissions = new ArrayList<>();
            // grantResults is read in parallel with permissions.
            if (null != permissions && permissions.length > 0)
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
            // If everything was granted, the granted action runs and both stored actions are
            // cleared. Any denial keeps both stored until the rationale dialog's cancel button
            // runs the denied one.
            if (deniedPermissions.size() == 0 ) {
                runWhenActive(pendingGrantedAction);
                pendingGrantedAction = null;
                pendingDeniedAction = null;
            } else {
                showPermissionRationale(deniedPermissions);
            }
        }
    }

    /**
     * Negative button of the rationale dialog: runs the denied action, if there is one, and clears
     * both stored actions.
     */
    private void cancelPermissionRequest(View view) {
        if (pendingDeniedAction != null) {
            runWhenActive(pendingDeniedAction);
        }
        pendingGrantedAction = null;
        pendingDeniedAction = null;
    }

    /**
     * Positive button: opens this app's system settings page and leaves the stored actions as they
     * are.
     */
    private void openPermissionSettings(View view) {
        AppUtils.openAppSettings(this);
    }

    private void requestPermissionsInternal(final task.PendingTask granted, final task.PendingTask denied, final List<String> permissionArray) {
        // ask the system; a permission denied for good comes back denied at once and the result points the user to the settings
        pendingGrantedAction = granted;
        pendingDeniedAction = denied;
        ActivityCompat.requestPermissions(this, permissionArray.toArray(new String[0]), 1);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose cancel or settings. It is kept in
     * permissionDialog so onDestroy can dismiss it.
     */
    private void showPermissionRationale(List<String> permissionArray) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(getString(R.string.permission_request,getPermissionNames(permissionArray)));
        dialog.setCancelable(false);
        dialog.setNegativeButton(getString(R.string.cancel), this::cancelPermissionRequest);
        dialog.setPositiveButton(getString(R.string.permission_query), this::openPermissionSettings);
        permissionDialog = dialog;
        dialog.show();
    }

    static ConcurrentLinkedQueue getPendingTasks(CustomActivity customActivity) {
        return customActivity.pendingTasks;
    }

    /**
     * Only permissions not yet granted are requested. A null or empty list, or a list that is
     * already fully granted, runs granted without asking the system. denied runs only from the
     * rationale dialog's cancel button.
     */
    public void requestPermissions(final task.PendingTask granted, final task.PendingTask denied, String... permissions) {
        if (null == permissions || permissions.length == 0) {
            runWhenActive(granted);
            return;
        }

        List<String> requestArray = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestArray.add(permission);
            }
        }
        if (requestArray.size() > 0) {
            requestPermissionsInternal(granted, denied, requestArray);
        } else {
            runWhenActive(granted);
        }
    }

    public void runPendingTasks() {
        task.PendingTask task;
        // Each task's exception is caught and printed, so one failing task does not stop the rest
        // of the queue from draining.
        while ((task = (task.PendingTask) pendingTasks.poll()) != null) {
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getPermissionLabel(String permission) {
        return PermissionHelper.Companion.getInstance().getPermissionName(permission);
    }

    /**
     * Labels are map keys, so permissions that share a label appear once, and the order follows
     * HashMap iteration rather than the input order. For labels Camera, Camera and Storage, the
     * result holds the two distinct labels joined by ", ". A null or empty list returns null.
     */
    public String getPermissionNames(List<String> permissions) {
        Map permissionMap = new HashMap();
        if (permissions != null && permissions.size() > 0) {
            for (String per : permissions) {
                permissionMap.put(getPermissionLabel(per), per);
            }
            StringBuilder permissionNames = new StringBuilder();
            for (Object labelObj : permissionMap.keySet()) {
                if (permissionNames.length() <= 0) {
                    permissionNames.append(labelObj);
                } else {
                    permissionNames.append(", ").append(labelObj);
                }
            }
            return permissionNames.toString();
        }
        return null;
    }

    public void onHandleMessage(Message message) {
    }

    /**
     * The lifecycle state is checked when the posted runnable executes, not when runWhenActive is
     * called. A task posted while resumed but run after onStop is queued and replayed by the next
     * onStart or onResume.
     */
    public void runWhenActive(final task.PendingTask task) {
        if (task == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getLifecycle().getCurrentState() != Lifecycle.State.STARTED &&
                        getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                    getPendingTasks(CustomActivity.this).add(task);
                } else {
                    try {
                        task.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public void showToast(int res) {
        showToast(getString(res));
    }

    public void showToast(String msg) {
        ToastUtil.getInstance().show(BaseApplication.getAppContext(), msg);
    }

    public boolean canShowDialog() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new Runnable() {
            @Override
            public void run() {
                runPendingTasks();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sent only when ActivityTracker reports the app is in the background, with the current
        // time in milliseconds as an extra.
        if (ActivityTracker.getInstance().isInBackground()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.mibetro.midrive.activity.allbackground").putExtra("back_ground_time", System.currentTimeMillis()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                runPendingTasks();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a rationale dialog that is still open when the activity is destroyed.
        if (null != permissionDialog && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it in memory.
     * Messages are dropped once the activity has been collected or is finishing.
     */
    private static class WeakActivityHandler extends Handler {
        WeakReference activityRef;

        private WeakActivityHandler(CustomActivity customActivity) {
            super();
            activityRef = new WeakReference(customActivity);
        }

        @Override
        public void handleMessage(Message message) {
            if (activityRef != null) {
                CustomActivity customActivity = (CustomActivity) activityRef.get();
                if (customActivity != null && !customActivity.isFinishing()) {
                    customActivity.onHandleMessage(message);
                }
            }
        }
    }
}
