/*
 * Extensions labelling any object by runtime class name and hash, or TypeKey.
 */
package core.util

import app.type.TypeKey
import org.koin.ext.getFullName

fun Any.toStringWithHash(): String = this::class.getFullName() + "@" + this.hashCode()

fun Any.kClassOf(): TypeKey = TypeKey(this::class)
