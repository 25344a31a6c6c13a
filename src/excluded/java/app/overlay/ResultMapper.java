/*
 * Flow that collects the downstream flow by handing every value to a MappedCollector, which wraps
 * the caller's collector and carries one of four modes. The mode is fixed when the ResultMapper is
 * built.
 */
package app.overlay;

import basics.Unit;

import coroutinecontext.Continuation;

import coroutinestate.CoroutineSingletons;

import flows.Flow;
import flows.FlowCollector;

public final class ResultMapper implements Flow {
    public final int mode;
    public final Flow downstream;

    public ResultMapper(Flow downstream, int mode) {
        this.mode = mode;
        this.downstream = downstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The cases differ only in the mode given to MappedCollector; any mode outside 0 to 2,
        // negatives included, falls to the default and becomes 3.
        switch (mode) {
            case 0: {
                MappedCollector mappedCollector = new MappedCollector(collector, 0);
                Object objCollect = this.downstream.collect(mappedCollector, continuation);
                // If collection suspends, the suspension marker is passed back so the caller
                // suspends too; any other result is replaced by Unit.
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.instance : objCollect;
            }
            case 1: {
                MappedCollector mappedCollector = new MappedCollector(collector, 1);
                Object objCollect = this.downstream.collect(mappedCollector, continuation);
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.instance : objCollect;
            }
            case 2: {
                MappedCollector mappedCollector = new MappedCollector(collector, 2);
                Object objCollect = this.downstream.collect(mappedCollector, continuation);
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.instance : objCollect;
            }
            default: {
                MappedCollector mappedCollector = new MappedCollector(collector, 3);
                Object objCollect = this.downstream.collect(mappedCollector, continuation);
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.instance : objCollect;
            }
        }
    }
}
