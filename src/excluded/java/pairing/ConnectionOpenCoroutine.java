/*
 * Forwards a socket's close to the pairing session from inside a coroutine. The socket, its
 * connection kind, the attempt number and the maximum number of attempts are captured at
 * construction. invokeSuspend passes them unchanged to PairingSession.onSocketClosed, so any retry
 * decision is made there from these two counts. create rebuilds the coroutine with the same
 * captured values for each launch, and invoke runs it immediately with Unit. Nothing suspends
 * here, so each run finishes in one step.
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

import okhttp3.WebSocket;

public final class ConnectionOpenCoroutine extends SuspendLambda implements Function2 {
    public final PairingSession pairingSession;
    public final ConnectionKind $kind;
    public final WebSocket $socket;
    public final int $attempt;
    public final int $maxAttempts;

    public ConnectionOpenCoroutine(PairingSession pairingSession, WebSocket webSocket, ConnectionKind connectionKind, int attempt, int maxAttempts, Continuation continuation) {
        super(2, continuation);
        this.pairingSession = pairingSession;
        this.$socket = webSocket;
        this.$kind = connectionKind;
        this.$attempt = attempt;
        this.$maxAttempts = maxAttempts;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectionOpenCoroutine(pairingSession, $socket, $kind, $attempt, $maxAttempts, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ConnectionOpenCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here before the session is told anything.
        ResultKt.throwOnFailure(obj);
        PairingSession.onSocketClosed(pairingSession, $socket, $kind, $attempt, $maxAttempts);
        return Unit.INSTANCE;
    }
}
