/*
 * Exercises three pieces through their public calls. First, a PaintDrawScope draws a filled
 * rectangle onto a Canvas subclass that records each drawRoundRect call. Second, a FirebaseApp
 * with automatic resource management switched on is expected to log when
 * AppBackgroundStateNotifier reports the background. Third, ViewModelActionRef kinds 13 and 14
 * invoke focus invalidation methods, and flags show both were reached. The file-wide suppression
 * lets the test reference Compose's internal focus classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.firebase.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import app.booking.actions.ViewModelActionRef
import graphics.draw.AndroidCanvas
import graphics.draw2.Fill
import graphics.draw2.PaintDrawScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The copied library pieces, each through its own public call: the draw scope, FirebaseApp's
 * background-state listener, and the focus passes behind ViewModelActionRef 13 and 14. In this
 * package so that the test can create a FirebaseApp, as the library does.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    @Test
    fun drawScopeFillsARectangleOnTheCanvasItIsGiven() {
        // Each recorded entry is the rectangle's bounds and the paint's ARGB colour.
        val filled = mutableListOf<Pair<RectF, Int>>()
        // Only drawRoundRect is overridden, so the assertion below also proves drawRect reaches
        // the canvas through that call.
        val canvas = object : Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)) {
            override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint) {
                filled += RectF(left, top, right, bottom) to paint.color
            }
        }
        val scope = PaintDrawScope()
        scope.drawParams.canvas = AndroidCanvas().apply { this.canvas = canvas }
        // Packs two float bit patterns into one Long, width in the high 32 bits and height in the
        // low: 10f and 10f give a 10 by 10 size.
        val size = 10f.toRawBits().toLong() shl 32 or 10f.toRawBits().toLong()
        // Red as its Color bits, origin at 0L, with Fill as the style; the single result must be
        // (0, 0, 10, 10) in android RED.
        scope.drawRect(Color.Red.value.toLong(), 0L, size, 0L, Fill.INSTANCE)
        assertEquals(listOf(RectF(0f, 0f, 10f, 10f) to android.graphics.Color.RED), filled)
    }

    @Test
    fun createdAppHearsTheAppGoToTheBackground() {
        // Created under the default name; this test uses only the resulting instance and the
        // notifier below.
        val app = FirebaseApp("[DEFAULT]", { null }, {})
        // Switched on before the background change is sent, which the expected log line depends
        // on.
        app.automaticResourceManagementEnabled.set(true)
        AppBackgroundStateNotifier().onBackgroundStateChanged(true)
        // ShadowLog captures android.util.Log output under Robolectric; exactly one message under
        // the FirebaseApp tag is expected.
        assertEquals(listOf("Notifying background state change listeners."), ShadowLog.getLogsForTag("FirebaseApp").map { it.msg })
    }

    @Test
    fun focusKindsRunWithoutAnAccessError() {
        var ownerStateInvalidated = false
        // The second lambda records that owner focus state was invalidated; kind 13 invoking
        // invalidateNodes is expected to reach it.
        val manager = FocusInvalidationManager({}, { ownerStateInvalidated = true })
        ViewModelActionRef(0, manager, FocusInvalidationManager::class.java, "invalidateNodes", "invalidateNodes()V", 0, 13)()
        var focusCleared = false
        // The fourth lambda records a focus clear, which kind 14 invoking
        // invalidateOwnerFocusState is expected to cause.
        val owner = FocusOwnerImpl({}, { _, _ -> false }, { false }, { focusCleared = true }, { null }, { LayoutDirection.Ltr })
        ViewModelActionRef(0, owner, FocusOwnerImpl::class.java, "invalidateOwnerFocusState", "invalidateOwnerFocusState()V", 0, 14)()
        // Both flags being set shows each reference reached its method rather than stopping on an
        // access error.
        assertTrue(ownerStateInvalidated)
        assertTrue(focusCleared)
    }
}
