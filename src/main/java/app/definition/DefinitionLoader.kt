/*
 * Holds one Koin container per loader, made only through Factory.create, and loads module lists
 * into it; the load is timed and the definition count logged only when the logger is at INFO, and
 * reset closes the container.
 */
package app.definition

import app.timing.elapsedMillis
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module

@OptIn(KoinInternalApi::class)
class DefinitionLoader private constructor() {
    val registry = Koin()
    private var strict = true

    fun reset() {
        registry.close()
    }

    fun loadAll(modules: List<Module>): DefinitionLoader {
        if (registry.logger.isAt(Level.INFO)) {
            val elapsed = elapsedMillis {
                loadModules(modules)
            }
            // Counts everything in the registry, so a later loadAll also reports definitions
            // loaded earlier.
            val count = registry.instanceRegistry.size()
            registry.logger.info("loaded $count definitions - $elapsed ms")
        } else {
            loadModules(modules)
        }
        return this
    }

    private fun loadModules(modules: List<Module>) {
        registry.loadModules(modules, strict)
    }

    companion object Factory {
        fun create(): DefinitionLoader {
            return DefinitionLoader()
        }
    }
}
