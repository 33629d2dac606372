package registrar

/**
 * One view type of a multi-type list: the item layout it inflates and how an item's data is bound
 * to its holder.
 */
interface ModuleRegistrar<VH, D> {
    fun layoutResId(): Int

    fun binder(): (VH, D?) -> Unit
}
