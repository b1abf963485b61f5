package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A one-shot value for the home activity: a caller marks it pending and sets a value (for the
 * home-activity bus, a callback that wants the activity); an observer gets each pending value
 * once, so a value is not delivered again after a configuration change or a second observer.
 * Setting a value must happen on the main thread.
 */
class ReferenceState<T> : MutableLiveData<T>() {
    /** Set by the caller before a new value; cleared when an observer takes the value. */
    @JvmField val flag = AtomicBoolean(false)
    @JvmField val ready: AtomicBoolean = flag
    @JvmField val active: AtomicBoolean = flag
    @JvmField val changed: AtomicBoolean = flag

    fun enqueue(value: T) = setValue(value)

    fun register(value: T) = setValue(value)

    fun setLabel(value: T) = setValue(value)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (flag.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }
}
