/*
 * Builds, once at class load, the shared FFT size, an FFT instance, a 400-point analysis window
 * and 80 triangular mel filters over the lower half of the spectrum. Each filter keeps its first
 * bin and its run of weights.
 */
package app.speaker;

import java.util.ArrayList;
import java.util.List;

public abstract class MelTables {
    public static final int fftSize;
    public static final Fft fft;
    public static final double[] windowTable;
    public static final n2.a_2 melFilters;

    static {
        // Smallest power of two that holds a 400-sample frame
        int candidate;
        for (candidate = 1; candidate < 400; candidate *= 2) {
        }
        fftSize = candidate;
        fft = new Fft(candidate);
        double[] window = new double[400];
        double angleStep = 6.283185307179586 / 399;
        for (int i = 0; i < 400; i++) {
            // A Hann curve raised to the power 0.85; the step 2π/399 makes both end samples
            // exactly zero.
            window[i] = Math.pow(0.5 - Math.cos(i * angleStep) * 0.5, 0.85);
        }
        windowTable = window;
        n2.a_2 filters = new n2.a_2();
        int halfBins = fftSize / 2;
        // 80 triangular filters on the mel scale between 20 Hz and 8000 Hz at 16 kHz
        double lowMel = Math.log(1.0285714285714285) * 1127.0;
        double highMel = Math.log(12.428571428571429) * 1127.0;
        // Dividing by 81 gives 82 evenly spaced mel points, so filter k rises from point k, peaks
        // at k+1 and falls to k+2.
        double melStep = (highMel - lowMel) / 81;
        // With 512 points this is 31.25 Hz per bin, and only bins 0 to 255 are scanned.
        double hzPerBin = 16000.0 / fftSize;
        for (int bin = 0; bin < 80; bin++) {
            double left = lowMel + bin * melStep;
            double center = lowMel + (bin + 1) * melStep;
            double right = lowMel + (bin + 2) * melStep;
            List<Double> weights = new ArrayList<>();
            int startBin = -1;
            for (int fftBin = 0; fftBin < halfBins; fftBin++) {
                double mel = Math.log(fftBin * hzPerBin / 700.0 + 1.0) * 1127.0;
                // Strict bounds leave out a bin lying exactly on an edge, where its weight would
                // be zero. Mel rises with the bin, so the first bin past the filter ends the scan.
                // For example, filter 0 spans about 32 to 101 mel and takes bins 1 and 2, near 49
                // and 96 mel.
                if (mel > left && mel < right) {
                    weights.add(mel <= center ? (mel - left) / (center - left) : (right - mel) / (right - center));
                    if (startBin == -1) startBin = fftBin;
                } else if (startBin != -1) break;
            }
            if (startBin == -1) startBin = 0;
            double[] weightArray = new double[weights.size()];
            int weightIndex = 0;
            for (double weight : weights) weightArray[weightIndex++] = weight;
            filters.add(new MelFilter(startBin, weightArray));
        }
        melFilters = L0.b_2.k(filters);
    }
}
