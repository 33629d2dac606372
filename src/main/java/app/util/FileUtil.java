/*
 * File helpers built on the app Context from Utils.getApp(). Directory lookups fall back from
 * external to internal storage and create the directory on demand through ensureDirectory.
 * copyFile and writeFile both lead into writeStream, which creates the parent directory, copies
 * the bytes and closes both streams. Failures are logged through AppLog.warn and reported as false
 * rather than thrown. formatFileSize and getParentPath work on values only and touch no files.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileUtil {
    /**
     * Returns false if the source can't be opened. Otherwise it returns writeStream's result, and
     * an existing target is truncated.
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        boolean result = false;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(sourcePath);
            result = writeFile(targetPath, inputStream);
        } catch (FileNotFoundException e) {
            AppLog.warn("FileUtil", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    AppLog.warn("FileUtil", e);
                }
            }
        }
        return result;
    }

    /**
     * A null or missing file counts as success. The children's results are ignored and only the
     * final delete result is returned, so a directory with a child that couldn't be removed
     * reports false.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists())
            return true;

        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            for (File child : listFiles) {
                deleteRecursive(child);
            }
            return file.delete();
        } else {
            return file.delete();
        }
    }

    /**
     * A regular file at the path is deleted so the directory can be made in its place. mkdirs
     * failures aren't reported, and the input path is always returned unchanged.
     */
    public static String ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
        } else {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * 返回app的cache目录，优先使用sd卡上的外部cache目录，在设备无sd卡时使用app内部cache目录，
     * app卸载时目录自动删除
     */
    private static String getCacheDirPath() {
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // fallback.
        Context ctx = Utils.getApp();

        File cacheDir = ctx.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = ctx.getCacheDir();
        }

        return cacheDir.getAbsolutePath();
    }

    /**
     * 返回app的files目录，优先使用sd卡上的外部files目录，在设备无sd卡时使用app内部files目录，
     * app卸载时目录自动删除
     */
    public static String getExternalFilesDirPath() {
        Context ctx = Utils.getApp();
        File dir = ctx.getExternalFilesDir(null);
        if (dir == null) { // 无sdcard
            dir = ctx.getFilesDir(); // 使用/data/data/目录
        }
        return dir.getAbsolutePath();
    }

    /**
     * Rounds to decimalPlace digits by scaling the size by 10^decimalPlace, dividing, and rounding
     * the remainder half-up. Example: 1536 bytes with 1 place gives scaled 15360 and 15360 / 1024
     * = 15; since 15 % 10 > 0 the result is "1.5K". 2048 bytes gives 20, so "2K". Sizes below 1024
     * return bytes with "B" and no unit suffix, and zero or negative sizes give "0K" plus the
     * unit.
     */
    public static String formatFileSize(long fileS, String unit, int decimalPlace) {
        unit = TextUtils.isEmpty(unit) ? "" : unit;
        int multiple = decimalPlace > 0 ? (int) Math.pow(10, decimalPlace) : 1;
        if (fileS <= 0) {
            return "0K" + unit;
        } else if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1048576) {
            long scaled = fileS * multiple;
            long file = scaled / 1024;
            // 四舍五入
            if (scaled % 1024 >= 512) {
                file += 1;
            }
            if (file % multiple > 0) {
                return (float) file / multiple + "K" + unit;
            } else {
                return file / multiple + "K" + unit;
            }
        } else if (fileS < 1073741824) {
            long scaled = fileS * multiple;
            long file = scaled / 1048576;
            if (scaled % 1048576 >= 524288) {
                file += 1;
            }
            if (file % multiple > 0) {
                return (float) file / multiple + "M" + unit;
            } else {
                return file / multiple + "M" + unit;
            }
        } else {
            long scaled = fileS * multiple;
            long file = scaled / 1073741824;
            if (scaled % 1073741824 >= 536870912) {
                file += 1;
            }
            if (file % multiple > 0) {
                return (float) file / multiple + "G" + unit;
            } else {
                return file / multiple + "G" + unit;
            }
        }
    }

    /**
     * Example: "/a/b.txt" gives "/a", "b.txt" gives "", and null or "" is returned as is.
     */
    public static String getParentPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        int pathSeparatorPos = filePath.lastIndexOf(File.separator);
        if (pathSeparatorPos == -1) {
            return "";
        }
        return filePath.substring(0, pathSeparatorPos);
    }

    /**
     * 返回 context.getFilesDir() + subDirName/ 目录
     */
    public static String getFilesSubdirPath(String subDirName) {
        Context ctx = Utils.getApp();
        String path = ctx.getFilesDir().getAbsolutePath() + File.separator + subDirName;

        return ensureDirectory(path);
    }

    /**
     * AppLog passes its debug flag here, so debug runs log under the external files directory.
     */
    public static String getLogDirPath(boolean external) {
        if (external) {
            return getExternalFilesSubdirPath("log");
        }
        return getFilesSubdirPath("log");
    }

    public static String ensureCacheDir() {
        String dir = getCacheDirPath();
        return ensureDirectory(dir);
    }

    /**
     * 返回 context.getExternalFilesDir() 目录 优先返回sd卡目录，若无sd卡则返回
     * context.getFilesDir() 目录
     */
    public static String ensureExternalFilesDir() {
        String dir = getExternalFilesDirPath();
        return ensureDirectory(dir);
    }

    public static String getExternalFilesSubdirPath(String subDirName) {
        String path = ensureExternalFilesDir() + File.separator + subDirName;
        return ensureDirectory(path);
    }

    /**
     * Returns false when the path has no separator, true when the parent already is a directory,
     * and otherwise the result of mkdirs.
     */
    public static boolean ensureParentDir(String filePath) {
        boolean result = false;
        String parentDir = getParentPath(filePath);
        if (TextUtils.isEmpty(parentDir))
            return result;

        File dir = new File(parentDir);
        if (dir.exists() && dir.isDirectory()) {
            result = true;
        } else {
            result = dir.mkdirs();
        }
        return result;
    }

    /**
     * Returns true only after every byte has been copied and flushed. The parent directory is
     * created first, and append chooses between appending and truncating. When f is non-null, both
     * streams are closed in every outcome, so callers must not reuse fis.
     */
    public static boolean writeStream(File f, InputStream fis, boolean append) {
        if (f == null) {
            return false;
        }

        boolean result = false;
        OutputStream out = null;
        try {
            ensureParentDir(f.getAbsolutePath());
            out = new FileOutputStream(f, append);

            int b = 0;
            byte[] buf = new byte[1024];
            while ((b = fis.read(buf)) != -1) {
                out.write(buf, 0, b);
            }
            out.flush();
            result = true;
        } catch (IOException e) {
            AppLog.warn("FileUtil", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    AppLog.warn("FileUtil", e);
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    AppLog.warn("FileUtil", e);
                }
            }
        }
        return result;
    }

    public static boolean writeFile(String path, InputStream fis) {
        return writeFile(path, fis, false);
    }

    /**
     * A null path gives false through writeStream's null check.
     */
    public static boolean writeFile(String path, InputStream fis, boolean append) {
        File f = (path != null) ? new File(path) : null;
        return writeStream(f, fis, append);
    }
}
