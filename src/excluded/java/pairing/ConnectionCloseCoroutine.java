/*
 * Runs once a socket opened for a pairing attempt has connected. The coroutine compares the
 * generation captured at launch with the session's current generation. A socket from an older
 * generation is cancelled and nothing else happens. A current socket of the Relay kind is reported
 * to the session through onCandidateResult with a null third argument. Current sockets of any
 * other kind are left untouched. create copies all four captured values into a fresh instance for
 * each run, and invoke builds that instance and runs it at once with Unit.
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

public final class ConnectionCloseCoroutine extends SuspendLambda implements Function2 {
    public final int $expectedGeneration;
    public final PairingSession pairingSession;
    public final ConnectionKind $kind;
    public final WebSocket $socket;

    public ConnectionCloseCoroutine(int expectedGeneration, PairingSession pairingSession, WebSocket webSocket, ConnectionKind connectionKind, Continuation continuation) {
        super(2, continuation);
        this.$expectedGeneration = expectedGeneration;
        this.pairingSession = pairingSession;
        this.$socket = webSocket;
        this.$kind = connectionKind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectionCloseCoroutine($expectedGeneration, pairingSession, $socket, $kind, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ConnectionCloseCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, so no socket handling runs
        // after an error.
        ResultKt.throwOnFailure(obj);
        // A socket opened for an outdated generation is dropped.
        if ($expectedGeneration != pairingSession.generation) {
            $socket.cancel();
            return Unit.INSTANCE;
        }
        // Only Relay connections are reported from this path.
        if ($kind == ConnectionKind.Relay) {
            pairingSession.onCandidateResult($socket, $kind, null);
        }
        return Unit.INSTANCE;
    }
}
