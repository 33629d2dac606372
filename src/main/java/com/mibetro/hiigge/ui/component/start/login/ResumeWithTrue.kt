/*
 * Builds a callback that resumes the given continuation with true when invoked.
 */
package com.mibetro.hiigge.ui.component.start.login

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun resumeWithTrue(continuation: Continuation<Boolean>): () -> Unit = { continuation.resume(true) }
