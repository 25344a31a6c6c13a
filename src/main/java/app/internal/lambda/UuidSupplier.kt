/*
 * Supplies a fresh random UUID string for kind 0 and null for any other kind. The companion holds
 * three shared instances, one for each kind.
 */
package app.internal.lambda

import java.util.UUID
import kotlin.jvm.internal.Lambda

class UuidSupplier(i: Int, val kind: Int) : Lambda<Any?>(i), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        else -> null
    }

    companion object {
        val UUID_SUPPLIER = UuidSupplier(0, 0)
        val NULL_SUPPLIER_ONE = UuidSupplier(0, 1)
        val NULL_SUPPLIER_TWO = UuidSupplier(0, 2)
    }
}
