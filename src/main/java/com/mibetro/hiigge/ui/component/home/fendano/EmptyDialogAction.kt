/*
 * Shared stateless no-op callback; invoking it has no effect.
 */
package com.mibetro.hiigge.ui.component.home.fendano

object EmptyDialogAction:()->Unit{
    override fun invoke() {}
}
