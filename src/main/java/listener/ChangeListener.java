/*
 * Callback contract: apply takes a value with an OtaStyle, and notifyChange reports changes
 * between two ChangeItems.
 */
package listener;

import java.util.List;

import ota.OtaStyle;

public interface ChangeListener {
    void apply(Object value, OtaStyle otaStyle);

    void notifyChange(
            ChangeItem from, int flags,
            List changes,
            ChangeItem to
    );
}
