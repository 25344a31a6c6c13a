/*
 * Turns a control's untyped new value into a copy of the captured preferences with one field
 * replaced, and hands that copy to onChange. A value of the wrong type makes the cast throw.
 */
package app.overlay

import cn.quavira.xm.data.OverlayPreferences

// mode 0 sets the blend mode flag, 1 the font size, anything else the opacity
class PreferenceChangeHandler(
    private val onChange: (OverlayPreferences) -> Unit,
    private val preferences: OverlayPreferences,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                onChange(preferences.copy(fusion = value as Boolean))
            }
            1 -> {
                // Number accepts any numeric type, so Int or Double values work and are converted
                // to Float.
                onChange(preferences.copy(fontSize = (value as Number).toFloat()))
            }
            else -> {
                onChange(preferences.copy(opacity = (value as Number).toFloat()))
            }
        }
    }
}
