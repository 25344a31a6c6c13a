/*
 * Reduces the connection, suppression and resumability flags to one PhoneEntryState, running every
 * hiding check before resumability.
 */
package cn.quavira.xm.core

/**
 * Where the phone-side resume entry shows, derived only from boolean inputs.
 *
 * The entry is hidden unless [enabled] and [connected] are set and neither [suppressed] nor
 * [forceHidden] is; otherwise [resumable] chooses between resume and show.
 */
internal fun phoneEntryState(
    enabled: Boolean,
    connected: Boolean,
    resumable: Boolean,
    suppressed: Boolean,
    forceHidden: Boolean = false,
): PhoneEntryState = when {
    // All four hiding checks return Hidden, so their order does not change the result; resumable
    // matters only after all of them pass.
    !enabled -> PhoneEntryState.Hidden
    forceHidden -> PhoneEntryState.Hidden
    suppressed -> PhoneEntryState.Hidden
    !connected -> PhoneEntryState.Hidden
    resumable -> PhoneEntryState.Resume
    else -> PhoneEntryState.Show
}
