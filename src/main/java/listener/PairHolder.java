/*
 * Mutable holder of two values that compares equal to an androidx Pair holding equal values;
 * setPair replaces both at once.
 */
package listener;

import androidx.core.util.Pair;

public class PairHolder {
    Object first;
    Object second;

    /**
     * The same reference, including both null, is equal; a null left against a non-null right is
     * not.
     */
    private static boolean equalsNullSafe(Object left, Object right) {
        if (left == right) {
            return true;
        }
        if (left == null) {
            return false;
        }
        return left.equals(right);
    }

    public void setPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    // Compares equal to an androidx Pair holding the same values.
    public boolean equals(Object other) {
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) other;
        return equalsNullSafe(pair.first, this.first) && equalsNullSafe(
                pair.second,
                this.second
        );
    }

    public int hashCode() {
        Object first = this.first;
        int secondHash = 0;
        int hashCode = first == null ? 0 : first.hashCode();
        Object second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        // XOR with 0 for null, so swapping first and second gives the same hash.
        return hashCode ^ secondHash;
    }

    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
