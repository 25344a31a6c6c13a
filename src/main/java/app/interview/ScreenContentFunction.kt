/*
 * Passes the enabled and session flags on to SyncWindowFlags.
 */
package app.interview

import androidx.compose.runtime.Composable

@Composable fun ScreenContent(enabled: Boolean, sessionState: Boolean) = SyncWindowFlags(enabled, sessionState)
