/*
 * Base activity that centralises runtime permission requests and runs callbacks only while the
 * activity is started. requestPermissions passes through requestPermissionsWithRationale, which
 * keeps only ungranted permissions, then through showRationaleThenRequest, which may show an
 * explanation dialog before the system request with code 1. onRequestPermissionsResult then
 * schedules the granted callback or shows a denial dialog offering cancel or settings. Every
 * callback goes through runWhenActive, which runs a task at once when the lifecycle is STARTED or
 * RESUMED and otherwise queues it until onStart or onResume drains the queue. onCreate sets up the
 * message handler and registers the shared lifecycle monitor observer, and onStop broadcasts when
 * the monitor reports the app in background.
 */
package com.mibetro.midrive.base.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mibetro.midrive.base.R;
import com.mibetro.midrive.base.ui.fragmentation.SupportActivity;

import base.app.BaseApplication;

import app.util.AppUtils;

import callback.PendingTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import ui.dialog.MessageDialog;
import ui.dialog.ToastUtil;

/**
 * 1.集中requestPermissions的请求回调处理；
 * 2.监测Activity的生命周期变化；
 */
public class CustomActivity extends SupportActivity {

    /**
     * The dialog most recently shown by the permission flow. onDestroy dismisses it if it is still
     * showing.
     */
    private Dialog permissionDialog;

    /**
     * Tasks that runWhenActive deferred while the activity was not started. runPendingTasks drains
     * it.
     */
    private ConcurrentLinkedQueue pendingTasks = new ConcurrentLinkedQueue<>();
    /**
     * Stored from the system request until its result arrives. Only one pair is kept, so a new
     * request made before a result replaces the earlier callbacks.
     */
    private PendingTask grantedCallback;
    private PendingTask cancelCallback;

    /**
     * Created in onCreate. runWhenActive, onStart and onResume post to it, so runWhenActive must
     * not be called before onCreate.
     */
    public Handler handler;
    public int defaultRequestCode = 0;

    /**
     * Collects the permissions that need a rationale. If there are any, a non-cancelable dialog is
     * shown, and its right button stores the callbacks and requests the whole list, not only the
     * rationale ones. Otherwise the callbacks are stored and the request goes out directly.
     */
    private void showRationaleThenRequest(String message, final PendingTask rigntPt, final PendingTask leftPt,
                                          final List<String> permissions) {
        List<String> rationalePermissions = new ArrayList();
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                rationalePermissions.add(permission);
            }
        }
        if (rationalePermissions.size() > 0) {
            if (TextUtils.isEmpty(message)) {
                // The default message names only the permissions that need a rationale.
                message = getString(R.string.permission_rationale, joinPermissionNames(rationalePermissions));
            }
            MessageDialog permissionDialog = new MessageDialog(this);
            this.permissionDialog = permissionDialog;
            permissionDialog.setMessageText(message);
            permissionDialog.setCancelable(false);
            // The cancel button gets a listener only when leftPt is given. It runs leftPt directly
            // and does not touch the stored callbacks.
            permissionDialog.setLeftButton(getString(R.string.cancel), leftPt != null ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runWhenActive(leftPt);
                }
            } : null);
            permissionDialog.setRightButton(getString(R.string.permission_query), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    grantedCallback = rigntPt;
                    cancelCallback = leftPt;
                    ActivityCompat.requestPermissions(CustomActivity.this, permissions.toArray(new String[permissions.size()]),
                            1);
                }
            });
            permissionDialog.show();
        } else {
            this.grantedCallback = rigntPt;
            this.cancelCallback = leftPt;
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
        }
    }

    /**
     * On a device and target SDK both at TIRAMISU or later, the storage read and write permissions
     * are skipped entirely. Every other permission is kept only if it is not yet granted. Example:
     * CAMERA already granted plus READ_EXTERNAL_STORAGE under those conditions leaves the list
     * empty, so rigntPt runs as if granted. A null or empty array also runs rigntPt.
     */
    public void requestPermissionsWithRationale(String message, final PendingTask rigntPt, final PendingTask leftPt,
                                                String... permissions) {
        if (permissions != null && permissions.length > 0) {
            List<String> iPermissions = new ArrayList();
            for (String permission : permissions) {
                if (AppUtils.getTargetSdkVersion() < Build.VERSION_CODES.TIRAMISU || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || (!permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    if (ContextCompat.checkSelfPermission(this, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        iPermissions.add(permission);
                    }
                }

            }
            if (iPermissions.size() > 0) {
                showRationaleThenRequest(message, rigntPt, leftPt, iPermissions);
            } else {
                runWhenActive(rigntPt);
            }
        } else {
            runWhenActive(rigntPt);
        }

    }

    /**
     * Same flow with the default rationale message.
     */
    public void requestPermissions(final PendingTask rigntPt, final PendingTask leftPt, String... permissions) {
        requestPermissionsWithRationale(null, rigntPt, leftPt, permissions);
    }

    /**
     * Polls until the queue is empty. A task that throws is logged, and the remaining tasks still
     * run.
     */
    public void runPendingTasks() {
        PendingTask task;
        while ((task = (PendingTask) pendingTasks.poll()) != null) {
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Maps a permission to a localised group name. An unknown permission is returned unchanged.
     */
    public String getPermissionName(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) ||
                Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return getString(R.string.permission_name_storage);
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            return getString(R.string.permission_name_camera);
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) ||
                Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            return getString(R.string.permission_name_location);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission) ||
                Manifest.permission.CALL_PHONE.equals(permission) ||
                Manifest.permission.READ_CALL_LOG.equals(permission) ||
                Manifest.permission.WRITE_CALL_LOG.equals(permission)) {
            return getString(R.string.permission_name_phone);
        } else if (Manifest.permission.READ_CONTACTS.equals(permission) ||
                Manifest.permission.WRITE_CONTACTS.equals(permission) ||
                Manifest.permission.GET_ACCOUNTS.equals(permission)) {
            return getString(R.string.permission_name_contacts);
        } else if (Manifest.permission.BLUETOOTH_SCAN.equals(permission) ||
                Manifest.permission.BLUETOOTH_ADVERTISE.equals(permission) ||
                Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
            return getString(R.string.permission_name_bluetooth);
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return getString(R.string.permission_name_record_audio);
        }
        return permission;
    }

    /**
     * The map is keyed by display name, so permissions that share a group collapse into one entry.
     * Example: read and write storage give a single storage name. The order follows HashMap
     * iteration, not the input order. Returns null for a null or empty list.
     */
    public String joinPermissionNames(List<String> permissions) {
        Map<String, String> permissionNames = new HashMap<>();
        if (permissions != null && permissions.size() > 0) {
            for (String permission : permissions) {
                permissionNames.put(getPermissionName(permission), permission);
            }
            StringBuilder sb = new StringBuilder();
            for (String name : permissionNames.keySet()) {
                if (sb.length() > 0) {
                    sb.append(", ").append(name);
                } else {
                    sb.append(name);
                }
            }
            return sb.toString();
        }

        return null;
    }

    /**
     * Empty hook. ActivityHandler delivers messages here only while the activity is not finishing.
     */
    public void onMessage(Message message) {

    }

    /**
     * A null task is ignored. The state check happens when the post runs, not at call time.
     * Outside STARTED or RESUMED, the task is queued for the next onStart or onResume drain.
     */
    public void runWhenActive(final PendingTask task) {
        if (task == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED ||
                        getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    try {
                        task.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    pendingTasks.add(task);
                }
            }
        });
    }

    public void showToast(int resId) {
        showToastText(getString(resId));
    }

    public void showToastText(String msg) {
        ToastUtil.getInstance().show(BaseApplication.getAppContext(), msg);
    }

    /**
     * The lifecycle monitor checks this before delivering resume callbacks. Returning false lets
     * them through.
     */
    public boolean isCallbackDisabled() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before anything posts to it. Each activity registers its own
        // observer on the shared monitor.
        handler = new ActivityHandler(this);
        getLifecycle().addObserver(ActivityLifecycleMonitor.getInstance().createObserver());
        setStatusBarViewId(R.color.transparent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the permission dialog from staying open past the activity's destruction.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only requests made with code 1 from this class are handled. Other codes are ignored
        // here.
        if (requestCode == 1) {
            if (grantResults == null || grantResults.length == 0) {
                // An interrupted request returns empty arrays; neither callback runs.
                return;
            }
            List<String> mPermissions = new ArrayList();
            if (permissions != null && permissions.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    // Any entry that is not granted goes to the denied list. With no denied
                    // entries, the granted path runs.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        mPermissions.add(permissions[i]);
                    }
                }
            }

            // With no denied entry, the granted callback is scheduled and both stored callbacks
            // are cleared.
            if (mPermissions.size() <= 0) {
                runWhenActive(grantedCallback);
                grantedCallback = null;
                cancelCallback = null;
            } else {
                // The names of the denied permissions fill in both the dialog title and its
                // message.
                String permissionNames = joinPermissionNames(mPermissions);
                String title = getString(R.string.permission_denied_title, permissionNames);
                String message = getString(R.string.permission_denied_messege, permissionNames);
                // 使用自己的Dialog
                MessageDialog permissionDialog = new MessageDialog(this);
                this.permissionDialog = permissionDialog;
                permissionDialog.setTitleText(title);
                permissionDialog.setMessageWithGravity(message, Gravity.TOP | Gravity.START);
                permissionDialog.setCancelable(false);

                permissionDialog.setLeftButton(getString(R.string.permission_denied_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the stored cancel callback if there is one, then clears both
                        // callbacks.
                        if (cancelCallback != null) {
                            runWhenActive(cancelCallback);
                        }
                        grantedCallback = null;
                        cancelCallback = null;
                    }
                });
                permissionDialog.setRightButton(getString(R.string.goto_set), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens app settings without clearing or running either stored callback.
                        AppUtils.openAppSettings(CustomActivity.this);
                    }
                });
                permissionDialog.show();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so that queued tasks run after onResume returns. onStart does the same, so the
        // queue drains as soon as the activity is started.
        handler.post(new Runnable() {
            @Override
            public void run() {
                runPendingTasks();
            }
        });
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
    protected void onStop() {
        super.onStop();
        // When the monitor counts no started custom activity, sends a local broadcast carrying the
        // current time in milliseconds as back_ground_time.
        if (ActivityLifecycleMonitor.getInstance().isInBackground()) {
            // 全部退到后台
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.mibetro.midrive.activity.allbackground").putExtra("back_ground_time", System.currentTimeMillis()));
        }
    }

    //region 延迟回调处理
    private static class ActivityHandler extends Handler {
        /**
         * Weak, so queued messages do not keep the activity reachable.
         */
        WeakReference activityRef;

        private ActivityHandler(CustomActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages for a collected or finishing activity are dropped.
            if (this.activityRef != null) {
                CustomActivity activity = (CustomActivity) this.activityRef.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.onMessage(msg);
                }
            }
        }
    }
    //endregion

}
