/*
 * Gives overlay content its own lifecycle, ViewModelStore and saved-state registry. start brings
 * the owner from its initial state up to running. destroy ends the lifecycle and then clears the
 * stored view models.
 */
package app.overlay;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.o_2;

import savedstate.SavedStateOwner;
import savedstate.SavedStateRegistry;

import store.StateController;

public final class OverlayLifecycleOwner implements LifecycleOwner, ViewModelStoreOwner, SavedStateOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final StateController savedStateController = new StateController(this);
    public final ViewModelStore viewModelStore = new ViewModelStore();

    // Attaches saved state and moves the lifecycle up to RESUMED
    public static void start(OverlayLifecycleOwner owner) {
        StateController stateController = owner.savedStateController;
        // Saved state is attached and restored before the lifecycle leaves its initial state.
        stateController.attach();
        stateController.restore(null);
        o_2 created = o_2.CREATED;
        LifecycleRegistry registry = owner.lifecycleRegistry;
        // Each step goes through the registry's main-thread check, and the three states are
        // entered one at a time in rising order.
        registry.enforceMainThreadIfNeeded("setCurrentState");
        registry.moveToState(created);
        o_2 started = o_2.STARTED;
        registry.enforceMainThreadIfNeeded("setCurrentState");
        registry.moveToState(started);
        o_2 resumed = o_2.RESUMED;
        registry.enforceMainThreadIfNeeded("setCurrentState");
        registry.moveToState(resumed);
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        // The controller's registry field is cast to SavedStateRegistry on every call.
        return ((SavedStateRegistry) this.savedStateController.registry);
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }

    public final void destroy() {
        this.lifecycleRegistry.g(o_2.DESTROYED);
        // View models are cleared after the lifecycle call, so nothing in the store outlives
        // destroy.
        this.viewModelStore.clear();
    }
}
