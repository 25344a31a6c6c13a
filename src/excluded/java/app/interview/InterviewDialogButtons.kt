/*
 * Picks the dialog button to show from switchIndex and returns it as a composable slot. Every case
 * draws either a labeledButton or a showButton with fixed text, and each of them calls the same
 * callback.
 */
package app.interview

import androidx.compose.runtime.Composable
import app.session.ui.labeledButton
import app.session.ui.showButton

/**
 * The when runs inside the returned lambda, so switchIndex is read each time the slot composes.
 * Indices outside 0–5 go to the else branch, which draws the same labeledButton as case 0.
 */
fun interviewDialogButtons(callback: () -> Unit, switchIndex: Int): @Composable () -> Unit = {
    when (switchIndex) {
        0 -> {
            labeledButton(
                text = "取消",
                onClick = callback,
            )
        }
        1 -> {
            showButton(
                text = "开始面试",
                onClick = { callback() },
            )
        }
        2 -> {
            labeledButton(
                text = "取消",
                onClick = { callback() },
            )
        }
        3 -> {
            showButton(
                text = "关闭",
                onClick = callback,
            )
        }
        4 -> {
            labeledButton(
                text = "断开",
                onClick = callback,
            )
        }
        5 -> {
            showButton(
                text = "继续看答案",
                onClick = callback,
            )
        }
        else -> {
            labeledButton(
                text = "取消",
                onClick = callback,
            )
        }
    }
}
