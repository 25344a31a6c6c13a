/*
 * Returns null for kind 0 and Unit for any other kind; the companion holds one shared instance of
 * each.
 */
package app.flow.collect

import kotlin.jvm.internal.Lambda

class ConstantSupplier(arity: Int, val kind: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> null
            else -> Unit
        }
    }

    companion object {
        val NULL_SUPPLIER = ConstantSupplier(0, 0)

        val UNIT_SUPPLIER = ConstantSupplier(0, 1)
    }
}
