package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The home screen's FAB and background tint as the home activity observes them: fabState is the
 * FAB state the showing screen asks for (FabTintHelper's tint changes; null hides the button),
 * tintColor a colour laid over the background tint view (null leaves the theme's colour).
 */
class BackgroundState(fab: FabTintHelper) {
    val fabState: LiveData<FabState> = fab.tintChanges
    val tintColor = MutableLiveData<Int?>()
}
