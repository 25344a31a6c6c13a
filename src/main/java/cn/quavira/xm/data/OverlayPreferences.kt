/*
 * Holds font size, opacity, edge, vertical ratio and a fusion flag, which defaults to false.
 */
package cn.quavira.xm.data

data class OverlayPreferences(val fontSize: Float, val opacity: Float, val edge: String, val yRatio: Float, val fusion: Boolean = false)
