/*
 * Stores the arguments of one of several composable calls in five untyped fields plus changedBits,
 * and replays that call when invoked with a Composer. Each typed constructor fixes stateId and
 * maps its parameters onto owner, content, label, modifier and tag in its own order. invoke casts
 * the fields back using the same mapping, so a constructor and its invoke branch must always
 * change together. Branch 1 builds an icon button inline; the other branches forward to
 * ToolbarRow, ContentCard, SectionTitle, AndroidView or LinkedContent.
 */
package app.interview.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.interview.components.SectionTitle
import app.interview.content.LinkedContent
import app.interview.runtime.SlotLambda
import app.interview.semantics.DescriptionSemantics
import app.interview.ui2.ContentCard
import compose.nodes.updateCompositeKeyHash
import theme.ThemeColors
import theme.AppShapes as ThemeShapes
import kotlin.jvm.internal.Lambda

/**
 * `(Composer, Int) -> Unit` body shared by several call sites; [stateId] selects which one runs.
 */
class ComposeSlotLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * The typed constructors set 0, 1, 3 or 4. The general constructor accepts any value, and only
     * through it can branch 2 (ContentCard) or the LinkedContent fallback run.
     */
    val stateId: Int
    /**
     * Most branches forward this as changed flags, but branch 1 uses it as the button's size in
     * dp; for example, 40 gives a 40.dp box.
     */
    val changedBits: Int
    val owner: Any?
    val content: Any?
    val label: Any?
    val modifier: Any?
    val tag: Any?

    constructor(changedBits: Int, themeColors: ThemeColors, onAction: () -> Unit, label: String, tint: Color?, icon: ImageVector) : super(2) {
        stateId = 1
        this.changedBits = changedBits
        owner = themeColors
        content = onAction
        this.label = label
        modifier = tint
        tag = icon
    }

    /**
     * Branch 4 constructor: factory goes to owner, onReset to content, onRelease to label and
     * update to tag, matching the argument order AndroidView receives in invoke.
     */
    constructor(
        factory: (Context) -> View,
        modifier: Modifier,
        onReset: (View) -> Unit,
        onRelease: (View) -> Unit,
        update: (View) -> Unit,
        changedBits: Int,
    ) : super(2) {
        stateId = 4
        owner = factory
        this.modifier = modifier
        content = onReset
        label = onRelease
        tag = update
        this.changedBits = changedBits
    }

    /**
     * Branch 3 constructor: icon goes to owner, and title, subtitle and description go to content,
     * label and tag, the order in which SectionTitle reads them back.
     */
    constructor(modifier: Modifier, icon: ImageVector, title: String, subtitle: String, description: String, changedBits: Int) : super(2) {
        stateId = 3
        this.modifier = modifier
        owner = icon
        content = title
        label = subtitle
        tag = description
        this.changedBits = changedBits
    }

    /**
     * stateId comes from the caller, so the values must already fit the casts of the branch it
     * selects, or invoke throws ClassCastException.
     */
    constructor(owner: Any?, content: Any?, modifier: Modifier, label: Any?, tag: Function<*>, changedBits: Int, stateId: Int) : super(2) {
        this.stateId = stateId
        this.owner = owner
        this.content = content
        this.modifier = modifier
        this.label = label
        this.tag = tag
        this.changedBits = changedBits
    }

    constructor(interviewState: InterviewState, expanded: MutableState<*>, position: Any?, modifier: Modifier, slot: SlotLambda, changedBits: Int) : super(2) {
        stateId = 0
        owner = interviewState
        content = expanded
        label = position
        this.modifier = modifier
        tag = slot
        this.changedBits = changedBits
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (stateId) {
            0 -> {
                // OR-ing 1 into the stored bits before updateChangedFlags sets the lowest bit for
                // the forwarded call; branches 2, 3, 4 and the fallback repeat the same pattern.
                val flags = updateChangedFlags(changedBits or 1)
                ToolbarRow(owner as InterviewState, content as MutableState<*>, label, modifier as Modifier, tag as SlotLambda, composer, flags)
            }
            1 -> {
                // The button is left untouched only when the masked changed value equals 2 and the
                // composer reports skipping; any other value re-emits the whole node.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Clickable icon button: sized by changedBits, clipped, with its label as semantics.
                    val base = Modifier
                    val clipped = base.size(changedBits.dp).clip(ThemeShapes.button)
                    val theme = owner as ThemeColors
                    val clickableModifier = clipped.background(theme.buttonBackground, RectangleShape)
                        .clickable(onClick = content as () -> Unit)
                    composer.startReplaceGroup(-1514104485)
                    val description = label as String
                    // The semantics block is remembered and rebuilt only when the description
                    // string changes or nothing has been stored yet, so recomposition keeps the
                    // same instance.
                    val descriptionChanged = composer.changed(description)
                    var semanticsBlock = composer.rememberedValue()
                    if (descriptionChanged || semanticsBlock === Composer.Empty) {
                        semanticsBlock = DescriptionSemantics(description, 6)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val properties = semanticsBlock as SemanticsPropertyReceiver.() -> Unit
                    composer.endReplaceGroup()
                    val boxModifier = clickableModifier.semantics(false, properties)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, boxModifier)
                    val factory = ComposeUiNode.Constructor
                    // Emitting a layout node requires an Applier; without one, invalidApplier is
                    // called before the node is started.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created while inserting; during recomposition the existing
                    // node is reused, and only its properties are updated below.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The composite key hash is written only on insertion or when it differs from
                    // the remembered value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        updateCompositeKeyHash(keyHash, composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The modifier field holds the tint in this branch, and a null tint falls back
                    // to theme.iconTint; the icon itself is fixed at 20.dp regardless of
                    // changedBits.
                    val tint = (modifier as Color?) ?: theme.iconTint
                    Icon(tag as ImageVector, null, base.size(20.dp), tint, composer, 432, 0)
                    composer.endNode()
                }
            }
            2 -> ContentCard(owner as String, content as String, modifier as Modifier, label as String, tag as () -> Unit, composer, updateChangedFlags(changedBits or 1))
            3 -> SectionTitle(modifier as Modifier, owner as ImageVector, content as String, label as String, tag as String, composer, updateChangedFlags(changedBits or 1))
            4 -> AndroidView(
                owner as (Context) -> View,
                modifier as Modifier,
                content as (View) -> Unit,
                label as (View) -> Unit,
                tag as (View) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            else -> LinkedContent(owner, content as () -> Unit, modifier as Modifier, label, tag, composer, updateChangedFlags(changedBits or 1))
        }
    }
}
