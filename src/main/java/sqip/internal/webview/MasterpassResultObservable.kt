/*
 * Singleton holder for the latest checkout result, observed through the data binding Observable
 * interface.
 */
package sqip.internal.webview

import androidx.databinding.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the checkout's result; setting it notifies every registered callback.
 */
@Singleton
internal class MasterpassResultObservable @Inject constructor() : Observable {
    private val callbacks = mutableListOf<Observable.OnPropertyChangedCallback>()

    var result: MasterpassResult? = null
        set(value) {
            field = value
            // Iterates over a copy, so a callback may remove itself or others while notifications
            // run. Property id 0 is sent for every change, and setting the same value again
            // notifies again.
            callbacks.toList().forEach { it.onPropertyChanged(this, 0) }
        }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks += callback
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks -= callback
    }
}
