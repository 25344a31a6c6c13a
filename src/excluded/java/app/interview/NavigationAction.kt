/*
 * Maps a kind number to a deferred action on vm. Kinds 1 and 5 both open the viewer, and any
 * unlisted kind checks for updates.
 */
package app.interview

fun NavigationAction(kind: Int, vm: InterviewViewModel): () -> Unit = when (kind) {
    0 -> { -> vm.navigateTo(Screen.Settings) }
    1 -> { -> vm.navigateTo(Screen.Viewer) }
    2 -> { -> vm.launchTask(KnowledgeFetchContinuation(vm)) }
    3 -> { -> vm.navigateTo(Screen.History) }
    4 -> { -> vm.navigateTo(Screen.Favorites) }
    5 -> { -> vm.navigateTo(Screen.Viewer) }
    else -> { -> vm.checkForUpdates() }
}
