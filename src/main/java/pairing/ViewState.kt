package pairing

/** What the viewer shows from the current pairing; RelayController empties it for a new payload. */
class ViewState {
    val items = ArrayList<Any?>()
    val keys = HashSet<String>()
}
