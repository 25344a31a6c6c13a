package app.interview

import androidx.compose.runtime.Composable
import app.interview.ui2.SyncWindowFlags

/**
 * Both flags are passed to SyncWindowFlags unchanged.
 */
@Composable fun ScreenContent(enabled: Boolean, sessionState: Boolean) = SyncWindowFlags(enabled, sessionState)
