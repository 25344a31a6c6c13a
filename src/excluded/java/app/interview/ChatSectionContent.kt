/*
 * Replays a call to `ChatScreens.ChatSection` with a composer supplied later. The constructor
 * captures every argument except the composer. When invoked with the composer as `p1`, it forwards
 * the stored arguments along with two changed-flag words. Before the call, `changed or 1` sets the
 * lowest bit, and both words pass through `Composables.updateChangedFlags`.
 */
package app.interview

import app.interview.chat.ChatScreens
import pairing.LastPairing
import app.interview.pairing.PairingState
import app.ui.MessageDispatcher
import app.ui.OverlayActionFunction
import cn.quavira.xm.core.SessionSnapshot
import events.EventStream
import kotlin.jvm.internal.Lambda
import runtime.ComposerImpl
import runtime.Composables
import ui.Modifier

/**
 * The five callbacks arrive with specific interface types but are stored as general function
 * types. `invoke` casts them back to those interfaces, and the casts hold because each field only
 * ever holds its own constructor argument.
 */
class ChatSectionContent(
    val chatState: PairingState,
    val snapshot: SessionSnapshot,
    val messageList: LastPairing,
    val fontScale: Float,
    onRetry: MessageDispatcher,
    onAttach: OverlayActionFunction,
    onEmoji: OverlayActionFunction,
    onVoice: OverlayActionFunction,
    onMore: KeyboardController,
    val modifier: Modifier,
    val keyboardController: EventStream,
    val content: Function2<*, *, *>,
    val onClear: Function0<*>,
    val extras: Map<*, *>,
    val onLink: Function0<*>,
    val onClose: Function0<*>,
    val changed: Int,
    val changedHigh: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    val onRetry: Function1<*, *> = onRetry
    val onAttach: Function0<*> = onAttach
    val onEmoji: Function0<*> = onEmoji
    val onVoice: Function0<*> = onVoice
    val onMore: Function1<*, *> = onMore

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // `p2` is ignored; the flags come from the stored `changed` and `changedHigh` instead.
        val composer = p1 as ComposerImpl
        val updatedChanged = Composables.updateChangedFlags(changed or 1)
        val updatedChangedHigh = Composables.updateChangedFlags(changedHigh)
        val retry = this.onRetry as MessageDispatcher
        val attach = this.onAttach as OverlayActionFunction
        val emoji = this.onEmoji as OverlayActionFunction
        val voice = this.onVoice as OverlayActionFunction
        val more = this.onMore as KeyboardController
        ChatScreens.ChatSection(
            chatState, snapshot, messageList, fontScale, retry, attach, emoji, voice, more, modifier,
            keyboardController, content, onClear, extras, onLink, onClose, composer, updatedChanged,
            updatedChangedHigh
        )
        return Unit
    }
}
