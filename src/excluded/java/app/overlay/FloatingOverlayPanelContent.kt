/*
 * Composes the overlay's header row from left to right: a drag handle, an optional status dot, a
 * weighted middle slot, then three buttons (menu, toggle and window toggle). Pointer input on the
 * row goes to a remembered OverlayCollectContinuation built from onClose and content. Each
 * callback and semantics block is cached in the composer's slots and rebuilt only when its inputs
 * change, so the buttons keep the same instances across recompositions. Every startReplaceGroup is
 * closed by end(false) before the next sibling begins. The final end(true) closes the row node
 * opened by startReusableNode.
 */
package app.overlay

import androidx.compose.foundation.layout.c_2
import app.answer.Applier
import app.answer.ComposeRuntime
import app.answer.Composer
import app.answer.ComposerConstants
import app.answer.MutableState
import app.answer.PathBuilder
import app.compose.ComposeHelper
import app.draw.Clipping
import app.font.resolve.FontWeight
import app.graphics.Colors
import app.graphics.Graphics
import app.graphics.SolidColor
import app.i18n.Dimens
import app.i18n.Localizer
import app.input.PointerInput
import app.install.ActionButton
import app.install.IconImage
import app.install.StateSemantics
import app.lambda.ComposeLambdas
import app.layout.Arrangements
import app.layout.Boxes
import app.layout.RowLayout
import app.layout.RowWeights
import app.layout.Spacers
import app.model.TabIcons
import app.node.NodeOps
import app.semantics.Semantics
import app.shape.Shapes
import app.text.TextStyle
import app.ui.Alignments
import app.ui.EmptyModifier
import app.ui.ModifierMaterializer
import app.units.Units
import app.vector.ImageVectorBuilder
import app.vector.VectorDefaults

/**
 * expanded decides whether the status dot appears and how the middle slot is filled; showOverlay
 * also decides the middle slot and changes what both later buttons do.
 */
class FloatingOverlayPanelContent(
    private val onClose: () -> Unit,
    private val content: (Any?, Any?) -> Any?,
    private val backgroundColor: Long,
    private val expanded: Boolean,
    private val scope: OverlayStatus,
    private val showOverlay: Boolean,
    private val statusText: String,
    private val statusColor: Long,
    private val textStyle: TextStyle,
    private val onConfirm: () -> Unit,
    private val onRetry: () -> Unit,
    private val stateHolder: MutableState<Boolean>,
    private val onSecondary: () -> Unit,
    private val overlayColor: Long
) : Function3<Any, Composer, Int, Unit> {
override fun invoke(visibilityScope: Any, composer: Composer, changed: Int) {
val modifierRoot = EmptyModifier.instance
val fillElement = c_2.a
val buttonSize = Dimens.buttonSize
val heightModifier = c_2.g(fillElement, buttonSize, 0.0f, 2)
composer.startReplaceGroup(1145289484)
val closeAction = onClose
val closeChanged = composer.changedInstance(closeAction)
val dragContent = content
val gestureKeysChanged = closeChanged or composer.changedInstance(dragContent)
var gestureHandler = composer.rememberedValue()
val empty = ComposerConstants.empty
// The handler is rebuilt when onClose or content is a different instance, or on first composition,
// while the slot still holds the empty marker.
if (gestureKeysChanged || gestureHandler === empty) {
gestureHandler = OverlayCollectContinuation(closeAction, dragContent, null)
composer.updateRememberedValue(gestureHandler)
}
val gestureBlock = gestureHandler as (Any?, Any?) -> Any?
composer.end(false)
val modifier3 = PointerInput.pointerInput(heightModifier, kotlin.Unit, gestureBlock)
val modifier4 = Alignments.centerVertically
val eContainer = RowLayout.measurePolicy(Arrangements.start, modifier4, composer, 48)
val keyHash = composer.compoundKeyHash
val localMap = composer.currentCompositionLocalMap()
val modifier5 = ModifierMaterializer.materialize(composer, modifier3)
val factory = NodeOps.create
// The applier type is checked before any node is emitted. A new node is created only while
// inserting; otherwise the existing node is reused and only its measure policy, locals, key hash
// and modifier are updated.
if (composer.applier !is Applier) {
ComposeRuntime.invalidApplier()
throw NullPointerException()
}
composer.startReusableNode()
if (composer.inserting) composer.createNode(factory)
else composer.useNode()
ComposeRuntime.update(composer, eContainer, NodeOps.setMeasurePolicy)
ComposeRuntime.update(composer, localMap, NodeOps.setLocals)
val keyHashSetter = NodeOps.setKeyHash
// The key hash is reapplied only while inserting or when the remembered value differs from it.
if (composer.inserting || composer.rememberedValue() != keyHash) ComposeHelper.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
ComposeRuntime.update(composer, modifier5, NodeOps.setModifier)
var imageVectorDragHandle = TabIcons.dragHandle
// Built on first use and cached in TabIcons.dragHandle. It draws two bars 2 units tall spanning x
// 4–20, one at y 9–11 and one at y 13–15.
if (imageVectorDragHandle == null) {
val imageVectorBuilder = ImageVectorBuilder("Outlined.DragHandle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
val iconVectorConstants = VectorDefaults.fillType
val solidColor = SolidColor(Colors.black)
val pathBuilder = PathBuilder(1)
pathBuilder.moveTo(20.0f, 9.0f)
pathBuilder.horizontalLineTo(4.0f)
pathBuilder.verticalLineToRelative(2.0f)
pathBuilder.horizontalLineToRelative(16.0f)
pathBuilder.verticalLineTo(9.0f)
pathBuilder.close()
pathBuilder.moveTo(4.0f, 15.0f)
pathBuilder.horizontalLineToRelative(16.0f)
pathBuilder.verticalLineToRelative(-2.0f)
pathBuilder.horizontalLineTo(4.0f)
pathBuilder.verticalLineToRelative(2.0f)
pathBuilder.close()
ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor)
imageVectorDragHandle = imageVectorBuilder.build()
TabIcons.dragHandle = imageVectorDragHandle
}
IconImage(imageVectorDragHandle, null, c_2.k(modifierRoot, 20f), backgroundColor, composer, 432, 0)
val spacing = 6f
Spacers.spacer(composer, c_2.o(modifierRoot, spacing))
composer.startReplaceGroup(144510045)
// The dot and its trailing spacer appear only when the row is not expanded.
if (!expanded) {
// Status dot: green when connected, red otherwise
val modifier = c_2.k(modifierRoot, 7f)
val modifier2 = Shapes.circle()
val clipped = Clipping.clip(modifier, modifier2)
val dotColor = Graphics.color(if (scope.connected) 4282634618L else 4294929259L)
val dot = androidx.compose.foundation.a_2.b(clipped, dotColor, Graphics.rectangleShape)
Boxes.box(dot, composer, 0)
Spacers.spacer(composer, c_2.o(modifierRoot, spacing))
}
composer.end(false)
// Exactly one of three replace groups, each with its own key, is entered. Switching between them
// therefore replaces the middle content instead of reusing it. Every path fills the middle with
// weight 1, so the buttons sit after the remaining space.
if (showOverlay) {
composer.startReplaceGroup(185212784)
if (expanded) {
composer.startReplaceGroup(185226424)
Spacers.spacer(composer, RowWeights.weight(modifierRoot, 1.0f))
composer.end(false)
} else {
composer.startReplaceGroup(185311333)
val fontSize = Units.sp(12)
val fontWeight = FontWeight.label
val statusModifier = androidx.compose.ui.platform.a_2.a(RowWeights.weight(modifierRoot, 1.0f), "overlay-status")
// The status text is drawn in statusColor at 12 sp, with the label font weight and the supplied
// textStyle.
Localizer.text(
statusText,
statusModifier,
statusColor,
fontSize,
null,
fontWeight,
null,
0L,
null,
null,
0L,
2,
false,
1,
0,
null,
textStyle,
composer,
199680,
3120,
55248
)
composer.end(false)
}
composer.end(false)
} else {
composer.startReplaceGroup(185784672)
Spacers.spacer(composer, RowWeights.weight(modifierRoot, 1.0f))
composer.end(false)
}
val buttonModifier = Semantics.semantics(c_2.k(modifierRoot, buttonSize), false, PanelSemantics.menuButton)
val buttonContentColor = backgroundColor
// The menu button runs onConfirm and shows kind 0 of InterviewActionButtonContent in the
// background color.
val buttonContent = ComposeLambdas.remember(2079181779, composer, InterviewActionButtonContent(0, buttonContentColor))
ActionButton.show(onConfirm, buttonModifier, false, null, null, buttonContent, composer, 196608, 28)
composer.startReplaceGroup(144556404)
val overlayChanged = composer.changed(showOverlay)
val retryAction = onRetry
val retryChanged = overlayChanged or composer.changedInstance(retryAction)
val holder = stateHolder
val toggleKeysChanged = retryChanged or composer.changedInstance(holder)
var toggleAction = composer.rememberedValue()
// Rebuilt when showOverlay, onRetry or holder changes. As kind 0 of InterviewActionHandler, it
// runs onRetry and sets holder to true while the overlay shows; otherwise it flips holder based on
// OverlayPanelState.isOpen.
if (toggleKeysChanged || toggleAction === empty) {
toggleAction = InterviewActionHandler(0, retryAction, holder, showOverlay)
composer.updateRememberedValue(toggleAction)
}
val buttonEnabled = toggleAction as () -> Unit
composer.end(false)
val buttonShape = c_2.k(modifierRoot, buttonSize)
composer.startReplaceGroup(144566062)
val holderChanged = composer.changedInstance(holder)
var holderSemantics = composer.rememberedValue()
// The semantics block depends only on holder, so it is rebuilt only when a different holder
// arrives.
if (holderChanged || holderSemantics === empty) {
holderSemantics = StateSemantics(holder, 1)
composer.updateRememberedValue(holderSemantics)
}
val buttonContentDesc = holderSemantics as (Any) -> Unit
composer.end(false)
val buttonContentDesc2 = Semantics.semantics(buttonShape, false, buttonContentDesc)
// The toggle icon is tinted statusColor while open and backgroundColor otherwise.
val buttonContent2 = ComposeLambdas.remember(2014202364, composer, InterviewTimerTextContent(statusColor, buttonContentColor, holder))
ActionButton.show(buttonEnabled, buttonContentDesc2, false, null, null, buttonContent2, composer, 196608, 28)
// While the overlay shows, the third button runs onRetry, the same callback the toggle runs first;
// otherwise it runs onSecondary.
val buttonOnClick2 = if (showOverlay) retryAction else onSecondary
val buttonShape2 = c_2.k(modifierRoot, buttonSize)
composer.startReplaceGroup(144576391)
val contentDescBoolean = composer.changed(showOverlay)
var expandedContent = composer.rememberedValue()
// Rebuilt only when showOverlay flips, so the description always matches the current overlay
// state.
if (contentDescBoolean || expandedContent === empty) {
expandedContent = FloatingWindowSemantics(0, showOverlay)
composer.updateRememberedValue(expandedContent)
}
val buttonContentDesc3 = expandedContent as (Any) -> Unit
composer.end(false)
val buttonContentDesc4 = Semantics.semantics(buttonShape2, false, buttonContentDesc3)
// showOverlay is passed as the collapsed flag, so the expand icon appears while the overlay is
// showing.
val buttonContent3 = ComposeLambdas.remember(-1407229285, composer, FloatingWindowToggleIconContent(overlayColor, showOverlay))
ActionButton.show(buttonOnClick2, buttonContentDesc4, false, null, null, buttonContent3, composer, 196608, 28)
composer.end(true)
}
}
