/*
 * Empty class whose only instance is held as Money.Companion.
 */
package app.i18n;

public final class MoneyCompanion {
}
