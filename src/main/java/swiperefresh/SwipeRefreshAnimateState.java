/*
 * Immutable pair of finishing and refresh flags with value equality. Changes are made by copying
 * into a new instance, either directly or through copyWithDefaults, which can keep either current
 * flag.
 */
package swiperefresh;

public final class SwipeRefreshAnimateState {
    /**
     * Passing this to copyWithDefaults keeps neither flag, so the given finishing and refresh are
     * used as is.
     */
    public static final int DEFAULT_FLAGS = 0;
    private final boolean finishing;
    private final boolean refresh;

    public SwipeRefreshAnimateState(boolean isFinishing, boolean isRefresh) {
        this.finishing = isFinishing;
        this.refresh = isRefresh;
    }

    // Bit 1 keeps the current finishing value, bit 2 the current refresh value.
    public static SwipeRefreshAnimateState copyWithDefaults(SwipeRefreshAnimateState instance, boolean finishing, boolean refresh, int flags, Object unused) {
        // Example: flags 3 ignores both arguments and yields a copy equal to instance, while flags
        // 1 with refresh true keeps finishing and sets refresh.
        if ((flags & 1) != 0) {
            finishing = instance.finishing;
        }
        if ((flags & 2) != 0) {
            refresh = instance.refresh;
        }
        return instance.copy(finishing, refresh);
    }

    public final SwipeRefreshAnimateState copy(boolean isFinishing, boolean isRefresh) {
        return new SwipeRefreshAnimateState(isFinishing, isRefresh);
    }

    public final boolean getFinishing() {
        return this.finishing;
    }

    public final boolean getRefresh() {
        return this.refresh;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwipeRefreshAnimateState)) {
            return false;
        }
        SwipeRefreshAnimateState finishingState = (SwipeRefreshAnimateState) other;
        return this.finishing == finishingState.finishing && this.refresh == finishingState.refresh;
    }

    public int hashCode() {
        boolean isFinishing = this.finishing;
        // Finishing counts 31 and refresh counts 1, so the four states hash to 0, 1, 31 and 32,
        // all distinct.
        int result = (isFinishing ? 1 : 0) * 31;
        boolean isRefresh = this.refresh;
        return result + (isRefresh ? 1 : 0);
    }

    public String toString() {
        return "SmartSwipeRefreshAnimateFinishing(isFinishing=" + this.finishing + ", isRefresh=" + this.refresh + ")";
    }
}
