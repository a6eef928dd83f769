/*
 * Binds a model to a LifecycleOwner and detaches it once the owner is destroyed. injectApi builds
 * API interfaces through the APIRequest singleton.
 */
package com.fenvonia.trucpal.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fenvonia.trucpal.http.APIRequest

open class BaseModel : LifecycleEventObserver {

    private var mOwner: LifecycleOwner? = null

    fun init(owner: LifecycleOwner) {
        this.mOwner = owner

        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The stored owner's state is checked rather than the event, so any event arriving after
        // DESTROYED unregisters the model and releases the owner.
        val state = mOwner?.lifecycle?.currentState
        if (state == Lifecycle.State.DESTROYED) {
            mOwner?.lifecycle?.removeObserver(this)
            mOwner = null
        }
    }

    /**
     * The reified default lets a caller write injectApi<Service>() without passing a class.
     */
    inline fun <reified T> injectApi(name: Class<T> = T::class.java) : T =
        APIRequest.getInstance().create(name)

}
