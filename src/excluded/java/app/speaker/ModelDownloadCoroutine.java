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

public final class ModelDownloadCoroutine extends r2.i_2 implements z2.e_2 {
    public Object file;

    public ModelDownloadCoroutine(int arity, p2.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final p2.d_2 create(Object value, p2.d_2 completion) {
        ModelDownloadCoroutine coroutine = new ModelDownloadCoroutine(2, completion);
        coroutine.file = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ModelDownloadCoroutine coroutine = (ModelDownloadCoroutine) create((File) value, (p2.d_2) completion);
        l2.y_2 unit = l2.y_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q2.a_2 coroutine = q2.a_2.COROUTINE_SUSPENDED;
        K.e_2.s0(result);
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
                s0.d_2.g(input, stream);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return l2.y_2.a;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the exception is thrown as it is. The RuntimeException
        // return type lets callers write throw, so the compiler treats that path as ended.
        throw (T) thrown;
    }
}
