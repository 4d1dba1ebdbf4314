/*
 * Supplies a standalone lifecycle, view model store, saved state registry and back dispatcher for
 * view trees that lack them. attachOwners first calls ensureCreated, then fills each missing view
 * tree owner. For each one it takes the activity decor view's owner when the decor view has one,
 * and this object otherwise. The lifecycle is only moved forward to RESUMED here; nothing in this
 * class moves it down or clears the view model store.
 */
package app.util

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Lifecycle, view model store, saved state, and back press owner for views attached to a window.
 */
class DecorViewOwner : LifecycleOwner,
  ViewModelStoreOwner,
  SavedStateRegistryOwner,
  OnBackPressedDispatcherOwner {
  /**
   * The getter reads lifecycleRegistry, declared on the next line. A plain initializer here would
   * read that field before it is set during construction and get null.
   */
  override val lifecycle get() = lifecycleRegistry
  private val lifecycleRegistry = LifecycleRegistry(this)
  override val viewModelStore = ViewModelStore()
  override val savedStateRegistry: SavedStateRegistry
    get() = savedStateController.savedStateRegistry
  /**
   * Created after lifecycleRegistry because the controller works with this owner's lifecycle.
   * ensureCreated restores it before sending ON_CREATE, the order the controller expects.
   */
  private val savedStateController = SavedStateRegistryController.create(this)
  /**
   * This empty bundle is handed to performRestore, so the registry starts with no saved values;
   * nothing in this class writes into it.
   */
  val savedStateBundle = Bundle()

  /**
   * The lambda runs only when no enabled callback handles a back press; because it is empty, an
   * unhandled back press does nothing.
   */
  override val onBackPressedDispatcher = OnBackPressedDispatcher {
    // No fallback action.
  }

  /** Sets the owners on [view] where it has none, preferring those of the activity's decor view. */
  fun attachOwners(view: ViewGroup, activity: Activity) {
    ensureCreated()

    val decorView = activity.window.decorView
    // Each owner is checked separately. An owner already found on the view or an ancestor is kept,
    // and only the missing ones are set.
    if (view.findViewTreeLifecycleOwner() == null) {
      view.setViewTreeLifecycleOwner(decorView.findViewTreeLifecycleOwner() ?: this)
    }
    if (view.findViewTreeViewModelStoreOwner() == null) {
      view.setViewTreeViewModelStoreOwner(decorView.findViewTreeViewModelStoreOwner() ?: this)
    }
    if (view.findViewTreeSavedStateRegistryOwner() == null) {
      view.setViewTreeSavedStateRegistryOwner(decorView.findViewTreeSavedStateRegistryOwner() ?: this)
    }
    if (view.findViewTreeOnBackPressedDispatcherOwner() == null) {
      view.setViewTreeOnBackPressedDispatcherOwner(decorView.findViewTreeOnBackPressedDispatcherOwner() ?: this)
    }
  }

  /** Restores the saved state and moves the lifecycle to RESUMED, if not restored yet. */
  fun ensureCreated() {
    // isRestored guards the whole block, so repeated calls from attachOwners restore only once and
    // send ON_CREATE and ON_RESUME only once. ON_RESUME after ON_CREATE takes the state to
    // RESUMED, and observers also receive ON_START on the way.
    if (!savedStateRegistry.isRestored) {
      savedStateController.performRestore(savedStateBundle)
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }
  }
}
