/*
 * Decodes image bytes into a Bitmap, scaled down by a power-of-two sample size. An empty array, or
 * bytes whose bounds cannot be read, gives null.
 */
package app.interview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapDecodeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {
    public final byte[] bytes;

    public BitmapDecodeCoroutine(byte[] bytes, Continuation continuation) {
        super(2, continuation);
        this.bytes = bytes;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new BitmapDecodeCoroutine(this.bytes, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
        return ((BitmapDecodeCoroutine)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // An empty array returns null without calling BitmapFactory.
        boolean isEmpty = this.bytes.length == 0;
        Bitmap bitmap = null;
        if (!isEmpty) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            options.inJustDecodeBounds = true;

            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeByteArray(this.bytes, 0, this.bytes.length, options);
            // Non-positive sizes mean the bytes could not be read as an image, so decoding stops
            // here.
            if (options.outWidth <= 0 || options.outHeight <= 0) return null;

            // Halve the resolution until both sides fit within 1024 px.
            while (options.outWidth / sampleSize > 1024 || options.outHeight / sampleSize > 1024) {
                // Example: for 3000×2000, a size of 1 leaves 3000 and 2 leaves 1500, so it grows
                // to 4, giving 750×500. A 1024×1024 image keeps 1.
                sampleSize *= 2;
            }

            // A fresh Options object leaves inJustDecodeBounds false, so this second decode
            // returns real pixels. It can still return null.
            BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
            sampledOptions.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeByteArray(this.bytes, 0, this.bytes.length, sampledOptions);
        }

        return bitmap;
    }
}
