/*
 * Holds named no-argument factories, and each one creates a fresh initial value every time it is
 * invoked. Most return a new mutableStateOf or mutableIntStateOf holder, while the two unit
 * factories return Unit. Because every call creates a new holder, two callers of the same factory
 * never share state; only the factory object itself is shared.
 */
package app.interview

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import cn.quavira.xm.data.ProjectEntity

/**
 * Factories for the initial values of remembered screen state.
 */
fun interface StateDefaults : Function0<Any?> {
    companion object {
        val booleanFalseDefault = StateDefaults { mutableStateOf(false) }
        val nullDefault = StateDefaults { mutableStateOf(null) }
        /**
         * The lambda body is empty, so invoking this factory returns Unit instead of a state
         * holder, and unitResultDefaultSecond does the same.
         */
        val unitResultDefault = StateDefaults {}
        val emptyStringDefault = StateDefaults { mutableStateOf("") }
        val nullDefaultSecond = StateDefaults { mutableStateOf(null) }
        val emptyStringDefaultSecond = StateDefaults { mutableStateOf("") }
        val booleanFalseDefaultSecond = StateDefaults { mutableStateOf(false) }
        val nullDefaultThird = StateDefaults { mutableStateOf(null) }
        val booleanFalseDefaultThird = StateDefaults { mutableStateOf(false) }
        val booleanFalseDefaultFourth = StateDefaults { mutableStateOf(false) }
        val emptyStringDefaultThird = StateDefaults { mutableStateOf("") }
        /**
         * mutableIntStateOf holds a primitive Int, so reads and writes go through intValue without
         * boxing.
         */
        val zeroIntDefault = StateDefaults { mutableIntStateOf(0) }
        val nullDefaultFourth = StateDefaults { mutableStateOf(null) }
        val nullDefaultFifth = StateDefaults { mutableStateOf(null) }
        val booleanFalseDefaultFifth = StateDefaults { mutableStateOf(false) }
        val nullDefaultSixth = StateDefaults { mutableStateOf(null) }
        /**
         * This filter starts at the string "all" rather than at an empty string.
         */
        val allFilterDefault = StateDefaults { mutableStateOf("all") }
        val booleanFalseDefaultSixth = StateDefaults { mutableStateOf(false) }
        val emptyStringDefaultFourth = StateDefaults { mutableStateOf("") }
        val emptyStringDefaultFifth = StateDefaults { mutableStateOf("") }
        /**
         * Each call creates its own ProjectEntity with an empty name, so no two holders share the
         * same entity instance.
         */
        val projectEntityDefault = StateDefaults { mutableStateOf(ProjectEntity(name = "")) }
        val booleanFalseDefaultSeventh = StateDefaults { mutableStateOf(false) }
        val booleanFalseDefaultEighth = StateDefaults { mutableStateOf(false) }
        val zeroIntDefaultSecond = StateDefaults { mutableIntStateOf(0) }
        val booleanFalseDefaultNinth = StateDefaults { mutableStateOf(false) }
        val emptyStringDefaultSixth = StateDefaults { mutableStateOf("") }
        val unitResultDefaultSecond = StateDefaults {}
        val emptyStringDefaultSeventh = StateDefaults { mutableStateOf("") }
        val booleanFalseDefaultTenth = StateDefaults { mutableStateOf(false) }
        val booleanFalseDefaultEleventh = StateDefaults { mutableStateOf(false) }
    }
}
