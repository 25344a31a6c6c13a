/*
 * Returns the Random held by a RandomThreadLocal, cast from its get result.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {

    private val holder = RandomThreadLocal(0)

    override fun random(): Random = holder.get() as Random
}
