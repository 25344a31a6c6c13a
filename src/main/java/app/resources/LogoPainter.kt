package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import cn.quavira.xm.R

/** The app logo (a placeholder drawable). */
@Composable
fun rememberLogoPainter(): Painter = painterResource(R.drawable.ic_logo)
