package dialog

/**
 * A dialog of selectable items; selector.getItemSelector extends it.
 */
class SelectorDialog
