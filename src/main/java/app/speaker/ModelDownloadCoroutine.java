/*
 * Downloads the speaker model with the shared HTTP client and writes the body into a target File.
 * create stores the target, and invoke builds a fresh copy with it and runs the download at once,
 * blocking the caller until the write ends. An I/O failure leaves as the original IOException
 * without being declared.
 */
package app.speaker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ModelDownloadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object file;

    public ModelDownloadCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        ModelDownloadCoroutine coroutine = new ModelDownloadCoroutine(2, completion);
        coroutine.file = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ModelDownloadCoroutine coroutine = (ModelDownloadCoroutine) create((File) value, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(result);
        File destination = (File) this.file;
        Request request = new Request.Builder()
                .url("https://downloads.example/models/campplus-sv-zh-en-16k-common-advanced.onnx").build();
        try (Response response = SpeakerModel.client.newCall(request).execute()) {
            // A status outside 200–299 fails with the code in the message before any file is
            // opened.
            if (!response.isSuccessful()) {
                throw new IOException("model download HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("model download empty body");
            }
            // FileOutputStream replaces any existing file, and both streams close here before the
            // response does.
            try (FileOutputStream stream = new FileOutputStream(destination);
                 InputStream input = body.byteStream()) {
                kotlin.io.ByteStreamsKt.copyTo(input, stream, 8192);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return kotlin.Unit.INSTANCE;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the exception is thrown as it is. The RuntimeException
        // return type lets callers write throw, so the compiler treats that path as ended.
        throw (T) thrown;
    }
}
