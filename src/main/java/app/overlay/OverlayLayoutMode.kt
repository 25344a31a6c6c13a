package app.overlay

/** The overlay panel's size: not shown, a small strip, or the full answer. */
enum class OverlayLayoutMode { Hidden, Compact, Expanded }
