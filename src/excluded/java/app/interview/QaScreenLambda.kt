/*
 * Supplies composable bodies picked by caseIndex. Case 0 draws a question-and-answer card with two
 * icon actions. Case 1 draws a text button whose click action is kept across passes. Case 2 draws
 * a panel with an icon box, two texts, a cached QR scanner icon button and a wide button. Any
 * other index instead reads a zip extended timestamp extra field from styleHolder and writes
 * millisecond times into three holders. Each case casts the four untyped constructor fields to
 * different types, so callers must pass exactly what the chosen case expects or the cast throws.
 * Every d0 call in the UI cases is balanced by a later r(true).
 */
package app.interview

import android.content.Context
import app.common.IndexedAction
import app.components.IconContentLambda
import app.components.ProjectCallback
import theme.WeightPresets as AppFonts
import theme.ThemeColors as AppTheme
import theme.XmFontSizes as TextSizes
import theme.ThemeDefaults as ThemeLocals
import app.widgets.Buttons
import cn.quavira.xm.data.ProjectEntity
import cn.quavira.xm.data.QaEntity
import java.io.IOException

/**
 * The meaning of styleHolder, entity, context and viewModel depends on the case. In case 2, for
 * example, entity is a TextSizes while context and viewModel are click actions. In the else branch
 * all four are reader or holder objects.
 */
internal class QaScreenLambda(val styleHolder: Any?, val entity: Any?, val context: Any?, val viewModel: Any?,val caseIndex : Int): Function2<Any?,Any?,Any?>
{
    /**
     * In the UI cases p0 is the composer and p1 its changed flags; in the else branch they are the
     * extra field's header id and data size.
     */
    override fun invoke(p0: Any?, p1: Any?): Any?
    {
        when (caseIndex)
        {
            0->{
                val composer = p0 as I.q_2
                // The body is skipped only when the flags masked with 0xb equal 2 and composer.F()
                // returns true; for example, 6 and 0xb gives 2. In every other case the body is
                // emitted.
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // theme is used only as an argument to the icon lambdas; padding, spacing and
                    // colors are read directly from AppTheme's members.
                    val theme = styleHolder as AppTheme
                    // Column node: question row, spacer and answer
                    val columnModifier = androidx.compose.foundation.layout.b_2.h(U.n_2.b, AppTheme.cardPadding)
                    val columnPolicy = r.t_2.a(r.k_2.g(AppTheme.cardSpacing), U.b_2.t, composer, 0)
                    // The hash is read before the node is created, so the check further down can
                    // tell whether it must be written again.
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = U.a_2.d(composer, columnModifier)
                    val nodeFactory = t0.j_2.b
                    // Computed once and reused for the row below. When composer.a is not an I.e_2,
                    // both the column and the row throw after I.d_2.J().
                    val hasApplier = composer.a is I.e_2
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    // The setters run in a fixed order: measure policy, locals, hash, then
                    // modifier. The same four references are reused for the row node.
                    val setMeasurePolicy = t0.j_2.f
                    I.d_2.V(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = t0.j_2.e
                    I.d_2.V(composer, columnLocals, setLocals)
                    val setHash = t0.j_2.g
                    // The hash setter runs when O is set or when P() differs from the value read
                    // before the node, so an unchanged node skips that write.
                    if (composer.O || composer.P() != columnHash) {
                        A.k_2.r(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = t0.j_2.d
                    I.d_2.V(composer, columnMaterialized, setModifier)
                    // Row node: question text and two icon buttons
                    val rowAlignment = U.b_2.r
                    val itemSpacing = AppTheme.itemSpacing
                    // The row spaces its children by itemSpacing, the same value used for the
                    // spacer beneath it. It passes 48 as its last argument, where the column
                    // passes 0.
                    val rowPolicy = r.d0_2.b(r.k_2.g(itemSpacing), rowAlignment, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = U.a_2.d(composer, U.n_2.b)
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, rowPolicy, setMeasurePolicy)
                    I.d_2.V(composer, rowLocals, setLocals)
                    if (composer.O || composer.P() != rowHash) {
                        A.k_2.r(rowHash, composer, rowHash, setHash)
                    }
                    I.d_2.V(composer, rowMaterialized, setModifier)
                    val qaEntity = entity as QaEntity
                    val question = qaEntity.question
                    // The 1.0f factor applies to the question text only; both buttons get the
                    // fixed UiSizes.buttonSize modifier instead.
                    val questionModifier = r.f0_2.a(U.n_2.b, 1.0f)
                    val questionColor = AppTheme.primaryTextColor
                    val questionWeight = AppFonts.emphasis
                    val textSizes = ThemeLocals.LocalTextSizes
                    AppText.text(question, questionModifier, questionColor, (composer.l(textSizes) as TextSizes).body, null,
                        questionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131024)
                    val appContext = context as Context
                    // The first button runs EntityContextAction on the card's entity with the
                    // Android context, and the second runs IndexedAction 7 against the view model.
                    // Their icons differ only in IconContentLambda index 3 versus 4.
                    val contextAction = EntityContextAction(appContext, qaEntity, 0)
                    val buttonSize = UiSizes.buttonSize
                    G.f0_2.f(contextAction, androidx.compose.foundation.layout.c_2.k(U.n_2.b, buttonSize), false, null, null,
                        Q.b_2.c(675089090, composer, IconContentLambda(theme, 3)), composer, 196656, 28)
                    val interviewViewModel = viewModel as InterviewViewModel
                    G.f0_2.f(IndexedAction(7, interviewViewModel, qaEntity), androidx.compose.foundation.layout.c_2.k(U.n_2.b, buttonSize),
                        false, null, null, Q.b_2.c(-2078249415, composer, IconContentLambda(theme, 4)), composer, 196656, 28)
                    // This r(true) pairs with the row's d0, so the spacer and the answer text
                    // below are added to the column rather than the row.
                    composer.r(true)
                    r.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(U.n_2.b, itemSpacing))
                    // The answer text uses the small size with secondaryTextColor. It passes the
                    // large size in the slot that the question text leaves as 0L.
                    AppText.text(qaEntity.answer, null, AppTheme.secondaryTextColor, (composer.l(textSizes) as TextSizes).small, null,
                        null, null, 0L, null, null, (composer.l(textSizes) as TextSizes).large, 0, false, 0, 0, null, null,
                        composer, 0, 0, 130034)
                    // Pairs with the column's d0, ending the card.
                    composer.r(true)
                }
            }
            1->{
                val composer = p0 as I.q_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // Z and the r(false) after the action lookup are paired, so the lookup sits
                    // between them.
                    composer.Z(-294176975)
                    val onDelete = styleHolder as Function1<*, *>
                    // Each g() result is OR'd in, so a change in onDelete, project or projectState
                    // alone is enough to rebuild the click action.
                    val callbackChanged = composer.g(onDelete)
                    val project = entity as ProjectEntity
                    val projectChanged = callbackChanged or composer.g(project)
                    val projectState = context as I.d0_2
                    val changed = projectChanged or composer.g(projectState)
                    // remembered click action, recreated when an input changed
                    var onClick = composer.P()
                    // Besides a changed input, the action is also built when P() returns I.m_2.a;
                    // the new action is handed to j0 and used for this pass.
                    if (changed || onClick === I.m_2.a) {
                        // viewModel is reinterpreted here as a second state holder, and
                        // styleHolder, already cast to Function1, as a ProjectCallback. Both casts
                        // must hold for the action to be built.
                        val dialogState = viewModel as I.d0_2
                        val callback = onDelete as ProjectCallback
                        onClick = ProjectStateAction(callback, project, dialogState, projectState, 2)
                        composer.j0(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composer.r(false)
                    Buttons.textButton("\u5220\u9664", null, false, false, clickAction, composer, 6, 14)
                }
            }
            2->{
                val composer = p0 as I.q_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.F()) {
                    composer.U()
                } else {
                    // Uses the same column pattern as case 0, but with panelPadding and
                    // panelSpacing; here entity is a TextSizes rather than a QaEntity.
                    val theme = styleHolder as AppTheme
                    // Column node: icon box, title, description, scan icon and button
                    val columnModifier = androidx.compose.foundation.layout.b_2.h(U.n_2.b, AppTheme.panelPadding)
                    val columnPolicy = r.t_2.a(r.k_2.g(AppTheme.panelSpacing), U.b_2.t, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = U.a_2.d(composer, columnModifier)
                    val nodeFactory = t0.j_2.b
                    val hasApplier = composer.a is I.e_2
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = t0.j_2.f
                    I.d_2.V(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = t0.j_2.e
                    I.d_2.V(composer, columnLocals, setLocals)
                    val setHash = t0.j_2.g
                    if (composer.O || composer.P() != columnHash) {
                        A.k_2.r(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = t0.j_2.d
                    I.d_2.V(composer, columnMaterialized, setModifier)
                    // Box node holding the icon
                    val boxModifier = androidx.compose.foundation.a_2.b(N2.a_2.M(androidx.compose.foundation.layout.c_2.k(U.n_2.b,
                        44f), w.e_2.b(AppTheme.cornerRadius)), AppTheme.iconBackground, b0.J_2.a)
                    val boxPolicy = r.o_2.e(U.b_2.l, false)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val boxMaterialized = U.a_2.d(composer, boxModifier)
                    if (!hasApplier) {
                        I.d_2.J()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    I.d_2.V(composer, boxPolicy, setMeasurePolicy)
                    I.d_2.V(composer, boxLocals, setLocals)
                    if (composer.O || composer.P() != boxHash) {
                        A.k_2.r(boxHash, composer, boxHash, setHash)
                    }
                    I.d_2.V(composer, boxMaterialized, setModifier)
                    val boxIcon = a.a_2.Q()
                    val iconTint = AppTheme.iconTint
                    G.B0_2.a(boxIcon, null, androidx.compose.foundation.layout.c_2.k(U.n_2.b, 24f), iconTint, composer, 432, 0)
                    // Pairs with the box's d0, so the title and description that follow are
                    // children of the column.
                    composer.r(true)
                    val titleColor = AppTheme.secondaryTextColor
                    // Here the sizes come from entity, not from composer.l(LocalTextSizes) as in
                    // case 0, so the caller chooses them.
                    val textSizes = entity as TextSizes
                    val titleSize = textSizes.large
                    val titleWeight = AppFonts.heading
                    // The title carries the SemanticsLambdas.titleSemantics modifier; the
                    // description below has none.
                    AppText.text("\u5728\u624b\u673a\u4e0a\u770b\u7535\u8111\u7684\u7b54\u6848",
                        A0.k_2.a(U.n_2.b, false, SemanticsLambdas.titleSemantics), titleColor, titleSize, null, titleWeight, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131024)
                    val bodyColor = AppTheme.primaryTextColor
                    val bodySize = textSizes.body
                    // The description's line setting is its body size scaled by 1.6; a value of 14
                    // from O0.m_2.c becomes 22.4.
                    AppText.text("\u7535\u8111\u7aef\u5c55\u5f00\u300c\u624b\u673a\u770b\u7b54\u6848\u300d\uff0c\u7528\u624b\u673a\u626b\u4e00\u4e0b\u4e8c\u7ef4\u7801\u5c31\u8fde\u4e0a\u3002\n\u514d\u767b\u5f55\u3001\u4e0d\u989d\u5916\u8ba1\u8d39\uff0c\u624b\u673a\u548c\u7535\u8111\u4e0d\u5fc5\u8fde\u540c\u4e00\u4e2a Wi-Fi\u3002",
                        null, bodyColor, bodySize, null, null, null, 0L, null, null,
                        N0.r_2.O(O0.m_2.c(bodySize) * 1.6f, 4294967296L), 0, false, 0, 0, null, null, composer, 6, 0,
                        130034)
                    r.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(U.n_2.b, AppTheme.itemSpacing))
                    // build and cache the QR scanner icon on first use
                    var scanIcon = y2.a_2.o
                    if (scanIcon == null) {
                        // The builder is named Outlined.QrCodeScanner and given four 24.0f
                        // dimensions. Every absolute coordinate in the path below stays between 2
                        // and 22.
                        val builder = h0.e_2("Outlined.QrCodeScanner", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                            false, 96)
                        val black = b0.u_2.b
                        val fill = b0.Q_2(black)
                        // The path is fifteen runs of calls, each ending in a(), and all of them
                        // share the single fill passed to h0.e_2.a.
                        val path = I.X0_2(1)
                        path.h(9.5f, 6.5f)
                        path.m(3.0f)
                        path.e(-3.0f)
                        path.m(-3.0f)
                        path.d(9.5f)
                        path.h(11.0f, 5.0f)
                        path.d(5.0f)
                        path.m(6.0f)
                        path.e(6.0f)
                        path.l(5.0f)
                        path.f(11.0f, 5.0f)
                        path.a()
                        path.h(9.5f, 14.5f)
                        path.m(3.0f)
                        path.e(-3.0f)
                        path.m(-3.0f)
                        path.d(9.5f)
                        path.h(11.0f, 13.0f)
                        path.d(5.0f)
                        path.m(6.0f)
                        path.e(6.0f)
                        path.l(13.0f)
                        path.f(11.0f, 13.0f)
                        path.a()
                        path.h(17.5f, 6.5f)
                        path.m(3.0f)
                        path.e(-3.0f)
                        path.m(-3.0f)
                        path.d(17.5f)
                        path.h(19.0f, 5.0f)
                        path.e(-6.0f)
                        path.m(6.0f)
                        path.e(6.0f)
                        path.l(5.0f)
                        path.f(19.0f, 5.0f)
                        path.a()
                        path.h(13.0f, 13.0f)
                        path.e(1.5f)
                        path.m(1.5f)
                        path.d(13.0f)
                        path.l(13.0f)
                        path.a()
                        path.h(14.5f, 14.5f)
                        path.d(16.0f)
                        path.l(16.0f)
                        path.e(-1.5f)
                        path.l(14.5f)
                        path.a()
                        path.h(16.0f, 13.0f)
                        path.e(1.5f)
                        path.m(1.5f)
                        path.d(16.0f)
                        path.l(13.0f)
                        path.a()
                        path.h(13.0f, 16.0f)
                        path.e(1.5f)
                        path.m(1.5f)
                        path.d(13.0f)
                        path.l(16.0f)
                        path.a()
                        path.h(14.5f, 17.5f)
                        path.d(16.0f)
                        path.l(19.0f)
                        path.e(-1.5f)
                        path.l(17.5f)
                        path.a()
                        path.h(16.0f, 16.0f)
                        path.e(1.5f)
                        path.m(1.5f)
                        path.d(16.0f)
                        path.l(16.0f)
                        path.a()
                        path.h(17.5f, 14.5f)
                        path.d(19.0f)
                        path.l(16.0f)
                        path.e(-1.5f)
                        path.l(14.5f)
                        path.a()
                        path.h(17.5f, 17.5f)
                        path.d(19.0f)
                        path.l(19.0f)
                        path.e(-1.5f)
                        path.l(17.5f)
                        path.a()
                        path.h(22.0f, 7.0f)
                        path.e(-2.0f)
                        path.l(4.0f)
                        path.e(-3.0f)
                        path.l(2.0f)
                        path.e(5.0f)
                        path.l(7.0f)
                        path.a()
                        path.h(22.0f, 22.0f)
                        path.m(-5.0f)
                        path.e(-2.0f)
                        path.m(3.0f)
                        path.e(-3.0f)
                        path.m(2.0f)
                        path.d(22.0f)
                        path.a()
                        path.h(2.0f, 22.0f)
                        path.e(5.0f)
                        path.m(-2.0f)
                        path.d(4.0f)
                        path.m(-3.0f)
                        path.d(2.0f)
                        path.l(22.0f)
                        path.a()
                        path.h(2.0f, 2.0f)
                        path.m(5.0f)
                        path.e(2.0f)
                        path.l(4.0f)
                        path.e(3.0f)
                        path.l(2.0f)
                        path.d(2.0f)
                        path.a()
                        // The path is added with the fill made from b0.u_2.b. builder.b() then
                        // produces the icon, which is stored in y2.a_2.o so that later passes skip
                        // this whole block.
                        h0.e_2.a(builder, path.h, fill)
                        scanIcon = builder.b()
                        y2.a_2.o = scanIcon
                    }
                    // In this case context is the scan button's action and viewModel is the wide
                    // button's action; both are cast to Function0.
                    Buttons.iconButton(scanIcon, context as Function0<*>, composer, 48)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.a,
                        UiSizes.buttonSize, 0.0f, 2)
                    // ButtonContentLambda receives the same theme and TextSizes, with index 2.
                    val buttonContent = Q.b_2.c(1269021711, composer, ButtonContentLambda(theme, textSizes, 2))
                    G.f0_2.j(viewModel as Function0<*>, buttonModifier, false, null, null, null, null, null, null, buttonContent, composer, 805306416,
                        508)
                    // Pairs with the column's d0, ending the panel.
                    composer.r(true)
                }
            }
            else->{
                // Only header id 21589 is handled; any other id leaves the reader and the holders
                // untouched.
                var message = (p0 as Number).toInt()
                var size = (p1 as Number).toLong()
                // 21589 (0x5455): extended timestamp extra field
                if (message == 21589) {
                    if (size < 1) {
                        throw IOException("bad zip: extended timestamp extra too short");
                    }
                    // Bits 0, 1 and 2 of the flag byte mark modification, access and creation
                    // times.
                    var flags = (styleHolder as a3.m_2).s0();
                    var hasModTime = (flags.toInt() and 1) == 1;
                    var hasAcTime = (flags.toInt() and 2) == 2;
                    var hasCrTime = (flags.toInt() and 4) == 4;
                    // The field needs one byte for the flags plus four per flagged time. Flags 1
                    // need 5 bytes, flags 3 need 9 and flags 7 need 13, so a size of 5 with flags
                    // 3 throws.
                    var expectedLength = if (hasModTime) 5L else 1L;
                    if (hasAcTime)
                    {
                        expectedLength += 4;
                    }
                    if (hasCrTime)
                    {
                        expectedLength += 4;
                    }
                    if (size < expectedLength)
                    {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Times are read in the order modification, access, creation, and go to
                    // entity, context and viewModel respectively. Each d0() result is multiplied
                    // by 1000, so 60 is stored as 60000. A holder whose bit is clear keeps its
                    // value.
                    if (hasModTime)
                    {
                        val value = (styleHolder as a3.m_2).d0() * 1000L
                        (entity as kotlin.jvm.internal.v_2).h = value
                    }
                    if (hasAcTime)
                    {
                        val value = (styleHolder as a3.m_2).d0() * 1000L
                        (context as kotlin.jvm.internal.v_2).h = value
                    }
                    if (hasCrTime)
                    {
                        val value = (styleHolder as a3.m_2).d0() * 1000L
                        (viewModel as kotlin.jvm.internal.v_2).h = value
                    }
                }
            }
        }
        // Every case returns Unit; the UI cases take effect through the composer and the else
        // branch through the holders.
        return Unit
    }
}
