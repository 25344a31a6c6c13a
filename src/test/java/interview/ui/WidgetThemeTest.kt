package interview.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.interview.MoneyAmount
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import theme.Palette
import theme.Sizes
import theme.ThemeDefaults
import theme.WindowWidthClass

@RunWith(RobolectricTestRunner::class)
class WidgetThemeTest {
    @Test
    fun themeTokensComeFromTheJavaTokenClasses() {
        assertEquals(WindowWidthClass.Compact, ThemeDefaults.sizeClassForWidth(599.9.dp))
        assertEquals(WindowWidthClass.Medium, ThemeDefaults.sizeClassForWidth(600.dp))
        assertEquals(WindowWidthClass.Expanded, ThemeDefaults.sizeClassForWidth(840.dp))
        assertEquals(Color(0xFFD4E3F8), Palette.cardBorder)
        assertEquals(48.dp, Sizes.minTouchHeight)
        assertEquals("12.34", parseAmountCents(JsonPrimitive(12.34))!!.toString())
        assertEquals(MoneyAmount(700), parseCentsFromNumber(JsonPrimitive(7)))
    }

    @Test
    fun widgetsComposeInsideTheTheme() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var sizeClass: WindowWidthClass? = null
        activity.setContent {
            ThemeDefaults.Content(WindowWidthClass.Expanded) {
                sizeClass = LocalWindowWidth()
                Column {
                    SessionRow(enabled = true, onSubmit = {}, onVoiceQuestion = {}, modifier = Modifier)
                    ProjectSelector(emptyList(), null, {}, {}, {}, {}, {}, Modifier)
                    EmptyStateCard("标题", "说明", actionLabel = "重试", onAction = {})
                    ErrorMessage("出错了", onRetry = {})
                    LabeledRow("提示", "去设置", {})
                }
            }
        }
        ShadowLooper.idleMainLooper()
        assertEquals(WindowWidthClass.Expanded, sizeClass)
    }
}

@androidx.compose.runtime.Composable
private fun LocalWindowWidth() = ThemeDefaults.localWindowSize.current
