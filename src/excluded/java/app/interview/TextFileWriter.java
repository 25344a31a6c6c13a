/*
 * Suspend lambda that writes a String to a content Uri in one go. invoke builds a fresh instance
 * with the same context, uri and text and runs its invokeSuspend. That method opens the Uri
 * through the ContentResolver, writes through a buffered writer using the charset F2.a_2.a, and
 * returns j2.y_2.a. Any Throwable, including checked ones, leaves through sneakyThrow unchanged.
 */
package app.interview;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * 文本文件写入
 */
public final class TextFileWriter extends p2.i_2 implements w2.e_2 {
    public final Context context;
    public final Uri uri;
    public final String text;

    public TextFileWriter(Context context, Uri uri, String text, n2.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.text = text;
    }

    @Override
    public n2.d_2 create(Object obj, n2.d_2 continuation) {
        Uri uri = this.uri;
        String str = this.text;
        return new TextFileWriter(context, uri, str, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        n2.d_2 continuation = (n2.d_2) obj2;
        TextFileWriter textWriter = new TextFileWriter(context, uri, text, continuation);
        return textWriter.invokeSuspend(j2.y_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        try {
            Object coroutineSuspended = o2.a_2.COROUTINE_SUSPENDED;
            N0.r_2.Y(obj);

            // Mode "wt" truncates the target, so shorter text leaves none of the old content
            // behind.
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri, "wt");
            if (outputStream == null) {
                throw new IllegalStateException("无法打开保存位置".toString());
            }

            OutputStreamWriter writer = new OutputStreamWriter(outputStream, F2.a_2.a);
            BufferedWriter bufferedWriter = new BufferedWriter(writer, 8192);
            // On failure, the writer goes to u.k_2.a together with the exception. On success, the
            // call below passes null, so u.k_2.a runs exactly once on either path.
            try {
                bufferedWriter.write(text);
            } catch (Throwable e) {
                u.k_2.a(bufferedWriter, e);
                throw e;
            }
            u.k_2.a(bufferedWriter, null);

            return j2.y_2.a;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original Throwable is thrown as it is and no
        // value is ever returned.
        throw (T) thrown;
    }
}
