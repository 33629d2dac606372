package core.util

import app.type.TypeKey
import reflection.ReflectionNames

/**
 * Uses hashCode(), so objects overriding it can print identical suffixes.
 */
fun Any.toStringWithHash(): String = ReflectionNames.fullName(this::class) + "@" + this.hashCode()

fun Any.kClassOf(): TypeKey = TypeKey(this::class)
