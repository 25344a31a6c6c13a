/*
 * Renders a support-chat screen as a two-argument composable body, where p1 is the composer and p2
 * is a changed-flags number. Any branch other than 0 draws a full-size surface whose content is a
 * second instance of this class with branch 0, carrying the same fields. Branch 0 builds the
 * screen as one root column. The column holds a header row, a divider, a lazy message list, an
 * optional error line, an attachment preview, a loading notice, a login notice, and an input row.
 * The send button and the keyboard send action receive the same set of snapshot states, so both
 * read and write the same draft, attachment, error and sending values.
 */
package app.interview

import activity.ResultLauncher
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.interview.forms.TextStateSetter
import app.interview.ui.IconContent
import common.CommonUi
import graphics.RectangleShapes
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnMeasure
import layout.ColumnScopeModifiers
import layout.EdgePadding
import layout.LayoutModifiers
import layout.ModifierFactoryLambda
import layout.RowMeasure
import layout.RowScopeModifiers
import lists.ListScrollState
import material.IconComposables
import material.MaterialWidgets
import material.SurfaceComposables
import material.TextComposables
import material.TextFieldDefaults
import material.TextFields
import node.UiNodeOperations
import outlined.ComposeOutlines
import runtime.Applier
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.Composables
import runtime.ReadableState
import runtime.SnapshotState
import shapes.Shapes
import style.FontFamilies
import text.ImeActions
import text.ImeOptions
import textstyle.TextAppearance
import theme.XmFontSizes as FontSizes
import theme.WeightPresets as FontWeights
import theme.ThemeColors
import ui.Alignments
import ui.ComposedModifier
import ui.EmptyModifier
import widgets.Widgets

/**
 * The constructor arguments are the values the screen reads each time it is drawn. Most of them
 * are snapshot states that the drawn widgets observe or write. `branch` picks which body `invoke`
 * runs: 0 draws the column contents, and any other value draws the surface wrapper. `Lambda(2)`
 * declares the arity that matches `Function2`.
 */
class ChatScreenLambda(
    val dimens: ThemeColors,
    val listState: ListScrollState,
    val fontSizes: FontSizes,
    val loggedIn: Boolean,
    val onHeaderClick: Function0<*>,
    uiState: SnapshotState,
    val session: SupportSession,
    val messagesState: SnapshotState,
    val errorState: SnapshotState,
    val attachmentState: SnapshotState,
    val loadingState: SnapshotState,
    val fileLauncher: ResultLauncher,
    val mediaLauncher: ResultLauncher,
    val draftState: SnapshotState,
    val submitting: SnapshotState,
    val branch: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Kept with the narrower `ReadableState` type, but the constructor receives a `SnapshotState`.
     * That is why the casts back to `SnapshotState` in both branches hold.
     */
    val uiState: ReadableState = uiState

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val stateRef = uiState
        when (branch) {
            0 -> {
                val composer = p1 as ComposerImpl
                // When the changed bits masked with `0xb` equal 2 and the composer reports it is
                // skipping, nothing is redrawn. The body only jumps to the end of its group and
                // still returns `Unit`.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val base = EmptyModifier
                    // The root fills the whole available size through a composed modifier factory,
                    // and the result then passes through `applyInsets`.
                    val rootModifier = LayoutModifiers.applyInsets(
                        ComposedModifier.composed(SizeKt.FillWholeMaxSize, ModifierFactoryLambda(3, 5))
                    )
                    val top = Arrangements.top
                    val startAlignment = Alignments.start
                    // Children of the root column are stacked from the top and aligned to the
                    // start edge. This same policy shape is reused for the title column and the
                    // attachment details column.
                    val columnPolicy = ColumnMeasure.measurePolicy(top, startAlignment, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = ComposedModifier.materialize(composer, rootModifier)
                    val nodeFactory = UiNodeOperations.constructor
                    val applier = composer.applier
                    // The applier type is tested once here, and the result guards every later node
                    // in this branch. If it is not an `Applier`, `invalidApplier` is called and a
                    // `NullPointerException` stops the composition before any node is touched.
                    val hasApplier = applier is Applier
                    if (!hasApplier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    // Every layout node in this body follows the same order. First the reusable
                    // node is started. On insertion a node is created from the constructor
                    // factory; otherwise the existing node is reused. Then its properties are
                    // updated and its children are emitted, and finally `endGroup(true)` closes
                    // it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeOperations.setMeasurePolicy
                    // Node properties are applied in a fixed order: measure policy, composition
                    // locals, key hash, then the materialized modifier.
                    Composables.updateNode(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = UiNodeOperations.setCompositionLocalMap
                    Composables.updateNode(composer, columnLocals, setLocals)
                    val setKeyHash = UiNodeOperations.setCompositeKeyHash
                    // The compound key hash is written only on first insertion, or when the
                    // remembered hash differs from the current one. On an unchanged recomposition
                    // this write is skipped.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        ComposeOutlines.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = UiNodeOperations.setModifier
                    Composables.updateNode(composer, columnModifier, setModifier)

                    // Header: title, subtitle and the header action
                    val fillWidth = SizeKt.FillWholeMaxWidth
                    // `theme` is not used for padding or colors here, which come from
                    // `ThemeColors` statics. It is passed to the icon, list, placeholder and
                    // send-button content lambdas.
                    val theme = dimens
                    val paddingLarge = ThemeColors.paddingLarge
                    val paddingMedium = ThemeColors.paddingMedium
                    // The header spans the full width and is padded by `paddingLarge` and
                    // `paddingMedium`.
                    val headerModifier = PaddingKt.padding(fillWidth, paddingLarge, paddingMedium)
                    val centerVertically = Alignments.centerVertically
                    // The header row lays its children out from the start and centers them
                    // vertically.
                    val headerPolicy = RowMeasure.measurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val headerHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap()
                    val headerNodeModifier = ComposedModifier.materialize(composer, headerModifier)
                    if (!hasApplier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Composables.updateNode(composer, headerPolicy, setMeasurePolicy)
                    Composables.updateNode(composer, headerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        ComposeOutlines.setCompositeKeyHash(headerHash, composer, headerHash, setKeyHash)
                    }
                    Composables.updateNode(composer, headerNodeModifier, setModifier)
                    // A weight of 1 lets the title column take all row width left over after the
                    // header icon button, which pushes the button to the end of the row.
                    val titleColumnModifier = RowScopeModifiers.weight(base, 1.0f)
                    val titlePolicy = ColumnMeasure.measurePolicy(top, startAlignment, composer, 0)
                    val titleHash = composer.compoundKeyHash
                    val titleLocals = composer.currentCompositionLocalMap()
                    val titleNodeModifier = ComposedModifier.materialize(composer, titleColumnModifier)
                    if (!hasApplier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Composables.updateNode(composer, titlePolicy, setMeasurePolicy)
                    Composables.updateNode(composer, titleLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != titleHash) {
                        ComposeOutlines.setCompositeKeyHash(titleHash, composer, titleHash, setKeyHash)
                    }
                    Composables.updateNode(composer, titleNodeModifier, setModifier)
                    val textPrimary = ThemeColors.textPrimary
                    val sizes = fontSizes
                    // Title line in the primary text color at the title size, using the emphasis
                    // weight.
                    SupportTexts.styledText(
                        "\u8054\u7cfb\u5ba2\u670d", null, textPrimary, sizes.title, null, FontWeights.emphasis, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131026
                    )
                    val textSecondary = ThemeColors.textSecondary
                    // Subtitle line below the title, in the secondary color at body size.
                    SupportTexts.styledText(
                        "\u76f4\u63a5\u5728\u8fd9\u91cc\u548c\u5ba2\u670d\u5bf9\u8bdd", null, textSecondary,
                        sizes.body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        131058
                    )
                    // Closes the title column. The matching `endGroup(true)` two calls later
                    // closes the header row that contains it.
                    composer.endGroup(true)
                    // The icon content is obtained under a fixed key and drawn by `IconContent`
                    // with `theme`. Pressing the button calls `onHeaderClick`.
                    val headerIcon = ComposableLambdas.remember(210336116, composer, IconContent(theme, 17))
                    MaterialWidgets.iconButton(onHeaderClick, null, false, null, null, headerIcon, composer, 196608, 30)
                    composer.endGroup(true)
                    val dividerColor = ThemeColors.divider
                    // A 0.5-thick divider in the divider color separates the header from the
                    // message list.
                    MaterialWidgets.horizontalDivider(null, 0.5f, dividerColor, composer, 48, 1)

                    // Message list
                    val listBaseModifier = ColumnScopeModifiers.weight(base).then(fillWidth)
                    val surfaceColor = ThemeColors.surface
                    val rectangle = RectangleShapes.rectangle
                    val listModifier = BackgroundKt.background(listBaseModifier, surfaceColor, rectangle)
                    // `paddingLarge` is applied on all four sides of the list content, and items
                    // are spaced by `paddingMedium`.
                    val listPadding = EdgePadding(paddingLarge, paddingLarge, paddingLarge, paddingLarge)
                    val listSpacing = Arrangements.spacedBy(paddingMedium)
                    val state = stateRef as SnapshotState
                    val currentSession = session
                    val messages = messagesState
                    // The list items are produced by `MessageListContent` from the UI state,
                    // theme, font sizes, session and messages state. Scrolling position lives in
                    // `listState`, so it survives recompositions of this body.
                    val listContent = MessageListContent(state, theme, sizes, currentSession, messages, 0)
                    Widgets.lazyColumn(
                        listModifier, listState, listPadding, false, listSpacing, null, null, false, listContent,
                        composer, 0, 232
                    )

                    // Error text: the local error wins over the one in the UI state
                    val error = errorState
                    // A non-null value in `errorState` is shown in place of the UI state's error.
                    // For example, if `errorState` holds "a" and the UI state's error is "b", only
                    // "a" is drawn. When both are null, no error text appears.
                    val errorText = error.value as String?
                    val shownError = errorText ?: (stateRef.value as SupportChatUiState).error
                    // The conditional error text sits inside its own fixed-key replace group. The
                    // group is closed whether or not the text was drawn, so the slots that follow
                    // keep the same position.
                    composer.startReplaceGroup(-1061998457)
                    if (shownError != null) {
                        TextComposables.text(
                            shownError,
                            PaddingKt.padding(fillWidth, ThemeColors.paddingContent, ThemeColors.paddingSmall),
                            ThemeColors.error, sizes.body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131056
                        )
                    }
                    composer.endGroup(false)

                    // Attachment preview
                    val attachments = attachmentState
                    // A null attachment skips the whole preview. The surrounding replace group is
                    // still opened and closed.
                    val attachment = attachments.value as SupportAttachment?
                    composer.startReplaceGroup(-1061985457)
                    // `Empty` is the sentinel a remembered slot holds before a value has been
                    // stored. It is compared by identity to detect the first composition.
                    val empty = ComposerDefaults.Empty
                    if (attachment != null) {
                        // Modifier order shapes the preview. The outer padding
                        // (`paddingLarge`/`paddingSmall`) leaves a margin outside the clip. The
                        // rounded clip and surface background form the card. The last padding
                        // (`paddingLarge`/`paddingMedium`) insets the content inside the card.
                        val previewModifier = PaddingKt.padding(
                            BackgroundKt.background(
                                Widgets.clip(
                                    PaddingKt.padding(fillWidth, paddingLarge, ThemeColors.paddingSmall),
                                    Shapes.rounded(ThemeColors.corner)
                                ),
                                surfaceColor, rectangle
                            ),
                            paddingLarge, paddingMedium
                        )
                        // The preview row spaces its items by `paddingMedium` and centers them
                        // vertically.
                        val previewPolicy = RowMeasure.measurePolicy(
                            Arrangements.spacedBy(paddingMedium), centerVertically, composer, 48
                        )
                        val previewHash = composer.compoundKeyHash
                        val previewLocals = composer.currentCompositionLocalMap()
                        val previewNodeModifier = ComposedModifier.materialize(composer, previewModifier)
                        if (!hasApplier) {
                            Composables.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Composables.updateNode(composer, previewPolicy, setMeasurePolicy)
                        Composables.updateNode(composer, previewLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != previewHash) {
                            ComposeOutlines.setCompositeKeyHash(previewHash, composer, previewHash, setKeyHash)
                        }
                        Composables.updateNode(composer, previewNodeModifier, setModifier)
                        // A 16-size attachment icon in the secondary text color starts the preview
                        // row.
                        IconComposables.icon(
                            CommonUi.attachmentIcon(), null, SizeKt.size(base, 16f), textSecondary, composer, 432, 0
                        )
                        // The details column is weighted 1 so it fills the width between the
                        // attachment icon and the clear button.
                        val detailsModifier = RowScopeModifiers.weight(base, 1.0f)
                        val detailsPolicy = ColumnMeasure.measurePolicy(top, startAlignment, composer, 0)
                        val detailsHash = composer.compoundKeyHash
                        val detailsLocals = composer.currentCompositionLocalMap()
                        val detailsNodeModifier = ComposedModifier.materialize(composer, detailsModifier)
                        if (!hasApplier) {
                            Composables.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Composables.updateNode(composer, detailsPolicy, setMeasurePolicy)
                        Composables.updateNode(composer, detailsLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != detailsHash) {
                            ComposeOutlines.setCompositeKeyHash(detailsHash, composer, detailsHash, setKeyHash)
                        }
                        Composables.updateNode(composer, detailsNodeModifier, setModifier)
                        TextComposables.text(
                            attachment.name, null, textPrimary, sizes.body, null, null, null, 0L, null, null, 0L, 2,
                            false, 1, 0, null, null, composer, 0, 3120, 120818
                        )
                        // The second detail line shows the attachment's byte count formatted by
                        // `SupportFormat.formatSize`, in the muted color.
                        TextComposables.text(
                            SupportFormat.formatSize(attachment.bytes.size), null, ThemeColors.textMuted, sizes.body,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058
                        )
                        // The clear action is kept in a remembered slot. If the slot still holds
                        // the empty sentinel, a `StateAction` over `attachmentState` is created
                        // and stored, so later recompositions reuse the same instance.
                        var clearAction = ComposeOutlines.endNodeAndRemembered(composer, true, 1698868837)
                        if (clearAction === empty) {
                            clearAction = StateAction(attachments, 16)
                            composer.updateRememberedValue(clearAction)
                        }
                        val onClear = clearAction as Function0<*>
                        composer.endGroup(false)
                        // A 28-size icon button runs the clear action. `IconContent` with `theme`
                        // draws its icon.
                        MaterialWidgets.iconButton(
                            onClear, SizeKt.size(base, 28f), false, null, null,
                            ComposableLambdas.remember(376237055, composer, IconContent(theme, 18)), composer, 196662,
                            28
                        )
                        // Closes the attachment preview row. The following `endGroup(false)`
                        // closes the replace group around the whole conditional preview.
                        composer.endGroup(true)
                    }
                    composer.endGroup(false)

                    // Shown while a picked file is being read
                    composer.startReplaceGroup(-1061931247)
                    val loading = loadingState
                    // `loadingState` must hold a non-null `Boolean`. While it is true, a muted
                    // notice with horizontal content padding is shown.
                    if (loading.value as Boolean) {
                        TextComposables.text(
                            SupportTexts.localize("\u6b63\u5728\u8bfb\u53d6\u6587\u4ef6\u2026"),
                            PaddingKt.padding(fillWidth, ThemeColors.paddingContent, 0.0f, 2), ThemeColors.textMuted,
                            sizes.body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                            0, 131056
                        )
                    }
                    composer.endGroup(false)
                    composer.startReplaceGroup(-1061920616)
                    val isLoggedIn = loggedIn
                    // The login notice is drawn only when `loggedIn` is false. The same flag also
                    // disables the pick buttons, the text field and sending.
                    if (!isLoggedIn) {
                        TextComposables.text(
                            SupportTexts.localize(
                                "\u767b\u5f55\u540e\u624d\u80fd\u8054\u7cfb\u5728\u7ebf\u5ba2\u670d\u3002"
                            ),
                            PaddingKt.padding(fillWidth, ThemeColors.paddingContent, 0.0f, 2), ThemeColors.textMuted,
                            sizes.body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                            0, 131056
                        )
                    }
                    composer.endGroup(false)

                    // Input row: pick buttons, text field and send button
                    val inputRowModifier = PaddingKt.padding(fillWidth, paddingLarge)
                    val bottom = Alignments.bottom
                    val inputRowPolicy = RowMeasure.measurePolicy(
                        Arrangements.spacedBy(paddingMedium), bottom, composer, 48
                    )
                    val inputRowHash = composer.compoundKeyHash
                    val inputRowLocals = composer.currentCompositionLocalMap()
                    val inputRowNodeModifier = ComposedModifier.materialize(composer, inputRowModifier)
                    // This check repeats the earlier applier test directly, and it fails under the
                    // same condition as `hasApplier`.
                    if (applier !is Applier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Composables.updateNode(composer, inputRowPolicy, setMeasurePolicy)
                    Composables.updateNode(composer, inputRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != inputRowHash) {
                        ComposeOutlines.setCompositeKeyHash(inputRowHash, composer, inputRowHash, setKeyHash)
                    }
                    Composables.updateNode(composer, inputRowNodeModifier, setModifier)
                    val files = fileLauncher
                    // The file-pick button starts `fileLauncher` through `LauncherAction`. It is
                    // enabled only when logged in and the UI state is not sending; the
                    // `submitting` flag is not consulted here.
                    MaterialWidgets.iconButton(
                        LauncherAction(files, 2), null,
                        isLoggedIn && !(state.value as SupportChatUiState).sending, null, null,
                        ComposableLambdas.remember(1751990699, composer, IconContent(theme, 19)), composer, 196608, 26
                    )
                    val media = mediaLauncher
                    // The media-pick button uses the same enabling rule but starts
                    // `mediaLauncher`.
                    MaterialWidgets.iconButton(
                        LauncherAction(media, 3), null,
                        isLoggedIn && !(state.value as SupportChatUiState).sending, null, null,
                        ComposableLambdas.remember(1385183458, composer, IconContent(theme, 20)), composer, 196608, 26
                    )
                    val draft = draftState
                    // The draft must be a non-null `String`. It is the value shown in the text
                    // field.
                    val draftText = draft.value as String
                    val fieldModifier = RowScopeModifiers.weight(base, 1.0f)
                    val fieldShape = Shapes.rounded(ThemeColors.corner)
                    val fontFamily = FontFamilies.standard
                    val inputSize = sizes.input
                    // The field text uses the primary color, the input font size and the standard
                    // font family.
                    val fieldTextStyle = TextAppearance(
                        textPrimary, inputSize, null, fontFamily, 0L, null, 0, 0L, 16777180
                    )
                    val imeOptions = ImeOptions(0, null, 0, 4, 119)
                    val sending = submitting
                    // The keyboard send action receives the same login flag, session and states as
                    // the send button, so either path acts on one shared draft, attachment, error
                    // and sending state.
                    val sendKeyboardAction = SendKeyboardAction(
                        isLoggedIn, currentSession, error, state, sending, draft, attachments, loading
                    )
                    val imeActions = ImeActions(null, null, null, sendKeyboardAction, 31)
                    val border = ThemeColors.border
                    val fieldBackground = ThemeColors.fieldBackground
                    val accent = ThemeColors.accent
                    val fieldColors = TextFieldDefaults.colors(
                        fieldBackground, fieldBackground, accent, border, dividerColor, 0L, 0L, composer, 2147477199
                    )
                    // The change handler is remembered in its own replace group. It is created
                    // once as a `TextStateSetter` writing into `draftState` and reused afterwards,
                    // so typing updates the draft the field reads back.
                    composer.startReplaceGroup(-542735270)
                    var changeHandler = composer.rememberedValue()
                    if (changeHandler === empty) {
                        changeHandler = TextStateSetter(draft, 19)
                        composer.updateRememberedValue(changeHandler)
                    }
                    val onValueChange = changeHandler as Function1<*, *>
                    composer.endGroup(false)
                    // The field is enabled only when logged in, uses the rounded corner shape and
                    // the computed colors, and draws its placeholder with `InputPlaceholder`.
                    TextFields.outlinedTextField(
                        draftText, onValueChange, fieldModifier, isLoggedIn, false, fieldTextStyle, null,
                        ComposableLambdas.remember(-687323257, composer, InputPlaceholder(theme, sizes, 0)), null,
                        null, null, null, null, false, null, imeOptions, imeActions, false, 4, 1, null, fieldShape,
                        fieldColors, composer, 12582960, 906166272, 0, 1212240
                    )
                    // Sending needs a login, text or an attachment, and no send in progress
                    val canSend: Boolean
                    // For example, if the user is logged in with a blank draft and an attachment
                    // present, and neither the UI state nor `submitting` is sending, `canSend` is
                    // true. A blank draft with no attachment gives false.
                    if (isLoggedIn && (!(draft.value as String).isBlank() || (attachments.value as SupportAttachment?) != null)
                        && !(state.value as SupportChatUiState).sending && !(sending.value as Boolean)
                    ) {
                        canSend = true
                    } else {
                        canSend = false
                    }
                    // The send button is a 48-size circle filled with the accent color when
                    // sending is possible, and with the surface color otherwise.
                    val sendModifier = BackgroundKt.background(
                        Widgets.clip(SizeKt.size(base, 48f), Shapes.circle), if (canSend) accent else surfaceColor,
                        rectangle
                    )
                    // The click handler repeats the keyboard action's inputs. The icon content
                    // receives `canSend` together with both sending sources.
                    MaterialWidgets.iconButton(
                        SendClickAction(isLoggedIn, currentSession, error, state, sending, draft, attachments, loading),
                        sendModifier, canSend, null, null,
                        ComposableLambdas.remember(
                            -1684118045, composer, SendButtonContent(theme, canSend, state, sending, 2)
                        ),
                        composer, 196608, 24
                    )
                    // Closes the input row. An empty fixed-key replace group is then opened and
                    // closed at once, and the last `endGroup(true)` closes the root column.
                    composer.endGroup(true)
                    composer.startReplaceGroup(-1061813542)
                    composer.endGroup(false)
                    composer.endGroup(true)
                }
                return Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The surface fills the whole size with the background color and zero
                    // elevation values. Its content is a branch-0 copy of this instance, obtained
                    // under a fixed key through `ComposableLambdas.remember`.
                    val fillSize = SizeKt.FillWholeMaxSize
                    val background = ThemeColors.background
                    val state = stateRef as SnapshotState
                    SurfaceComposables.surface(
                        fillSize, null, background, 0.0f, 0.0f, null,
                        ComposableLambdas.remember(
                            2070943293, composer,
                            ChatScreenLambda(
                                dimens, listState, fontSizes, loggedIn, onHeaderClick, state, session, messagesState,
                                errorState, attachmentState, loadingState, fileLauncher, mediaLauncher, draftState,
                                submitting, 0
                            )
                        ),
                        composer, 12582918, 122
                    )
                }
                return Unit
            }
        }
    }
}
