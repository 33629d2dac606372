/*
 * Pairs each of three dialog action buttons with a fixed index, and converts an index back to its
 * button.
 */
package ui.dialog

/**
 * Each index here must match its case in fromIndex below.
 */
public enum class DialogButton(public val index: Int) {
  POSITIVE(0),
  NEGATIVE(1),
  NEUTRAL(2);

  public companion object {
    /**
     * Inverse of index. Any value outside 0..2 throws.
     */
    public fun fromIndex(index: Int): DialogButton = when (index) {
        0 -> POSITIVE 
        1 -> NEGATIVE 
        2 -> NEUTRAL 
        else -> throw IndexOutOfBoundsException("$index is not an action button index.")
    }
  }
}
