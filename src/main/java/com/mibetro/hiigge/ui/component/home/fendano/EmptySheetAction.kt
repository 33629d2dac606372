/*
 * Single stateless no-op callback object; calling it does nothing.
 */
package com.mibetro.hiigge.ui.component.home.fendano

object EmptySheetAction:()->Unit{
    override fun invoke() {}
}
