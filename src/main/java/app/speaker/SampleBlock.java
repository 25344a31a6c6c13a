/*
 * Pairs a float sample array with a count; both constructors set the same two fields and differ
 * only in argument order.
 */
package app.speaker;

public final class SampleBlock {
    public final float[] values;
    public final int count;

    public SampleBlock(float[] values, int count) {
        this.values = values;
        this.count = count;
    }

    public SampleBlock(int count, float[] values) {
        this.count = count;
        this.values = values;
    }
}
