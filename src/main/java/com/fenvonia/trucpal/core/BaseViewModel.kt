/*
 * Runs coroutines on the main dispatcher under one Job that is cancelled when the model is
 * cleared. Assigning lifecycleOwner triggers reflection over this class and its superclasses. Each
 * @AutoInject field holding a BaseModel is then initialised with that owner, so annotated models
 * should be assigned before the owner is set.
 */
package com.fenvonia.trucpal.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.fenvonia.trucpal.anno.AutoInject
import com.fenvonia.trucpal.ext.hideProgressPage
import com.fenvonia.trucpal.ext.hideProgressView
import java.lang.reflect.Field
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel(private val job: Job = Job()) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            // This runs on every assignment, including null, where autoInjectModel returns at
            // once.
            autoInjectModel(javaClass)
        }

    @JvmName("lifecycleOwnerOf")
    fun getLifecycleOwner() = lifecycleOwner

    @JvmName("lifecycleOwnerTo")
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
        // The progress views are hidden before the owner is cleared, because both calls need the
        // owner.
        lifecycleOwner?.hideProgressView()
        lifecycleOwner?.hideProgressPage()
        lifecycleOwner = null
    }

    private fun autoInjectModel(clazz: Class<*>){
        if (lifecycleOwner == null) {
            return
        }
        // The public fields, including inherited ones, come first and then all fields declared
        // here, so the same public field can be visited more than once.
        var fields = clazz.fields
        autoInjectField(fields)
        fields = clazz.declaredFields
        autoInjectField(fields)

        val superClass = clazz.superclass
        // Recursion climbs until superclass is null, past Object.
        superClass?.run {
            autoInjectModel(superClass)
        }
    }

    private fun autoInjectField(fields: Array<Field>) {
        for (field in fields) {
            val annotation = field.getAnnotation(AutoInject::class.java)
            if (annotation != null) {
                //允许更改权限
                field.isAccessible = true
                val value = field.get(this)
                // Null values and values that are not BaseModel are skipped silently.
                val lifecycleObserver = value as? BaseModel
                lifecycleObserver?.init(lifecycleOwner!!)

            }
        }
    }

}
