/*
 * The collapse chevron of the history card (SessionDetailContent): Material's ExpandLess.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.ui.graphics.vector.ImageVector

fun collapseIcon(): ImageVector = Icons.Outlined.ExpandLess
