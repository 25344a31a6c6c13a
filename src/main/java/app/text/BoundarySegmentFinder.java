/*
 * Adapts a BoundaryProvider to the platform SegmentFinder, which exists from API 34. Each override
 * forwards the position unchanged and returns the provider's answer. The provider must therefore
 * follow SegmentFinder's contract, including returning DONE (-1) when no boundary exists in the
 * requested direction.
 */
package app.text;

import android.text.SegmentFinder;

public final class BoundarySegmentFinder extends SegmentFinder {

    public final BoundaryProvider boundaries;

    public BoundarySegmentFinder(BoundaryProvider boundaries) {
        super();
        this.boundaries = boundaries;
    }

    @Override
    public final int nextEndBoundary(int position) {
        return boundaries.nextEndBoundary(position);
    }

    @Override
    public final int nextStartBoundary(int position) {
        return boundaries.nextStartBoundary(position);
    }

    @Override
    public final int previousEndBoundary(int position) {
        return boundaries.previousEndBoundary(position);
    }

    @Override
    public final int previousStartBoundary(int position) {
        return boundaries.previousStartBoundary(position);
    }
}
