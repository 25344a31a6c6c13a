/*
 * Supplies three composable bodies from one class, chosen by the branch value given at
 * construction. Branch 0 draws the first fixed Chinese label in the host's logout text colour, and
 * branch 1 draws the second label in the skip-login colour. Any other value builds a full-width,
 * padded box node by hand and puts a small centred spinner in it. Every branch first checks
 * whether it may skip. The text branches read the button text size from the composition local each
 * time they run.
 */
package app.interview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import theme.ThemeColors as AppColors
import theme.ThemeDefaults.localFontSizes as LocalAppDimens

private class AccountOptionLambda(
    private val branch: Int,
    private val host: AppColors
) : (Any, Composer, Int) -> Unit {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (branch) {
            // When the changed bits masked with 0x51 equal 16 and the composer reports skipping,
            // the whole group is skipped and the output from the previous run stays in place.
            0 -> if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                AppText(
                    "注销账号", null, host.logoutTextColor, composer.consume(LocalAppDimens).buttonTextSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058
                )
            }
            1 -> if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                AppText(
                    "先不登录，去看电脑答案", null, host.skipLoginTextColor,
                    composer.consume(LocalAppDimens).buttonTextSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058
                )
            }
            else -> if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Box layout node holding a centred progress indicator
                val modifier = Modifier.fillMaxWidth().padding(host.loadingPadding)
                // The measure policy, key hash, local map and materialized modifier are all read
                // from the composer before startReusableNode opens the node group.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created only while inserting. On later runs the existing node is
                // reused, and the Updater calls below refresh its properties.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is kept as a remembered value, so it is applied to the node only on
                // insertion or when it differs from the stored one; for example, a stored 17 and a
                // current 17 apply nothing.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The spinner is 22 dp in size with a 2 dp stroke. It is emitted as the box's only
                // child, before endNode closes the node.
                CircularProgressIndicator(Modifier.size(22.dp), host.indicatorColor, 2.dp, 0L, 0, composer, 390, 24)
                composer.endNode()
            }
        }
    }
}
