/*
 * Downloads the body of one URL as a string and returns null if anything goes wrong. The request
 * goes out on a client derived from the shared Net client with a four-second call timeout. The
 * call is blocking and runs on whatever dispatcher launched this coroutine. A non-success status,
 * a missing body, a timeout, an I/O error or an invalid URL all end in null. The response is
 * closed on both the normal path and the error path.
 */
package pairing;

import cn.quavira.xm.network.Net;

import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UrlFetchCoroutine extends SuspendLambda implements Function2 {
    public final String $url;
    public Object L$0;

    public UrlFetchCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.$url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UrlFetchCoroutine urlFetchCoroutine = new UrlFetchCoroutine(this.$url, continuation);
        // The scope passed to create is kept so that invokeSuspend can read it back.
        urlFetchCoroutine.L$0 = obj;
        return urlFetchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UrlFetchCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Returns the body of a successful response, or null on any failure.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        String str = this.$url;
        Object result;
        try {
            // newBuilder leaves the shared client unchanged; callTimeout covers the whole call,
            // including connecting and reading, and ends it after four seconds.
            Response response = Net.INSTANCE.getClient().newBuilder().callTimeout(4L, TimeUnit.SECONDS).build().newCall(new Request.Builder().url(str).build()).execute();
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    // A successful response without a body also gives null rather than an empty
                    // string.
                    result = body != null ? body.string() : null;
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                // Closes the response before rethrowing, so a failure while reading the body does
                // not leak the connection.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
        } catch (Throwable th) {
            // Any exception from building the request, executing it or reading the body becomes a
            // failure value instead of escaping the coroutine.
            result = ResultKt.createFailure(th);
        }
        // A failure value is mapped to null, so callers only ever see a string or null.
        return !(result instanceof Result.Failure) ? result : null;
    }
}
