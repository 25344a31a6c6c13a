/*
 * Builds a set of composable bodies, plus one scroll callback, inside one two-argument function
 * class. Each instance keeps three captured values and a switchId. invoke picks a branch by
 * switchId and casts the captured values to the types that branch needs. Most branches take a
 * SlotComposer and an Int of change flags, and skip to the group end when the flags and the
 * composer allow it. Otherwise they emit rows, columns and boxes in a fixed order: measure policy,
 * key hash, locals, modifier, node creation or reuse, node updates, children, and matching end
 * calls. Branch 15 instead turns float positions into scroll dispatches, and any switchId outside
 * 0..15 provides composition locals around captured content.
 */
package app.interview.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.layout.LayoutIdKt
import animation.AnimationState
import app.interview.DismissCallback
import app.interview.InterviewViewModel
import app.interview.LanguageManager
import app.interview.LegalLinkAction
import app.interview.LinkOpener
import app.interview.LocalizedStringsKt
import app.interview.MoneyAmount
import app.interview.StateAction
import app.session.ui.AnswerPanelKt
import app.ui.OverlayActionFunction
import app.ui.SettingsActionSupplier
import app.capture.SocketListener
import app.util.AppComposeHelpers
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.ui.KbEntry
import composable.ComposableBlock
import composable.ComposableBlocks
import drawing.OutlineCutout
import geometry.SizeBox
import gestures.ScrollDispatcher
import gestures.ScrollLogic
import graphics.Colors
import graphics.Shapes
import graphics.SolidFill
import icons.ButtonIcons
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.ColumnScopeImpl
import layout.PaddingSpec
import layout.RowLayout
import layout.Spacers
import layout.WeightModifiers
import measure.LayoutMaterializer
import modifiers.ModifierUtils
import node.ComposerKeys
import pairing.LastPairing
import pairing.OutlinedIcons
import platform.CompositionLocals
import platform.PlatformServices
import platform.RootOwner
import popup.AnchorState
import popup.Anchors
import runtime.ComposeRuntime
import runtime.ComposerHolder
import runtime.MutableValue
import runtime.NodeApplier
import runtime.ReadableValue
import runtime.SlotComposer
import runtime.UpdaterScope
import scrolling.ScrollHolder
import shapes.RoundedShapes
import theme.ThemeColors
import theme.ThemeDefaults
import theme.WeightPresets
import theme.XmFontSizes
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierCompanion
import ui.UiModifier
import vector.ImageVectorBuilder
import vector.PathCommands
import vector.PathLineTo
import vector.PathMoveTo
import vector.PathRelativeLineTo
import widgets.ContentLambda
import widgets.LayoutLambda
import widgets.ValueCallback

// Shared composable lambda; switchId selects which body runs.
class InterviewLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val switchId: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Stores animationState as captured1, scope as captured2 and content as captured3, which is
     * the order branch 3 casts them in. Keeping the parameter order would make branch 3 cast the
     * content block to ContentScope and fail at run time.
     */
    constructor(animationState: AnimationState, content: ComposableBlock, scope: ContentScope) :
        this(animationState, scope, content, 3)

    /**
     * Moves modifier to captured1 and anchorState to captured2, and keeps callback as captured3,
     * because branch 14 casts i as UiModifier, j as AnchorState and k as ValueCallback. switchId
     * is fixed at 14 so no other branch receives these values.
     */
    constructor(anchorState: AnchorState, modifier: UiModifier, callback: ValueCallback) :
        this(modifier, anchorState, callback, 14)

    /**
     * Body for branch 13. It emits a padded, vertically centered row holding an icon badge, a
     * weighted column with a title and a billing note, and a secondary button that runs captured2.
     * captured3 must be the XmFontSizes used for both texts; any other type fails the cast.
     */
    private fun phoneInterviewCard(p1: Any?, p2: Any?): Any {
        val composer = p1 as SlotComposer
        // Mask 0xB keeps bits 0, 1 and 3 of the flags. The body is skipped only when exactly bit 1
        // remains and the composer reports it may skip. For example, flags 2 give 2 and allow
        // skipping, while flags 10 give 10 and force a full run.
        if ((p2 as Number).toInt() and 0xB != 2 || !composer.isSkipping()) {
            val modifier = ModifierCompanion.instance
            val paddedModifier = PaddingKt.padding(modifier, ThemeColors.screenPadding)
            val rowAlignment = Alignments.centerVertically
            val rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(ThemeColors.itemSpacing), rowAlignment, composer, 48)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentLocals()
            val materialized = ComposedModifiers.materialize(composer, paddedModifier)
            val factory = ComposerKeys.nodeFactory
            // The applier type is checked once and reused before the nested column node, since
            // both nodes are built with the same composer in the same call.
            val isApplier = composer.applier is NodeApplier
            if (!isApplier) {
                ComposeRuntime.invalidApplier()
                // The throw stops the call if invalidApplier returns, so no node is created or
                // updated through an applier of the wrong type.
                throw NullPointerException()
            }
            // A new node is made only while the composer is inserting; on recomposition the node
            // already in this slot is reused and only its properties are updated below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = ComposerKeys.setMeasurePolicy
            // Policy and locals are written through ComposeRuntime.update with the matching setter
            // key from ComposerKeys, and each node written gets them in this order.
            ComposeRuntime.update(composer, rowPolicy, setPolicy)
            val setLocals = ComposerKeys.setLocals
            ComposeRuntime.update(composer, locals, setLocals)
            val setKeyHash = ComposerKeys.setKeyHash
            // The key hash is written only on first insertion, or when the stored value differs
            // from the current compoundKeyHash, so an unchanged node does not get a redundant
            // write.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                AppComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = ComposerKeys.setModifier
            ComposeRuntime.update(composer, materialized, setModifier)
            // The badge is the row's first child, so it sits at the start, before the weighted
            // column and the button.
            AnswerPanelKt.iconBadge(OutlinedIcons.headerIcon(), composer, 0)
            // The middle column gets weight 1.0. It is the only weighted child of this row, so it
            // takes whatever width the badge and button leave.
            val weighted = WeightModifiers.weight(modifier, 1.0F)
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentLocals()
            val columnMaterialized = ComposedModifiers.materialize(composer, weighted)
            if (!isApplier) {
                ComposeRuntime.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeRuntime.update(composer, columnPolicy, setPolicy)
            ComposeRuntime.update(composer, columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                AppComposeHelpers.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposeRuntime.update(composer, columnMaterialized, setModifier)
            val textColor = ThemeColors.textPrimary
            val weight = WeightPresets.medium
            // The font sizes come from captured3 rather than from a composition local, unlike the
            // branches that call composer.consume.
            val fontSizes = captured3 as XmFontSizes
            LocalizedStringsKt.styledText("没有电脑？", null, textColor, fontSizes.body, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 196614, 0, 131026)
            LocalizedStringsKt.styledText("手机自己听题、自己出答案，按分钟计费。",
                null, ThemeColors.textSecondary, fontSizes.small, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                131058)
            // end(true) closes the inner column node. The end(true) after the button closes the
            // row, so the button is a row child placed after the column.
            composer.end(true)
            AnswerPanelKt.secondaryButton("手机面试", null, false, false, captured2 as () -> Unit, composer, 6, 14)
            composer.end(true)
        } else {
            // Nothing is emitted on a skip; the composer keeps the slots and nodes from the
            // previous run for this group.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Casts p1 and p2 per branch. Every branch except 15 expects p1 to be a SlotComposer and p2 a
     * Number of change flags. A captured value of the wrong type for the chosen switchId throws
     * ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // empty is the sentinel compared against rememberedValue() in branches 4 and 10. A slot
        // holding it has no stored value yet, so the remembered object must be built.
        val empty = ComposerHolder.empty
        val modifier = ModifierCompanion.instance
        val unit = Unit
        // k, j and i are captured3, captured2 and captured1. Each branch gives them its own
        // meaning, so the same slot holds a content block in one branch and a view model in
        // another.
        val k = captured3
        val j = captured2
        val i = captured1

        when (switchId) {
            0 -> {
                val composer = p1 as SlotComposer
                // Branches 0 to 3, 14 and the default use mask 3 instead of 0xB, so only the two
                // low flag bits decide skipping. For example, flags 10 give 2 here and allow
                // skipping when the composer is skipping.
                if ((p2 as Number).toInt() and 3 != 2 || !composer.isSkipping()) {
                    val c = Dimens.verticalPadding
                    // Pads only vertically, by Dimens.verticalPadding, on the caller's modifier
                    // from captured1. The result is decorated and then made vertically scrollable
                    // with the ScrollHolder from captured2.
                    val scrollModifier = ModifierUtils.verticalScroll(
                        PaddingKt.decorate(
                            PaddingKt.paddingSymmetricDefault(i as UiModifier, 0.0F, c, 1),
                        ),
                        j as ScrollHolder,
                    )
                    // The fixed integer group keys must be the same on every run so the composer
                    // can match this column's slots across recompositions; changing them discards
                    // the stored state.
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val factory = ComposerKeys.nodeFactory
                    // This branch uses LayoutMaterializer.materializerOf and hands the modifier to
                    // startContent instead of writing it through setModifier, as the hand-built
                    // nodes in branches 9 to 13 do.
                    val materializer = LayoutMaterializer.materializerOf(scrollModifier)
                    if (composer.applier !is NodeApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(composer, columnPolicy, ComposerKeys.setMeasurePolicy)
                    ComposeRuntime.update(composer, locals, ComposerKeys.setLocals)
                    val g = ComposerKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppComposeHelpers.applyKeyHash(keyHash, composer, keyHash, g)
                    }
                    // startContent runs before the children. Its arguments are passed unchanged
                    // into that helper.
                    AppComposeHelpers.startContent(0, materializer, UpdaterScope(composer), composer, 2058660585)
                    (k as Function3<Any?, Any?, Any?, Any?>).invoke(ColumnScopeImpl.instance, composer, 6)
                    // The captured content is invoked with ColumnScopeImpl.instance as its
                    // receiver and flags 6, and then endContent closes the groups and node opened
                    // above, inside to outside.
                    AppComposeHelpers.endContent(composer, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val composer = p1 as SlotComposer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.isSkipping()) {
                    // Inset at the start only when captured1 is non-null, and at the end only when
                    // captured2 is non-null. For example, i set and j null gives start titleInset
                    // and end 0. Only the presence of i and j is used, not their values.
                    val modifier2 = PaddingKt.paddingRelativeDefault(
                        WeightModifiers.weight(modifier, 1.0F),
                        if (i != null) Dimens.titleInset else 0.0F,
                        0.0F,
                        if (j != null) Dimens.titleInset else 0.0F,
                        0.0F,
                        10,
                    )
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxLayout.rememberMeasurePolicy(Alignments.topStart, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val factory = ComposerKeys.nodeFactory
                    val materializer = LayoutMaterializer.materializerOf(modifier2)
                    if (composer.applier !is NodeApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(composer, boxPolicy, ComposerKeys.setMeasurePolicy)
                    ComposeRuntime.update(composer, locals, ComposerKeys.setLocals)
                    val g = ComposerKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppComposeHelpers.applyKeyHash(keyHash, composer, keyHash, g)
                    }
                    AppComposeHelpers.startContent(0, materializer, UpdaterScope(composer), composer, 2058660585)
                    (k as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    // The four end calls mirror the openings above in reverse: the content group,
                    // then the node (end(true)), then group -1323940314, then group 733328855.
                    // Dropping or reordering one leaves the composer's group stack unbalanced.
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer = p1 as SlotComposer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.isSkipping()) {
                    // layoutId tags this box as "Container" so the enclosing layout can find it by
                    // that id among its measurables.
                    val modifier2 = LayoutIdKt.layoutId(modifier, "Container")
                    // captured1 must be a MutableValue whose value is a SizeBox; only its packed
                    // size is passed on to the cutout drawing.
                    val size = ((i as MutableValue).value as SizeBox).packed
                    val padding = j as PaddingSpec
                    // drawBehind draws the OutlineCutout, built from the packed size and the
                    // PaddingSpec in captured2, under the box's own content.
                    val modifier2Bg = DrawModifierKt.drawBehind(modifier2, OutlineCutout(size, padding))
                    composer.startReplaceableGroup(733328855)
                    // The second argument is true here, where branches 1 and 3 pass false, and the
                    // last argument is 48 instead of 0. The other node steps match branch 1.
                    val boxPolicy = BoxLayout.rememberMeasurePolicy(Alignments.topStart, true, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val factory = ComposerKeys.nodeFactory
                    val materializer = LayoutMaterializer.materializerOf(modifier2Bg)
                    if (composer.applier !is NodeApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(composer, boxPolicy, ComposerKeys.setMeasurePolicy)
                    ComposeRuntime.update(composer, locals, ComposerKeys.setLocals)
                    val g = ComposerKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppComposeHelpers.applyKeyHash(keyHash, composer, keyHash, g)
                    }
                    AppComposeHelpers.startContent(0, materializer, UpdaterScope(composer), composer, 2058660585)
                    (k as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 3 != 2 || !composer.isSkipping()) {
                    val animationState = (i as AnimationState)
                    // The modifier is composed from a LayoutLambda that captures the
                    // AnimationState from captured1, so the animation feeds into the box modifier.
                    val modifier2 = ComposedModifiers.composed(modifier, LayoutLambda(2, animationState))
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxLayout.rememberMeasurePolicy(Alignments.topStart, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val factory = ComposerKeys.nodeFactory
                    val materializer = LayoutMaterializer.materializerOf(modifier2)
                    if (composer.applier !is NodeApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(composer, boxPolicy, ComposerKeys.setMeasurePolicy)
                    ComposeRuntime.update(composer, locals, ComposerKeys.setLocals)
                    val g = ComposerKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppComposeHelpers.applyKeyHash(keyHash, composer, keyHash, g)
                    }
                    // captured3 is a three-argument content block invoked with the ContentScope
                    // from captured2 as receiver and flags 6. The secondary constructor at the top
                    // is what puts these values in the right slots.
                    AppComposeHelpers.startContent(0, materializer, UpdaterScope(composer), composer, 2058660585)
                    (k as Function3<Any?, Any?, Any?, Any?>).invoke(j as ContentScope, composer, 6)
                    AppComposeHelpers.endContent(composer, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 0xB != 2 || !composer.isSkipping()) {
                    // The replace group wraps only the remember logic, so the remembered action
                    // has its own slot, separate from the button emitted after it.
                    composer.startReplaceGroup(319298824)
                    val onValue = (i as Function1<*, *>)
                    val changed = composer.changed(onValue)
                    val onDone = (j as () -> Unit)
                    // changed is called for both values even when the first already reports a
                    // change, so each value's slot is compared and updated on every run.
                    val z = changed or composer.changed(onDone)
                    var rememberInner: Any? = composer.rememberedValue()
                    // The action is rebuilt when onValue or onDone changed, or when the slot is
                    // still empty. The MutableValue in captured3 is not part of this check; it is
                    // read only when the action is built.
                    if (z || rememberInner == empty) {
                        val state = k as MutableValue
                        val callback = onValue as ValueCallback
                        rememberInner = LegalLinkAction(callback, onDone, state, 0)
                        composer.updateRememberedValue(rememberInner)
                    }
                    val action = rememberInner as () -> Unit
                    // The group closes before the button, so the button's own slots are not inside
                    // the remember group.
                    composer.end(false)
                    AnswerPanelKt.primaryButton("保存", null, false, false, action, composer, 6, 14)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 0xB != 2 || !composer.isSkipping()) {
                    // captured3 must be a readable value holding a SessionSnapshot. Only its
                    // streaming field is passed to the answer panel, and it is read again on each
                    // run of this body.
                    val streaming = ((k as ReadableValue).value as SessionSnapshot).streaming
                    val viewModel = (j as InterviewViewModel)
                    // Builds a function reference to cancelAnswer on the captured view model,
                    // identified by its JVM signature "()V". The reference is created anew on each
                    // run, not remembered.
                    val a = OverlayActionFunction(0, viewModel, InterviewViewModel::class.java, "cancelAnswer", "cancelAnswer()V", 0, 10)
                    val fillModifier = SizeKt.FillWholeMaxWidth
                    // The panel gets the streaming data, the callback from captured1, the cancel
                    // action and a full-width modifier. Flag value 3072 is passed through
                    // unchanged.
                    AnswerPanelKt.answerPanel(streaming, i as Function1<*, *>, a, fillModifier, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 0xB != 2 || !composer.isSkipping()) {
                    val mutableState = k as MutableValue
                    val viewModel = i as InterviewViewModel
                    val s = j as String
                    // Unlike branch 4, this action is created directly on each run and not stored
                    // with remember. It captures the view model, the string from captured2 and the
                    // state from captured3, with selector 1.
                    AnswerPanelKt.primaryButton("生成回答", null, false, false, LegalLinkAction(viewModel, s, mutableState, 1), composer, 6, 14)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 0xB != 2 || !composer.isSkipping()) {
                    val function1 = (j as SettingsActionSupplier)
                    val viewModel = (i as InterviewViewModel)
                    val d0 = k as MutableValue
                    // The dismiss button receives a DismissCallback that combines the view model,
                    // the settings supplier from captured2 and the state from captured3. The two
                    // leading arguments are null and false.
                    AnswerPanelKt.dismissButton(
                        null,
                        false,
                        DismissCallback(viewModel, function1, d0, 0),
                        composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 0xB != 2 || !composer.isSkipping()) {
                    val d0 = k as MutableValue
                    val viewModel = (i as InterviewViewModel)
                    val entry = j as KbEntry
                    // The delete button's action binds the KbEntry from captured2 to the view
                    // model and state, with selector 4, so each entry row gets an action for its
                    // own entry.
                    AnswerPanelKt.secondaryButton("删除", null, false, false, LegalLinkAction(viewModel, entry, d0, 4), composer, 6, 14)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 0xB != 2 || !composer.isSkipping()) {
                    // sectionSpacing is the column's gap between children and is used again for
                    // the explicit spacer below.
                    val spacing = ThemeColors.sectionSpacing
                    // This column gets only the plain modifier from the companion, with no
                    // padding, unlike the column in branch 10.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(spacing), Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposerKeys.nodeFactory
                    if (composer.applier !is NodeApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(composer, columnPolicy, ComposerKeys.setMeasurePolicy)
                    ComposeRuntime.update(composer, locals, ComposerKeys.setLocals)
                    val g = ComposerKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppComposeHelpers.applyKeyHash(keyHash, composer, keyHash, g)
                    }
                    ComposeRuntime.update(composer, materialized, ComposerKeys.setModifier)
                    // captured2 must be a String; it is appended after the fixed "面试项目：" prefix to
                    // form the title line.
                    val text = "面试项目：" + (j as String)
                    val titleColor = ThemeColors.textPrimary
                    val fontSizesLocal = ThemeDefaults.localFontSizes
                    // Font sizes here come from the localFontSizes composition local, read with
                    // composer.consume for each text, instead of from a captured value.
                    LocalizedStringsKt.styledText(text, null, titleColor, (composer.consume(fontSizesLocal) as XmFontSizes).title, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058)
                    // captured3 must be a MoneyAmount, formatted with the label "当前额度" by
                    // formatQuota.
                    val text2 = AnswerPanelKt.formatQuota("当前额度", k as MoneyAmount)
                    val color2 = ThemeColors.textSecondary
                    LocalizedStringsKt.styledText(text2, null, color2, (composer.consume(fontSizesLocal) as XmFontSizes).body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058)
                    LocalizedStringsKt.styledText("独立面试按分钟使用额度，暂停后停止计时；仅接收电脑答案不重复计费。", null, color2, (composer.consume(fontSizesLocal) as XmFontSizes).body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058)
                    // With the column's spacedBy, this spacer of the same height adds a gap before
                    // the microphone note, so that gap is the spacer height plus the spacing on
                    // both sides.
                    Spacers.spacer(composer, SizeKt.height(modifier, spacing))
                    LocalizedStringsKt.styledText("面试过程中请确保麦克风正常收音。开始后会请求麦克风权限，并显示通知用于提示正在采音和提供停止入口。拒绝通知权限仍可继续，但系统通知栏不会显示控制入口。", null, ThemeColors.textTertiary, (composer.consume(fontSizesLocal) as XmFontSizes).body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058)
                    // Closes the column node opened at the start of this branch. All five children
                    // above belong to it.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 0xB != 2 || !composer.isSkipping()) {
                    // The outer column of this page is padded by screenPadding on all sides and
                    // spaced by sectionSpacing.
                    val paddedModifier = PaddingKt.padding(modifier, ThemeColors.screenPadding)
                    val spacing = ThemeColors.sectionSpacing
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(spacing), Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(composer, paddedModifier)
                    val factory = ComposerKeys.nodeFactory
                    val isApplier = composer.applier is NodeApplier
                    if (!isApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposerKeys.setMeasurePolicy
                    ComposeRuntime.update(composer, columnPolicy, setPolicy)
                    val setLocals = ComposerKeys.setLocals
                    ComposeRuntime.update(composer, locals, setLocals)
                    val setKeyHash = ComposerKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposerKeys.setModifier
                    ComposeRuntime.update(composer, materialized, setModifier)
                    LanguageManager.currentLanguage() == "zh"
                    val titleColor = ThemeColors.textPrimary
                    val boldWeight = WeightPresets.bold
                    val fontSizesLocal = ThemeDefaults.localFontSizes
                    // The title uses bold weight and the title size from the font-size local. The
                    // version and tagline below use secondary and tertiary colors with body size.
                    LocalizedStringsKt.styledText("小面", null, titleColor, (composer.consume(fontSizesLocal) as XmFontSizes).title, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131026)
                    LocalizedStringsKt.styledText("版本 1.0.112", null, ThemeColors.textSecondary, (composer.consume(fontSizesLocal) as XmFontSizes).body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131058)
                    LocalizedStringsKt.styledText("AI 面试辅助工具，面向个人学习与练习。", null, ThemeColors.textTertiary, (composer.consume(fontSizesLocal) as XmFontSizes).body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058)
                    // Extra gap before the button rows, added on top of the column spacing.
                    Spacers.spacer(composer, SizeKt.height(modifier, spacing))

                    // Both button rows fill the full width and use the same spacing and top
                    // alignment. Each child button gets weight 1.0, so buttons in a row share the
                    // width equally.
                    val fillModifier = SizeKt.FillWholeMaxWidth
                    val rowArrangement = Arrangements.spacedBy(spacing)
                    val topAlignment = Alignments.top
                    val rowPolicy = RowLayout.measurePolicy(rowArrangement, topAlignment, composer, 0)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ComposedModifiers.materialize(composer, fillModifier)
                    // The applier check from the outer column is reused for the nested rows
                    // because the composer and its applier do not change within this call.
                    if (!isApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(composer, rowPolicy, setPolicy)
                    ComposeRuntime.update(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        AppComposeHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposeRuntime.update(composer, rowMaterialized, setModifier)
                    val privacyModifier = WeightModifiers.weight(modifier, 1.0F)
                    // Each link action sits in its own replace group with a distinct key, so the
                    // two remembered LinkOpener values use separate slots even though both depend
                    // on openLink.
                    composer.startReplaceGroup(1198334541)
                    val openLink = j as Function1<*, *>
                    val linkChanged = composer.changed(openLink)
                    var privacy: Any? = composer.rememberedValue()
                    // The opener is rebuilt only when the captured open-link function changed or
                    // the slot is empty. Otherwise the same action object is given to the button
                    // on every run.
                    if (linkChanged || privacy == empty) {
                        // Selector 2 is used for the privacy button and selector 3 for the terms
                        // button below; both wrap the same function from captured2.
                        privacy = LinkOpener(2, openLink)
                        composer.updateRememberedValue(privacy)
                    }
                    val privacyAction = privacy as () -> Unit
                    composer.end(false)
                    AnswerPanelKt.secondaryButton("隐私政策", privacyModifier, false, false, privacyAction, composer, 6, 12)
                    val termsModifier = WeightModifiers.weight(modifier, 1.0F)
                    composer.startReplaceGroup(1198338829)
                    val termsChanged = composer.changed(openLink)
                    var terms: Any? = composer.rememberedValue()
                    if (termsChanged || terms == empty) {
                        terms = LinkOpener(3, openLink)
                        composer.updateRememberedValue(terms)
                    }
                    val termsAction = terms as () -> Unit
                    composer.end(false)
                    AnswerPanelKt.secondaryButton("用户协议", termsModifier, false, false, termsAction, composer, 6, 12)
                    // Closes the first button row, so the support row that follows is a sibling
                    // inside the outer column.
                    composer.end(true)

                    val supportRowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(spacing), topAlignment, composer, 0)
                    val supportKeyHash = composer.compoundKeyHash
                    val supportLocals = composer.currentLocals()
                    val supportMaterialized = ComposedModifiers.materialize(composer, fillModifier)
                    if (!isApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(composer, supportRowPolicy, setPolicy)
                    ComposeRuntime.update(composer, supportLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != supportKeyHash) {
                        AppComposeHelpers.applyKeyHash(supportKeyHash, composer, supportKeyHash, setKeyHash)
                    }
                    ComposeRuntime.update(composer, supportMaterialized, setModifier)
                    val supportModifier = WeightModifiers.weight(modifier, 1.0F)
                    composer.startReplaceGroup(1198347734)
                    // The support action is keyed on the MutableValue from captured3 and rebuilt
                    // only when that state object changes or the slot is empty.
                    val mutableState = k as MutableValue
                    val stateChanged = composer.changed(mutableState)
                    var supportRemembered: Any? = composer.rememberedValue()
                    if (stateChanged || supportRemembered == empty) {
                        supportRemembered = StateAction(mutableState, 3)
                        composer.updateRememberedValue(supportRemembered)
                    }
                    val supportAction = supportRemembered as () -> Unit
                    composer.end(false)
                    AnswerPanelKt.secondaryButton("联系客服", supportModifier, false, false, supportAction, composer, 6, 12)
                    composer.startReplaceGroup(1198349678)
                    composer.end(false)
                    // The first end(true) closes the support row and the second closes the outer
                    // column, which balances the three nodes opened in this branch.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 0xB != 2 || !composer.isSkipping()) {
                    // Same outer column setup as branch 10: screen padding and section spacing.
                    val paddedModifier = PaddingKt.padding(modifier, ThemeColors.screenPadding)
                    val spacing = ThemeColors.sectionSpacing
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(spacing), Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(composer, paddedModifier)
                    val factory = ComposerKeys.nodeFactory
                    val isApplier = composer.applier is NodeApplier
                    if (!isApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposerKeys.setMeasurePolicy
                    ComposeRuntime.update(composer, columnPolicy, setPolicy)
                    val setLocals = ComposerKeys.setLocals
                    ComposeRuntime.update(composer, locals, setLocals)
                    val setKeyHash = ComposerKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposerKeys.setModifier
                    ComposeRuntime.update(composer, materialized, setModifier)
                    val fillModifier = SizeKt.FillWholeMaxWidth
                    val rowAlignment = Alignments.centerVertically
                    // The inner row fills the width and centers its children vertically, so the
                    // title and the toggle share one line.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(spacing), rowAlignment, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ComposedModifiers.materialize(composer, fillModifier)
                    if (!isApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(composer, rowPolicy, setPolicy)
                    ComposeRuntime.update(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        AppComposeHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposeRuntime.update(composer, rowMaterialized, setModifier)
                    val titleColor = ThemeColors.textPrimary
                    val boldWeight = WeightPresets.bold
                    val fontSizesLocal = ThemeDefaults.localFontSizes
                    val titleSize = (composer.consume(fontSizesLocal) as XmFontSizes).title
                    // The title gets weight 1.0, so it takes the row's spare width and pushes the
                    // toggle to the end of the row.
                    LocalizedStringsKt.styledText("后台保活", WeightModifiers.weight(modifier, 1.0F), titleColor, titleSize, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131024)
                    // captured3 must be a readable value holding a Boolean; the toggle shows that
                    // value on each run of this body.
                    val keepAlive = (k as ReadableValue).value as Boolean
                    val viewModel = j as InterviewViewModel
                    // The toggle's change handler is a function reference to setKeepAlive on the
                    // view model, whose JVM signature "(Z)V" takes one boolean. It is built anew
                    // on each run.
                    InterviewComposablesKt.toggle(keepAlive,
                        SocketListener(1, viewModel, InterviewViewModel::class.java,
                        "setKeepAlive", "setKeepAlive(Z)V", 0, 8), null, null, false, null, null, composer, 0, 124)
                    // Closes the title-and-toggle row, so the description text below sits under it
                    // in the column, not beside the toggle.
                    composer.end(true)
                    LocalizedStringsKt.styledText("陪看时保持后台连接，避免切到会议软件后被系统清理。关闭后不显示常驻通知，连接可能会被系统中断。", null, ThemeColors.textSecondary, (composer.consume(fontSizesLocal) as XmFontSizes).body, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058)
                    // Closes the outer column opened at the start of this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 0xB != 2 || !composer.isSkipping()) {
                    val horizontalPadding = ThemeColors.screenPadding
                    val verticalPadding = ThemeColors.itemSpacing
                    // The row is padded horizontally by screenPadding and vertically by
                    // itemSpacing. itemSpacing is also the gap between the row's three children.
                    val modifier2 = PaddingKt.paddingSymmetric(modifier, horizontalPadding, verticalPadding)
                    val alignment1 = Alignments.centerVertically
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(verticalPadding), alignment1, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(composer, modifier2)
                    val factory = ComposerKeys.nodeFactory
                    val isApplier = composer.applier is NodeApplier
                    if (!isApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposerKeys.setMeasurePolicy
                    ComposeRuntime.update(composer, rowPolicy, setPolicy)
                    val setLocals = ComposerKeys.setLocals
                    ComposeRuntime.update(composer, locals, setLocals)
                    val setKeyHash = ComposerKeys.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposerKeys.setModifier
                    ComposeRuntime.update(composer, materialized, setModifier)
                    // Modifiers apply in order: a fixed size of 36, a clip to a rounded shape of
                    // cornerRadius, then a surfaceVariant background drawn with a rectangle shape
                    // inside that clip.
                    val iconBoxModifier = BackgroundKt.background(
                        ModifierUtils.clip(SizeKt.size(modifier, 36), RoundedShapes.rounded(ThemeColors.cornerRadius)),
                        ThemeColors.surfaceVariant,
                        Shapes.rectangle
                    )
                    // This box's policy comes from BoxLayout.measurePolicy directly, not through
                    // rememberMeasurePolicy with the composer as in branches 1 to 3. It centers
                    // the icon.
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocals()
                    val boxMaterialized = ComposedModifiers.materialize(composer, iconBoxModifier)
                    if (!isApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(composer, boxPolicy, setPolicy)
                    ComposeRuntime.update(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        AppComposeHelpers.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    ComposeRuntime.update(composer, boxMaterialized, setModifier)
                    val icon1 = OutlinedIcons.reconnectIcon()
                    val accent = ThemeColors.accent
                    // The reconnect icon is drawn at size 20 in the accent color inside the
                    // 36-size box.
                    ActionButton.icon(icon1, null, SizeKt.size(modifier, 20), accent, composer, 432, 0)
                    // Closes the icon box, so the label and arrow that follow are row children
                    // beside it.
                    composer.end(true)
                    val lastPairing = (j as LastPairing)
                    val deviceName = lastPairing.device.name()
                    // Whole minutes since the last pairing; integer division truncates and
                    // coerceAtLeast clamps negatives. For example, a timestamp 45 minutes ago
                    // gives 45, and a timestamp in the future gives 0, shown as "刚刚".
                    val minutes = ((System.currentTimeMillis() - lastPairing.timestamp) / 60000).coerceAtLeast(0L)
                    val label = "重新连接上次的电脑（" + deviceName + " · " +
                        (if (minutes < 1L) {
                            "刚刚"
                        } else if (minutes < 60L) {
                            "$minutes 分钟前"
                        } else {
                            // Hours are truncated too. For example, 119 minutes gives 1, so the
                            // label reads "1 小时前". Anything under 60 minutes is shown in minutes.
                            val hour = minutes / 60
                            "$hour 小时前"
                        }) + "）"
                    val titleColor = ThemeColors.textPrimary
                    // captured3 must be the XmFontSizes here; only its body size is used for the
                    // label.
                    val bodySize = (k as XmFontSizes).body
                    val mediumWeight = WeightPresets.medium
                    // The label gets weight 1.0, so it fills the space between the icon box and
                    // the trailing arrow.
                    LocalizedStringsKt.styledText(label, WeightModifiers.weight(modifier, 1.0F), titleColor,
                        bodySize,
                        null,
                        mediumWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        196608,
                        0,
                        131024
                    )
                    // Arrow icon is built once and cached.
                    var icon = ButtonIcons.keyboardArrowRight
                    // ButtonIcons.keyboardArrowRight is shared state. Once set, every later run of
                    // this branch reuses the stored vector and skips the builder.
                    if (icon == null) {
                        // The vector uses a 24 by 24 size and viewport, so the path coordinates
                        // below are in units of that 24-unit grid.
                        val builder = ImageVectorBuilder("AutoMirrored.Outlined.KeyboardArrowRight", 24.0f, 24.0f, 24.0f,
                            24.0f, 0L, 0, true, 96)
                        val black = Colors.black
                        val fill = SolidFill(black)
                        // The path starts with an absolute move, continues with absolute and
                        // relative lines, and ends with close. It is filled with the solid black
                        // fill; the tint passed to ActionButton.icon sets the color it is shown
                        // in.
                        val path = ArrayList<Any>(32)
                        path.add(PathMoveTo(8.59f, 16.59f))
                        path.add(PathLineTo(13.17f, 12.0f))
                        path.add(PathLineTo(8.59f, 7.41f))
                        path.add(PathLineTo(10.0f, 6.0f))
                        path.add(PathRelativeLineTo(6.0f, 6.0f))
                        path.add(PathRelativeLineTo(-6.0f, 6.0f))
                        path.add(PathRelativeLineTo(-1.41f, -1.41f))
                        path.add(PathCommands.close)
                        ImageVectorBuilder.addPath(builder, path, fill)
                        // The built vector is stored back into ButtonIcons, so the null check
                        // above fails on later runs.
                        icon = builder.build()
                        ButtonIcons.keyboardArrowRight = icon
                    }
                    // The arrow is drawn in the tertiary text color. Size and modifier are left
                    // null with flag 4, unlike the reconnect icon, which gets an explicit size.
                    ActionButton.icon(icon, null, null, ThemeColors.textTertiary, composer, 48, 4)
                    // Closes the row opened at the start of this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                // Branch 13 lives in its own method but still gets p1 and p2 unchanged, so the
                // same skip test applies there.
                return phoneInterviewCard(p1, p2)
            }
            14 -> {
                val composer = (p1 as SlotComposer)
                if ((p2 as Number).toInt() and 3 != 2 || !composer.isSkipping()) {
                    val callback = (k as ValueCallback)
                    val anchorState = (j as AnchorState)
                    // The content block is remembered under a fixed key, and its ContentLambda
                    // captures the anchor state and callback. Branch 14's captured values are
                    // arranged by the secondary constructor.
                    val content = ComposableBlocks.remember(1156688164, composer, ContentLambda(6, anchorState, callback))
                    // The host receives the anchor state, the caller's modifier from captured1 and
                    // the remembered content. Flags 384 are passed through unchanged.
                    Anchors.host(anchorState, (i as UiModifier), content, composer, 384)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                // Only this branch is not composable: p1 is a new float position, and p2 is
                // converted to float and then unused.
                val floatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val accumulated = i as Ref.FloatRef
                // captured1 is a FloatRef holding the total scroll consumed so far. The delta is
                // the new position minus that total. For example, a total of 10 and a position of
                // 25 give a delta of 15.
                val delta = floatValue - accumulated.element
                val scrollLogic = (j as ScrollLogic)
                // The delta passes through reverseIfNeeded and floatToOffset before dispatch. The
                // dispatch result is converted back with offsetToFloat and reverseIfNeeded, so
                // consumed is a float like delta.
                val offset = scrollLogic.floatToOffset(scrollLogic.reverseIfNeeded(delta))
                val target = (k as ScrollDispatcher).logic
                val consumed = scrollLogic.reverseIfNeeded(
                    scrollLogic.offsetToFloat(ScrollLogic.dispatchScroll(target, target.scope, offset, 1))
                )
                // Only the consumed amount is added to the total. If 15 is asked and 5 consumed,
                // the total becomes 15, so the unconsumed 10 becomes part of the next call's
                // delta.
                accumulated.element += consumed
                return unit
            }
            else -> {
                // Any switchId not matched above, including negative values, reaches this body.
                val composer = p1 as SlotComposer
                if ((p2 as Number).toInt() and 3 != 2 || !composer.isSkipping()) {
                    val owner = (i as RootOwner)
                    val services = (j as PlatformServices)
                    val content = (k as Function2<Any?, Any?, Any?>)
                    // The captured content block is run under CompositionLocals.provide, with the
                    // RootOwner from captured1 and the PlatformServices from captured2 passed in.
                    CompositionLocals.provide(owner, services, content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
