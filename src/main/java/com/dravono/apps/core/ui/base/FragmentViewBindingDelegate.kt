/*
 * A property delegate that ties a view binding to the fragment's view lifecycle. setValue stores
 * the binding, and getValue returns it or throws. An observer registered on each new view
 * lifecycle hands the binding to clearBinding and drops it when that view is destroyed.
 */
package com.dravono.apps.core.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a fragment's view binding while its view exists; when the view is destroyed the binding
 * goes to clearBinding and is dropped.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val clearBinding: (T) -> Unit
) : ReadWriteProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view, such as one rebuilt after returning from the back stack, gets a
                // new lifecycle owner, so each gets its own destroy observer. The null emitted
                // after a view is destroyed is skipped.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // clearBinding runs before the field is cleared, so it still receives
                            // the old binding.
                            binding?.let(clearBinding)
                            binding = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Reading before setValue or after the view is destroyed throws, instead of returning a stale
     * binding.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: throw IllegalStateException("The binding of ${fragment.javaClass.name} is read outside its view's lifetime")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        binding = value
    }
}
