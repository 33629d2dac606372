/*
 * Builds DefinitionParameters, either empty or from the given values copied into a new mutable
 * list.
 */
package di.parameters

public fun empty(): DefinitionParameters {
  return DefinitionParameters()
}

public fun parametersOf(vararg parameters: Any): DefinitionParameters {
  return DefinitionParameters(parameters.toMutableList())
}
