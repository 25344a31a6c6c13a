package app.ui

import I.X_2
import I.d_2

object ConclusionAction : () -> Any? {
  /**
   * Each call invokes d_2.O again. Nothing is cached here.
   */
  override fun invoke(): Any? = d_2.O(null, X_2.m)
}
