/*
 * Runs the LanPageFetch block for the given URL on the IO dispatcher and returns its result.
 */
package pairing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object FetchLanPageFunction : suspend (String) -> String? {
    override suspend fun invoke(url: String): String? {
        return withContext(Dispatchers.IO, LanPageFetch(url))
    }
}
