package service.scope

import android.app.Service

/**
 * Get a Scope instance for a given Service, creating it when it does not exist yet
 */
fun Service.scopeOf(): wn.a_2 =
    if (this is AndroidScopeComponent) {
        val koin = en.b_2.a(this)

        // The second call runs only when the first returns null; both receive the same value
        // derived from this service.
        koin.i(mn.b_2.a(this)) ?: koin.b(mn.b_2.a(this), mn.b_2.b(this), this)
    } else {
        throw IllegalStateException("Service should implement AndroidScopeComponent")
    }

/**
 * Close current service scope
 */
fun Service.closeScope() {
    // A Service without AndroidScopeComponent fails with IllegalStateException rather than being
    // silently skipped.
    if (this is AndroidScopeComponent) {
        this.scope.e()
    } else {
        throw IllegalStateException("Service should implement AndroidScopeComponent")
    }
}

/**
 * Service scope or create it lazily
 */
fun Service.lazyScope(): Lazy<wn.a_2> = lazy { scopeOf() }
