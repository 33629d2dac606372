/*
 * Wraps a lambda in a class that forwards each call, null arguments included, to it.
 */
package device.bind.ui

/**
 * 参数匿名转发调用
 */
class InvokeDelegateLambda<P>(private val delegate: (P?) -> Unit) : (P?) -> Unit {
    override fun invoke(p1: P?) {
        delegate.invoke(p1)
    }
}
