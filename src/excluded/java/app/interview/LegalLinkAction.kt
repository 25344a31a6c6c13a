package app.interview

import androidx.compose.ui.node.NodeCoordinator

/** Opens the terms or privacy page through [callback]; other kinds update a graphics layer. */
class LegalLinkAction(
    val which: Int,
    val callback: (Any) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (which) {
            // Kinds 0 to 3 pass a page address string to callback; every other value passes the
            // graphics layer scope instead.
            0 -> callback("https://app.example/legal/terms/")
            1 -> callback("https://app.example/legal/privacy/")
            2 -> callback("https://app.example/legal/privacy/")
            3 -> callback("https://app.example/legal/terms/")
            else -> {
                // Runs the layer block, then recomputes the outline for the updated shape.
                val layerScope = NodeCoordinator.graphicsLayerScope
                callback(layerScope)
                // Built only after callback runs, so the outline reflects any shape or size it
                // set.
                layerScope.outline = layerScope.shape.createOutline(
                    layerScope.size,
                    layerScope.layoutDirection,
                    layerScope.graphicsDensity,
                )
            }
        }
    }
}
