// Stand-in for the carrier one-tap login SDK (rapid auth): the app's identity sent at init (package
// name, and a digest of the package's signing certificate).
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AppIdentity {
    private AppIdentity() {
    }

    public static String getIdentifier(Context ctx) {
        return ctx == null ? "" : ctx.getPackageName();
    }

    /** SHA-1 of the first signing certificate (of the package name when the package has none), in hex. */
    public static String getDigest(Context ctx) throws NoSuchAlgorithmException, PackageManager.NameNotFoundException {
        if (ctx == null) {
            return null;
        }
        PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = info.signatures;
        byte[] data = signatures != null && signatures.length > 0 ? signatures[0].toByteArray() : ctx.getPackageName().getBytes();
        byte[] d = MessageDigest.getInstance("SHA-1").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
