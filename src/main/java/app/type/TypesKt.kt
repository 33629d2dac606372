package app.type

/**
 * Creates a [ScopeQualifier] from the given name.
 */
public fun typeOf(name: String): ScopeQualifier {
    // The name is wrapped as given, with no trimming or validation.
    return ScopeQualifier(name)
}
