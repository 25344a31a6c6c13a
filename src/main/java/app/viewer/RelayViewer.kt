package app.viewer

/** The viewer's link to the computer: LAN first, then the relay (pairing/RelayController.kt). */
typealias RelayViewer = pairing.RelayController
