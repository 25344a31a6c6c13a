/*
 * Holds four pieces of pairing state as state flows. Each is kept as a writable MutableStateFlow
 * for the owner and a read-only StateFlowView built over that same flow, so a value written to the
 * mutable field is what observers of the view see. The snapshot starts from a default
 * SessionSnapshot, the status starts from the shared EmptyContainer instance, and the connection
 * and error both start as null.
 */
package pairing;

import cn.quavira.xm.core.SessionSnapshot;

import collections.EmptyContainer;
import flow.StateFlowView;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SessionState2
{
   public final MutableStateFlow mutableSnapshot;
   public final StateFlowView snapshot;
   public final MutableStateFlow mutableStatus;
   public final StateFlowView status;
   public final MutableStateFlow mutableConnection;
   public final StateFlowView connection;
   public final MutableStateFlow mutableError;
   public final StateFlowView error;

   public SessionState2()
   {
      // The view must wrap this exact flow instance; wrapping a copy would leave observers blind
      // to later writes.
      MutableStateFlow snapshotState = StateFlowKt.MutableStateFlow(new SessionSnapshot(null, null, null, false, null, 0, null, null, null, 511, null));
      this.mutableSnapshot = snapshotState;
      this.snapshot = new StateFlowView(snapshotState);
      MutableStateFlow statusState = StateFlowKt.MutableStateFlow(EmptyContainer.INSTANCE);
      this.mutableStatus = statusState;
      this.status = new StateFlowView(statusState);
      MutableStateFlow connectionState = StateFlowKt.MutableStateFlow(null);
      this.mutableConnection = connectionState;
      this.connection = new StateFlowView(connectionState);
      MutableStateFlow errorState = StateFlowKt.MutableStateFlow(null);
      this.mutableError = errorState;
      this.error = new StateFlowView(errorState);
   }
}
