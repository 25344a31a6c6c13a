/*
 * Reads everything behind a Uri into a byte array inside a coroutine, with a cap of 8388608 bytes.
 * invoke builds a fresh copy through create, bound to the given continuation, and then runs
 * invokeSuspend. invokeSuspend never suspends, so the array or an exception comes back from that
 * one call. Any Throwable, checked or not, leaves through sneakyThrow unchanged.
 */
package app.i18n;

import android.content.ContentResolver;
import android.net.Uri;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class UriBytesReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentResolver resolver;

    public final Uri uri;

    public UriBytesReader(ContentResolver contentResolver, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UriBytesReader(this.resolver, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UriBytesReader create = (UriBytesReader) create((CoroutineScope) obj, (Continuation) obj2);
        return create.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            InputStream openInputStream = this.resolver.openInputStream(this.uri);
            byte[] byteArray = null;
            // A null stream from the resolver leaves byteArray null, which ends in the
            // IllegalArgumentException below.
            if (openInputStream != null) {
                try {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[16384];
                    int read;
                    // Copies the stream, rejecting anything larger than 8 MB
                    while ((read = openInputStream.read(buffer)) >= 0) {
                        // The sum is checked before writing. Exactly 8388608 bytes pass (512 full
                        // reads of 16384), but one more byte fails. An empty stream gives an empty
                        // array, not an error.
                        if (output.size() + read > 8388608) {
                            throw new IllegalArgumentException("文件不能超过 8MB");
                        }
                        output.write(buffer, 0, read);
                    }
                    byteArray = output.toByteArray();
                } catch (Throwable error) {
                    // closeFinally closes the stream and adds any close failure as suppressed to
                    // error, so the original cause is the one rethrown.
                    CloseableKt.closeFinally(openInputStream, error);
                    throw error;
                }
                CloseableKt.closeFinally(openInputStream, null);
            }
            if (byteArray != null) {
                return byteArray;
            }
            throw new IllegalArgumentException("无法读取文件");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions such as
        // IOException pass without a throws clause; the cast is unchecked, so the original object
        // is what gets thrown.
        throw (T) throwable;
    }
}
