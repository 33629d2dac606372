/*
 * Records uncaught exceptions to a timestamped trace file, then hands them to the handler that was
 * installed before it. init stores the context and installs this object as the default handler,
 * keeping the earlier one. Each crash goes through saveCrashLog, which prunes old traces and
 * writes the time, device details and stack trace, and then through passToDefaultHandler. init
 * must run before any crash, since saving reads the stored context.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import app.util.FileUtil;
import base.app.BaseApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;

    private String crashDir = "crash";

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }

        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The previous default is read before it is replaced, so passToDefaultHandler can chain to
        // it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // With a null thread or throwable nothing is logged, but the pair still goes to the
        // earlier handler, or the process is ended.
        if (t == null || e == null) {
            passToDefaultHandler(t, e);
            return;
        }

        saveCrashLog(e);
        passToDefaultHandler(t, e);
    }

    /**
     * Keeps only the two most recently modified files when more than three exist. With five
     * traces, the list is sorted newest first and the entries at indexes 2, 3 and 4 are deleted.
     * With three or fewer nothing is removed, so a folder of three holds four once the new trace
     * is written.
     */
    private void deleteOldFiles(File[] files) {
        if (files != null && files.length > 3) {
            List<File> fileList = Arrays.asList(files);
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return compareByLastModified(o1, o2);
                }

                public int compareByLastModified(File o1, File o2) {
                    // The sign of the difference becomes -1, 0 or 1, which orders newer files
                    // first.
                    long diff = o1.lastModified() - o2.lastModified();
                    if(diff > 0) {
                        return -1;
                    } else if(diff == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });

            // now delete the older ones
            for (File file : fileList.subList(2, fileList.size())) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    private String getDeviceInfo(Context context) {
        PackageManager packageMgr = context.getPackageManager();
        PackageInfo pi;
        try {
            // If the app's own package cannot be found, the device block is an empty string rather
            // than an error.
            pi = packageMgr.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder sb = new StringBuilder();

        // app version
        sb.append("APP Version:").append(pi.versionName).append("_").append(pi.versionCode).append("\n");

        // os version
        sb.append("OS Version:")
                .append(Build.VERSION.RELEASE)
                .append("_").append(Build.VERSION.SDK_INT)
                .append("\n");

        // vendor
        sb.append("Vendor:").append(Build.MANUFACTURER).append("\n");

        // model
        sb.append("Model:").append(Build.MODEL).append("\n");

        // cpu
        sb.append("CUP ABI:").append(Build.CPU_ABI).append("\n");


        return sb.toString();
    }

    private void saveCrashLog(Throwable e) {
        try {
            long timestamp = System.currentTimeMillis();
            // File names have one-second resolution, so two crashes in the same second share a
            // name, and the later write replaces the earlier file because FileWriter truncates it.
            String time = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
            String fileName = time + ".trace";

            String logDirPath = FileUtil.getLogDirPath(BaseApplication.from(context).isCrashReportEnabled());
            File logDir = new File(logDirPath);
            // If the log directory neither exists nor can be created, no trace is written, and the
            // crash still goes on to passToDefaultHandler.
            if (!(logDir.exists() || logDir.mkdirs())) {
                return ;
            }

            File logFileDir = new File(logDir, crashDir);
            if (logFileDir.exists()) {
                deleteOldFiles(logFileDir.listFiles());
            } else {
                if (!logFileDir.mkdirs()) {
                    return ;
                }
            }

            File logFile = new File(logFileDir, fileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(logFile)));
            pw.println(time);
            pw.println(getDeviceInfo(context));
            e.printStackTrace(pw);
            pw.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void passToDefaultHandler(Thread t, Throwable e) {
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            // Without an earlier handler, the process kills itself and exits with status 1.
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
