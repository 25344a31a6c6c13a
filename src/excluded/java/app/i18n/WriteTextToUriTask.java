/*
 * Writes a string to the target behind a Uri as UTF-8 inside a coroutine. invoke builds a fresh
 * copy through create and runs invokeSuspend once; it never suspends and returns Unit on success.
 * Any failure, checked or not, escapes through sneakyThrow as the original exception.
 */
package app.i18n;

import android.content.Context;
import android.net.Uri;
import K.e_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public final class WriteTextToUriTask extends SuspendLambda implements Function2 {
    public final Context context;

    public final Uri uri;

    public final String text;

    public WriteTextToUriTask(Context context, Uri uri, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WriteTextToUriTask(this.context, this.uri, this.text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WriteTextToUriTask create = (WriteTextToUriTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            e_2.s0(obj);
            // Mode "wt" opens for writing and truncates, so no old content survives past the new
            // text. An empty text leaves the target empty.
            OutputStream openOutputStream = this.context.getContentResolver().openOutputStream(this.uri, "wt");
            if (openOutputStream != null) {
                // Closing the writer through closeFinally flushes the 8192-char buffer and also
                // closes the underlying stream.
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(openOutputStream, Charsets.UTF_8), 8192);
                try {
                    bufferedWriter.write(this.text);
                } catch (Throwable error) {
                    // A close failure is added as suppressed to error, so the write error is what
                    // propagates.
                    CloseableKt.closeFinally(bufferedWriter, error);
                    throw error;
                }
                CloseableKt.closeFinally(bufferedWriter, null);
                return Unit.INSTANCE;
            } else {
                // A null from openOutputStream means nothing was written.
                throw new IllegalStateException("无法打开保存位置".toString());
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast to T, inferred as RuntimeException, rethrows checked IOExceptions
        // without declaring them.
        throw (T) throwable;
    }
}
