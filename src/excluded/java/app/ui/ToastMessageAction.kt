package app.ui

import w1.a_2

/**
 * Stateless singleton, so one shared instance serves every caller and each call returns at once.
 */
object ToastMessageAction : (a_2) -> Unit {
  // Ignores its argument.
  override fun invoke(it: a_2) {
  }
}
