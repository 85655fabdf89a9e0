package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap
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

    interface Observer<T> {
        /** Asked before each change is handed over; false skips that change. */
        fun shouldNotify(): Boolean = true

        fun onChanged(value: T?)

        /** Ties the observer to the owner's lifecycle: it stops hearing changes once the owner is destroyed. */
        fun register(context: Context?, owner: LifecycleOwner?) {
            synchronized(owners) { owners[this] = owner }
        }

        fun isActive(): Boolean {
            val current = synchronized(owners) { owners[this] } ?: return true
            return current.lifecycle.currentState != Lifecycle.State.DESTROYED
        }
    }

    companion object {
        private val owners = WeakHashMap<Observer<*>, LifecycleOwner?>()
    }
}
