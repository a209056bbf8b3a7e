package com.lanrevex.app

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import backend.StubServers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URLClassLoader
import kotlin.system.exitProcess

/**
 * Not a test (its name matches none of surefire's includes): starts the backend replacement in this
 * process, points NetworkModule at it, launches MainActivity under Robolectric, prints the texts on
 * screen and writes a PNG. System properties: launch.phone=<10 digits> signs in with that number
 * and the code the phone-auth stand-in logs (9876543210 is the seeded demo salon's owner);
 * launch.png=<output file> (default target/launch/main.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class LaunchMainActivity {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val servers = StubServers().start()
        servers.backend.seedDemo()
        println("LAUNCH: backend stand-in at ${servers.backend.baseUrl}")
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Enter Mobile Number")
        System.getProperty("launch.phone")?.let { phone ->
            compose.signInWith(phone)
            // The next screen's first loads run on other threads: wait (at most 10 s) for its spinners.
            runCatching {
                compose.waitUntil(10_000) {
                    compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
                        .fetchSemanticsNodes().isEmpty()
                }
            }
        }
        compose.waitForIdle()
        println(compose.onRoot().printToString(maxDepth = Int.MAX_VALUE))
        scenario.onActivity { activity ->
            val window = activity.window
            val bmp = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
            var rc = -1
            PixelCopy.request(window, bmp, { rc = it }, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            check(rc == PixelCopy.SUCCESS) { "PixelCopy failed: $rc" }
            val out = File(System.getProperty("launch.png", "target/launch/main.png")).absoluteFile
            out.parentFile.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("LAUNCH: wrote $out (${bmp.width}x${bmp.height})")
        }
        servers.stop()
    }
}

/**
 * Plain main(): JUnitCore drives the Robolectric runner outside surefire. The app has a package
 * named "fonts", which Robolectric's native graphics would take for its font folder, so the run
 * gets a class loader with Robolectric's native runtime jars ahead of the app's classes.
 */
object RobolectricLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
        }
        val urls = (RobolectricLauncher::class.java.classLoader as? URLClassLoader)?.urLs?.toList()
            ?: System.getProperty("java.class.path").split(File.pathSeparator).map { File(it).toURI().toURL() }
        val (runtime, rest) = urls.partition { it.path.contains("/org/robolectric/nativeruntime") }
        val loader = URLClassLoader((runtime + rest).toTypedArray(), ClassLoader.getPlatformClassLoader())
        Thread.currentThread().contextClassLoader = loader
        val junit = loader.loadClass("org.junit.runner.JUnitCore")
        val result = junit.getMethod("runClasses", emptyArray<Class<*>>().javaClass)
            .invoke(null, arrayOf(loader.loadClass(LaunchMainActivity::class.java.name)))
        val ok = result.javaClass.getMethod("wasSuccessful").invoke(result) as Boolean
        (result.javaClass.getMethod("getFailures").invoke(result) as List<*>).forEach { failure ->
            System.err.println(failure!!.javaClass.getMethod("getTrace").invoke(failure))
        }
        println("LAUNCH: ${if (ok) "OK" else "FAILED"} in ${result.javaClass.getMethod("getRunTime").invoke(result)} ms")
        // Robolectric's non-daemon main thread keeps the JVM alive after main() returns.
        exitProcess(if (ok) 0 else 1)
    }
}
