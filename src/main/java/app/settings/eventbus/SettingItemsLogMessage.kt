/*
 * Defers building a log message that contains the settings item count until invoke is called.
 */
package app.settings.eventbus

private class SettingItemsLogMessage(
    private val count: Int,
) : Function0<String> {
    override fun invoke(): String {
        return "settingItems  $count"
    }
}
