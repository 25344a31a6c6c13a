/*
 * Runs one of several pieces of UI logic, chosen by kind. Kinds 0 and 2 to 6 each render one
 * button. Each of those buttons reuses an action object remembered by the composer, or builds one
 * bound to the shared state, and passes it with a fixed label to labeledButton or showButton. Kind
 * 1 has no composer: it reinterprets both arguments as bounds and writes a pivot point into the
 * state. Any kind above 6 reads the same state as a Boolean to pick which flash icon to draw.
 */
package app.ui

import G.B0_2
import I.X0_2
import I.d0_2
import I.m_2
import I.q_2
import app.interview.FlagSetterLambda
import app.interview.ui2.flashOnIconCache
import app.pairing.flashOffIconCache
import app.session.ui.labeledButton
import app.session.ui.showButton
import kotlin.math.max
import kotlin.math.min

class ActionButtonsContent(
  private val state: d0_2,
  private val kind: Int,
) : (Any?, Any?) -> Unit {

  override fun invoke(composer: Any?, changed: Any?) {
    when (kind) {
      0 -> {
        val `$composer` = composer as q_2
        // The body runs unless bits 0, 1 and 3 of changed are exactly 0b0010 and F() also returns
        // true; in that case only U() is called. Every composer kind uses the same test.
        if (((changed as Int) and 0b1011) != 0b0010 || !`$composer`.F()) {
          `$composer`.Z(-896825203)
          var onClick = `$composer`.P()
          // A new action is built only when P() returns the sentinel m_2.a, and it is stored
          // through j0, so later passes reuse the first one.
          if (onClick === m_2.a) {
            // Kind 2 sets the state to false when the button is pressed.
            onClick = SettingsToggleAction(state, 2)
            `$composer`.j0(onClick)
          }
          `$composer`.r(false)
          labeledButton("\u5173\u95ed", null, false, false, onClick as () -> Unit, `$composer`, 24582, 14)
        } else {
          `$composer`.U()
        }
      }
      1 -> {
        // Here composer is the reference rect and changed is the bounds being measured.
        val rect = composer as O0.i_2
        val size = changed as O0.i_2
        // Pivot at the centre of the overlap between both bounds on each axis.
        val xCenter =
          if (size.a < rect.c) {
            // Here size.a is below rect.c. If size.c is also at or below rect.a, the result is 1.
            // Otherwise the result is the overlap midpoint minus size.a, divided by size.b(), or 0
            // when that divisor is 0. Example: rect.a=20, rect.c=60, size.a=0, size.c=100 and
            // size.b()=100 give (20+60)/2-0 = 40, and 40/100 = 0.4.
            if (size.c <= rect.a) 1.0f
            else if (size.b() != 0)
              ((max(rect.a, size.a) + min(rect.c, size.c)) / 2 - size.a).toFloat() / size.b()
            else 0.0f
          } else {
            // When size.a is at or past rect.c, the x value is 0.
            0.0f
          }
        val yCenter =
          if (size.b < rect.d) {
            // The second axis follows the same rule with b and d, and divides by size.a().
            if (size.d <= rect.b) 1.0f
            else if (size.a() != 0)
              ((max(rect.b, size.b) + min(rect.d, size.d)) / 2 - size.b).toFloat() / size.a()
            else 0.0f
          } else {
            0.0f
          }
        state.value = b0.T_2(b0.J_2.i(xCenter, yCenter))
      }
      2 -> {
        val `$composer` = composer as q_2
        if (((changed as Int) and 0b1011) != 0b0010 || !`$composer`.F()) {
          `$composer`.Z(-1437507979)
          // Unlike kinds 0, 4, 5 and 6, this kind also rebuilds the action whenever g(state)
          // returns true, not only on the sentinel.
          val stateChanged = `$composer`.g(state)
          var onClick = `$composer`.P()
          if (stateChanged || onClick === m_2.a) {
            // Kind 18 sets the state to null.
            onClick = SettingsToggleAction(state, 18)
            `$composer`.j0(onClick)
          }
          `$composer`.r(false)
          showButton("\u53d6\u6d88", null, false, false, onClick as () -> Unit, `$composer`, 6, 14)
        } else {
          `$composer`.U()
        }
      }
      3 -> {
        val `$composer` = composer as q_2
        if (((changed as Int) and 0b1011) != 0b0010 || !`$composer`.F()) {
          `$composer`.Z(1730664240)
          val stateChanged = `$composer`.g(state)
          var onClick = `$composer`.P()
          if (stateChanged || onClick === m_2.a) {
            // Kind 20 sets the state to false.
            onClick = SettingsToggleAction(state, 20)
            `$composer`.j0(onClick)
          }
          `$composer`.r(false)
          labeledButton("\u7ee7\u7eed\u9762\u8bd5", null, false, false, onClick as () -> Unit, `$composer`, 6, 14)
        } else {
          `$composer`.U()
        }
      }
      4 -> {
        val `$composer` = composer as q_2
        if (((changed as Int) and 0b1011) != 0b0010 || !`$composer`.F()) {
          `$composer`.Z(114749107)
          var onClick = `$composer`.P()
          if (onClick === m_2.a) {
            // Kind 27 sets the state to null. Kind 29 in the next branch falls to the default and
            // also sets null, so both buttons with this label act alike.
            onClick = SettingsToggleAction(state, 27)
            `$composer`.j0(onClick)
          }
          `$composer`.r(false)
          labeledButton("\u4fdd\u7559", null, false, false, onClick as () -> Unit, `$composer`, 24582, 14)
        } else {
          `$composer`.U()
        }
      }
      5 -> {
        val `$composer` = composer as q_2
        if (((changed as Int) and 0b1011) != 0b0010 || !`$composer`.F()) {
          `$composer`.Z(-294172196)
          var onClick = `$composer`.P()
          if (onClick === m_2.a) {
            onClick = SettingsToggleAction(state, 29)
            `$composer`.j0(onClick)
          }
          `$composer`.r(false)
          labeledButton("\u4fdd\u7559", null, false, false, onClick as () -> Unit, `$composer`, 24582, 14)
        } else {
          `$composer`.U()
        }
      }
      6 -> {
        val `$composer` = composer as q_2
        if (((changed as Int) and 0b1011) != 0b0010 || !`$composer`.F()) {
          `$composer`.Z(-646570826)
          var onClick = `$composer`.P()
          if (onClick === m_2.a) {
            onClick = FlagSetterLambda(state, 2)
            `$composer`.j0(onClick)
          }
          `$composer`.r(false)
          labeledButton("\u53d6\u6d88", null, false, false, onClick as () -> Unit, `$composer`, 24582, 14)
        } else {
          `$composer`.U()
        }
      }
      else -> {
        // Every kind above 6 lands here, and no Z and r pair wraps this body.
        val `$composer` = composer as q_2
        if (((changed as Int) and 0b1011) != 0b0010 || !`$composer`.F()) {
          // A true state picks FlashOn and false picks FlashOff; a non-Boolean value throws on the
          // cast.
          var icon: h0.f_2?
          if (state.value as Boolean) {
            icon = flashOnIconCache
            // Each icon is built on first use into a top-level cache, and every later call and
            // instance reuses it.
            if (icon == null) {
              val builder = h0.e_2("Outlined.FlashOn", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
              val fill = b0.Q_2(b0.u_2.b)
              val nodes = ArrayList<Any?>(32)
              nodes.add(h0.n_2(7.0f, 2.0f))
              nodes.add(h0.z_2(11.0f))
              nodes.add(h0.t_2(3.0f))
              nodes.add(h0.z_2(9.0f))
              nodes.add(h0.u_2(7.0f, -12.0f))
              nodes.add(h0.t_2(-4.0f))
              nodes.add(h0.u_2(4.0f, -8.0f))
              nodes.add(h0.j_2.c)
              h0.e_2.a(builder, nodes, fill)
              icon = builder.b()
              flashOnIconCache = icon
            }
          } else {
            icon = flashOffIconCache
            if (icon == null) {
              val builder = h0.e_2("Outlined.FlashOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
              val fill = b0.Q_2(b0.u_2.b)
              // FlashOff is assembled through a path builder instead of a literal node list, and
              // its nodes are read from path.h.
              val path = X0_2(1)
              path.h(17.0f, 10.0f)
              path.e(-3.61f)
              path.g(2.28f, 2.28f)
              path.a()
              path.h(17.0f, 2.0f)
              path.f(7.0f, 2.0f)
              path.m(1.61f)
              path.g(6.13f, 6.13f)
              path.a()
              path.h(3.41f, 2.86f)
              path.f(2.0f, 4.27f)
              path.g(5.0f, 5.0f)
              path.f(7.0f, 13.0f)
              path.e(3.0f)
              path.m(9.0f)
              path.g(3.58f, -6.15f)
              path.f(17.73f, 20.0f)
              path.g(1.41f, -1.41f)
              path.a()
              h0.e_2.a(builder, path.h, fill)
              icon = builder.b()
              flashOffIconCache = icon
            }
          }
          B0_2.a(icon, null, null, b0.u_2.c, `$composer`, 3120, 4)
        } else {
          `$composer`.U()
        }
      }
    }
  }
}
