/*
 * Packs two Compose effect bodies into one function object; the constructor picks an opcode and
 * stores its captures in shared untyped fields. Opcode 0 takes a DisposableEffectScope, attaches a
 * ResumeObserver to the owner's lifecycle and detaches it on dispose. Opcode 1 takes picked Uris
 * and hands them to collectUris on a coroutine. invoke casts the fields back to what its
 * constructor stored, so each instance must get only the argument its opcode expects.
 */
package app.booking.actions

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.booking.AuthUiState
import app.ui.salon.ServiceViewModel
import app.ui.salon.collectUris
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LifecycleEffect : (Any?) -> Any? {
    private val opcode: Int
    /**
     * Holds the LifecycleOwner for opcode 0 and the CoroutineScope for opcode 1.
     */
    private val owner: Any?
    private val target: Any?
    private val context: Context
    private val state: MutableState<*>

    constructor(
        owner: LifecycleOwner,
        viewModel: ServiceViewModel,
        context: Context,
        userState: MutableState<AuthUiState>,
    ) {
        opcode = 0
        this.owner = owner
        target = viewModel
        this.context = context
        state = userState
    }

    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        context: Context,
        target: MutableState<*>,
    ) {
        opcode = 1
        owner = scope
        this.state = state
        this.context = context
        this.target = target
    }

    override fun invoke(p1: Any?): Any? = when (opcode) {
        0 -> {
            val effectScope = p1 as DisposableEffectScope
            val viewModel = target as ServiceViewModel
            @Suppress("UNCHECKED_CAST")
            val userState = state as MutableState<AuthUiState>
            val observer = ResumeObserver(viewModel, context, userState)
            val owner = owner as LifecycleOwner
            owner.lifecycle.addObserver(observer)
            // The onDispose result becomes branch 0's return value, which DisposableEffect
            // requires from its block; removing the observer here stops it from outliving the
            // effect.
            effectScope.onDispose { owner.lifecycle.removeObserver(observer) }
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            val uris = p1 as List<Uri>
            // An empty selection launches nothing and returns Unit.
            if (uris.isNotEmpty()) {
                val target = target as MutableState<*>
                (owner as CoroutineScope).launch {
                    collectUris(uris, state, context, target)
                }
            }
            Unit
        }
    }
}
