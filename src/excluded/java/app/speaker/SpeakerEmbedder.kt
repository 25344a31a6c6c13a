/*
 * Turns audio samples into unit-length speaker embeddings with an ONNX Runtime model loaded once
 * at construction. embed extracts filterbank features with FbankExtractor, subtracts their overall
 * mean, feeds them as a [1, frames, NUM_MEL_BINS] tensor and normalizes the first output row;
 * embedChunks splits longer audio and calls embed per chunk. close releases only the session; the
 * environment from OrtEnvironment.getEnvironment is shared process-wide.
 */
package app.speaker

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import java.io.File
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class SpeakerEmbedder(modelFile: File) : AutoCloseable {

    val environment: OrtEnvironment = OrtEnvironment.getEnvironment()
    val session: OrtSession = environment.createSession(
        modelFile.absolutePath,
        OrtSession.SessionOptions(),
    )

    fun embed(samples: FloatArray): FloatArray {
        val (filterbank, frameCount) = FbankExtractor.extract(samples)
        // Throws IllegalArgumentException when the audio yields no frames.
        require(frameCount > 0) { "音频过短，无法提取特征" }

        // A single mean over every value of every frame, not per mel bin, is removed in place from
        // the feature array.
        var mean = 0.0
        for (value in filterbank) {
            mean += value
        }
        mean /= filterbank.size

        for (index in filterbank.indices) {
            filterbank[index] -= mean.toFloat()
        }

        val inputName = session.inputNames.iterator().next()
        // The flat filterbank must hold frameCount × NUM_MEL_BINS values in frame order to fit
        // this shape.
        val shape = longArrayOf(1, frameCount.toLong(), FbankExtractor.NUM_MEL_BINS.toLong())
        // use closes the tensor, the result and the output value even when run throws.
        OnnxTensor.createTensor(environment, FloatBuffer.wrap(filterbank), shape).use { tensor ->
            session.run(mapOf(inputName to tensor)).use { result ->
                result.iterator().next().value.use { output ->
                    @Suppress("UNCHECKED_CAST")
                    val output2D = output.value as Array<FloatArray>
                    // The first output must be a 2-D float array; row 0 is the single batch item,
                    // normalized in place and returned.
                    val embedding = output2D[0]
                    val norm = sqrt(embedding.sumOf { value -> value.toDouble() * value.toDouble() })
                    // Near-zero vectors are returned unchanged rather than divided by almost
                    // nothing.
                    if (norm > 1e-12) {
                        for (index in embedding.indices) {
                            embedding[index] = (embedding[index] / norm).toFloat()
                        }
                    }
                    return embedding
                }
            }
        }
    }

    /** Splits 16 kHz audio of at least 1.2 s into up to two equal chunks and embeds each one. */
    fun embedChunks(samples: FloatArray): ArrayList<FloatArray>? {
        val embedChunk: (FloatArray) -> FloatArray? = { chunk -> embed(chunk) }
        val durationMs = samples.size * 1000 / 16000
        if (durationMs < 1200) {
            return null
        }

        val chunkCount = if (durationMs > 0) {
            min(2, max(1, durationMs / 1200))
        } else {
            1
        }
        // Integer division throughout: 40000 samples are 2500 ms, giving 2 chunks of 20000; 24000
        // samples are 1500 ms, giving 1 chunk; from 2400 ms on the count is capped at 2, and a
        // leftover sample from an odd split is dropped.
        val segmentLength = samples.size / chunkCount
        val embeddings = ArrayList<FloatArray>(chunkCount)

        for (index in 0 until chunkCount) {
            val start = index * segmentLength
            val end = (index + 1) * segmentLength
            val embedding = embedChunk(samples.copyOfRange(start, end)) ?: return null
            embeddings.add(embedding)
        }

        return embeddings
    }

    override fun close() {
        session.close()
    }
}
