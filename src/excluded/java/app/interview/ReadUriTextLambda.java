/*
 * Suspend lambda that reads text from a Uri with y2.a_2.i and turns it into a pairing payload with
 * PairingParser.parsePayload. create copies context and uri into a fresh instance and keeps the
 * scope object, and invoke builds such an instance and runs invokeSuspend at once. A Throwable
 * from the read is caught and passed to N0.r_2.n, whose return takes the place of the text.
 */
package app.interview;

import android.content.Context;
import android.net.Uri;

import pairing.PairingParser;

public final class ReadUriTextLambda extends p2.i_2 implements w2.e_2 {
    public final Context context;
    public final Uri uri;
    public Object scope;

    public ReadUriTextLambda(Context context, Uri uri, n2.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public n2.d_2 create(Object obj, n2.d_2 continuation) {
        ReadUriTextLambda lambda = new ReadUriTextLambda(context, uri, continuation);
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        n2.d_2 continuation = (n2.d_2) obj2;
        ReadUriTextLambda lambda = (ReadUriTextLambda) create((H2.z_2) obj, continuation);
        j2.y_2 unit = j2.y_2.a;
        return lambda.invokeSuspend(unit);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Object coroutineSuspended = o2.a_2.COROUTINE_SUSPENDED;
        N0.r_2.Y(obj);

        H2.z_2 scope = (H2.z_2) this.scope;
        String decoded = null;
        Object result = null;
        try {
            result = y2.a_2.i(context, uri);
        } catch (Throwable e) {
            result = N0.r_2.n(e);
        }
        // A j2.k_2 result leaves decoded null, so parsePayload is skipped and null is returned.
        // Any other result is cast to String.
        if (!(result instanceof j2.k_2)) {
            decoded = (String) result;
        }
        Object payload = decoded != null ? PairingParser.parsePayload(decoded) : null;
        return payload;
    }
}
