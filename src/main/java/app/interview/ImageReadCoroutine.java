/*
 * Reads the whole content at a Uri through a ContentResolver into a byte array, capped at
 * 8,388,608 bytes (8 × 1024 × 1024). A missing stream or an oversized file ends in
 * IllegalArgumentException. Other failures from opening or reading are thrown on unchanged.
 */
package app.interview;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImageReadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super byte[]>, Object> {
    public final ContentResolver resolver;
    public final Uri uri;

    public ImageReadCoroutine(ContentResolver contentResolver, Uri uri,
                              Continuation continuation) {
        super(2, continuation);
        this.resolver = contentResolver;
        this.uri = uri;
    }
    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ImageReadCoroutine(this.resolver, this.uri, continuation);
    }
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super byte[]> continuation) {
        return ((ImageReadCoroutine)create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte[] readBytes;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);

            InputStream inputStream = this.resolver.openInputStream(this.uri);
            // openInputStream can return null. That path sets readBytes to null and reaches the
            // check that throws.
            if (inputStream != null) {
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Data is copied in 16,384-byte chunks until read returns -1. A read of 0
                    // bytes simply loops again.
                    byte[] buffer = new byte[16384];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) >= 0) {
                        // The check runs before writing, so exactly 8,388,608 bytes is accepted
                        // and one byte more throws. For example, 8,388,000 buffered plus a
                        // 16,384-byte read fails.
                        if (byteArrayOutputStream.size() + bytesRead > 8_388_608) {
                            throw new IllegalArgumentException("文件不能超过 8MB");
                        }
                        byteArrayOutputStream.write(buffer, 0, bytesRead);
                    }
                    readBytes = byteArrayOutputStream.toByteArray();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // On any failure the stream is closed with the original throwable passed
                        // along, and that throwable then continues outward.
                        CloseableKt.closeFinally(inputStream, th);
                    }
                }
                // On the normal path the stream is closed once the bytes are copied out.
                CloseableKt.closeFinally(inputStream, null);
            } else {
                readBytes = null;
            }
            if (readBytes == null) {
                throw new IllegalArgumentException("无法读取文件");
            }
            return readBytes;
        } catch (Throwable thrown) {
            // Everything thrown above, including IOException, is rethrown as is rather than
            // wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Passes checked exceptions on unchanged, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
