package com.dravono.apps.core.ui.base

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Delegate that inflates the view binding lazily and sets its root as the activity's
 * content view once the activity is created.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(
  private val activity: AppCompatActivity,
  private val bindingFactory: (LayoutInflater) -> T
) : DefaultLifecycleObserver {

  private var cachedBinding: T? = null

  init {
    // Registering here means the content view is set when ON_CREATE runs, so the delegate has to
    // exist before the activity is created.
    activity.lifecycle.addObserver(this)
  }

  operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {

    if (cachedBinding == null) {

      // Only the first, inflating call is checked. Once cached, the binding is returned on any
      // thread.
      if (Looper.myLooper() != Looper.getMainLooper()) {
        throw IllegalThreadStateException("This cannot be called from other threads. It should be on the main thread only.")
      }

      cachedBinding = bindingFactory(thisRef.layoutInflater)
    }

    return cachedBinding!!
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)

    // If the property was not read before creation, inflate here. Later reads return this same
    // binding.
    if (cachedBinding == null) {
      cachedBinding = bindingFactory(activity.layoutInflater)
    }

    activity.setContentView(cachedBinding!!.root)

    // The content view only has to be set once.
    activity.lifecycle.removeObserver(this)
  }
}
