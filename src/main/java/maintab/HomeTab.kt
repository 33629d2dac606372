package maintab

/**
 * The tabs of the main screen, in their order; the ordinal is the "fragment_index" that opens it.
 */
enum class HomeTab {
    Home,
    Device,
    Mine
}
