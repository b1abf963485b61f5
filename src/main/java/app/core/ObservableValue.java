package app.core;

import androidx.lifecycle.MutableLiveData;

/**
 * A value that lifecycle owners observe (the FAB's tint, toolbar and visibility state): a
 * MutableLiveData that can also be read with get().
 */
public class ObservableValue<T> extends MutableLiveData<T> {
    public ObservableValue() {
        super();
    }

    public T get() {
        return getValue();
    }
}
