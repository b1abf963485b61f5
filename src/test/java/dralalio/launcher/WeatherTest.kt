/*
 * Drives the weather feature end to end against a local HTTP backend whose replies each test
 * programs by POSTing JSON to its stub paths. A location comes from a system property and is saved
 * in HostScope, and WeatherRepository then fetches the forecast for the saved coordinates. The
 * later tests go through the launcher application itself: its home activity, the glance row, the
 * weather switch and the weather dialog. The backend starts once for the class, and before every
 * test it is reset and loaded with the default forecast, so no test sees another test's stubs.
 */
package dralalio.launcher

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.Looper
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import app.core.Coordinates
import app.core.ForecastEntry
import app.core.HostScope
import app.core.HttpClient
import app.core.LocationHost
import app.core.WeatherRepository
import app.core.WeatherSettingsBinder
import app.core.BottomSheet
import app.core.CheckableItem
import app.core.DialogConfig
import app.core.ItemState
import android.Manifest
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import dralalio.launcher.ui.HomeActivity
import app.core.WeatherToggleHandler
import dralalio.launcher.core.LauncherApplication
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The weather path: the fused-location stand-in answers with the location set on the machine,
 * HostScope saves it, and WeatherRepository reads the weather for it from the backend stand-in
 * (started here on a free port) into the forecast.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    /**
     * A bare LocationHost whose root view is the activity's content frame, which lets location
     * lookups run without the launcher's home screen.
     */
    class Host : LocationHost() {
        override fun getRootView(): ViewGroup = findViewById(android.R.id.content)
    }

    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Reuses a Koin context that is already running, such as one started by the application, and
     * starts one with these four singles only when none exists, so the module below is not always
     * the one in use.
     */
    private fun koin(): Koin = GlobalContext.getOrNull() ?: startKoin {
        modules(module {
            single<Context> { app }
            single<SharedPreferences> { app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE) }
            single { HttpClient(app, OkHttpClient(), null) }
            single { HostScope() }
        })
    }.koin

    @Before
    fun setUp() {
        // Points the launcher at this class's backend before each test, then resets the stubs
        // before loading the default forecast; post asserts a 200 reply, so setup fails at once if
        // the backend does not answer.
        System.setProperty("launcher.backend.url", baseUrl)
        post("/stub/reset", "{}")
        post("/stub/weather", FORECAST)
    }

    @Test
    fun weatherForTheMachineLocationIsReadIntoTheForecast() {
        System.setProperty("launcher.location", "48.2082,16.3738")
        val host = koin().get<HostScope>()
        // Only create() runs, so the activity is never started or resumed.
        val activity = Robolectric.buildActivity(Host::class.java).create().get()

        val location: Location? = await { host.getCurrentLocation(WeakReference(activity), false) }
        assertNotNull("the stand-in answers with the machine's location", location)
        await { host.updateLocation(location!!) }
        assertEquals(Coordinates(48.2082f, 16.3738f), host.savedCoordinates)

        val repository = WeatherRepository(koin().get(), host)
        val forecast = await { repository.refresh() }
        assertNotNull(forecast)
        // The current temperature comes back as the raw 21.5, while the hourly entries compared
        // below are converted for display.
        assertEquals(21.5f, forecast!!.current.temp)
        assertEquals("48.2082", repository.response!!.lat)
        // The test machine's locale is en-US, so the temperatures are shown in Fahrenheit.
        assertEquals(
            listOf(
                ForecastEntry(1_700_000_000_000L, "68°", R.drawable.ic_weather_rain_light),
                ForecastEntry(1_700_003_600_000L, "23°", R.drawable.ic_weather_snow)
            ),
            repository.forecastEntries()
        )
    }

    @Test
    fun withoutASavedLocationNothingIsAskedAndTheOldForecastStays() {
        val host = koin().get<HostScope>()
        host.saveLocation(10f, 20f, "Somewhere")
        val repository = WeatherRepository(koin().get(), host)
        // A first refresh with a saved location fills repository.forecast with the default
        // forecast at 21.5.
        assertNotNull(await { repository.refresh() })

        host.clearLocation()
        // The backend now serves 30.0, so a forecast that still reads 21.5 after the next refresh
        // shows that the stored forecast was not replaced.
        post("/stub/weather", FORECAST.replace("21.5", "30.0"))
        assertNull(await { repository.refresh() })
        assertEquals(21.5f, repository.forecast!!.current.temp)
    }

    @Test
    fun theAtAGlanceShowsTheHourlyForecastForTheLocationSetUntilWeatherIsTurnedOff() {
        // This test and the ones after it use the launcher application's own HostScope and
        // preferences rather than the Koin single.
        val launcher = LauncherApplication.getInstance(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Epoch seconds, matching the dt fields of the stub JSON.
        val now = System.currentTimeMillis() / 1000
        // Light rain at 10° ten minutes ago, snow at 22° in 50 minutes: a sixth of the way gives 12°
        // and the nearer condition. The hours come out of order: the later one would give 14°.
        post("/stub/weather", """{"current":{"dt":${now - 600},"temp":10.0,"feels_like":9.0,
            "weather":[{"id":500,"description":"light rain","icon":"10d"}]},
            "hourly":[{"dt":${now + 7200},"temp":60.0,"feels_like":60.0,
            "weather":[{"id":800,"description":"clear sky","icon":"01d"}]},
            {"dt":${now + 3000},"temp":22.0,"feels_like":20.0,
            "weather":[{"id":601,"description":"snow","icon":"13d"}]}]}""")
        launcher.hostScope.saveLocation(48.2f, 16.37f, "Vienna")
        // Metric units here, unlike the first test, so 12° is a Celsius value; both writes use
        // commit, so they are stored before the waits below begin.
        launcher.preferences.edit().putBoolean("dralalio.launcher.key.USE_METRIC_UNITS", true)
            .putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true).commit()
        val glance = launcher.homeSettings
        // The weather arrives asynchronously; the message names the failure if it never does.
        waitFor("no weather at a glance") { glance.info?.weather != null }
        assertEquals("12°", glance.info.weather.temperature)
        assertEquals(R.drawable.ic_weather_rain_light, glance.info.weather.icon)
        waitFor("the home's glance row does not show it") {
            home.findViewById<TextView>(R.id.glance_text)?.text?.toString() == "12°"
        }

        // Turning weather off clears both glance fields at once, so they are checked without
        // waiting, while the home row may disappear later, hence the wait.
        launcher.preferences.edit().putBoolean("dralalio.launcher.key.WEATHER_ENABLED", false).commit()
        assertNull(glance.weather)
        assertNull(glance.info.weather)
        // The condition isShown != true also holds when the view is missing from the layout
        // entirely.
        waitFor("the home's glance row still shows it") { home.findViewById<TextView>(R.id.glance_text)?.isShown != true }
    }

    @Test
    fun theWeatherSwitchOpensTheWeatherDialogWhenTurnedOnWithoutALocation() {
        val host = LauncherApplication.getInstance(app).hostScope
        host.clearLocation()
        // With no saved location, switching weather on both stores the preference and opens a
        // sheet.
        WeatherToggleHandler(host).invoke(null, true)
        assertEquals(true, host.prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false))
        assertNotNull(host.dialogManager.currentSheet())

        // Dismissing first makes the null check below reflect only the second toggle, which opens
        // nothing once a location is saved.
        host.dialogManager.dismiss(false)
        host.saveLocation(10f, 20f, "Somewhere")
        WeatherToggleHandler(host).invoke(null, true)
        assertNull(host.dialogManager.currentSheet())
        WeatherToggleHandler(host).invoke(null, false)
        // Switching off writes false; the read uses true as its default, so the assertion passes
        // only if false was actually stored.
        assertEquals(false, host.prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", true))
    }

    @Test
    fun theWeatherDialogNamesTheSavedOrChosenLocationOrNone() {
        System.setProperty("launcher.location", "48.2082,16.3738")
        // Fine-location permission is granted so that the automatic choice later can read the
        // machine location set just above.
        shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = LauncherApplication.getInstance(app).hostScope
        val view = LayoutInflater.from(home).inflate(R.layout.weather_dialog_content, null)
        val row = view.findViewById<View>(R.id.location_button)
        // ItemState ties the binder to a dialog titled with the weather preference; summary
        // rebinds the whole view on each call, so the row shows the host's current location.
        val state = ItemState(sheetParent(home, FrameLayout(home)), DialogConfig(home, true) { it.setTitle(R.string.pref_weather) })
        fun summary(): CharSequence {
            WeatherSettingsBinder(true, host).invoke(state, view)
            return row.findViewById<TextView>(R.id.content_text_view).text
        }

        host.clearLocation()
        assertEquals(home.getString(R.string.pref_weather_location_summary_none), summary())
        host.saveLocation(10f, 20f, "Somewhere")
        assertEquals("Somewhere", summary())

        // A tap on the row offers the automatic and the fixed location; the automatic one is chosen.
        row.performClick()
        waitFor("no location sheet") { host.dialogManager.currentSheet() is BottomSheet<*> }
        @Suppress("UNCHECKED_CAST")
        val sheet = host.dialogManager.currentSheet() as BottomSheet<Boolean>
        assertEquals(listOf(true, false), sheet.items.filterIsInstance<CheckableItem<*>>().map { it.itemKey })
        // Selecting key true runs the sheet's handler; the location is saved later, hence the
        // wait.
        sheet.onSelected.invoke(listOf(true))
        waitFor("the location was not saved") { host.savedCoordinates == Coordinates(48.2082f, 16.3738f) }
        // The summary joins the automatic label and the formatted coordinates through the
        // concatenation_dot format.
        assertEquals(home.getString(R.string.concatenation_dot, home.getText(R.string.weather_location_automatic), "48°21'N 16°37'E"), summary().toString())
    }

    companion object {
        /**
         * The default backend reply: dt values are epoch seconds, the current temperature is 21.5,
         * and two hourly entries give 20.0 with condition 500 and -5.0 with condition 601. In
         * Fahrenheit these become 20×9/5+32 = 68 and 23, and each entry's time is dt times 1000,
         * which is what the first test expects.
         */
        private const val FORECAST = """{"current":{"dt":1700000000,"temp":21.5,"feels_like":20.0,
            "weather":[{"id":800,"description":"clear sky","icon":"01d"}]},
            "hourly":[{"dt":1700000000,"temp":20.0,"feels_like":19.0,"pop":0.6,
            "weather":[{"id":500,"description":"light rain","icon":"10d"}]},
            {"dt":1700003600,"temp":-5.0,"feels_like":-9.0,"pop":0.9,
            "weather":[{"id":601,"description":"snow","icon":"13n"}]}]}"""

        /**
         * Set only in startBackend; because backend is lateinit, reading baseUrl before that
         * throws.
         */
        private lateinit var backend: BackendStub
        private val baseUrl get() = backend.baseUrl

        /**
         * Programs the backend by POSTing JSON to a path; any reply other than 200 fails the
         * calling test or setup.
         */
        private fun post(path: String, body: String) {
            val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            assertEquals(200, connection.responseCode)
            connection.disconnect()
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStub("backend-weather-test.log")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            // Clears the location property that two tests set, so later test classes start without
            // it.
            System.clearProperty("launcher.location")
        }
    }
}
