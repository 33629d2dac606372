package initializer

import android.app.Application
import androidx.work.WorkManagerInitializer

/**
 * Runs the library initializers that the app's start-up needs (the androidx.startup components
 * that would otherwise run from a merged manifest's InitializationProvider): WorkManager, which
 * the care plan reminders are scheduled on.
 */
object AppInitializer {
    fun initialize(app: Application) {
        androidx.startup.AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
    }
}
