/*
 * Runs an "inapp" purchase query only when m_2.a returns non-null for the billing library's
 * Purchase class name, h.s.c yields a helper for the context, and the flag from h.s.f() is true.
 * Which of the helper's two query calls runs depends on j_2.d(), but both callbacks end in
 * clearPurchases. Each method returns early when m8.a_2.d reports true and hands any Throwable to
 * m8.a_2.b instead of rethrowing it.
 */
package app.billing

import app.billing.h
import app.billing.j_2
import app.billing.m_2
import android.content.Context

/**
 * Starts an in-app purchase query once the billing client is connected.
 */
object InAppPurchaseReporter {

    @JvmStatic
    fun init(context: Context) {
        if (m8.a_2.d(InAppPurchaseReporter::class.java)) return
        try {
            if (m_2.a("com.android.billingclient.api.Purchase") == null) {
                return
            }
            val helper = h.s.c(context) ?: return
            if (h.s.f().get()) {
                if (j_2.d()) {
                    helper.p("inapp") {
                        onPurchasesReady()
                    }
                } else {
                    helper.o("inapp") {
                        onPurchasesRefresh()
                    }
                }
            }
        } catch (t: Throwable) {
            m8.a_2.b(t, InAppPurchaseReporter::class.java)
        }
    }

    private fun onPurchasesReady() {
        if (m8.a_2.d(InAppPurchaseReporter::class.java)) return
        try {
            clearPurchases()
        } catch (t: Throwable) {
            m8.a_2.b(t, InAppPurchaseReporter::class.java)
        }
    }

    private fun onPurchasesRefresh() {
        if (m8.a_2.d(InAppPurchaseReporter::class.java)) return
        try {
            clearPurchases()
        } catch (t: Throwable) {
            m8.a_2.b(t, InAppPurchaseReporter::class.java)
        }
    }

    private fun clearPurchases() {
        // Keyed on the object itself, where the other methods pass the class.
        if (m8.a_2.d(this)) return
        try {
            j_2.e(h.s.d(), h.s.e())
            // The clear happens only after j_2.e returns, so if j_2.e throws, h.s.d() keeps its
            // contents.
            h.s.d().clear()
        } catch (t: Throwable) {
            m8.a_2.b(t, this)
        }
    }
}
