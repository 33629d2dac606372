// Stand-in for the carrier one-tap login SDK (rapid auth): request signatures, an MD5 over the sorted
// parameters (or the app id and operator) keyed with the app id.
package util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public final class SignUtils {
    private SignUtils() {
    }

    public static String signParams(TreeMap<String, String> params, String appId, String charset) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append("&key=").append(appId);
        return md5(sb.toString(), charset);
    }

    public static String signToken(String appId, String operatorType) {
        return md5(appId + "|" + operatorType + "|" + appId, "utf-8");
    }

    static String md5(String text, String charset) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName(charset)));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
