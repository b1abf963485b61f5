package app.core;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The app's NavigationHost (a Koin singleton): holds the entries the selection tracker last
 * published, for the views that observe them.
 */
public final class NavigationEntries implements NavigationHost {
    public final MutableLiveData<List> entries = new MutableLiveData<>();

    @Override
    public void setItems(List entries) {
        this.entries.postValue(entries);
    }
}
