/*
 * Supplies text segment boundaries before and after a given position.
 */
package app.text;

public interface BoundaryProvider {
    int nextEndBoundary(int position);
    int nextStartBoundary(int position);
    int previousEndBoundary(int position);
    int previousStartBoundary(int position);
}
