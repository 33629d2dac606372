package entry

/**
 * A group of entries; EntrySizeOrder orders groups by their entry count and their largest entry.
 */
interface EntryGroup {
    fun getEntries(): List<Collection<*>>
}
