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
    class Host : LocationHost() {
        override fun getRootView(): ViewGroup = findViewById(android.R.id.content)
    }

    private val app: Context = RuntimeEnvironment.getApplication()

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
        System.setProperty("launcher.backend.url", baseUrl)
        post("/stub/reset", "{}")
        post("/stub/weather", FORECAST)
    }

    @Test
    fun weatherForTheMachineLocationIsReadIntoTheForecast() {
        System.setProperty("launcher.location", "48.2082,16.3738")
        val host = koin().get<HostScope>()
        val activity = Robolectric.buildActivity(Host::class.java).create().get()

        val location: Location? = await { host.getCurrentLocation(WeakReference(activity), false) }
        assertNotNull("the stand-in answers with the machine's location", location)
        await { host.updateLocation(location!!) }
        assertEquals(Coordinates(48.2082f, 16.3738f), host.savedCoordinates)

        val repository = WeatherRepository(koin().get(), host)
        val forecast = await { repository.refresh() }
        assertNotNull(forecast)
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
        assertNotNull(await { repository.refresh() })

        host.clearLocation()
        post("/stub/weather", FORECAST.replace("21.5", "30.0"))
        assertNull(await { repository.refresh() })
        assertEquals(21.5f, repository.forecast!!.current.temp)
    }

    companion object {
        private const val FORECAST = """{"current":{"dt":1700000000,"temp":21.5,"feels_like":20.0,
            "weather":[{"id":800,"description":"clear sky","icon":"01d"}]},
            "hourly":[{"dt":1700000000,"temp":20.0,"feels_like":19.0,"pop":0.6,
            "weather":[{"id":500,"description":"light rain","icon":"10d"}]},
            {"dt":1700003600,"temp":-5.0,"feels_like":-9.0,"pop":0.9,
            "weather":[{"id":601,"description":"snow","icon":"13n"}]}]}"""

        private lateinit var backend: BackendStub
        private val baseUrl get() = backend.baseUrl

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
            System.clearProperty("launcher.location")
        }
    }
}
