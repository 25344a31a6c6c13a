/*
 * Bundles many unrelated one-argument callbacks into a single function object. The constructor's
 * kind picks a branch of the when, target carries the value the callback was built around, and p1
 * is the argument supplied at call time. Each branch casts target and p1 to the types it needs, so
 * a kind paired with the wrong target or argument fails with a ClassCastException when invoked.
 * Most branches act for their side effect and return Unit, while the rest return a computed
 * string, typeface, color, state or embedding. Kind 2 is the heaviest path: it turns raw samples
 * into log-mel features, runs them through an ONNX session and normalises the output.
 */
package app.lambda

import ai.onnxruntime.OnnxTensor
import android.view.Choreographer
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import app.answer.ComposeRuntime
import app.answer.Frames
import app.answer.MutableState
import app.answer.RecomposerState
import app.answer.RunState
import app.answer.ValueSink
import app.collect.CollectionRef
import app.collect.ListFactory
import app.color.PaddingValues
import app.composable.ComposableLambda
import app.connection.SessionHandle
import app.descriptor.DescriptorBuilder
import app.descriptor.DescriptorInfo
import app.focus.FocusResult
import app.font.resolve.FontResolver
import app.font.resolve.TypefaceRequest
import app.function.OneArgFunction
import app.graphics.ColorValue
import app.graphics.GraphicsLayerElement
import app.graphics.GraphicsLayerScope
import app.graphics.PorterDuffUtils
import app.graphics.colorspace.ColorSpace
import app.graphics.colorspace.ColorSpaces
import app.i18n.LocalizedStrings
import app.i18n.TranscriptItemContent
import app.install.InstallAction
import app.install.InstallHost
import app.layout.TraversalNode
import app.lazy.LazyListScope
import app.model.FlagValue
import app.regex.MatchRange
import app.render.FontLoadHandler
import app.render.LoadedFont
import app.resource.ResourceHolder
import app.saveable.SaveableEntry
import app.saveable.Saver
import app.session.ActiveSession
import app.session.SessionController
import app.snapshot.ObserverRegistration
import app.snapshot.SnapshotState
import app.speaker.AppUtil
import app.speaker.MelFilter
import app.speaker.MelTables
import app.speaker.SampleBlock
import app.speaker.SpeakerEmbedder
import app.support.OwnerRef
import app.support.ScopeSetHolder
import app.tree.LayoutOwner
import app.tree.LayoutTreeUtil
import app.tree.TraversalAction
import app.ui.PrefsStore
import app.ui.ShutdownLambda
import app.ui.TranscriptLambda
import app.units.Density
import cn.quavira.xm.asr.CaptureService
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.TranscriptItem
import com.journeyapps.barcodescanner.BarcodeView
import java.nio.FloatBuffer
import java.util.concurrent.CancellationException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * kind and target are vals, so an instance always takes the same branch with the same captured
 * value; kind 20 builds a fresh instance of itself to recurse.
 */
class DispatchLambda(val kind: Int, val target: Any?) : OneArgFunction {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // Copies the integer held in the target's value onto the semantics receiver as its
                // count.
                SemanticsHelpers.setCount(p1 as SemanticsPropertyReceiver, (target as SemanticsArgs).value)
                Unit
            }
            1 -> {
                val frame = p1 as ByteArray
                with(target as CaptureService) {
                    // Frames are forwarded only while the session has started and holds a socket;
                    // in any other state the frame is dropped with no buffering and no error.
                    if (this.session.started) {
                        val socket = this.session.socket
                        if (socket != null) {
                            socket.send(AppUtil.bytes(frame))
                        }
                    }
                }
                Unit
            }
            2 -> {
                // Yields a unit-length float array from the speaker embedder, or null for input
                // under 19200 samples, an output row of unexpected size, or a norm that is zero,
                // infinite or NaN.
                val pcm = p1 as FloatArray
                // Log-mel features: 400-sample frames, 160-sample hop, 80 mel bands
                val features: SampleBlock? =
                    if (pcm.size >= 19200) {
                        // Frame count is (size - 400) / 160 + 1 with integer division: 19200
                        // samples give 18800 / 160 = 117, plus 1 is 118 frames, so any input that
                        // passes the 19200 floor has at least 118 frames.
                        if ((if (pcm.size < 400) 0 else (pcm.size - 400) / 160 + 1) != 0) {
                            val frameCount = if (pcm.size < 400) 0 else (pcm.size - 400) / 160 + 1
                            // Features are stored row-major with 80 values per frame, so frame f,
                            // band m sits at f * 80 + m; 118 frames need 9440 floats.
                            val logMel = FloatArray(frameCount * 80)
                            val spectrum: SampleBlock
                            if (frameCount == 0) {
                                spectrum = SampleBlock(0, logMel)
                            } else {
                                val fftSize = MelTables.fftSize
                                // real and imag are allocated once and refilled for every frame,
                                // so the loop makes no per-frame allocations.
                                val real = DoubleArray(fftSize)
                                val imag = DoubleArray(fftSize)
                                val frame = DoubleArray(400)
                                // Only the bins from zero up to and including the middle are kept,
                                // because a real input's upper half mirrors them; an fftSize of
                                // 512 would keep 257 bins.
                                val binCount = fftSize / 2 + 1
                                val power = DoubleArray(binCount)
                                for (f in 0 until frameCount) {
                                    val start = f * 160
                                    var sum = 0.0
                                    for (n in 0 until 400) {
                                        frame[n] = pcm[start + n].toDouble()
                                        sum += frame[n]
                                    }
                                    // Removing the frame's mean before pre-emphasis keeps a
                                    // constant offset from leaking into the lowest bins.
                                    val mean = sum / 400
                                    for (n in 0 until 400) {
                                        frame[n] -= mean
                                    }
                                    // pre-emphasis
                                    for (n in 399 downTo 1) {
                                        // The loop runs from the top index down so frame[n - 1] is
                                        // still the unfiltered sample when it is used; an upward
                                        // loop would subtract values that were already filtered.
                                        frame[n] -= frame[n - 1] * 0.97
                                    }
                                    val first = frame[0]
                                    // Sample 0 has no predecessor, so it is filtered against
                                    // itself and keeps 0.03 of its value.
                                    frame[0] = first - 0.97 * first
                                    for (n in 0 until 400) {
                                        frame[n] *= MelTables.window[n]
                                    }
                                    // Both buffers are cleared over the whole FFT length, so
                                    // everything past index 400 is zero padding and the previous
                                    // frame's output does not carry over.
                                    real.fill(0.0, 0, fftSize)
                                    imag.fill(0.0, 0, fftSize)
                                    for (n in 0 until 400) {
                                        real[n] = frame[n]
                                    }
                                    val fft = MelTables.fft
                                    val size = fft.size
                                    // bit-reversal permutation
                                    for (n in 0 until size) {
                                        // Each index swaps with its bit-reversed partner once; the
                                        // swap > n check skips fixed points and the second visit,
                                        // which would undo the swap.
                                        val swap = (fft.bitReverse as IntArray)[n]
                                        if (swap > n) {
                                            val re = real[n]
                                            real[n] = real[swap]
                                            real[swap] = re
                                            val im = imag[n]
                                            imag[n] = imag[swap]
                                            imag[swap] = im
                                        }
                                    }
                                    // iterative radix-2 butterflies
                                    var span = 2
                                    while (span <= size) {
                                        val half = span shr 1
                                        // Twiddle indices step by size / span so a single table of
                                        // size entries serves every stage: with size 8, span 2
                                        // uses index 0, span 4 uses 0 and 2, and span 8 uses 0 to
                                        // 3.
                                        val stride = size / span
                                        var block = 0
                                        while (block < size) {
                                            for (k in 0 until half) {
                                                val twiddle = k * stride
                                                val cos = (fft.cosTable as DoubleArray)[twiddle]
                                                val sin = (fft.sinTable as DoubleArray)[twiddle]
                                                val top = block + k
                                                val bottom = top + half
                                                val re = real[bottom]
                                                val im = imag[bottom]
                                                // This is the complex product of the bottom value
                                                // and the twiddle cos + i·sin; the pair is then
                                                // replaced in place by top minus and top plus that
                                                // product.
                                                val productRe = re * cos - im * sin
                                                val productIm = im * cos + re * sin
                                                real[bottom] = real[top] - productRe
                                                imag[bottom] = imag[top] - productIm
                                                real[top] += productRe
                                                imag[top] += productIm
                                            }
                                            block += span
                                        }
                                        span *= 2
                                    }
                                    for (k in 0 until binCount) {
                                        val re = real[k]
                                        val im = imag[k]
                                        // Power is the squared magnitude of each bin, with no
                                        // scaling by frame or FFT length.
                                        power[k] = im * im + re * re
                                    }
                                    val rowStart = f * 80
                                    for (m in 0 until 80) {
                                        val filter = MelTables.filters[m] as MelFilter
                                        // Each filter stores only its run of weights beginning at
                                        // bin filter.start, so the sum reads just that slice of
                                        // the power spectrum.
                                        val width = filter.weights.size
                                        var energy = 0.0
                                        for (k in 0 until width) {
                                            energy = filter.weights[k] * power[filter.start + k] + energy
                                        }
                                        // A tiny floor keeps Math.log finite when a band has no
                                        // energy, since log of zero is negative infinity and would
                                        // spoil the band means taken later.
                                        if (energy < 1.1920928955078125e-07) {
                                            energy = 1.1920928955078125e-07
                                        }
                                        logMel[rowStart + m] = Math.log(energy).toFloat()
                                    }
                                }
                                spectrum = SampleBlock(frameCount, logMel)
                            }
                            val data = spectrum.data
                            val frames = spectrum.frames
                            if (frames != 0) {
                                // subtract the per-band mean over all frames
                                val means = DoubleArray(80)
                                for (f in 0 until frames) {
                                    val row = f * 80
                                    for (m in 0 until 80) {
                                        means[m] += data[row + m].toDouble()
                                    }
                                }
                                for (m in 0 until 80) {
                                    // Sums are kept in doubles and divided once per band; frames
                                    // is non-zero inside this block, so the division never divides
                                    // by zero.
                                    means[m] /= frames.toDouble()
                                }
                                for (f in 0 until frames) {
                                    val row = f * 80
                                    for (m in 0 until 80) {
                                        data[row + m] -= means[m].toFloat()
                                    }
                                }
                            }
                            if (frames == 0) null else SampleBlock(data, frames)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                if (features != null) {
                    // The input tensor is batch 1 by frame count by 80 bands; for 118 frames the
                    // 9440-float buffer fills [1, 118, 80] exactly.
                    val shape = longArrayOf(1L, features.frames.toLong(), 80L)
                    val embedder = target as SpeakerEmbedder
                    // use closes the tensor and the run result when each block exits, including
                    // when an exception is thrown or null is returned.
                    OnnxTensor.createTensor(embedder.environment, FloatBuffer.wrap(features.data), shape).use { tensor ->
                        embedder.session.run(mapOf("x" to tensor)).use { result ->
                            @Suppress("UNCHECKED_CAST")
                            val output = (result.get(0).value as Array<FloatArray>)[0]
                            // The first output row must hold exactly 192 values; any other length
                            // returns null in place of an embedding.
                            if (output.size != 192) {
                                null
                            } else {
                                // L2-normalise the embedding
                                var sumOfSquares = 0.0
                                for (component in output) {
                                    val value = component.toDouble()
                                    sumOfSquares += value * value
                                }
                                // Dividing by the Euclidean norm gives a unit vector: components 3
                                // and 4 have norm 5 and become 0.6 and 0.8.
                                val norm = Math.sqrt(sumOfSquares)
                                // A zero, infinite or NaN norm cannot give a unit vector, so those
                                // cases return null.
                                if (!norm.isInfinite() && !norm.isNaN() && !(norm <= 0.0)) {
                                    FloatArray(output.size) { (output[it] / norm).toFloat() }
                                } else {
                                    null
                                }
                            }
                        }
                    }
                } else {
                    null
                }
            }
            // Returns a new InstallAction of kind 0 bound to the host; p1 is ignored.
            3 -> InstallAction(0, target as InstallHost)
            4 -> {
                val request = p1 as TypefaceRequest
                // Copies the request with the family set to null while keeping weight, style,
                // synthesis and cache key, so the font is loaded with no family but the same other
                // attributes.
                val withoutFamily = TypefaceRequest(null, request.weight, request.style, request.synthesis, request.cacheKey)
                (target as FontResolver).loadFont(withoutFamily).typeface
            }
            5 -> {
                // Unregisters the captured frame callback from the shared choreographer; p1 is
                // ignored.
                Frames.choreographer.removeFrameCallback(target as Choreographer.FrameCallback)
                Unit
            }
            6 -> {
                // p1 may be null; whatever it is becomes the cause of the cancellation exception
                // built below.
                val cause = p1 as Throwable?
                val error = CancellationException("Recomposer effect job completed")
                error.initCause(cause)
                with(target as RecomposerState) {
                    // The job, pending, error and state fields are all read and changed under one
                    // lock, so other code holding that lock sees them change together.
                    synchronized (lock) {
                        val shutdown = this.job
                        if (shutdown != null) {
                            // compareAndSet from null moves the state only when nothing has set it
                            // yet, so an earlier transition is never overwritten.
                            this.stateFlow.compareAndSet(null, RunState.ShuttingDown)
                            shutdown.cancel(error)
                            // pending is cleared before the completion handler is registered; the
                            // ShutdownLambda gets this state and the original cause to finish the
                            // shutdown once the job ends.
                            this.pending = null
                            shutdown.invokeOnCompletion(ShutdownLambda(6, this, cause))
                        } else {
                            // With no job there is nothing to wait for, so the error is stored and
                            // the state moves straight to ShutDown.
                            this.error = error
                            this.stateFlow.compareAndSet(null, RunState.ShutDown)
                        }
                    }
                }
                Unit
            }
            7 -> {
                (target as ValueSink).accept(p1)
                Unit
            }
            8 -> {
                (target as FocusResult).clearFocus()
                Unit
            }
            // Returns the captured view unchanged and ignores p1.
            9 -> target as BarcodeView
            10 -> {
                // Lookup order is the override map, then the translation table, then the key
                // itself: with no override and no translation, "settings" comes back as
                // "settings". A null target goes straight to the translation table.
                val key = p1 as String
                @Suppress("UNCHECKED_CAST")
                val overrides = target as Map<String, String>?
                overrides?.get(key) ?: (LocalizedStrings.translations[key] as String?) ?: key
            }
            11 -> {
                // The transcript is read once, so the count and the key and content-type lambdas
                // all work over the same list.
                val transcript: List<TranscriptItem> = (target as SessionSnapshot).transcript
                with(p1 as LazyListScope) {
                    // TranscriptLambda kinds 9 and 10 supply each item's key and content type from
                    // that list, and the composable block renders the item.
                    items(
                        count = transcript.size,
                        key = TranscriptLambda(9, transcript),
                        contentType = TranscriptLambda(10, transcript),
                        itemContent = ComposableLambda(
                            key = -632812321,
                            block = TranscriptItemContent(kind = 0, target = transcript),
                            tracked = true,
                        ),
                    )
                }
                Unit
            }
            12 -> {
                // Writes the flag's value as the receiver's text.
                SemanticsHelpers.setText(
                    receiver = p1 as SemanticsPropertyReceiver,
                    value = (target as FlagValue).value,
                )
                Unit
            }
            13 -> {
                // The range end is treated as inclusive: start 2 and end 4 give the three
                // characters at indices 2, 3 and 4.
                val match = p1 as MatchRange
                (target as CharSequence).subSequence(match.start, match.end + 1).toString()
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val state = p1 as MutableState<Any?>

                // Only snapshot-backed states pass; any other MutableState throws
                // IllegalArgumentException before anything is saved.
                require(state is SnapshotState<Any?>)
                // A null value stays null without calling the saver; otherwise the saved form goes
                // into a new state that keeps the original mutation policy.
                @Suppress("UNCHECKED_CAST")
                val savedValue = if (state.value != null) (target as Saver<Any, Any>).save(state.value!!) else null
                ComposeRuntime.createState(savedValue, state.policy())
            }
            15 -> {
                val matcher = (target as SaveableEntry).matcher
                // An entry with no matcher accepts every value.
                if (matcher != null) matcher.matches(p1) else true
            }
            // Forwards the new density to the layout owner.
            16 -> {
                (target as LayoutOwner).onDensityChanged(p1 as Density)
                Unit
            }
            17 -> {
                val observerRegistration = target as ObserverRegistration
                // Disposal is checked once, before the lock is taken; a disposed registration
                // records nothing.
                if (!observerRegistration.disposed) {
                    synchronized (observerRegistration.lock) {
                        // The !! calls throw if the scope or its key is null.
                        val atomicReference = observerRegistration.scope!!
                        val key = atomicReference.key!!
                        val index = atomicReference.index
                        // The scope set is created on first use and stored both on the scope and
                        // in its map under the current key, so later calls for that key reuse it.
                        val scopeSet = atomicReference.set ?: ScopeSetHolder().also { scopeSet ->
                            atomicReference.set = scopeSet
                            atomicReference.map.set(key, scopeSet)
                        }
                        // Records p1 against the current index and key in that set.
                        atomicReference.record(p1, index, key, scopeSet)
                    }
                }
                Unit
            }
            // Releases the held resource; p1 is ignored.
            18 -> {
                (target as ResourceHolder).release()
                Unit
            }
            19 -> {
                val index = (p1 as Number).toInt()
                val descriptor = target as DescriptorInfo
                // Formats one element as name, colon, description: index 0 named "id" gives "id: "
                // followed by its type's describe() text.
                descriptor.names[index] + ": " + descriptor.types[index].describe()
            }
            20 -> {
                val node = p1 as TraversalNode
                // An inactive node ends the walk below it at once and keeps its links.
                if (!node.node.isActive) TraversalAction.SkipSubtreeAndContinueTraversal
                else {
                    val child = node.child
                    if (child != null) {
                        // A new instance of this same branch is applied to the child first, and
                        // only if it returns ContinueTraversal are the child's descendants visited
                        // with it.
                        val detach = DispatchLambda(20, target as PrefsStore)
                        if (detach(child) == TraversalAction.ContinueTraversal) {
                            LayoutTreeUtil.visitDescendants(child, detach)
                        }
                    }
                    // Links are cleared after the child has been processed, so the walk can still
                    // reach the child through this node before the node drops it.
                    node.child = null
                    node.parent = null
                    TraversalAction.ContinueTraversal
                }
            }
            21 -> {
                p1 as DescriptorBuilder
                // Replaces any annotations on the builder with the shared empty list.
                p1.annotations = ListFactory.EMPTY
                Unit
            }
            22 -> {
                val elementIndex = (p1 as Number).toInt()
                val plugin = target as PluginGeneratedSerialDescriptor
                // Uses the same "name: description" format as kind 19, taking the element name and
                // serial name from the generated serial descriptor.
                plugin.getElementName(elementIndex) + ": " + plugin.getElementDescriptor(elementIndex).serialName
            }
            23 -> {
                val layerScope = p1 as GraphicsLayerScope
                with(target as ShadowGraphicsLayerElement) {
                    // Elevation is b scaled by the scope's density; the colors, clip and shape are
                    // copied unchanged.
                    layerScope.shadowElevation = layerScope.density * b
                    layerScope.ambientShadowColor = c
                    layerScope.spotShadowColor = d
                    layerScope.clip = e
                    layerScope.shape = f
                }
                Unit
            }
            24 -> {
                val layerScope = p1 as GraphicsLayerScope
                val element = target as GraphicsLayerElement
                // Copies the element's layer properties onto the scope every time it runs.
                layerScope.scaleX = element.scaleX
                layerScope.scaleY = element.scaleY
                layerScope.alpha = element.alpha
                val translationX = element.translationX
                // Translation, rotation and camera distance each set their own changedFlags bit
                // only when the value actually differs, so an unchanged property leaves its bit as
                // it was.
                if (layerScope.translationX != translationX) {
                    val raw = layerScope
                    raw.changedFlags = raw.changedFlags or 0x8
                    raw.translationX = translationX
                }
                val translationY = element.translationY
                if (layerScope.translationY != translationY) {
                    val raw = layerScope
                    raw.changedFlags = raw.changedFlags or 0x10
                    raw.translationY = translationY
                }
                layerScope.shadowElevation = element.shadowElevation
                val rotationX = element.rotationX
                if (layerScope.rotationX != rotationX) {
                    val raw = layerScope
                    raw.changedFlags = raw.changedFlags or 0x100
                    raw.rotationX = rotationX
                }
                val rotationY = element.rotationY
                if (layerScope.rotationY != rotationY) {
                    val raw = layerScope
                    raw.changedFlags = raw.changedFlags or 0x200
                    raw.rotationY = rotationY
                }
                val rotationZ = element.rotationZ
                if (layerScope.rotationZ != rotationZ) {
                    val raw = layerScope
                    raw.changedFlags = raw.changedFlags or 0x400
                    raw.rotationZ = rotationZ
                }
                val cameraDistance = element.cameraDistance
                if (layerScope.cameraDistance != cameraDistance) {
                    val raw = layerScope
                    raw.changedFlags = raw.changedFlags or 0x800
                    raw.cameraDistance = cameraDistance
                }
                layerScope.transformOrigin = element.transformOrigin
                layerScope.ambientShadowColor = element.ambientShadowColor
                layerScope.spotShadowColor = element.spotShadowColor
                if (null != null) {
                    val raw = layerScope
                    raw.changedFlags = raw.changedFlags or 0x20000
                }
                layerScope.clip = element.clip
                layerScope.shape = element.shape
                val receiver = layerScope
                val compositingStrategy = element.compositingStrategy
                // The compositing strategy is compared with PorterDuffUtils.valuesEqual rather
                // than !=, and is written to colorValue, with its flag bit set, only on a
                // difference.
                if (!PorterDuffUtils.valuesEqual(receiver.colorValue, compositingStrategy)) {
                    val raw = receiver
                    raw.changedFlags = raw.changedFlags or 0x8000
                    receiver.colorValue = compositingStrategy
                }
                Unit
            }
            25 -> {
                val loadedFont = p1 as LoadedFont
                with(target as FontLoadHandler) {
                    // The handler processes the font before the optional callback sees it, and a
                    // null callback is skipped.
                    onLoaded(loadedFont)
                    this.callback?.invoke(loadedFont)
                }
                Unit
            }
            26 -> {
                val throwable = p1 as Throwable?
                with(target as SessionController) {
                    // A non-null failure is sent as an ActiveSession event before the handle is
                    // closed; a null throwable only leads to the close.
                    throwable?.let { events.send(ActiveSession(message = it)) }
                    // The handle is closed only when sessionState reports it has been initialized.
                    if (sessionState.isInitialized()) (sessionState.value as SessionHandle).close()
                }
                Unit
            }
            // Comparing by identity prints the owner as "(this)" in place of calling its own
            // toString while it is being printed, which would recurse.
            27 -> if (p1 === (target as OwnerRef)) "(this)" else p1.toString()
            28 -> {
                val components = p1 as PaddingValues
                // Components are clamped before the Lab color is built: alpha and red to 0..1,
                // green and blue to -0.5..0.5, so a green of 0.8 becomes 0.5. The result is then
                // converted into the captured color space.
                ColorValue(
                    ColorValue.convert(
                        PorterDuffUtils.color(
                            components.alpha.coerceIn(0.0f, 1.0f),
                            components.green.coerceIn(-0.5f, 0.5f),
                            components.blue.coerceIn(-0.5f, 0.5f),
                            components.red.coerceIn(0.0f, 1.0f),
                            ColorSpaces.lab,
                        ),
                        target as ColorSpace,
                    ),
                )
            }
            else -> if (p1 === (target as CollectionRef)) "(this Collection)" else p1.toString()
        }
}
