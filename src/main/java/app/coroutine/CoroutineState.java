package app.coroutine;

import enums.EnumEntries;
import enums.EnumEntryLists;

/**
 * $ENTRIES is built from values() once, when the enum initializes.
 */
public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
    ;

    private final static EnumEntries $ENTRIES = EnumEntryLists.of(values());
}
