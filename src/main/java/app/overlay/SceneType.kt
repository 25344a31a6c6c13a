package app.overlay

/** Where the overlay's answers come from: this phone's session or a paired computer. */
enum class SceneType { Phone, Computer }
