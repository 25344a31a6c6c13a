package app.viewer

/** Ties the relay viewer to the device's network changes (pairing/NetworkMonitor.kt). */
internal typealias RelayBinding = pairing.NetworkMonitor
