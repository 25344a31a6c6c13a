/*
 * Empty class with no members; it is the type of QuotaInfo.Companion.
 */
package app.interview;

public final class QuotaInfoCompanion {
}
