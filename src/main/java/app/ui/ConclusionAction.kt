/*
 * Each call returns a new mutable state holding null, compared by structural equality.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object ConclusionAction : () -> Any? {
  override fun invoke(): Any? = mutableStateOf(null, structuralEqualityPolicy())
}
