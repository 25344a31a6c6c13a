package app.interview

import kotlinx.coroutines.CoroutineScope

/**
 * Equality includes scope, so matching id and token alone differ.
 */
data class Account(
    val id: String,
    val token: String,
    val scope: CoroutineScope
)

/** The view model's name for the signed-in account's session. */
typealias AccountSession = Account
