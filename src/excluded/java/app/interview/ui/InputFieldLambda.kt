/*
 * Replays one of four composable panels from fields captured at construction, with stateId
 * choosing the branch. Branch 0 wraps a leading icon, text and a trailing icon in
 * CompositionLocalProvider calls that set LocalContentColor from ItemColors according to flag.
 * Branches 1, 2 and the default each open a column layout node by hand, emit text, an InputField
 * and extra controls, and close every node they open. Callbacks for fields and buttons are kept in
 * the composer's remembered slots and rebuilt only when the state objects or functions they
 * capture change. The fields are untyped, so each constructor's assignment order must match the
 * casts in invoke.
 */
package app.interview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.interview.components.InputField
import app.interview.components.PrimaryButton
import app.interview.components.SecondaryButton
import app.interview.lambdas.SlotContent
import app.interview.lambdas.TextStateSetter
import app.interview.runtime.SlotLambda
import app.interview.runtime.slotLambda
import app.interview.widgets.CardKeyChange
import app.interview.widgets.GenerateClick
import app.interview.widgets.PairingGoAction
import app.interview.widgets.StatusSemantics
import app.interview.widgets.Text
import compose.nodes.updateCompositeKeyHash
import theme.ThemeDefaults.localFontSizes as LocalFontSizes
import theme.ThemeDefaults.localColors as LocalThemeColors
import theme.ThemeColors
import theme.WeightPresets as ThemeFonts
import kotlin.jvm.internal.Lambda

/**
 * `(Composer, Int) -> Unit` body for the input panels; [stateId] selects the item row (0),
 * the question panel (1), the card key panel (2) or the pairing code panel (any other value).
 */
class InputFieldLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * The typed constructors set 2 or 0. The general constructor takes any value: 1 gives the
     * question panel, and any value other than 0 to 2 gives the pairing panel.
     */
    val stateId: Int
    /**
     * Holds the leading icon in branch 0, ThemeColors in branches 1 and 2, and the pairing code
     * state in the default branch.
     */
    val owner: Any?
    val flag: Boolean
    /**
     * Holds the trailing icon in branch 0, the question or card key state in branches 1 and 2, and
     * a FocusRequester in the default branch. action and extra also change meaning by branch; for
     * example, extra is ItemColors in branch 0 but the generate callback in branch 1.
     */
    val value: Any?
    val action: Any?
    val extra: Any?

    constructor(
        theme: ThemeColors,
        isBusy: Boolean,
        cardKey: MutableState<String>,
        isChecking: MutableState<Boolean>,
        status: MutableState<Pair<Boolean, String>?>,
    ) : super(2) {
        // Card key panel: isBusy becomes flag, and the three MutableStates fill value, action and
        // extra, which branch 2 reads back as the key text, the checking flag and the status
        // message.
        stateId = 2
        owner = theme
        flag = isBusy
        value = cardKey
        action = isChecking
        extra = status
    }

    /**
     * Only this constructor can produce stateId 1 or the pairing branch. Its arguments must fit
     * that branch's casts, or invoke throws ClassCastException.
     */
    constructor(owner: Any?, value: Any?, flag: Boolean, action: Function<*>, extra: Any?, stateId: Int) : super(2) {
        this.stateId = stateId
        this.owner = owner
        this.value = value
        this.flag = flag
        this.action = action
        this.extra = extra
    }

    constructor(
        leadingIcon: Function2<Composer, Int, Unit>?,
        colors: ItemColors,
        enabled: Boolean,
        trailingIcon: Function2<Composer, Int, Unit>?,
        text: SlotLambda,
    ) : super(2) {
        // Item row: the leading icon goes to owner, the colors to extra, the trailing icon to
        // value and the text slot to action; flag picks between enabled and disabled colors.
        stateId = 0
        owner = leadingIcon
        extra = colors
        flag = enabled
        value = trailingIcon
        action = text
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (stateId) {
            0 -> {
                // Branch 0 masks with 3 rather than 0xb, but as in the other branches it skips
                // only when the masked value is 2 and the composer is skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This group is opened and closed even when the leading icon is null, so the
                    // group structure is the same on each pass.
                    composer.startReplaceableGroup(1426260804)
                    val colors = extra as ItemColors
                    val leadingIcon = owner as Function2<Composer, Int, Unit>?
                    if (leadingIcon != null) {
                        composer.startReplaceableGroup(-395881771)
                        // flag true means enabled; with flag false, for example, the leading icon
                        // is drawn in colors.disabledLeadingIconColor.
                        val leadingColor = if (flag) colors.leadingIconColor else colors.disabledLeadingIconColor
                        composer.endReplaceableGroup()
                        CompositionLocalProvider(LocalContentColor provides leadingColor, slotLambda(2035552199, composer, SlotContent(leadingIcon, 4)), composer, 56)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1023108655)
                    val textColor = if (flag) colors.textColor else colors.disabledTextColor
                    // Only the text color goes through rememberUpdatedState, and its current value
                    // is what LocalContentColor receives for the text slot.
                    val textColorState = rememberUpdatedState(textColor, composer)
                    composer.endReplaceableGroup()
                    val providedText = LocalContentColor provides textColorState.value
                    val text = action as SlotLambda
                    val trailingIcon = value as Function2<Composer, Int, Unit>?
                    CompositionLocalProvider(providedText, slotLambda(-1728894036, composer, ItemRowContent(leadingIcon, trailingIcon, text, 1)), composer, 56)
                    // The trailing icon gets its own provider after the text, using the enabled or
                    // disabled trailing color, and is omitted when null.
                    if (trailingIcon != null) {
                        composer.startReplaceableGroup(-892832569)
                        val trailingColor = if (flag) colors.trailingIconColor else colors.disabledTrailingIconColor
                        composer.endReplaceableGroup()
                        CompositionLocalProvider(LocalContentColor provides trailingColor, slotLambda(580312062, composer, SlotContent(trailingIcon, 5)), composer, 56)
                    }
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val theme = owner as ThemeColors
                    // The column is padded by theme.panelPadding and spaces its children by
                    // theme.sectionSpacing.
                    val columnModifier = Modifier.padding(theme.panelPadding)
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(theme.sectionSpacing), Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = materializeModifier(composer, columnModifier)
                    val factory = ComposeUiNode.Constructor
                    // The applier check result is kept so the nested row below can repeat the same
                    // check without reading the applier again.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new column node is created while inserting; otherwise the existing node is
                    // reused. The row below follows the same pattern.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnContent, ComposeUiNode.SetModifier)
                    // Title text drawn in theme.textPrimary at the lg size from LocalFontSizes.
                    Text(
                        text = "\u624b\u52a8\u63d0\u95ee",
                        color = theme.textPrimary,
                        fontSize = composer.consume(LocalFontSizes).lg,
                        fontWeight = ThemeFonts.titleWeight,
                        composer = composer,
                        changed = 196614,
                    )
                    // question is the MutableState held in value; its current text feeds the field
                    // and, later, the length check.
                    val question = value as MutableState<String>
                    val questionText = question.value
                    composer.startReplaceGroup(-1227685013)
                    // The setter is remembered per question state object, so ordinary typing
                    // reuses the same onValueChange instance.
                    val questionChanged = composer.changed(question)
                    var onQuestionChange = composer.rememberedValue()
                    if (questionChanged || onQuestionChange === Composer.Empty) {
                        onQuestionChange = TextStateSetter(question, 16)
                        composer.updateRememberedValue(onQuestionChange)
                    }
                    composer.endReplaceGroup()
                    val fillWidth = Modifier.fillMaxWidth()
                    // A multi-line field at least two lines tall that spans the width and uses the
                    // remembered setter above.
                    InputField(
                        value = questionText,
                        onValueChange = onQuestionChange as (String) -> Unit,
                        placeholder = "\u7c98\u8d34\u6216\u8f93\u5165\u9762\u8bd5\u5b98\u7684\u95ee\u9898",
                        modifier = fillWidth,
                        minLines = 2,
                        composer = composer,
                        changed = 200064,
                    )
                    // Button row
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    // The row reuses fillWidth, so it spans the column's width just like the input
                    // field.
                    val rowContent = materializeModifier(composer, fillWidth)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    // This row node is nested inside the still-open column node; the two endNode
                    // calls at the end close both.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowContent, ComposeUiNode.SetModifier)
                    // flag selects the mode: while true, only the stop button is shown; while
                    // false, the generate button appears instead.
                    if (flag) {
                        composer.startReplaceGroup(468746116)
                        // The stop button calls action directly, so in this panel action must be a
                        // () -> Unit, while extra holds the (String) -> Unit generate callback.
                        SecondaryButton(
                            text = "\u505c\u6b62\u751f\u6210",
                            onClick = action as () -> Unit,
                            composer = composer,
                            changed = 6,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(468748312)
                        // Generation is enabled only for at least two characters after trimming;
                        // for example, "  a " trims to "a" (length 1) and stays disabled, while
                        // "ab" is enabled.
                        val canGenerate = question.value.trim().length >= 2
                        composer.startReplaceGroup(468750141)
                        val questionKeyChanged = composer.changed(question)
                        val onGenerate = extra as (String) -> Unit
                        // The click handler is rebuilt when either the question state or the
                        // onGenerate callback from extra changes; otherwise the remembered
                        // GenerateClick is reused.
                        val invalid = questionKeyChanged or composer.changed(onGenerate)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = GenerateClick(onGenerate, question, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        PrimaryButton(
                            text = "\u751f\u6210\u56de\u7b54",
                            enabled = canGenerate,
                            onClick = onClick as () -> Unit,
                            composer = composer,
                            changed = 6,
                        )
                        composer.endReplaceGroup()
                    }
                    // The first endNode closes the row and the second closes the column; dropping
                    // either would leave the node stack unbalanced.
                    composer.endNode()
                    composer.endNode()
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val theme = owner as ThemeColors
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(theme.sectionSpacing), Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    // Unlike branch 1, this column gets a bare Modifier, so it has no padding,
                    // only sectionSpacing between its children.
                    val columnContent = materializeModifier(composer, Modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnContent, ComposeUiNode.SetModifier)
                    val cardKey = value as MutableState<String>
                    val cardKeyText = cardKey.value
                    val fillWidth = Modifier.fillMaxWidth()
                    // The field is editable only when no check is running (the action state is
                    // false) and flag, the isBusy value, is false.
                    val enabled = !(action as MutableState<Boolean>).value && !flag
                    // The keyboard capitalizes characters and shows a Done action; no
                    // keyboardActions are passed to this InputField.
                    val keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Done)
                    composer.startReplaceGroup(971188425)
                    val cardKeyChanged = composer.changed(cardKey)
                    var onCardKeyChange = composer.rememberedValue()
                    val status = extra as MutableState<Pair<Boolean, String>?>
                    // The remembered CardKeyChange holds both cardKey and status, and it is
                    // recreated when the cardKey state object changes.
                    if (cardKeyChanged || onCardKeyChange === Composer.Empty) {
                        onCardKeyChange = CardKeyChange(cardKey, status, 0)
                        composer.updateRememberedValue(onCardKeyChange)
                    }
                    composer.endReplaceGroup()
                    // A single-line card key field whose enabled value comes from the check above.
                    InputField(
                        value = cardKeyText,
                        onValueChange = onCardKeyChange as (String) -> Unit,
                        placeholder = "\u8f93\u5165\u5361\u5bc6",
                        modifier = fillWidth,
                        singleLine = true,
                        keyboardOptions = keyboardOptions,
                        enabled = enabled,
                        composer = composer,
                        changed = 12610944,
                    )
                    val message = status.value
                    composer.startReplaceGroup(971199074)
                    // A null status shows no message. Otherwise, first picks theme.success or
                    // theme.error and second is the text; for example, Pair(false, msg) renders
                    // msg in the error color.
                    if (message != null) {
                        val success = message.first
                        val messageText = message.second
                        val messageColor = if (success) theme.success else theme.error
                        val fontSize = composer.consume(LocalFontSizes).md
                        Text(
                            text = messageText,
                            modifier = Modifier.semantics(false, StatusSemantics.properties),
                            color = messageColor,
                            fontSize = fontSize,
                            composer = composer,
                            changed = 0,
                        )
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // owner holds the code state in this branch, so the colors come from
                    // LocalThemeColors, and the column spacing uses itemSpacing.
                    val theme = composer.consume(LocalThemeColors)
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(theme.itemSpacing), Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = materializeModifier(composer, Modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnContent, ComposeUiNode.SetModifier)
                    Text(
                        text = "\u770b\u7535\u8111\u7aef\u300c\u624b\u673a\u770b\u7b54\u6848\u300d\u4e8c\u7ef4\u7801\u65c1\u8fb9\u7684 6 \u4f4d\u914d\u5bf9\u7801\uff1b\u4e5f\u53ef\u4ee5\u76f4\u63a5\u7c98\u8d34\u6574\u6761\u94fe\u63a5\u3002",
                        fontSize = composer.consume(LocalFontSizes).md,
                        composer = composer,
                        changed = 6,
                    )
                    // code is the typed pairing code; its setter is remembered per state object,
                    // like the question setter in branch 1.
                    val code = owner as MutableState<String>
                    val codeText = code.value
                    composer.startReplaceGroup(138344082)
                    val codeChanged = composer.changed(code)
                    var onCodeChange = composer.rememberedValue()
                    if (codeChanged || onCodeChange === Composer.Empty) {
                        onCodeChange = TextStateSetter(code, 20)
                        composer.updateRememberedValue(onCodeChange)
                    }
                    composer.endReplaceGroup()
                    // value must be a FocusRequester here, and attaching it makes this field
                    // focusable through that requester.
                    val fieldModifier = Modifier.fillMaxWidth().focusRequester(value as FocusRequester)
                    // A numeric keyboard without autocorrect and with a Go action, whose handler
                    // is the PairingGoAction built below.
                    val keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Number, imeAction = ImeAction.Go)
                    composer.startReplaceGroup(138363440)
                    val flagChanged = composer.changed(flag)
                    val onSubmit = action as (String) -> Unit
                    val submitChanged = flagChanged or composer.changed(onSubmit)
                    val pendingCode = extra as String?
                    val invalid = submitChanged or composer.changed(pendingCode)
                    var onGo = composer.rememberedValue()
                    if (invalid || onGo === Composer.Empty) {
                        onGo = PairingGoAction(flag, onSubmit, pendingCode)
                        composer.updateRememberedValue(onGo)
                    }
                    composer.endReplaceGroup()
                    // A single-line field; pressing the Go key runs the remembered PairingGoAction
                    // through KeyboardActions.
                    InputField(
                        value = codeText,
                        onValueChange = onCodeChange as (String) -> Unit,
                        placeholder = "6 \u4f4d\u914d\u5bf9\u7801",
                        modifier = fieldModifier,
                        singleLine = true,
                        keyboardOptions = keyboardOptions,
                        keyboardActions = KeyboardActions(onGo = onGo as KeyboardActionScope.() -> Unit),
                        composer = composer,
                        changed = 12607872,
                    )
                    composer.startReplaceGroup(138365785)
                    // Shows the code that will be used when it differs from the typed one.
                    if (flag && pendingCode != code.value) {
                        val notice = "\u5c06\u8fde\u63a5\u914d\u5bf9\u7801 " + pendingCode
                        val fontSize = composer.consume(LocalFontSizes).sm
                        Text(
                            text = notice,
                            color = composer.consume(LocalThemeColors).accent,
                            fontSize = fontSize,
                            composer = composer,
                            changed = 0,
                        )
                    }
                    composer.endReplaceGroup()
                    // Closes the column, the only node this branch opens.
                    composer.endNode()
                }
            }
        }
    }
}
