package service.scope

import android.app.Service
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope

/**
 * Get a Scope instance for a given Service, creating it when it does not exist yet
 */
fun Service.scopeOf(): Scope =
    if (this is AndroidScopeComponent) {
        val koin = getKoin()

        // The second call runs only when the first returns null; both receive the same value
        // derived from this service.
        koin.getScopeOrNull(getScopeId()) ?: koin.createScope(getScopeId(), getScopeName(), this)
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
        this.scope.close()
    } else {
        throw IllegalStateException("Service should implement AndroidScopeComponent")
    }
}

/**
 * Service scope or create it lazily
 */
fun Service.lazyScope(): Lazy<Scope> = lazy { scopeOf() }
