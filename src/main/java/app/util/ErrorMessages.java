package app.util;

import android.content.Context;

import com.mibetro.hiigge.base.data.model.ErrorMapper;

/**
 * The localized text for a server error code, from ErrorMapper's table; "" for a code it does not
 * hold, so the caller falls back to the server's own message.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getErrorMessage(int code, Context context) {
        String msg = ErrorMapper.INSTANCE.getErrorsMap().get(code);
        return msg == null ? "" : msg;
    }
}
