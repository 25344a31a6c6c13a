/*
 * Adapts upstream values for a downstream collector, with the mode fixed at construction choosing
 * the conversion: a flag to a boolean, a cache key to a fresh cache entry, or a DataStore state to
 * its data.
 */
package app.overlay

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import app.model.FlagValue
import app.model.ModelCache
import kotlinx.coroutines.flow.FlowCollector

/** 上流の値を変換して downstream へ流す。 */
internal class MappedCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any mode other than 0, 1 or 2 expects a DataStore State: read failures are rethrown, and
        // only Data sends a value downstream.
        when (mode) {
            0 -> downstream.emit((value as FlagValue).isEnabled())
            1 -> downstream.emit((value as FlagValue).isEnabled())
            2 -> {
                val entry = ModelCache
                    .get(value as String?)
                // 保存から 6 時間を超えた（または時刻が未来の）キャッシュは null にする。
                val e = entry?.takeIf { System.currentTimeMillis() - it.savedAt in 0L..6 * 60 * 60_000L }
                // A missing entry and a stale one both reach downstream as null.
                downstream.emit(e)
            }
            else -> when (val pr = value as State<*>) {
                is ReadException -> throw pr.readException
                is Data -> downstream.emit(pr.value)
                is UnInitialized, is Final -> error(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            }
        }
    }
}
