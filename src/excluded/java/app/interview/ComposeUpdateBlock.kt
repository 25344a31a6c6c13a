/*
 * Holds the arguments for BalanceCardSheet, and when invoked in composition forwards each one by
 * name, so the refresh key, balance, callbacks and modifier reach the sheet unchanged.
 */
package app.interview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.session.ui.BalanceCardSheet

class ComposeUpdateBlock(
    val refreshKey: Long,
    val balance: BalanceState,
    val onDismiss: () -> Unit,
    val onRecharge: () -> Unit,
    val modifier: Modifier,
)

@Composable
operator fun ComposeUpdateBlock.invoke() {
    BalanceCardSheet(
        refreshKey = refreshKey,
        balance = balance,
        onDismiss = onDismiss,
        onRecharge = onRecharge,
        modifier = modifier,
    )
}
