package app.interview

import cn.quavira.xm.core.QaItem

/** 以固定的 [item] 调用 [cb] 的无参回调。 */
internal class CallbackInvoker(val cb: (QaItem) -> Unit, val item: QaItem) : () -> Unit {
    /**
     * The item is fixed at construction, so every call passes the same item.
     */
    override fun invoke() = cb(item)
}
