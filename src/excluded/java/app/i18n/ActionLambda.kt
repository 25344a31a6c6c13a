/*
 * Packs three deferred actions into one no-argument function object, chosen by kind and reading
 * its six untyped slots differently for each. Kinds 0 and 1 raise a loading flag, launch a
 * coroutine on the owner scope and lower the flag when it ends. Kind 2 reapplies saver, value and
 * inputs to a rememberSaveable holder and re-registers it when its registry or key changed.
 */
package app.i18n

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ActionLambda(
    private val owner: Any?,
    private val state: Any?,
    private val target: Any?,
    private val value: Any?,
    private val key: Any?,
    private val extra: Any?,
    private val kind: Int,
) : () -> Any? {

    // Refreshes the holder kept by rememberSaveable.
    constructor(
        holder: Any,
        saver: Saver<*, *>,
        registry: SaveableStateRegistry?,
        key: String,
        value: Any?,
        inputs: Array<Any?>,
    ) : this(holder, saver, value, inputs, registry, key, 2)

    /**
     * Casts each slot per kind, so a slot holding the wrong type fails here with
     * ClassCastException.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 calls target with value as a Context, storing the result in key and any
            // exception message in extra.
            0 -> {
                (state as MutableState<Boolean>).value = true
                (owner as CoroutineScope).launch {
                    try {
                        (key as MutableState<Any?>).value = (target as (Context) -> Any?)(value as Context)
                    } catch (e: Exception) {
                        (extra as MutableState<String?>).value = e.message
                    } finally {
                        (state as MutableState<Boolean>).value = false
                    }
                }
                // Returns at once; the coroutine finishes later.
                Unit
            }

            // Kind 1 passes the text in key to target and stores the Result in extra.
            1 -> {
                (state as MutableState<Boolean>).value = true
                (owner as CoroutineScope).launch {
                    try {
                        val result = (target as suspend (String) -> Result<Any?>)((key as MutableState<String>).value)
                        (extra as MutableState<Result<Any?>?>).value = result
                        // Value runs as a callback only after a successful Result.
                        if (result.isSuccess) (value as () -> Unit)()
                    } finally {
                        (state as MutableState<Boolean>).value = false
                    }
                }
                Unit
            }

            else -> {
                // Kind 2 uses owner as holder, key as registry, extra as key string, state as
                // saver, target as value and value as inputs, the order the secondary constructor
                // fills.
                val holder = owner as SaveableHolder<Any?>
                val registry = key as SaveableStateRegistry?
                val finalKey = extra as String
                // A new registry or key means the registered entry is stale
                var entryIsOutdated = false
                if (holder.registry !== registry) {
                    holder.registry = registry
                    entryIsOutdated = true
                }
                if (holder.key != finalKey) {
                    holder.key = finalKey
                    entryIsOutdated = true
                }
                holder.saver = state as Saver<Any?, Any>
                holder.value = target
                holder.inputs = value as Array<out Any?>
                val entry = holder.entry
                // Only an entry already registered is replaced; with none, the new registry and
                // key are simply kept for the next registration.
                if (entry != null && entryIsOutdated) {
                    entry.unregister()
                    holder.entry = null
                    holder.register()
                }
                Unit
            }
        }
}
