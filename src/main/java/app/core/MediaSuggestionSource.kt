/*
 * Shows the media suggestions held in suggestionModel only while the source is active and a wired
 * headset or Bluetooth A2DP output is connected. refreshSuggestions seeds the model once from the
 * most referenced matching visible screen, then recomputes active and registers or unregisters the
 * device receiver. registerReceiver first syncs the connection flags with the outputs present now,
 * then listens for plug and Bluetooth broadcasts. Both paths feed updateState, which flips
 * showing, may request the tutorial and pushes items to the model. receiverRegistered keeps
 * registration and unregistration paired across onStart, onHidden and refreshSuggestions.
 */
package app.core

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import dralalio.launcher.R
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.get
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class MediaSuggestionSource(val initializer: LauncherInitializer, val model: PagingCallback) :
    PagingSource(initializer, model), HomePromotion.Listener, UsageListener,
    UsageObserver {
    /**
     * Null when audio is disabled or the service is not an AudioManager; registerReceiver then
     * finds no devices, so both connection flags are set to false.
     */
    val audioManager = if (BuildFlags.isAudioEnabled)
        initializer.context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    else
        null
    /**
     * True when the model has items and the flags are enabled; it gates both receiver registration
     * and showing.
     */
    var active = false
    /**
     * Tracks registration so unregisterReceiver runs only on a registered receiver, since Android
     * throws IllegalArgumentException otherwise.
     */
    var receiverRegistered = false
    var wiredHeadsetConnected = false
    var bluetoothA2dpConnected = false
    val suggestionModel = initializer.model.suggestionModel
    var showing = false
    val deviceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                AudioManager.ACTION_HEADSET_PLUG -> {
                    // A "state" of 0 means unplugged and 1 plugged; any other value, including the
                    // -1 default for a missing extra, is reported and leaves the flag unchanged.
                    val state = when (val i = intent.getIntExtra("state", -1)) {
                        0 -> false
                        1 -> true
                        else -> {
                            ErrorReporter.report(SwitchCaseException(i), null)
                            // Return to be exhaustive
                            return
                        }
                    }
                    if (state != wiredHeadsetConnected) {
                        wiredHeadsetConnected = state
                        updateState()
                    }
                }
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Only the adapter turning off clears the A2DP flag; a missing extra defaults
                    // to STATE_ON and is ignored, and reconnection arrives through the A2DP
                    // connection broadcast.
                    if (intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.STATE_ON
                        ) == BluetoothAdapter.STATE_OFF
                        && bluetoothA2dpConnected
                    ) {
                        bluetoothA2dpConnected = false
                        updateState()
                    }
                }
                BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                    // Any state other than STATE_CONNECTED, including a missing extra that
                    // defaults to 0, counts as disconnected.
                    val connected =
                        intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0) == BluetoothProfile.STATE_CONNECTED
                    if (connected != bluetoothA2dpConnected) {
                        bluetoothA2dpConnected = connected
                        updateState()
                    }
                }
                else -> ErrorReporter.report(SwitchCaseException(intent.action), null)
            }
        }
    }

    init {
        // Flag changes come back through accept, which reruns refreshSuggestions.
        HomePromotion.register(
            initializer.flags,
            this,
            false,
            2
        )
        val lifecycleCallbacks: HomeActivityLifecycleCallbacks = initializer.application.lifecycleCallbacks
        // The check keeps this source from being added to stopListeners twice.
        if (!lifecycleCallbacks.stopListeners.contains(this)) {
            lifecycleCallbacks.stopListeners.add(this)
        }
    }

    override fun accept(t: BooleanFlags) {
        refreshSuggestions()
    }

    /**
     * When showing and the item is in the model, the inner return yields a SuggestionModel at the
     * item's index; an item at index 2 gets position 2. Otherwise the result is null.
     */
    override fun requestHolder(item: LauncherItem): SuggestionViewHolder? = if (
        showing
        && suggestionModel.items.indexOf(item).takeIf { it >= 0 }?.also {
            return SuggestionModel(initializer, 9, it, R.drawable.ic_music_note_on_wallpaper_24dp, item)
        } != null
    ) null else null

    /**
     * While hidden the source contributes no items, even though the model keeps them.
     */
    override fun getItems(): List<LauncherItem> = if (showing)
        suggestionModel.items
    else
        emptyList()

    override fun onStart() {
        registerReceiver()
    }

    override fun onHidden() {
        if (receiverRegistered) {
            initializer.context.unregisterReceiver(deviceReceiver)
            receiverRegistered = false
        }
    }

    /**
     * Only MEDIA_EXPLANATION is handled here; any other type throws.
     */
    override fun shouldShow(t: SuggestionType): Boolean = when (t) {
        SuggestionType.MEDIA_EXPLANATION ->
            initializer.preferences.getBoolean("dralalio.launcher.key.SHOW_MEDIA_TUTORIAL", true)
        else -> throw SwitchCaseException(t)
    }

    override fun createPrompt(t: SuggestionType, args: ActionItemArgs): ActionItem? = when (t) {
        // Dismissing the prompt stores false under the tutorial key, so shouldShow and updateState
        // stop requesting it.
        SuggestionType.MEDIA_EXPLANATION -> ActionItem(
            args,
            R.string.tutorial_music, null, 0, null,
            R.drawable.ic_music_note_24dp, null, 0, { _: Any?, _: Any? ->
                PreferenceStore.putBoolean(
                    initializer.preferences,
                    "dralalio.launcher.key.SHOW_MEDIA_TUTORIAL",
                    false
                )
            }, TUTORIAL_DEFAULTS)
        else -> throw SwitchCaseException(t)
    }

    fun refreshSuggestions() {
        // The seeding scan runs only until the MEDIA_SUGGESTIONS_SET preference is stored, and
        // only while the flags are enabled.
        if (!initializer.preferences.getBoolean("dralalio.launcher.key.MEDIA_SUGGESTIONS_SET", false)
            && initializer.flags.getState().enabled) {
            initializer.launch {
                val mostUsed = withContext(Dispatchers.IO) {
                    initializer.workspace
                        .getVisibleScreens()
                        .filter {
                            // Keeps screens with the 0x10 flag bit set; maxByOrNull gives null
                            // when none match, and then nothing is added.
                            it.flags and 0x10L != 0L
                        }
                        .maxByOrNull { it.getRefCount() }
                }
                // Set this regardless so that we don't scan the database every time
                // refreshSuggestions() is called
                PreferenceStore.putBoolean(
                    initializer.preferences,
                    "dralalio.launcher.key.MEDIA_SUGGESTIONS_SET",
                    true
                )
                mostUsed?.run(suggestionModel::add)
            }
        }
        // When active changes, the receiver is registered on the way up and unregistered, if
        // registered, on the way down.
        val newActive = suggestionModel.items.isNotEmpty() && initializer.flags.getState().enabled
        if (active != newActive) {
            active = newActive
            if (newActive)
                registerReceiver()
            else if (receiverRegistered) {
                initializer.context.unregisterReceiver(deviceReceiver)
                receiverRegistered = false
            }
        }
    }

    fun registerReceiver() {
        // Does nothing unless active and not yet registered, so repeated onStart calls cannot
        // register the receiver twice.
        if (!receiverRegistered && active) {
            var wiredHeadset = false
            var bluetoothA2dp = false
            // Wired headphones or headset set the wired flag and A2DP outputs set the Bluetooth
            // flag; every other device type is ignored.
            audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.run {
                for (d in this) {
                    when (d.type) {
                        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                        AudioDeviceInfo.TYPE_WIRED_HEADSET
                        -> wiredHeadset = true
                        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> bluetoothA2dp = true
                    }
                }
            }
            // Each flag that differs triggers updateState. A second call is harmless, because
            // updateState acts only when the visibility result changes.
            if (wiredHeadset != wiredHeadsetConnected) {
                this.wiredHeadsetConnected = wiredHeadset
                updateState()
            }
            if (bluetoothA2dp != bluetoothA2dpConnected) {
                this.bluetoothA2dpConnected = bluetoothA2dp
                updateState()
            }
            val filter = IntentFilter()
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            filter.addAction(AudioManager.ACTION_HEADSET_PLUG)
            initializer.context.registerReceiver(deviceReceiver, filter)
            receiverRegistered = true
        }
    }

    /**
     * showing becomes active && (Bluetooth || wired), applied only on change. For example, with
     * active true, wired true and Bluetooth false, a hidden source becomes shown. The tutorial may
     * then be requested, and the items are pushed.
     */
    fun updateState() {
        (active && (bluetoothA2dpConnected || wiredHeadsetConnected))
            .takeIf { it != showing }
            ?.also { show ->
                showing = show
                if (show
                    && initializer.preferences
                        .getBoolean("dralalio.launcher.key.SHOW_MEDIA_TUTORIAL", true)
                ) {
                    initializer.get<TutorialManager>().request(SuggestionType.MEDIA_EXPLANATION, this)
                }
                // Sends the full item list on every change; getItems still returns an empty list
                // while hidden.
                model.updateItems(suggestionModel.items)
            }
    }

    companion object {
        /** ActionItem's default bits: title (4), the okay button (8, 16) and icon (64) from resources, sort order (128). */
        private const val TUTORIAL_DEFAULTS = 4 or 8 or 16 or 64 or 128
    }
}
