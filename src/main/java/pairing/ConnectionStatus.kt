package pairing

/** Phase of the viewer's link to the computer, as RelayController.setStatus reports it. */
enum class ConnectionStatus { Idle, Connecting, Connected, Reconnecting, WaitingHost, Failed }
