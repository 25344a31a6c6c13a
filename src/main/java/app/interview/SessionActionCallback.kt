package app.interview

import cn.quavira.xm.core.SessionState

// Action 0 cancels the running answer and pauses the session; any other action moves it back to preparing.
class SessionActionCallback(private val host: InterviewViewModel, private val callback: () -> Unit, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                // The running answer is cancelled before the state changes. The callback runs only
                // after the new state is set.
                host.app.coordinator.cancelAnswer()
                host.app.coordinator.setState(SessionState.Paused)
                callback()
            }
            else -> {
                host.app.coordinator.setState(SessionState.Preparing)
                callback()
            }
        }
    }
}
