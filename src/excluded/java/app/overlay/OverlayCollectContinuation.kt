/*
 * Passes this scope, render twice, and caption wrapped by G.b_2 with 6 into p.C.c.
 */
package app.overlay

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 语义：
 * 在指针输入作用域中检测手势，回调交给[render]与[caption]。
 */
private suspend fun PointerInputScope.collectOverlay(
    render: () -> Unit,
    caption: (Any?, Any?) -> Unit,
) {
    p.C.c(this, render, render, G.b_2(caption, 6), 1)
}
