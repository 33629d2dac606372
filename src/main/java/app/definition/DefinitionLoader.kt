package app.definition

import logging.LogLevel
import app.timing.ElapsedTimer

class DefinitionLoader private constructor() {
    val registry = DefinitionRegistry()
    private var strict = true

    fun reset() {
        registry.clear()
    }

    fun loadAll(modules: List<Any>): DefinitionLoader {
        // Timing and counting run only when INFO logging is enabled. Otherwise the modules load
        // with no measurement.
        if (registry.logger().isEnabled(LogLevel.INFO)) {
            val elapsed = ElapsedTimer.elapsedMillis {
                loadModules(modules)
            }
            val count = registry.definitions().count()
            registry.logger().info("loaded $count definitions - $elapsed ms")
        } else {
            loadModules(modules)
        }
        return this
    }

    private fun loadModules(modules: List<Any>) {
        registry.load(modules, strict)
    }

    /**
     * The constructor is private, so create() is the only way to get an instance.
     */
    companion object Factory {
        fun create(): DefinitionLoader {
            return DefinitionLoader()
        }
    }
}
