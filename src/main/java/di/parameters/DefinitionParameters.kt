/*
 * Holds an ordered, appendable list of values that can be looked up by type; findByClass returns
 * the first instance that matches, or null.
 */
package di.parameters

import kotlin.reflect.KClass

open class DefinitionParameters(private val _values: MutableList<Any> = mutableListOf()) {
  fun withValue(value: Any): DefinitionParameters {
    _values.add(value)
    return this
  }

  open fun findByClass(clazz: KClass<*>): Any? = _values.firstOrNull { clazz.isInstance(it) }

  override fun toString(): String = "DefinitionParameters${_values.toList()}"

  companion object { }
}
