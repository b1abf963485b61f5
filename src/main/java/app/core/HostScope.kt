/*
 * Keeps the weather widget's location and unit settings in SharedPreferences and finds the device
 * location for it. getCurrentLocation first checks the location settings, then waits for one fix
 * or falls back to the last known one, and can prompt the user to fix the settings. A found
 * Location goes through updateLocation and lookupAddress, which reverse-geocodes it off the main
 * thread and stores the coordinates and place name with saveLocation. savedCoordinates reads those
 * keys back, and clearLocation resets them to the -1 values it treats as "no location". The
 * companion groups condition ids into precipitation kinds, and sampleForecast builds a fixed
 * preview forecast in the user's units.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import androidx.core.content.edit

import dralalio.launcher.R
import dralalio.launcher.backend.model.common.WeatherCondition
import dralalio.launcher.dialog.DialogManager

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class HostScope : KoinComponent {
	@JvmField val context: Context = get()
	@JvmField val prefs: SharedPreferences = get()
	private val weatherRepository: WeatherRepository by inject()
	private val permissionManager: PermissionChecker by inject()
	private val featureManager: HomePromotion by inject()
	private val resolverLazy: LocationResolver by inject()
	val dialogManager: DialogManager by inject()
	private val activityResults: ActivityResultDispatcher by inject()
	private val lazyManager: LocationStateManager by inject()
	/** The clock and date shown in the weather dialog's preview (WeatherSettingsBinder). */
	@JvmField val locationStateLazy: Lazy<DateTimeTicker> = inject()

	suspend fun updateLocation(location: Location) =
		lookupAddress(location.latitude, location.longitude)

	/**
	 * Writes the name, both coordinates and the current time in one edit; androidx edit applies
	 * the change asynchronously by default, and clearLocation also stamps a fresh time.
	 */
	fun saveLocation(lat: Float, long: Float, name: String?) {
		prefs.edit {
			putString("dralalio.launcher.key.WEATHER_LOCATION_NAME", name)
			putFloat("dralalio.launcher.key.WEATHER_LOCATION_LAT", lat)
			putFloat("dralalio.launcher.key.WEATHER_LOCATION_LONG", long)
			putLong("dralalio.launcher.key.WEATHER_LOCATION_TIMESTAMP", System.currentTimeMillis())
		}
	}

	fun saveResolvedLocation(lat: Double, long: Double, name: String?) {
		saveLocation(lat.toFloat(), long.toFloat(), name)
	}

	/**
	 * The stored choice wins; without one, metric is the default unless the locale country is US,
	 * LR or MM, so a device in "US" shows Fahrenheit until the user changes it.
	 */
	val isMetricUnits
		get() = prefs.getBoolean(
			"dralalio.launcher.key.USE_METRIC_UNITS",
			arrayOf(
				"US",
				"LR",
				"MM"
			).contains(Locale.getDefault().country).not()
		)

	val isLocationDynamic get() = prefs.getBoolean("dralalio.launcher.key.WEATHER_LOCATION_IS_DYNAMIC", false)

	/**
	 * Geocoding blocks, so it runs on the IO dispatcher; the coordinates are saved even when no
	 * place name is found, with a null name.
	 */
	suspend fun lookupAddress(lat: Double, long: Double) {
		val name = withContext(Dispatchers.IO) {
			geocodeLocation(
				lat,
				long
			)?.getAddressLocality()
		}
		saveResolvedLocation(lat, long, name)
	}

	/**
	 * Both the user's preference and the feature state from featureManager must be on.
	 */
	val isWeatherEnabled get() = prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false) && featureManager.getState().enabled

	suspend fun getCurrentLocation(hostReference: WeakReference<LocationHost>, resolve: Boolean): Location? {
		// Returns null straight away if the host has already been collected.
		val client = hostReference.get()?.let { LocationServices.getFusedLocationProviderClient(it) } ?: return null
		val locationRequest = LocationRequest().apply {
			setWaitForAccurateLocation(true)
			setPriority(102)
			setNumUpdates(1)
		}
		val settingsRequestBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
		// null when the location settings are satisfied, otherwise the reason they are not
		val settingsError: Exception? = suspendCoroutine { continuation ->
			val host = hostReference.get()
			if (host == null) {
				continuation.resume(NullPointerException())
			} else {
				LocationServices.getSettingsClient(host)
					.checkLocationSettings(settingsRequestBuilder.build())
					.addOnSuccessListener { continuation.resume(null) }
					.addOnFailureListener(host) { continuation.resume(it) }
			}
		}
		if (settingsError == null) {
			// Waits at most 16 seconds for one fresh update before falling back to the cached last
			// location.
			val location = withTimeoutOrNull(16000L) { client.awaitLocationUpdate(false) }
			if (location != null) {
				return location
			}
			val lastLocation: Location? = suspendCoroutine { continuation ->
				try {
					client.lastLocation
						.addOnSuccessListener { continuation.resume(it) }
						.addOnFailureListener { continuation.resume(null) }
				} catch (e: SecurityException) {
					continuation.resume(null)
				}
			}
			if (lastLocation != null) {
				return lastLocation
			}
		}
		// Also reached when the settings were satisfied but neither a fresh nor a last location
		// came back: settingsError is null there, so the method returns null.
		if (settingsError !is ResolvableApiException || !resolve) {
			return null
		}
		// Ask the user to fix the location settings and wait for the activity result
		val resolved: Boolean = suspendCancellableCoroutine { continuation ->
			val activity = hostReference.get()
			if (activity == null) {
				continuation.resume(false)
			} else {
				val listener = object : ActivityResultDispatcher.Listener {
					override fun onActivityResult(requestCode: Int, resultCode: Int) {
						// Only the result for this request code resumes the call, and the listener
						// removes itself so it does not outlive this call.
						if (requestCode == 5403) {
							activityResults.listeners.remove(this)
							continuation.resume(resultCode == Activity.RESULT_OK)
						}
					}
				}
				val dispatcher = activityResults
				if (!dispatcher.listeners.contains(listener)) {
					dispatcher.listeners.add(listener)
				}
				// If the caller's coroutine is cancelled before the result arrives, the listener
				// is unregistered.
				continuation.invokeOnCancellation { activityResults.listeners.remove(listener) }
				settingsError.startResolutionForResult(activity, 5403)
			}
		}
		if (!resolved) {
			return null
		}
		// Tries again with resolve false, so the user is prompted at most once per call.
		return getCurrentLocation(hostReference, false)
	}

	val savedCoordinates: Coordinates?
		get() {
			val lat = prefs.getFloat("dralalio.launcher.key.WEATHER_LOCATION_LAT", -1f)
			val long = prefs.getFloat("dralalio.launcher.key.WEATHER_LOCATION_LONG", -1f)
			// -1 in either coordinate means no location is stored, which is what clearLocation
			// writes.
			return if (lat == -1f || long == -1f) null else Coordinates(lat, long)
		}

	/** The weather repository while the weather is on (isWeatherEnabled), else null. */
	fun weatherRepository(): WeatherRepository? = if (isWeatherEnabled) weatherRepository else null

	/** Fetches the forecast for the saved location again, on the app's coroutine scope. */
	fun refresh() {
		// Launches on the injected scope and returns at once, without waiting for the refresh.
		get<kotlinx.coroutines.CoroutineScope>().launch { weatherRepository.refresh() }
	}

	/** Whether a weather location is stored (savedCoordinates); the start-up migration marks it. */
	fun updateLocationState(): Boolean = savedCoordinates != null

	fun showWeatherInfoDialog() {
		dialogManager.show {
			setTitle(R.string.pref_weather)
			showTitle = true
			val text = SpannableStringBuilder()
			text.append(context.getString(R.string.weather_forecast_hint))
			text.append(' ')
			text.appendClickable(context, R.string.button_learn_more, onClick = OpenUrlClickListener(context, "https://help.app.example/article/105-weather-widget"))
			text.appendLine()
			text.appendLine()
			text.append(context.getString(R.string.powered_by_company, context.getString(R.string.open_weather)), StyleSpan(Typeface.ITALIC), 0)
			message = text
			messageLinksClickable = true
			// Read once, so the toggle and the content binder start from the same state.
			val weatherEnabled = isWeatherEnabled
			addToggle(
				featureManager,
				weatherEnabled,
				onEnabled = WeatherEnableAction(this@HostScope),
				onDisabled = WeatherDisableAction(this@HostScope)
			)
			layoutRes = R.layout.weather_dialog_content
			contentBinder = WeatherSettingsBinder(weatherEnabled, this@HostScope) as (ItemState, android.view.View) -> Unit
		}
	}

	fun formatCoordinates(coordinates: Coordinates): String {
		val latString = if (coordinates.latitude >= 0f) "N" else "S"
		val longString = if (coordinates.longitude >= 0f) "E" else "W"
		// The decimal separator is replaced with a degree sign, so latitude -33.87 formats as
		// "33°87'S" and longitude 2.3522 as "02°35'E".
		val format = (DecimalFormat("00.00") as DecimalFormat).apply {
			val symbols = decimalFormatSymbols.apply {
				decimalSeparator = '°'
			}
			decimalFormatSymbols = symbols
		}
		return "${format.format(abs(coordinates.latitude))}'$latString ${format.format(abs(coordinates.longitude))}'$longString"
	}

	fun clearLocation() {
		saveLocation(-1f, -1f, null)
	}

	private fun geocodeLocation(latitude: Double, longitude: Double): Address? {
		// Returns null when no geocoder backend exists, when the lookup throws, or when it finds
		// no address; only the first of at most one result is used.
		return if (Geocoder.isPresent()) {
			try {
				@Suppress("BlockingMethodInNonBlockingContext")
				Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
			} catch (e: Exception) {
				null
			}
		} else null
	}

	private fun checkLocationPermission(reference: WeakReference<LocationHost>) {
		// Without the permission, the request dialog is shown and no lookup starts.
		if (!permissionManager.hasLocationPermission()) {
			dialogManager.show(builder = LocationPermissionDialog)
		} else {
			val activity: Activity? = reference.get()
			// Starts the lookup only for a live, non-finishing activity; it may prompt to fix the
			// settings because resolve is true.
			if (activity != null && !activity.isFinishing) {
				reference.get()?.launch {
					getCurrentLocation(reference, true)?.let { updateLocation(it) }
				}
			}
		}
	}

	/**
	 * Same lookup as after the permission check, but the caller decides whether a settings prompt
	 * may appear.
	 */
	private fun refreshLocation(reference: WeakReference<LocationHost>, resolve: Boolean) {
		reference.get()?.launch {
			getCurrentLocation(reference, resolve)?.let { updateLocation(it) }
		}
	}

	/**
	 * Thirteen fixed Celsius samples, each with time 0, converted to Fahrenheit when metric units
	 * are off.
	 */
	fun sampleForecast(): List<ForecastEntry> {
		val useMetric = isMetricUnits
		return listOf(
			28f to WeatherCondition(800, "clear sky", "01d"),
			12f to WeatherCondition(501, "moderate rain", "10d"),
			12f to WeatherCondition(771, "squalls", "50d"),
			22f to WeatherCondition(800, "clear sky", "01n"),
			26f to WeatherCondition(802, "few clouds", "03d"),
			-2f to WeatherCondition(601, "snow", "13d"),
			17f to WeatherCondition(301, "drizzle", "09d"),
			10f to WeatherCondition(801, "few clouds", "02n"),
			32f to WeatherCondition(211, "thunderstorm", "11n"),
			18f to WeatherCondition(803, "overcast clouds", "04dn"),
			0f to WeatherCondition(611, "sleet", "13d"),
			3f to WeatherCondition(741, "fog", "50d"),
			16f to WeatherCondition(522, "heavy intensity shower rain", "09d")
		).map { (temp, condition) ->
			val value = if (useMetric) temp else TemperatureUnits.celsiusToFahrenheit(temp)
			ForecastEntry(0L, formatTemperature(value), iconFor(condition))
		}
	}


	companion object {
		val SUCCESS_RANGE: IntRange = 200..299
		val REDIRECT_RANGE: IntRange = 300..399
		val SERVER_ERROR_RANGE: IntRange = 500..599
		val UNAVAILABLE_RANGE: IntRange = 600..699
		val ATMOSPHERE_RANGE: IntRange = 700..799
		val EXTREME_RANGE: IntRange = 801..809
		val LIGHT_RAIN_IDS: Array<Int> = arrayOf(500, 520)
		val MODERATE_RAIN_IDS: Array<Int> = arrayOf(501, 521, 531)
		val HEAVY_RAIN_IDS: Array<Int> = arrayOf(502, 522)
		val SLEET_RANGE: IntRange = 611..622
		val WIND_IDS: Array<Int> = arrayOf(771, 781)
		val CLOUDY_IDS: Array<Int> = arrayOf(802, 803)

		/**
		 * The kind of precipitation a condition brings: 1 none (atmosphere, clear, clouds), 2 rain
		 * (drizzle, rain), 3 snow, 4 sleet (freezing rain, 611..622), 5 thunderstorm.
		 */
		fun precipitationTypeOf(condition: WeatherCondition): Int {
			val id = condition.id
			// The order matters: 511 and 611..622 are caught as sleet before the wider 600..699
			// snow range, so 615 gives 4 while 601 gives 3, and 800 falls through to 1.
			return when {
				id in SUCCESS_RANGE -> 5
				id == 511 || id in SLEET_RANGE -> 4
				id in UNAVAILABLE_RANGE -> 3
				id in REDIRECT_RANGE || id in SERVER_ERROR_RANGE -> 2
				else -> 1
			}
		}
	}
}
