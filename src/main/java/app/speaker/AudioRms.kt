/*
 * Computes the root-mean-square level of float audio, summing squares in double; samples 0.3 and
 * -0.4 give sqrt(0.25 / 2) ≈ 0.354.
 */
package app.speaker

object AudioRms {

    /** Root mean square of the samples; 0 for an empty array. */
    @JvmStatic
    fun rms(samples: FloatArray): Float {
        if (samples.isEmpty()) {
            return 0f
        }
        var sum = 0.0
        for (sample in samples) {
            val value = sample.toDouble()
            sum += value * value
        }
        return Math.sqrt(sum / samples.size).toFloat()
    }
}
