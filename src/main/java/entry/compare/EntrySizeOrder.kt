/*
 * Defines a single-method predicate over two entry groups. Its companion holds a public instance
 * that always answers false and a private instance that compares entry counts first and then the
 * largest entry sizes.
 */
package entry.compare

import entry.EntryGroup

fun interface EntrySizeOrder {
    fun compare(n0: EntryGroup, n1: EntryGroup?): Boolean

    companion object Comparators {
        val alwaysFalse = EntrySizeOrder { n0: EntryGroup, n1: EntryGroup? ->
            alwaysFalse(
                n0,
                n1
            )
        }

        private val maxSizeGreater = EntrySizeOrder { n0: EntryGroup, n1: EntryGroup? ->
            maxSizeGreater(
                n0,
                n1
            )
        }

        private fun alwaysFalse(n0: EntryGroup, n1: EntryGroup?): Boolean {
            return false
        }

        // true when n0 has more entries than n1, or its largest entry is larger than n1's
        private fun maxSizeGreater(n0: EntryGroup, n1: EntryGroup?): Boolean {
            // A missing second group never counts as smaller, so the answer is false.
            if (n1 == null) return false
            val s0 = n0.getEntries()
            val s1 = n1.getEntries()

            if (s0.size > s1.size) return true
            val max0 = s0.maxOfOrNull { v -> v.size }
            val max1 = s1.maxOfOrNull { v -> v.size }
            // Reached only when n0 has no more entries than n1. An empty group gives a null
            // maximum and thus false; for example, two entries each with largest sizes 5 and 9
            // give false.
            return max0 != null && max1 != null && max0 > max1
        }
    }
}
