package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import interview.ui.Surface

/** The sign-in form's card on wide windows: a raised app card around a column. */
@Composable
fun FormPanel(modifier: Modifier, content: @Composable () -> Unit) {
    Surface(modifier, elevated = true) { Column { content() } }
}
