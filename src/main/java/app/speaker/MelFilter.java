/*
 * One mel filter: the first FFT bin it covers and its weights for the bins that follow.
 */
package app.speaker;

public final class MelFilter {
    public final int index;
    public final double[] weights;

    public MelFilter(int index, double[] weights) {
        this.index = index;
        this.weights = weights;
    }
}
