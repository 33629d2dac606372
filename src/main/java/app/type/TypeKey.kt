/*
 * Turns a Kotlin class into a Koin qualifier identified by the class's full name, so keys for the
 * same class are equal and hash alike.
 */
package app.type

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

/**
 * A [Qualifier] implementation to make qualifier with type.
 */
class TypeKey(private val type: KClass<*>) : Qualifier {
    override val value: String = type.getFullName()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same runtime class, not a subclass.
        if (other == null || this::class != other::class) return false

        other as TypeKey

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "q:'$value'"
    }
}
