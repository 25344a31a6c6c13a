/*
 * Empty class with no members; it is the type of MoneyAmount.Companion.
 */
package app.interview;

public final class TimeCompanion {
}
