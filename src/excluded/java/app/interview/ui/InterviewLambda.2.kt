/*
 * A two-argument function object that runs one of many bodies chosen by the integer kind, using
 * the untyped captures arg1 and arg2, which each branch casts to the types it expects. Most
 * branches are composable content: p1 is cast to Composer and p2 to the change flags, and the body
 * runs through compose. Kinds 17, 18, 20 and 23 do other work: they handle a drag pointer change,
 * turn an animated value into a scroll step, or run a subcompose measure pass. Callers must pair
 * each kind with captures of the matching types, or the casts throw ClassCastException. Kind 20
 * builds a kind 19 instance for its content, and several branches create ActionLambda objects with
 * their own kinds as click handlers.
 */
package app.interview.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.layout.SkippableItem
import androidx.compose.foundation.lazy.layout.StableValue
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReusableContentHost
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState.NodeState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.SimpleStack
import app.flow.collect.ActionLambda
import app.interview.AuthUiState
import app.interview.InterviewViewModel
import app.interview.LanguageManager
import app.interview.LanguageOptions
import app.interview.UpdateInfo
import app.session.ui.FullWidthText
import app.session.ui.PrimaryButton
import app.session.ui.SecondaryButton
import app.session.ui.TranscriptItemRow
import cn.quavira.xm.core.TranscriptItem
import cn.quavira.xm.ui.KbEntry
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import theme.ThemeDefaults.localFontSizes as LocalXmFontSizes
import theme.ThemeDefaults
import theme.WeightPresets

/** Merged lambda bodies; [kind] selects which one runs, [arg1] and [arg2] are its captures. */
@Suppress("UNCHECKED_CAST")
class InterviewLambda(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Composable branches return Unit; kinds 20 and 23 return the MeasureResult produced by their
     * measure pass.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {

        // Kind 0 builds a dialog surface. arg1 is the caller's modifier, which is narrowed to the
        // DialogSize width range, and arg2 is the dialog content.
        0 -> compose(p1, p2) {
            // Read so the title follows configuration changes
            LocalConfiguration.current
            // The title is read from a string resource on every composition, so it matches the
            // current configuration's locale.
            val title = LocalContext.current.resources.getString(2131361855)
            // propagateMinConstraints passes the box's minimum width to the content, so the
            // content is at least DialogSize.minWidth wide.
            Box(
                (arg1 as Modifier)
                    .sizeIn(minWidth = DialogSize.minWidth, maxWidth = DialogSize.maxWidth)
                    .then(Modifier.semantics { paneTitle = title }),
                propagateMinConstraints = true,
            ) {
                (arg2 as @Composable () -> Unit)()
            }
        }

        // Kind 1 wraps the arg2 content in a box whose accessibility description is the string in
        // arg1.
        1 -> compose(p1, p2) {
            val description = arg1 as String
            Box(Modifier.semantics { contentDescription = description }) {
                (arg2 as @Composable () -> Unit)()
            }
        }

        // Kind 2 lays out button content in a centred row. The Material minimum button size is
        // applied before the arg1 padding, so the padding sits inside that minimum.
        2 -> compose(p1, p2) {
            Row(
                Modifier
                    .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
                    .padding(arg1 as PaddingValues),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = arg2 as @Composable RowScope.() -> Unit,
            )
        }

        // Kind 3 gives the arg2 content the labelLarge style of the Typography in arg1.
        3 -> compose(p1, p2) {
            ProvideTextStyle((arg1 as Typography).labelLarge, arg2 as @Composable () -> Unit)
        }

        4 -> compose(p1, p2) {
            // Kind 4 writes the box's layout coordinates into the arg1 state on every global
            // positioning pass, so anything reading that state recomposes when the box moves.
            val coordinates = arg1 as MutableState<LayoutCoordinates?>
            Box(Modifier.onGloballyPositioned { coordinates.value = it }) {
                (arg2 as @Composable () -> Unit)()
            }
        }

        5 -> compose(p1, p2) {
            // The button is disabled while the arg2 state is true.
            val enabled = !(arg2 as State<Boolean>).value
            val showDialog = arg1 as MutableState<Boolean>
            // Clicking clears the showDialog flag in arg1.
            PrimaryButton("再想想", enabled = enabled, onClick = { showDialog.value = false })
        }

        6 -> compose(p1, p2) {
            // A null entry in arg1 selects the create title; a non-null entry selects the edit
            // title.
            val title = if (arg1 as KbEntry? == null) "新增知识" else "编辑知识"
            val theme = arg2 as ThemeDefaults
            Text(title, color = theme.textPrimary, fontWeight = WeightPresets.heading)
        }

        // Kind 7 shows a secondary button whose click runs ActionLambda kind 12 with the view
        // model and the arg2 state.
        7 -> compose(p1, p2) {
            SecondaryButton(
                "撤回并退出",
                onClick = ActionLambda(12, arg1 as InterviewViewModel, arg2 as MutableState<*>),
            )
        }

        // Kind 8 is the interface-language picker. Each chip's click runs ActionLambda kind 11
        // with the view model and that option's language code.
        8 -> compose(p1, p2) {
            val theme = arg1 as ThemeDefaults
            val viewModel = arg2 as InterviewViewModel
            Column(
                Modifier.padding(theme.contentPadding),
                verticalArrangement = Arrangement.spacedBy(theme.spacingMedium),
            ) {
                Text(
                    "界面语言",
                    color = theme.textPrimary,
                    fontSize = LocalXmFontSizes.current.title,
                    fontWeight = WeightPresets.heading,
                )
                // Three language chips per row
                LanguageOptions.all.chunked(3).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(theme.spacingSmall)) {
                        // Each option is destructured into a code and a label. chunked(3) leaves
                        // the last row short, so seven options give rows of 3, 3 and 1. A chip is
                        // selected when its code equals LanguageManager.currentLanguage(), which
                        // is read during composition.
                        row.forEach { (code, label) ->
                            FilterChip(
                                selected = LanguageManager.currentLanguage() == code,
                                onClick = ActionLambda(11, viewModel, code),
                                label = { Text(label) },
                            )
                        }
                    }
                }
            }
        }

        // Kind 9 is the overlay-permission card. arg1 supplies the theme and arg2 is the click
        // callback for the open-overlay button.
        9 -> compose(p1, p2) {
            val theme = arg1 as ThemeDefaults
            Column(
                Modifier.padding(theme.contentPadding),
                verticalArrangement = Arrangement.spacedBy(theme.spacingSmall),
            ) {
                // The row holds only the title text.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(theme.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "悬浮窗权限",
                        color = theme.textPrimary,
                        fontSize = LocalXmFontSizes.current.title,
                        fontWeight = WeightPresets.heading,
                    )
                }
                Text(
                    "悬浮窗默认启用系统内容保护。共享时可能显示空白或黑块，具体效果取决于系统和会议软件。",
                    color = theme.textSecondary,
                    fontSize = LocalXmFontSizes.current.body,
                )
                // spacedBy adds a gap on each side of this spacer. The button therefore sits three
                // times spacingSmall below the description: the gap, the spacer height, then the
                // gap again.
                Spacer(Modifier.height(theme.spacingSmall))
                SecondaryButton("打开悬浮窗", onClick = arg2 as () -> Unit)
            }
        }

        // Kind 10 shows account details: the phone number from the auth state in arg2 and an
        // app-version row.
        10 -> compose(p1, p2) {
            val theme = arg1 as ThemeDefaults
            Column(
                Modifier.padding(theme.contentPadding),
                verticalArrangement = Arrangement.spacedBy(theme.spacingSmall),
            ) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("手机号", color = theme.textSecondary, fontSize = LocalXmFontSizes.current.body)
                    // Reading State.value here means a phone change recomposes this row.
                    val phone = (arg2 as State<AuthUiState>).value.phone
                    Text(phone, color = theme.textPrimary, fontSize = LocalXmFontSizes.current.body)
                }
                HorizontalDivider(thickness = 0.5.dp, color = theme.divider)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("App 版本", color = theme.textSecondary, fontSize = LocalXmFontSizes.current.body)
                    // The version text is a fixed literal and is not read from the installed
                    // package.
                    Text("1.0.112 (12)", color = theme.textPrimary, fontSize = LocalXmFontSizes.current.body)
                }
            }
        }

        // Kind 11 is the update button. arg1 is the update callback and arg2 is the update info.
        11 -> compose(p1, p2) {
            val onUpdate = arg1 as Function1<*, *>
            val info = arg2 as UpdateInfo
            // Keyed on both captures, so the same click object is reused across recompositions
            // until either input changes.
            val onClick = remember(onUpdate, info) { ActionLambda(14, onUpdate, info) }
            PrimaryButton("立即更新", onClick = onClick)
        }

        12 -> compose(p1, p2) {
            // Kind 12 shows the postpone button only when the update is not forced; arg2 is its
            // click callback.
            if (!(arg1 as UpdateInfo).forceUpdate) {
                SecondaryButton("稍后再说", onClick = arg2 as () -> Unit)
            }
        }

        13 -> compose(p1, p2) {
            Column {
                val info = arg1 as UpdateInfo
                // The message includes the new version name from the update info.
                val message = "检测到新版本可用（${info.versionName}）"
                val theme = arg2 as ThemeDefaults
                Text(message, color = theme.textSecondary, fontSize = LocalXmFontSizes.current.title)
                // The extra warning line and its spacer appear only for a forced update.
                if (info.forceUpdate) {
                    Spacer(Modifier.height(theme.spacingSmall))
                    Text(
                        "当前版本已不再维护，请更新到最新版本后继续使用。",
                        color = theme.warning,
                        fontSize = LocalXmFontSizes.current.body,
                    )
                }
            }
        }

        // Kinds 14, 15, 16, 21 and 22 hand the composer and flags to private render methods, which
        // return Unit.
        14 -> renderTranscriptPanel(p1 as Composer, (p2 as Number).toInt())

        15 -> renderBitmapImage(p1 as Composer, (p2 as Number).toInt())

        16 -> renderContentSlot(p1 as Composer, (p2 as Number).toInt())

        17 -> {
            // Kind 17 receives a pointer change and its drag offset.
            val change = p1 as PointerInputChange
            val delta = p2 as Offset
            (arg1 as VelocityTracker).addPointerInputChange(change)
            (arg2 as DragGestureNode).channel?.trySend(DragEvent.DragDelta(delta))
            // The change is added to the velocity tracker so a fling speed can be computed later.
            // The delta is offered to the node's channel with trySend, which does not suspend; if
            // the channel is null nothing is sent, and a failed send result is ignored.
            Unit
        }

        18 -> {
            val currentValue = (p1 as Number).toFloat()
            val previousValue = arg1 as Ref.FloatRef
            val previous = previousValue.element
            // Kind 18 turns an absolute animated value into scroll steps by scrolling only the
            // distance since the last recorded value. It then records the previous value plus the
            // amount actually consumed. For example, with a recorded value of 10 and a current
            // value of 25, it calls scrollBy(15). If only 9 is consumed, it records 19, so a next
            // value of 30 asks for 11, which includes the 6 left unconsumed.
            previousValue.element = (arg2 as ScrollScope).scrollBy(currentValue - previous) + previous
            Unit
        }

        // Kind 19 calls the arg1 content with the box scope in arg2 as its receiver.
        19 -> compose(p1, p2) {
            (arg1 as @Composable BoxWithConstraintsScope.() -> Unit)(arg2 as BoxWithConstraintsScope)
        }

        20 -> {
            val scope = p1 as SubcomposeMeasureScope
            val constraints = p2 as Constraints
            // The scope wraps this pass's constraints so the content can read them.
            val boxScope = BoxWithConstraintsScopeImpl(constraints, scope)
            // A new kind 19 instance is built on every measure pass, capturing the content from
            // arg2 and the fresh scope.
            val content = composableLambdaInstance(-1945019079, true, InterviewLambda(19, arg2, boxScope))
            // Subcomposing under the single key Unit reuses one slot on every pass instead of
            // adding new ones.
            val measurables = scope.subcompose(Unit, content as @Composable () -> Unit)
            // The MeasurePolicy in arg1 measures the subcomposed children with the same incoming
            // constraints.
            with(arg1 as MeasurePolicy) { scope.measure(measurables, constraints) }
        }

        21 -> renderVisibilityToggle(p1 as Composer, (p2 as Number).toInt())

        22 -> renderSelectedItem(p1 as Composer, (p2 as Number).toInt())

        23 -> measureLayout(p1 as SubcomposeMeasureScope, p2 as Constraints)

        else -> compose(p1, p2) {
            // Any other kind gives the lazy saveable holder in arg1 a remembered saveable state
            // holder before the arg2 content receives it.
            val holder = arg1 as LazySaveableStateHolder
            holder.wrappedHolder = rememberSaveableStateHolder()
            (arg2 as @Composable (LazySaveableStateHolder) -> Unit)(holder)
        }
    }

    /** Runs [body] with the composer and change flags this lambda was invoked with. */
    private fun compose(composer: Any?, changed: Any?, body: @Composable () -> Unit) {
        (body as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Number).toInt())
    }

    /**
     * Renders the live transcript panel, using the theme in arg1 and the transcript items in arg2.
     */
    private fun renderTranscriptPanel(composer: Composer, changed: Int): Any? {
        compose(composer, changed) {
            val theme = arg1 as ThemeDefaults
            Column(Modifier.fillMaxSize().padding(theme.contentPadding)) {
                Text(
                    "实时转写",
                    color = theme.accent,
                    fontSize = LocalXmFontSizes.current.headline,
                    fontWeight = WeightPresets.emphasized,
                )
                Spacer(Modifier.height(theme.spacingMedium))
                val entries = arg2 as List<TranscriptItem>
                // With no items, a placeholder line replaces the list.
                if (entries.isEmpty()) {
                    FullWidthText("开始语音识别后，面试官的问题将实时显示在这里")
                } else {
                    // The items go into a plain scrolling Column rather than a lazy list, so every
                    // entry is composed on each pass.
                    Column(
                        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(theme.spacingMedium),
                    ) {
                        entries.forEach { entry -> TranscriptItemRow(entry) }
                    }
                }
            }
        }
        return Unit
    }

    private fun renderBitmapImage(composer: Composer, changed: Int): Any? {
        compose(composer, changed) {
            // Renders a full-screen preview of the bitmap in arg2. Tapping anywhere on the black
            // backdrop sets the preview state to null.
            val preview = arg1 as MutableState<Bitmap?>
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .clickable { preview.value = null },
                contentAlignment = Alignment.Center,
            ) {
                // The bitmap is wrapped as an ImageBitmap on each composition and has no content
                // description.
                Image(
                    (arg2 as Bitmap).asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(12.dp),
                )
            }
        }
        return Unit
    }

    private fun renderContentSlot(composer: Composer, changed: Int): Any? {
        compose(composer, changed) {
            // Renders popup content. The measured size is written back to the PopupLayout, and the
            // content stays fully transparent until canCalculatePosition is true.
            val popupLayout = arg1 as PopupLayout
            val currentContent = arg2 as State<@Composable () -> Unit>
            SimpleStack(
                Modifier
                    .semantics { popup() }
                    .onSizeChanged { popupLayout.popupContentSize = it }
                    // Hidden until the popup can be positioned
                    .alpha(if (popupLayout.canCalculatePosition) 1f else 0f),
            ) {
                // Reading currentContent.value here means a new content lambda recomposes this
                // stack.
                currentContent.value()
            }
        }
        return Unit
    }

    private fun renderVisibilityToggle(composer: Composer, changed: Int): Any? {
        compose(composer, changed) {
            // When the NodeState is inactive, ReusableContentHost deactivates the content but
            // keeps its nodes for reuse.
            val active = (arg1 as NodeState).activeState.value
            ReusableContentHost(active) { (arg2 as @Composable () -> Unit)() }
        }
        return Unit
    }

    private fun renderSelectedItem(composer: Composer, changed: Int): Any? {
        compose(composer, changed) {
            // Resolves which index the cached item's key now occupies, then composes that item.
            val factory = arg1 as LazyLayoutItemContentFactory
            val itemProvider = factory.itemProvider()
            val cachedContent = arg2 as LazyLayoutItemContentFactory.CachedItemContent
            // Starts from the index where this key was last found.
            var index = cachedContent.lastKnownIndex
            val key = cachedContent.key
            // The item may have moved since it was last composed
            if (index >= itemProvider.itemCount || itemProvider.getKey(index) != key) {
                // getIndex returns -1 for a key no longer in the provider, and lastKnownIndex is
                // left unchanged in that case. For example, a lastKnownIndex of 5 with an
                // itemCount of 5 is out of range, so the key is looked up again.
                index = itemProvider.getIndex(key)
                if (index != -1) {
                    cachedContent.lastKnownIndex = index
                }
            }
            // A missing key deactivates the item content instead of composing an invalid index.
            ReusableContentHost(active = index != -1) {
                SkippableItem(itemProvider, StableValue(factory.saveableStateHolder), index, StableValue(cachedContent.key))
            }
            // Keyed on the item key: when the key changes or the item leaves composition, the
            // cached content lambda is cleared.
            DisposableEffect(key) {
                onDispose { cachedContent._content = null }
            }
        }
        return Unit
    }

    private fun measureLayout(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // Wraps the subcompose scope with the item factory from arg1 so the measure lambda in arg2
        // can compose and measure items.
        val measureScope = LazyLayoutMeasureScopeImpl(arg1 as LazyLayoutItemContentFactory, scope)
        return (arg2 as (LazyLayoutMeasureScope, Constraints) -> MeasureResult).invoke(measureScope, constraints)
    }

}
