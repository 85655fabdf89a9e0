package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A value that tells its observers of each change. An observer registered with a lifecycle owner
 * is no longer told once that owner is destroyed.
 */
class TabDataObservable<T> {

    private val observers = CopyOnWriteArrayList<Observer<T>>()

    var value: T? = null
        set(newValue) {
            field = newValue
            for (observer in observers) {
                if (observer.isActive() && observer.shouldNotify()) {
                    observer.onChanged(newValue)
                }
            }
        }

    fun addObserver(observer: Observer<T>) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
    }

    abstract class Observer<T> {
        private var owner: LifecycleOwner? = null

        /** Asked before each change is handed over; false skips that change. */
        open fun shouldNotify(): Boolean = true

        abstract fun onChanged(value: T?)

        /** Ties the observer to the owner's lifecycle: it stops hearing changes once the owner is destroyed. */
        fun register(context: Context?, owner: LifecycleOwner?) {
            this.owner = owner
        }

        fun isActive(): Boolean {
            val current = owner ?: return true
            return current.lifecycle.currentState != Lifecycle.State.DESTROYED
        }
    }
}
