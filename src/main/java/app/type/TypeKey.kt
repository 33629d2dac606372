package app.type

import dj.c_2

/**
 * A [Qualifier] implementation to make qualifier with type.
 */
class TypeKey(private val type: c_2<*>) : Qualifier {
    override val value: String = zn.a_2.a(type)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so subclasses never compare equal.
        if (other == null || this::class != other::class) return false

        other as TypeKey

        // Equality and hashCode use only value, so different types yielding the same string are
        // equal.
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
