/*
 * Enum of three constants, with $ENTRIES holding them as a Kotlin EnumEntries list.
 */
package app.coroutine;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
    ;

    private final static EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
