/*
 * Supplies lazy-list rows for Q&A items and handles split-handle drags, which update two fraction
 * states and notify a listener.
 */
package app.interview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import cn.quavira.xm.core.SessionSnapshot

/** 问答列表的 [LazyListScope] 内容：[variant] 决定条目的 key 与渲染方式。 */
internal fun LazyListScope.SessionListContent2(
    variant: Int,
    list: List<QaItem>,
    snapId: SessionSnapshot?,
    fraction: Float,
    loadedSnap: Map<Long, SessionSnapshot?>,
) {
    val rows = F2.d_2(list)
    // With variant 0 every row must be a QaItem.Q, and otherwise a QaItem.A, or the key cast
    // throws.
    items(
        count = rows.a(),
        key = { if (variant == 0) (rows[it] as QaItem.Q).id else (rows[it] as QaItem.A).id },
        contentType = { if (variant == 0) 11 else 13 },
    ) {
        QaItemRenderer(variant, rows, it, snapId, fraction, loadedSnap)
    }
}

/**
 * 分割手柄拖动：按拖动量计算新比例写入 [dragFraction]，钳位到 0.2..0.8 后存入 [splitFraction]，
 * 再把当前比例回调给 [onFractionChange]。
 */
fun onSplitDrag(
    delta: Float,
    totalWidth: Float,
    splitFraction: Dimension,
    onFractionChange: (Float) -> Unit,
    dragFraction: MutableFloatState,
): Boolean {
    dragFraction.floatValue = SessionView.computeSplitFraction(delta, totalWidth)
    splitFraction.value = dragFraction.floatValue.coerceIn(0.2f, 0.8f)
    // The listener gets the unclamped value: a drag to 0.9 reports 0.9 while splitFraction holds
    // 0.8.
    onFractionChange(dragFraction.floatValue)
    return true
}
