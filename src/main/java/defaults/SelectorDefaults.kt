package defaults

/**
 * The selector's default settings, which getItemSelector takes before it builds an item selector.
 */
object SelectorDefaults
