/*
 * One command that starts the stand-ins for the app's two remote services (the salon backend and
 * the geocoding service) on loopback, seeds the demo salon, and prints their base URLs and the
 * system properties that point NetworkModule at them. In-process users call start() instead.
 */
package backend

import app.network.NetworkModule

/** Both replacement servers, started together. */
class StubServers(val backend: BackendStub = BackendStub(), val geocoding: GeocodingStub = GeocodingStub()) {
    /** Starts both (port 0 picks free ports) and points NetworkModule's settings at them. */
    fun start(backendPort: Int = 0, geocodingPort: Int = 0): StubServers {
        System.setProperty(API_BASE_URL_PROPERTY, backend.start(backendPort))
        System.setProperty(GEO_BASE_URL_PROPERTY, geocoding.start(geocodingPort))
        return this
    }

    fun stop() {
        backend.stop()
        geocoding.stop()
    }

    companion object {
        /** The settings NetworkModule reads its base URLs from. */
        const val API_BASE_URL_PROPERTY = NetworkModule.API_BASE_URL_PROPERTY
        const val GEO_BASE_URL_PROPERTY = NetworkModule.GEO_BASE_URL_PROPERTY
    }
}

/** Args: [backendPort] [geocodingPort] (default 0 = free ports). Runs until killed. */
fun main(args: Array<String>) {
    val servers = StubServers().start(args.getOrNull(0)?.toIntOrNull() ?: 0, args.getOrNull(1)?.toIntOrNull() ?: 0)
    val shop = servers.backend.seedDemo()
    println("Backend stand-in:   ${servers.backend.baseUrl}  (demo salon ${shop.id}, owner +919876543210)")
    println("Geocoding stand-in: ${servers.geocoding.baseUrl}")
    println("-D${StubServers.API_BASE_URL_PROPERTY}=${servers.backend.baseUrl} -D${StubServers.GEO_BASE_URL_PROPERTY}=${servers.geocoding.baseUrl}")
    Thread.currentThread().join()
}
