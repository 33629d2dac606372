package app.type

import org.koin.core.qualifier.StringQualifier

/**
 * Creates a [ScopeQualifier] from the given name.
 */
public fun typeOf(name: String): StringQualifier {
    // The name is wrapped as given, with no trimming or validation.
    return StringQualifier(name)
}
