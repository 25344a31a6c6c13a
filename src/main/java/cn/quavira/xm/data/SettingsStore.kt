/*
 * Persists app settings, auth data and a queue of pending usage records in the xmDataStore
 * preferences store, using the typed keys in Keys. Readers either observe a key through a Flow
 * mapped from the store's data, or take a one-shot snapshot with first(). Writers go through edit,
 * which applies each block as one atomic update. The pending-usage queue lives in a single string
 * key as a JSON array, which readUsage and writeUsage convert to and from PendingUsage lists
 * inside edit blocks. Overlay settings are clamped to fixed ranges on both read and write, and
 * reading them also runs a one-time opacity default migration.
 */
package cn.quavira.xm.data

import android.content.Context
import android.os.Build

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import cn.quavira.xm.core.PendingUsage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

import java.security.MessageDigest
import java.util.UUID

/** One store per process, in filesDir/datastore/settings.preferences_pb. */
val Context.xmDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Derives an install id from a seed and the device model. A blank seed takes a random one, so two
 * installs on the same model still get different ids.
 */
fun installIdFor(seed: String, model: String): String {
    val source = seed.ifBlank { UUID.randomUUID().toString() } + "|" + model
    return MessageDigest.getInstance("SHA-256").digest(source.toByteArray())
        .joinToString("") { "%02x".format(it) }.take(32)
}

data class StoredAuth(val token: String, val phone: String, val accountId: String)

class SettingsStore(private val context: Context) {
    /**
     * The string passed to each key is the name its value is stored under, so changing one leaves
     * earlier values unreachable under the new name.
     */
    object Keys {
        val thinkingMode = stringPreferencesKey("thinking_mode")
        val token = stringPreferencesKey("auth_token")
        val privacyVersion = stringPreferencesKey("privacy_version")
        val phone = stringPreferencesKey("auth_phone")
        val accountId = stringPreferencesKey("auth_account_id")
        val pendingUsage = stringPreferencesKey("pending_usage")
        val installId = stringPreferencesKey("install_id")
        val activeProjectId = longPreferencesKey("active_project_id")
        val panelFraction = floatPreferencesKey("panel_divider_fraction")
        val overlayFontSize = floatPreferencesKey("overlay_font_size")
        val overlayOpacity = floatPreferencesKey("overlay_opacity")
        val overlayOpacityDefaultMigrated = booleanPreferencesKey("overlay_opacity_default_migrated")
        val overlayEdge = stringPreferencesKey("overlay_edge")
        val overlayYRatio = floatPreferencesKey("overlay_y_ratio")
        val overlayFusion = booleanPreferencesKey("overlay_fusion")
        val viewerOverlayEdge = stringPreferencesKey("viewer_overlay_edge")
        val viewerOverlayYRatio = floatPreferencesKey("viewer_overlay_y_ratio")
        val batteryGuideSkipped = booleanPreferencesKey("battery_guide_skipped")
        val meetingMode = booleanPreferencesKey("meeting_mode")
        val lastPairing = stringPreferencesKey("last_pairing")
        val viewerFontSize = floatPreferencesKey("viewer_font_size")
        val uiLanguage = stringPreferencesKey("ui_language")
        val viewerKeepAlive = booleanPreferencesKey("viewer_keep_alive")
    }

    /**
     * Each flow maps the whole preferences snapshot, so it re-emits, possibly with the same value,
     * whenever any key in the store changes; null means the key was never written or was removed.
     */
    val tokenFlow: Flow<String?> = context.xmDataStore.data.map { it[Keys.token] }
    val uiLanguageFlow: Flow<String?> = context.xmDataStore.data.map { it[Keys.uiLanguage] }
    val phoneFlow: Flow<String?> = context.xmDataStore.data.map { it[Keys.phone] }
    val activeProjectIdFlow: Flow<Long?> = context.xmDataStore.data.map { it[Keys.activeProjectId] }
    val panelFractionFlow: Flow<Float?> = context.xmDataStore.data.map { it[Keys.panelFraction] }
    /**
     * Unlike the other flows these never yield null: an unset meeting mode reads as off
     * (meetingModeOf), an unset keep-alive as on, the viewer font size as its default, clamped.
     */
    val meetingModeFlow: Flow<Boolean> = context.xmDataStore.data.meetingModeOf()
    val viewerKeepAliveFlow: Flow<Boolean> = ViewerKeepAliveFlow(context.xmDataStore.data)
    val lastPairingFlow: Flow<String?> = context.xmDataStore.data.map { it[Keys.lastPairing] }
    val viewerFontSizeFlow: Flow<Float> = ViewerFontSizeFlow(context.xmDataStore.data)

    /** The stored sign-in (token, phone, account id); null when signed out. */
    val authFlow: Flow<StoredAuth?> = context.xmDataStore.data.map { prefs ->
        val token = prefs[Keys.token]
        val accountId = prefs[Keys.accountId]
        if (token.isNullOrBlank() || accountId.isNullOrBlank()) null else StoredAuth(token, prefs[Keys.phone] ?: "", accountId)
    }.distinctUntilChanged()

    /**
     * Takes one snapshot from tokenFlow and returns without waiting for later changes.
     */
    suspend fun token(): String? = tokenFlow.first()

    /**
     * Consent counts only when the stored version equals exactly the string setPrivacyConsent
     * writes; any other stored version, or none, returns false.
     */
    suspend fun hasPrivacyConsent(): Boolean {
        val prefs = context.xmDataStore.data.first()
        return prefs[Keys.privacyVersion] == "2026-12-09"
    }

    /** Whether consent is given, as hasPrivacyConsent reads it, on each change (usage reporting follows it). */
    val privacyConsentFlow: Flow<Boolean> =
        context.xmDataStore.data.map { it[Keys.privacyVersion] == "2026-12-09" }.distinctUntilChanged()

    suspend fun phone(): String? = phoneFlow.first()

    suspend fun privacyVersion(): String? {
        val prefs = context.xmDataStore.data.first()
        return prefs[Keys.privacyVersion]
    }

    suspend fun setUiLanguage(tag: String) {
        context.xmDataStore.edit { setUiLanguage(it, tag) }
    }

    /**
     * Declining removes the key rather than storing a marker, so privacyVersion() then returns
     * null.
     */
    suspend fun setPrivacyConsent(consented: Boolean) {
        context.xmDataStore.edit {
            if (consented) it[Keys.privacyVersion] = "2026-12-09"
            else it.remove(Keys.privacyVersion)
        }
    }

    /**
     * All three values go in one edit, so readers never see a token without its phone and account
     * id. Switching account also clears the active project.
     */
    suspend fun saveAuth(phone: String, accountId: String, token: String) {
        context.xmDataStore.edit { saveAuth(it, accountId, token, phone) }
    }

    /**
     * Signs out: the token, account id and active project are removed; the phone stays stored.
     */
    suspend fun clearToken() {
        context.xmDataStore.edit { clearToken(it) }
    }

    /**
     * Returns the stored install id; on first use one is derived from the device model
     * and persisted.
     */
    suspend fun installId(): String {
        val prefs = context.xmDataStore.data.first()
        // An already stored id is returned unchanged, so once written the id stays the same across
        // calls and restarts.
        prefs[Keys.installId]?.let { return it }
        val fingerprint = installIdFor("", Build.MODEL)
        val stored = context.xmDataStore.edit { if (it[Keys.installId] == null) it[Keys.installId] = fingerprint }
        return stored[Keys.installId] ?: fingerprint
    }

    // ---- Local pending-usage queue, stored as a JSON array ----

    suspend fun pendingUsage(accountId: String?): List<PendingUsage> {
        val prefs = context.xmDataStore.data.first()
        return readUsage(prefs[Keys.pendingUsage])
            .filter { it.accountId == accountId }
    }

    /**
     * Any entry with the same id is dropped before the new one is appended, so saving again
     * replaces the record and moves it to the end. Reading and writing inside one edit keeps
     * concurrent edits from losing entries.
     */
    suspend fun saveUsage(usage: PendingUsage) {
        context.xmDataStore.edit { prefs ->
            val list = readUsage(prefs[Keys.pendingUsage]).filter { it.id != usage.id }
            prefs[Keys.pendingUsage] = writeUsage(list + usage)
        }
    }

    /**
     * Removing an id that is not queued rewrites the same list; on an empty store this writes [].
     */
    suspend fun removeUsage(id: String) {
        context.xmDataStore.edit { prefs ->
            val list = readUsage(prefs[Keys.pendingUsage]).filterNot { it.id == id }
            prefs[Keys.pendingUsage] = writeUsage(list)
        }
    }

    /**
     * A null raw value gives an empty list. Each element must be an object with id, accountId and
     * a numeric cutoff. A missing field makes getValue throw, and text that is not a JSON array
     * also throws, failing the caller's read or edit.
     */
    private fun readUsage(raw: String?): List<PendingUsage> =
        raw?.let {
            Json.parseToJsonElement(it).jsonArray.map { el ->
                val o = el.jsonObject
                PendingUsage(
                    id = o.getValue("id").jsonPrimitive.content,
                    accountId = o.getValue("accountId").jsonPrimitive.content,
                    cutoff = o.getValue("cutoff").jsonPrimitive.long,
                )
            }
        }.orEmpty()

    /**
     * Each object's JSON text is joined with commas inside brackets, giving a JSON array that
     * readUsage can parse back; two records become [{...},{...}] and an empty list becomes [].
     */
    private fun writeUsage(list: List<PendingUsage>): String =
        list.map { u ->
            buildJsonObject {
                put("id", u.id)
                put("accountId", u.accountId)
                put("cutoff", u.cutoff)
            }
        }.joinToString(",", "[", "]")

    suspend fun isMeetingMode(): Boolean = meetingModeFlow.first()

    suspend fun setMeetingMode(enabled: Boolean) {
        context.xmDataStore.edit { it[Keys.meetingMode] = enabled }
    }

    suspend fun setViewerKeepAlive(keepAlive: Boolean) {
        context.xmDataStore.edit { it[Keys.viewerKeepAlive] = keepAlive }
    }

    suspend fun setLastPairing(pairing: String?) {
        context.xmDataStore.edit { setLastPairing(it, pairing) }
    }

    suspend fun setViewerFontSize(sp: Float) {
        context.xmDataStore.edit { it[Keys.viewerFontSize] = sp }
    }

    /**
     * Every field falls back to a default and is clamped; for example a stored font size of 30
     * reads as 22, and an unset y ratio reads as 0.18.
     */
    suspend fun overlayPreferences(): OverlayPreferences {
        val prefs = context.xmDataStore.data.first()
        val storedOpacity = prefs[Keys.overlayOpacity]
        val opacityDefaultMigrated = prefs[Keys.overlayOpacityDefaultMigrated] == true
        // A stored 0.92 that has not been migrated yet is replaced by the 0.78 default.
        val resetLegacyDefault = !opacityDefaultMigrated && storedOpacity == 0.92f
        val opacity = when {
            resetLegacyDefault -> 0.78f
            else -> storedOpacity ?: 0.78f
        }
        // The flag is written only once a stored opacity exists. A stored 0.5 is kept and just
        // marked migrated, while with no stored opacity nothing is written and the 0.78 default is
        // returned. The returned values come from the snapshot read before this edit.
        if (storedOpacity != null && !opacityDefaultMigrated) {
            context.xmDataStore.edit {
                if (resetLegacyDefault) it[Keys.overlayOpacity] = 0.78f
                it[Keys.overlayOpacityDefaultMigrated] = true
            }
        }
        return OverlayPreferences(
            fontSize = (prefs[Keys.overlayFontSize] ?: 14f).coerceIn(12f, 22f),
            opacity = opacity.coerceIn(0.2f, 1f),
            edge = prefs[Keys.overlayEdge] ?: "RIGHT",
            yRatio = (prefs[Keys.overlayYRatio] ?: 0.18f).coerceIn(0f, 1f),
            fusion = prefs[Keys.overlayFusion] ?: false,
        )
    }

    /**
     * Values are clamped to the same ranges overlayPreferences applies. Any edge other than
     * exactly "LEFT" is stored as "RIGHT", so "left" or "TOP" both become "RIGHT".
     */
    suspend fun saveOverlayPreferences(preferences: OverlayPreferences) {
        context.xmDataStore.edit {
            it[Keys.overlayFontSize] = preferences.fontSize.coerceIn(12f, 22f)
            it[Keys.overlayOpacity] = preferences.opacity.coerceIn(0.2f, 1f)
            it[Keys.overlayOpacityDefaultMigrated] = true
            it[Keys.overlayEdge] = if (preferences.edge == "LEFT") "LEFT" else "RIGHT"
            it[Keys.overlayYRatio] = preferences.yRatio.coerceIn(0f, 1f)
            it[Keys.overlayFusion] = preferences.fusion
        }
    }

    /**
     * The edge is returned as stored, defaulting to "TOP" and never normalised; only the ratio is
     * clamped into 0..1.
     */
    suspend fun viewerOverlayPlacement(): Pair<String, Float> {
        val prefs = context.xmDataStore.data.first()
        return (prefs[Keys.viewerOverlayEdge] ?: "TOP") to
            (prefs[Keys.viewerOverlayYRatio] ?: 0f).coerceIn(0f, 1f)
    }

    /**
     * The edge string is stored as given, while a ratio of 1.4 is saved as 1.
     */
    suspend fun saveViewerOverlayPlacement(edge: String, yRatio: Float) {
        context.xmDataStore.edit {
            it[Keys.viewerOverlayEdge] = edge
            it[Keys.viewerOverlayYRatio] = yRatio.coerceIn(0f, 1f)
        }
    }

    suspend fun setActiveProject(projectId: Long) {
        context.xmDataStore.edit { it[Keys.activeProjectId] = projectId }
    }

    suspend fun setThinkingMode(mode: String) {
        context.xmDataStore.edit { it[Keys.thinkingMode] = mode }
    }

    /**
     * The fraction is clamped to 0.2..0.8.
     */
    suspend fun setPanelFraction(fraction: Float) {
        context.xmDataStore.edit { setPanelFraction(it, fraction) }
    }

    /**
     * Sets the flag to true; no method in this class resets it.
     */
    suspend fun skipBatteryGuide() {
        context.xmDataStore.edit { it[Keys.batteryGuideSkipped] = true }
    }
}
