package registrar

/**
 * One item type of BaseMultiListFragment's list: the layout its rows inflate and the binder that
 * fills a row's view holder from the item's data.
 */
interface ModuleRegistrar<VH, T> {
    fun layoutResId(): Int

    fun binder(): ((VH, T?) -> Unit)?
}
