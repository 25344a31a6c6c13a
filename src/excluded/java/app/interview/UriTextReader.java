/*
 * Suspend lambda that reads a content Uri's whole stream as text. invoke makes a fresh instance
 * with the same context and uri and runs its invokeSuspend. That method opens the Uri through the
 * ContentResolver, reads it with y2.a_2.y and returns the resulting String. Any Throwable from
 * opening or reading leaves through sneakyThrow unchanged.
 */
package app.interview;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * URI文本读取
 */
public final class UriTextReader extends p2.i_2 implements w2.e_2 {
    public final Context context;
    public final Uri uri;

    public UriTextReader(Context context, Uri uri, n2.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public n2.d_2 create(Object obj, n2.d_2 continuation) {
        return new UriTextReader(context, uri, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        n2.d_2 continuation = (n2.d_2) obj2;
        UriTextReader reader = new UriTextReader(context, uri, continuation);
        return reader.invokeSuspend(j2.y_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        try {
            Object coroutineSuspended = o2.a_2.COROUTINE_SUSPENDED;
            N0.r_2.Y(obj);

            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            // A null stream becomes an IllegalStateException instead of a null result.
            if (inputStream == null) {
                throw new IllegalStateException("无法读取文件".toString());
            }

            String content;
            // The stream goes to u.k_2.a with the exception on failure and with null after
            // success, so that call runs exactly once on either path.
            try {
                content = y2.a_2.y(inputStream);
            } catch (Throwable e) {
                u.k_2.a(inputStream, e);
                throw e;
            }
            u.k_2.a(inputStream, null);
            return content;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable as it is.
        throw (T) thrown;
    }
}
