/*
 * Builds single-argument Compose lambdas: one emits lazy-list items for a list of entries, and the
 * other places measured children during layout. Each one casts its untyped argument to the scope
 * it needs, LazyListScope or Placeable.PlacementScope, so it may only be invoked with that scope.
 * The captured list, states and refs are read when the lambda runs, not when it is built.
 */
package app.interview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

fun interface ListContentLambda : Function1<Any, Unit> {
    companion object {
        /**
         * Content of the entry list: one item per entry.
         */
        operator fun invoke(
            entries: ArrayList<Any?>,
            selectionState: MutableState<*>,
            editorState: MutableState<*>,
            previewState: MutableState<*>,
            rowActions: H1.n_2,
            deleteState: MutableState<*>,
        ): ListContentLambda {
            return ListContentLambda { scope ->
                val itemContent = EntryItemContent(entries, selectionState, editorState, previewState, rowActions, deleteState)
                (scope as LazyListScope).items(
                    count = entries.size,
                    key = B.P_2(5, entries),
                    contentType = B.P_2(6, entries),
                    itemContent = Q.a_2(-632812321, itemContent, true),
                )
            }
        }

        /**
         * Places every measured child inside the box bounds.
         */
        fun placeChildren(
            placeables: Array<Placeable?>,
            measurables: List<Measurable>,
            measureScope: MeasureScope,
            boxWidth: Ref.IntRef,
            boxHeight: Ref.IntRef,
            measurePolicy: r.q_2,
        ): ListContentLambda {
            return ListContentLambda { scope ->
                val placementScope = scope as Placeable.PlacementScope
                // placeables and measurables are walked together by index, so measurables needs at
                // least as many elements as placeables. Every placeable must be non-null by this
                // point, or the cast fails.
                var index = 0
                for (placeable in placeables) {
                    r.o_2.b(
                        placementScope,
                        placeable as Placeable,
                        measurables[index],
                        measureScope.layoutDirection,
                        boxWidth.element,
                        boxHeight.element,
                        measurePolicy.a,
                    )
                    index++
                }
            }
        }
    }
}
