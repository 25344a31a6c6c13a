/*
 * Reports a socket that closed with an optional HTTP response to the pairing session from inside a
 * coroutine. The coroutine captures the socket, its kind, a fallback code and the response. When
 * it runs, it turns the response into a status code and passes both codes to
 * PairingSession.onSocketClosed. create copies the captured values into a new instance, and invoke
 * runs it at once with Unit. The body never suspends, so the work completes in one call.
 */
package pairing;

import cn.quavira.xm.core.ConnectionKind;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Response;
import okhttp3.WebSocket;

public final class ConnectionResponseCoroutine extends SuspendLambda implements Function2 {
    public final PairingSession pairingSession;
    public final ConnectionKind $kind;
    public final Response $response;
    public final WebSocket $socket;
    public final int $fallbackCode;

    public ConnectionResponseCoroutine(PairingSession pairingSession, WebSocket webSocket, ConnectionKind connectionKind, int fallbackCode, Response response, Continuation continuation) {
        super(2, continuation);
        this.pairingSession = pairingSession;
        this.$socket = webSocket;
        this.$kind = connectionKind;
        this.$fallbackCode = fallbackCode;
        this.$response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectionResponseCoroutine(pairingSession, $socket, $kind, $fallbackCode, $response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ConnectionResponseCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Response response = $response;
        // -1 when no HTTP response is available
        int code = response != null ? response.code() : -1;
        PairingSession.onSocketClosed(pairingSession, $socket, $kind, $fallbackCode, code);
        return Unit.INSTANCE;
    }
}
