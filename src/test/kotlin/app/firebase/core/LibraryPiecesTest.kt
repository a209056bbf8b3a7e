@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.firebase.core

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import app.booking.actions.ViewModelActionRef
import graphics.draw.AndroidCanvas
import graphics.draw2.Fill
import graphics.draw2.PaintDrawScope
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader
import org.robolectric.shadows.ShadowLog

/**
 * The copied library pieces, each through its own public call: the draw scope, FirebaseApp's
 * background-state listener, and the focus passes behind ViewModelActionRef 13 and 14. In this
 * package so that the test can create a FirebaseApp, as the library does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryPiecesTest {
    companion object {
        /**
         * The app's package "fonts" comes before the runtime jar's font folder on the class path, and
         * Robolectric would take it for that folder (see RobolectricLauncher): load the native
         * runtime once with the jar's folder.
         */
        @JvmStatic
        @BeforeClass
        fun loadNativeRuntime() {
            val thread = Thread.currentThread()
            val loader = thread.contextClassLoader
            val fonts = loader.getResources("fonts/").toList().first { it.protocol == "jar" }
            thread.contextClassLoader = object : ClassLoader(loader) {
                override fun getResource(name: String): URL? = if (name == "fonts/") fonts else super.getResource(name)
            }
            try { DefaultNativeRuntimeLoader.injectAndLoad() } finally { thread.contextClassLoader = loader }
        }
    }

    @Test
    fun drawScopeFillsARectangleOnTheCanvasItIsGiven() {
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        val scope = PaintDrawScope()
        scope.drawParams.canvas = AndroidCanvas().apply { canvas = Canvas(bitmap) }
        val size = 10f.toRawBits().toLong() shl 32 or 10f.toRawBits().toLong()
        scope.drawRect(Color.Red.value.toLong(), 0L, size, 0L, Fill.INSTANCE)
        assertEquals(android.graphics.Color.RED, bitmap.getPixel(5, 5))
        assertEquals(android.graphics.Color.TRANSPARENT, bitmap.getPixel(15, 15))
    }

    @Test
    fun createdAppHearsTheAppGoToTheBackground() {
        val app = FirebaseApp("[DEFAULT]", { null }, {})
        app.automaticResourceManagementEnabled.set(true)
        AppBackgroundStateNotifier().onBackgroundStateChanged(true)
        assertEquals(listOf("Notifying background state change listeners."), ShadowLog.getLogsForTag("FirebaseApp").map { it.msg })
    }

    @Test
    fun focusKindsRunWithoutAnAccessError() {
        var ownerStateInvalidated = false
        val manager = FocusInvalidationManager({}, { ownerStateInvalidated = true })
        ViewModelActionRef(0, manager, FocusInvalidationManager::class.java, "invalidateNodes", "invalidateNodes()V", 0, 13)()
        var focusCleared = false
        val owner = FocusOwnerImpl({}, { _, _ -> false }, { false }, { focusCleared = true }, { null }, { LayoutDirection.Ltr })
        ViewModelActionRef(0, owner, FocusOwnerImpl::class.java, "invalidateOwnerFocusState", "invalidateOwnerFocusState()V", 0, 14)()
        assertTrue(ownerStateInvalidated)
        assertTrue(focusCleared)
    }
}
