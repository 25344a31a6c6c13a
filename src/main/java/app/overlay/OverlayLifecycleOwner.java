/*
 * Gives overlay content its own lifecycle, ViewModelStore and saved-state registry. start brings
 * the owner from its initial state up to running. destroy ends the lifecycle and then clears the
 * stored view models.
 */
package app.overlay;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public final class OverlayLifecycleOwner implements LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final SavedStateRegistryController savedStateController = SavedStateRegistryController.create(this);
    public final ViewModelStore viewModelStore = new ViewModelStore();

    // Attaches saved state and moves the lifecycle up to RESUMED
    public static void start(OverlayLifecycleOwner owner) {
        SavedStateRegistryController stateController = owner.savedStateController;
        // Saved state is attached and restored before the lifecycle leaves its initial state.
        stateController.performAttach();
        stateController.performRestore(null);
        Lifecycle.State created = Lifecycle.State.CREATED;
        LifecycleRegistry registry = owner.lifecycleRegistry;
        // Each step goes through the registry's main-thread check, and the three states are
        // entered one at a time in rising order.
        registry.setCurrentState(created);
        Lifecycle.State started = Lifecycle.State.STARTED;
        registry.setCurrentState(started);
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        registry.setCurrentState(resumed);
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        // The controller's registry field is cast to SavedStateRegistry on every call.
        return ((SavedStateRegistry) this.savedStateController.getSavedStateRegistry());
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
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        // View models are cleared after the lifecycle call, so nothing in the store outlives
        // destroy.
        this.viewModelStore.clear();
    }
}
