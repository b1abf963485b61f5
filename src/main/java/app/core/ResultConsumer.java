package app.core;

import androidx.lifecycle.Observer;

/**
 * Takes each new value of an observed result; as a LiveData observer it is handed every change.
 */
public interface ResultConsumer extends Observer<Object> {
    void accept(Object o);

    @Override
    default void onChanged(Object o) {
        accept(o);
    }
}
