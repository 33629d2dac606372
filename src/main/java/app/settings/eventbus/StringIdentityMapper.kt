/*
 * Maps each String to itself, typed as a CharSequence, without changing it.
 */
package app.settings.eventbus

private object StringIdentityMapper : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
