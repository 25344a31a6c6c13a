/*
 * Floats a Compose panel over other apps through the WindowManager and, while fusion is in use,
 * adds a small handle window and a pill window beside it. attachMainView adds the panel and starts
 * collectors on the viewer connection and snapshot flows, and each emission calls updateLayout.
 * updateLayout recomputes the panel's size, position, flags and alpha from the mode, scene type,
 * preferences and window bounds, then places, moves or removes the handle and the pill. Mode,
 * preferences, edge and fusion flags live in Compose state, so the composed panel reads the same
 * values. hideOverlay reverses all of this, and a failed layout update also ends up there.
 */
package app.overlay

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.hardware.input.InputManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnAttach
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.analytics.AnalyticsTracker
import app.layout.OverlaySnapping
import app.layout.SettingsIcons
import cn.quavira.xm.core.SessionCoordinator
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.data.OverlayPreferences
import cn.quavira.xm.data.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import pairing.ConnectionUiState

/** The flags of every overlay window: kept out of screenshots and never takes key focus. */
internal const val OVERLAY_WINDOW_FLAGS = FLAG_SECURE or FLAG_NOT_FOCUSABLE

class OverlayController(
  internal val context: Context,
  internal val settings: SettingsStore,
  internal val coordinator: SessionCoordinator,
  internal val viewerSnapshot: StateFlow<SessionSnapshot>,
  internal val viewerConnection: StateFlow<ConnectionUiState>,
  internal val viewerAlert: StateFlow<String?>,
  dispatcher: () -> Unit,
  private val analytics: AnalyticsTracker?,
) {
  internal val appState: () -> Any? = dispatcher
  internal val windowManager = context.getSystemService(WindowManager::class.java)!!
  /**
   * Main.immediate keeps every launched block on the main thread, and the SupervisorJob stops a
   * failing child from cancelling the other collectors.
   */
  internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

  /**
   * These three are set together in attachMainView and cleared together in hideOverlay, and
   * updateLayout does nothing while the view or params are null.
   */
  private var mainView: ComposeView? = null
  private var mainLifecycle: OverlayLifecycleOwner? = null
  private var mainParams: WindowManager.LayoutParams? = null

  /**
   * removePillView clears all three together, and updateLayout reads pillView and pillParams
   * through the placer's controller to move an existing pill.
   */
  internal var pillView: ComposeView? = null
  internal var pillLifecycle: OverlayLifecycleOwner? = null
  internal var pillParams: WindowManager.LayoutParams? = null
  /**
   * Records whether the pill is shown and its size in pixels, so updateLayout can tell whether to
   * attach it, re-create it or just move it.
   */
  private val fusionPosition = OverlayHolder(PillPlacer(this))

  /**
   * Filled only after addView succeeds in updateLayout, and cleared by removeHandleView.
   */
  private var handleView: ComposeView? = null
  private var handleLifecycle: OverlayLifecycleOwner? = null
  private var handleParams: WindowManager.LayoutParams? = null

  private var fusionView: ComposeView? = null
  private var fusionLifecycle: OverlayLifecycleOwner? = null

  /**
   * openJob holds a deferred attach, and the other two are the flow collectors; hideOverlay
   * cancels all three.
   */
  private var openJob: Job? = null
  private var connectionJob: Job? = null
  private var snapshotJob: Job? = null

  private val modeState = mutableStateOf(OverlayLayoutMode.Hidden)
  /**
   * Starting values until a caller assigns preferences.
   */
  private val preferencesState = mutableStateOf(
    OverlayPreferences(15f, 0.78f, "RIGHT", 0.18f)
  )
  /**
   * Edge name and vertical ratio, read by computePosition only in the Computer scene; the edge
   * "TOP" anchors the panel near the display cutout instead of using the ratio.
   */
  internal val edgeState = mutableStateOf("TOP" to 0f)
  private val fusionActiveState = mutableStateOf(false)

  private var viewerState: OverlayFeed? = null
  private var lastScene: String? = null
  private var lastSource: String? = null
  private var lastQuestion: String? = null
  private var lastRoute: String? = null

  /**
   * attachMainView sets windowVisible true and panelVisible false, and hideOverlay flips both
   * after logging. The close event is therefore sent at most once per attach, and a second hide
   * sends nothing.
   */
  private val impressionTracker = OverlayToggles()

  /**
   * Panel height in dp for Expanded mode, clamped to 240..maxExpandedHeight wherever it is used.
   */
  internal var expandedHeight: Float = 240f
  internal var dragHeight: Float = 240f
  private var sizeSettled: Boolean = true
  private var lastHideTime: Long = 0L
  private var lastTouchTime: Long = 0L

  /**
   * Registered in attachMainView and unregistered in hideOverlay.
   */
  private val configCallbacks = OverlayConfigListener(this)

  private var lastVisibleMode: OverlayLayoutMode = OverlayLayoutMode.Compact

  /**
   * Setting this updates Compose state only, so it neither saves nor relays out; exitFusion does
   * both explicitly.
   */
  var preferences: OverlayPreferences
    get() = preferencesState.value
    set(value) {
      preferencesState.value = value
    }

  var isFusionActive: Boolean
    get() = fusionActiveState.value
    set(value) {
      fusionActiveState.value = value
    }

  /**
   * False when there is no main view and also when the view exists but is not attached to a
   * window.
   */
  val isAttached: Boolean
    get() = mainView?.isAttachedToWindow == true

  /**
   * Computer while a pairing is active (as for the panel's feed), otherwise Phone. This choice drives
   * the compact width, the anchoring and the opacity cap.
   */
  val sceneType: SceneType
    get() = if (viewerConnection.value.isComputer) {
      SceneType.Computer
    } else {
      SceneType.Phone
    }

  /**
   * On R and later the size excludes system bar and cutout insets, with the origin at 0,0. For
   * example, 1080x2400 with a 100 px top inset and a 50 px bottom inset gives 1080x2250. Older
   * versions use the default display metrics without subtracting insets.
   */
  val windowBounds: Rect
    get() {
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
          WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
        )
        Rect(
          0,
          0,
          metrics.bounds.width() - insets.left - insets.right,
          metrics.bounds.height() - insets.top - insets.bottom
        )
      } else {
        val metrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
        Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
      }
    }

  /**
   * Result in dp: 72% of the screen height when the width is at least 600dp, otherwise 70%, capped
   * at 620. For example, 2250 px at density 3 is 750dp, times 0.7 gives 525, and fusion lowers
   * that by 56 to 469, never below 240.
   */
  val maxExpandedHeight: Float
    get() {
      val screen = windowBounds
      val density = context.resources.displayMetrics.density
      val widthDp = screen.width() / density
      val cap = if (widthDp >= 600f) 0.72f else 0.7f
      val fromScreen = minOf(screen.height().toFloat() / density * cap, 620f)
      return if (preferences.fusion) {
        maxOf(fromScreen - 56f, 240f)
      } else {
        fromScreen
      }
    }

  /**
   * Takes the topmost non-empty cutout rectangle that starts inside the top inset and shifts its
   * center by the left inset, so the value matches windowBounds coordinates. Returns null below R,
   * when no rectangle fits, or if the lookup throws.
   */
  val cutoutCenterX: Int?
    get() {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        return null
      }
      return runCatching {
        val metrics = windowManager.currentWindowMetrics
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
          WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
        )
        val cutout = metrics.windowInsets.displayCutout
        cutout?.boundingRects
          ?.filter { !it.isEmpty && it.top <= insets.top }
          ?.minByOrNull { it.top }
          ?.centerX()
          ?.minus(insets.left)
      }.getOrNull()
    }

  /**
   * Compact width in dp for the Computer scene; the Phone scene uses 112.
   */
  private var computerPanelWidth: Float = 196f

  /** The panel's flags: those of every overlay window, and untouchable while fusion is active. */
  private val panelWindowFlags: Int
    get() = OVERLAY_WINDOW_FLAGS or (if (isFusionActive) FLAG_NOT_TOUCHABLE else 0)

  var mode: OverlayLayoutMode
    get() = modeState.value
    private set(value) {
      modeState.value = value
    }

  /**
   * Does nothing if already attached. The lifecycle is resumed and the three view-tree owners are
   * set before setContent, so composition finds them. The collectors start only after addView; a
   * StateFlow emits its current value at once, so updateLayout runs right away and places the
   * handle and pill.
   */
  fun attachMainView() {
    if (isAttached) {
      return
    }
    val lifecycle = OverlayLifecycleOwner()
    OverlayLifecycleOwner.start(lifecycle)
    val composeView = ComposeView(context).apply {
      setViewTreeLifecycleOwner(lifecycle)
      setViewTreeViewModelStoreOwner(lifecycle)
      setViewTreeSavedStateRegistryOwner(lifecycle)
      setContent { OverlayPanel(this@OverlayController, this) }
    }
    mainLifecycle = lifecycle
    mainView = composeView
    val size = computeWindowSize()
    val position = computePosition(size)
    // Fusion mode makes the panel untouchable so touches pass through it.
    val params = WindowManager.LayoutParams(size.width, size.height, TYPE_APPLICATION_OVERLAY, panelWindowFlags, PixelFormat.TRANSLUCENT).apply {
      gravity = Gravity.TOP or Gravity.START
      x = position.x
      y = position.y
      alpha = resolveOpacity(preferences.opacity)
    }
    mainParams = params
    windowManager.addView(composeView, params)
    impressionTracker.windowVisible = true
    impressionTracker.panelVisible = false
    context.registerComponentCallbacks(configCallbacks)
    connectionJob = scope.launch { viewerConnection.collect { updateLayout() } }
    snapshotJob = scope.launch { viewerSnapshot.collect { updateLayout() } }
    composeView.doOnAttach { updateLayout() }
  }

  /**
   * Expanded: the width is the screen minus 16dp side margins on wide screens or 12dp otherwise,
   * capped at 680dp when wide. For example, 1080 px at density 3 is 360dp, so the margin is 36 px
   * and the width 1008 px. Other modes use compactSize with a scene-dependent dp width and clamp
   * the height to the screen.
   */
  fun computeWindowSize(): OverlaySize {
    val screen = windowBounds
    val density = context.resources.displayMetrics.density
    if (mode == OverlayLayoutMode.Expanded) {
      val width = screen.width()
      val height = screen.height()
      val widthDp = width / density
      val wide = widthDp >= 600f
      val sideMargin = if (wide) (density * 16f).roundToInt() else (12f * density).roundToInt()
      val availableWidth = (width - sideMargin * 2).coerceAtLeast(1)
      val panelWidth = if (wide) minOf(availableWidth, (680f * density).roundToInt()) else availableWidth
      val availableHeight = height - (16f * density).roundToInt() * 2
      minOf(
        availableHeight.coerceAtLeast(1),
        (minOf(height / density * (if (widthDp >= 600f) 0.72f else 0.7f), 620f) * density).roundToInt()
      )
      // The inner coerceAtLeast keeps the upper bound of coerceIn at 240 or more, because coerceIn
      // throws when the maximum is below the minimum.
      val panelHeight = (expandedHeight.coerceIn(240f, maxExpandedHeight.coerceAtLeast(240f)) * density)
        .roundToInt()
        .coerceIn(1, screen.height())
      return OverlaySize(panelWidth, panelHeight)
    }
    val widthDp = if (sceneType == SceneType.Computer) computerPanelWidth else 112f
    val compact = SettingsIcons.compactSize(
      density,
      context.resources.configuration.fontScale,
      widthDp,
      screen.width()
    )
    return OverlaySize(compact.width, minOf(compact.height, screen.height()))
  }

  /**
   * While fusion is wanted but not active the panel stays fully opaque; otherwise the alpha is
   * computed against the scene's opacity cap.
   */
  private fun resolveOpacity(alpha: Float): Float {
    return if (preferences.fusion && !isFusionActive) {
      1f
    } else {
      OverlayText.computeAlpha(alpha, getMaxOpacity(sceneType), isFusionActive).windowAlpha
    }
  }

  /**
   * Returns a height in dp: 112 outside the Computer scene, and 120 when the last answer is empty.
   * Otherwise it estimates how many lines will render at a 13..16 font size within a 120dp-based
   * compact width minus 24dp of padding (at least 80), with at least 6 characters per line.
   */
  fun estimateAnswerHeight(feed: OverlayFeed): Float {
    if (feed.source != SceneType.Computer) {
      return 112f
    }
    val lastQa = feed.snapshot.qa.lastOrNull()
    val answer = lastQa?.answer?.trim().orEmpty()
    if (answer.isEmpty()) {
      return 120f
    }
    val density = context.resources.displayMetrics.density
    val maxPanelWidth = SettingsIcons.compactSize(
      density,
      context.resources.configuration.fontScale,
      120f,
      windowBounds.width()
    ).width / density
    val innerWidth = maxOf(maxPanelWidth - 24f, 80f)
    val fontSize = preferences.fontSize.coerceIn(13f, 16f)
    val charactersPerLine = maxOf((innerWidth / fontSize).toInt(), 6)
    val renderedLines = if (charactersPerLine <= 0) {
      1
    } else {
      // Lines inside fenced code blocks, and the fences themselves, are skipped.
      var inCodeBlock = false
      // Line endings are normalized first, so a trailing carriage return cannot hide a fence or
      // leave stray text.
      val lines = answer.replace("\r\n", "\n")
        .split('\n')
        .filter { line ->
          if (line.trim().startsWith("```")) {
            inCodeBlock = !inCodeBlock
            false
          } else {
            !inCodeBlock
          }
        }
        .map { line ->
          OverlayText.stripMarkdown(OverlayText.headingPattern.replace(line.trim(), ""))
        }
        .filter { it.isNotEmpty() }
      // With a summary, the count is one line per point plus up to two lines for the opening;
      // without one, the whole text is estimated. Either way the count is held to 1..8.
      val summary = OverlayText.parseSummary(lines)
      if (summary != null) {
        val openingLines = summary.opening?.let { opening ->
          minOf(OverlayText.estimateLineCount(charactersPerLine, opening), 2)
        } ?: 0
        (summary.points.size + openingLines).coerceIn(1, 8)
      } else {
        OverlayText.estimateLineCount(charactersPerLine, lines.joinToString("\n")).coerceIn(1, 8)
      }
    }
    // For example, 3 lines at font 15 give 3*20 + 2*2 + 80 = 144, and the result is clamped to
    // 120..196.
    val lineHeight = fontSize + 5f
    val spacing = maxOf(renderedLines - 1, 0) * 2f
    return (spacing + renderedLines.coerceAtLeast(0) * lineHeight + 80f)
      .coerceIn(120f, 196f)
  }

  /**
   * Positions use margins of 12dp at the top and 16dp at the bottom. The Computer scene anchors to
   * edgeState, either top-centered on the cutout with an 8dp gap or on a side edge at yRatio. The
   * Phone scene uses the edge and yRatio from preferences.
   */
  fun computePosition(size: OverlaySize): OverlayPosition {
    val screen = windowBounds
    val density = context.resources.displayMetrics.density
    val topMargin = (12f * density).roundToInt()
    val bottomMargin = (16f * density).roundToInt()
    return if (sceneType == SceneType.Computer) {
      val (edge, yRatio) = edgeState.value
      val cutoutX = cutoutCenterX
      val gap = (density * 8f).roundToInt()
      if (edge == "TOP") {
        SettingsIcons.topAnchoredPosition(
          screen.width(), screen.height(), size.width, size.height,
          cutoutX, topMargin, gap
        )
      } else {
        SettingsIcons.edgeAnchoredPosition(
          screen.width(), screen.height(), size.width, size.height,
          edge, yRatio, topMargin, bottomMargin
        )
      }
    } else {
      SettingsIcons.edgeAnchoredPosition(
        screen.width(), screen.height(), size.width, size.height,
        preferences.edge, preferences.yRatio, topMargin, bottomMargin
      )
    }
  }

  /**
   * Does nothing unless fusion is wanted or active. It switches both off, expands the panel, logs
   * two events, starts saving the preferences on scope and relays out; updateLayout does not wait
   * for the save.
   */
  fun exitFusion() {
    if (!preferences.fusion && !isFusionActive) {
      return
    }
    preferences = preferences.copy(fusion = false)
    isFusionActive = false
    mode = OverlayLayoutMode.Expanded
    analytics?.trackEvent(
      "android_resume_handle_used", null,
      mapOf(
        "handle" to "fusion_exit",
        "mode" to "viewer",
        "scene" to OverlayText.modeLabel(sceneType)
      )
    )
    analytics?.trackEvent(
      "android_fusion_exited", null,
      mapOf(
        "via" to "handle",
        "mode" to "viewer",
        "scene" to OverlayText.modeLabel(sceneType)
      )
    )
    scope.launch { settings.saveOverlayPreferences(preferences) }
    updateLayout()
  }

  /**
   * Every expand starts again at the minimum 240dp height and drops any unsettled drag state.
   */
  fun expandOverlay() {
    analytics?.trackEvent(
      "android_overlay_expanded", null,
      mapOf(
        "mode" to "viewer",
        "scene" to OverlayText.modeLabel(sceneType)
      )
    )
    mode = OverlayLayoutMode.Expanded
    expandedHeight = 240f
    dragHeight = 240f
    sizeSettled = true
    updateLayout()
  }

  /**
   * Back to the compact panel. The event always reports mode viewer plus the current scene, and
   * the mode is set before the relayout.
   */
  fun compact() {
    analytics?.trackEvent(
      "android_overlay_collapsed", null,
      mapOf(
        "mode" to "viewer",
        "scene" to OverlayText.modeLabel(sceneType)
      )
    )
    mode = OverlayLayoutMode.Compact
    updateLayout()
  }

  /**
   * New preferences show at once and are saved on scope. A fusion flip settles the size, logs
   * entering or leaving (via settings when leaving) and relays out; otherwise only a changed alpha
   * is pushed to the window.
   */
  fun savePreferences(next: OverlayPreferences) {
    val fusionChanged = next.fusion != preferences.fusion
    preferences = next
    if (fusionChanged) {
      sizeSettled = true
      analytics?.trackEvent(
        if (next.fusion) "android_fusion_entered" else "android_fusion_exited", null,
        buildMap {
          put("mode", "viewer")
          put("scene", OverlayText.modeLabel(sceneType))
          if (!next.fusion) put("via", "settings")
        }
      )
      updateLayout()
    }
    scope.launch { settings.saveOverlayPreferences(next) }
    val view = mainView ?: return
    val params = mainParams ?: return
    val alpha = resolveOpacity(next.opacity)
    if (params.alpha != alpha) {
      params.alpha = alpha
      applyLayoutParams(view, params)
    }
  }

  /**
   * Moves the panel by a drag delta in px, kept 12dp from the sides and 16dp from the bottom, and
   * 16dp from the top (8dp in the Computer scene).
   */
  fun moveBy(dx: Float, dy: Float) {
    val view = mainView ?: return
    val params = mainParams ?: return
    val bounds = windowBounds
    val density = context.resources.displayMetrics.density
    val marginX = (12.0f * density).roundToInt()
    val marginBottom = (16.0f * density).roundToInt()
    val marginTop = if (sceneType == SceneType.Computer) (density * 8.0f).roundToInt() else marginBottom
    val maxX = (bounds.width() - view.width - marginX).coerceAtLeast(marginX)
    val maxY = (bounds.height() - view.height - marginBottom).coerceAtLeast(marginTop)
    params.x = (params.x + dx).toInt().coerceIn(marginX, maxX)
    params.y = (params.y + dy).toInt().coerceIn(marginTop, maxY)
    applyLayoutParams(view, params)
  }

  /**
   * On release (ActionDispatcher kind 4) the panel snaps: in the Computer scene into the top strip
   * when its top is within 72dp of the screen's top, else to the nearer side edge. The place is
   * kept (the viewer placement in the Computer scene, the preferences otherwise) and saved, so the
   * next layout and the next start put the panel there.
   */
  fun finishDrag() {
    val view = mainView ?: return
    val params = mainParams ?: return
    val bounds = windowBounds
    val density = context.resources.displayMetrics.density
    val margin = (12f * density).roundToInt()
    val computer = sceneType == SceneType.Computer
    val target = if (computer && params.y <= (72f * density).roundToInt()) {
      OverlaySnapping.snapToTop(
        bounds.width(), bounds.height(), params.width, params.height, cutoutCenterX, margin, (8f * density).roundToInt()
      )
    } else {
      OverlaySnapping.snapToEdge(
        bounds.width(), bounds.height(), params.width, params.height, params.x, params.y, margin, (16f * density).roundToInt()
      )
    }
    params.x = target.x
    params.y = target.y
    applyLayoutParams(view, params)
    if (computer) {
      edgeState.value = target.edge to target.yRatio
      scope.launch { SaveViewerPlacementContinuation(this@OverlayController, target)() }
    } else {
      preferences = preferences.copy(edge = target.edge, yRatio = target.yRatio)
      scope.launch { SaveOverlayPreferencesContinuation2(this@OverlayController)() }
    }
  }

  /** Whether the panel was expanded when minimised, so that restore brings it back so. */
  private var restoreExpanded = false

  /**
   * Minimise (ActionDispatcher kind 5): the panel goes, and a 48dp bubble (BubbleContent) waits at
   * the right edge, 42% down the screen, out of screenshots like the panel; a tap restores.
   */
  fun minimize() {
    if (!Settings.canDrawOverlays(context)) {
      return
    }
    restoreExpanded = mode == OverlayLayoutMode.Expanded
    hideOverlay()
    val density = context.resources.displayMetrics.density
    val size = (48f * density).roundToInt()
    val bounds = windowBounds
    val params = WindowManager.LayoutParams(size, size, TYPE_APPLICATION_OVERLAY, OVERLAY_WINDOW_FLAGS, PixelFormat.TRANSLUCENT).apply {
      gravity = Gravity.TOP or Gravity.START
      x = (bounds.width() - size - (8f * density).roundToInt()).coerceAtLeast(0)
      y = (bounds.height() * 0.42f).roundToInt()
    }
    val lifecycle = OverlayLifecycleOwner()
    OverlayLifecycleOwner.start(lifecycle)
    val view = ComposeView(context).apply {
      setViewTreeLifecycleOwner(lifecycle)
      setViewTreeViewModelStoreOwner(lifecycle)
      setViewTreeSavedStateRegistryOwner(lifecycle)
      setContent { BubbleContent(this@OverlayController) }
    }
    runCatching { windowManager.addView(view, params) }
      .onSuccess {
        fusionView = view
        fusionLifecycle = lifecycle
      }
      .onFailure { lifecycle.destroy() }
  }

  /** The bubble's tap (OverlayCallbacks mode 3): the bubble goes and the panel opens as it was. */
  fun restore() {
    removeFusionView()
    openOverlay()
    if (restoreExpanded) {
      expandOverlay()
    }
  }

  /** The panel window's params (where it is and how big), null while it is not shown. */
  val panelParams: WindowManager.LayoutParams?
    get() = mainParams

  /** Whether a bubble (minimised panel) is shown. */
  val isMinimized: Boolean
    get() = fusionView != null

  /**
   * Cancelling the collectors before removing views stops a late emission from running
   * updateLayout during teardown. Each removeView is wrapped, so one failure cannot skip the rest
   * of the cleanup. The mode ends as Hidden and fusion as inactive.
   */
  fun hideOverlay() {
    val closeProps = if (impressionTracker.run { windowVisible && !panelVisible }) {
      impressionTracker.run {
        windowVisible = false
        panelVisible = true
      }
      mapOf("via" to "hide", "mode" to "viewer")
    } else {
      null
    }
    if (closeProps != null) {
      analytics?.trackEvent(
        "android_overlay_closed", null,
        closeProps + mapOf("scene" to OverlayText.modeLabel(sceneType))
      )
    }
    removeFusionView()
    openJob?.cancel()
    openJob = null
    connectionJob?.cancel()
    connectionJob = null
    snapshotJob?.cancel()
    snapshotJob = null
    context.unregisterComponentCallbacks(configCallbacks)
    removePillView()
    fusionPosition.shown = false
    fusionPosition.size = 0
    removeHandleView()
    mainView?.let { view ->
      runCatching {
        windowManager.removeView(view)
      }
    }
    mainLifecycle?.destroy()
    mainView = null
    mainLifecycle = null
    mainParams = null
    isFusionActive = false
    mode = OverlayLayoutMode.Hidden
  }

  /**
   * Only the Computer scene on S or later is capped: the lower of 0.8 and the system's maximum
   * obscuring opacity for touch, clamped to 0.2..1. For example, a system value of 0.5 yields 0.5.
   * Every other case returns 1.
   */
  fun getMaxOpacity(layout: SceneType): Float {
    val inputManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      runCatching {
        context.getSystemService(InputManager::class.java)?.maximumObscuringOpacityForTouch
      }.getOrNull()
    } else {
      null
    }
    return if (layout == SceneType.Computer && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      minOf(0.8f, inputManager ?: 0.8f).coerceIn(0.2f, 1.0f)
    } else {
      1f
    }
  }

  /**
   * The lifecycle is destroyed and the fields are nulled even when removeView throws, such as for
   * a view that is already removed.
   */
  fun removeFusionView() {
    fusionView?.let { view ->
      runCatching {
        windowManager.removeView(view)
      }
    }
    fusionLifecycle?.destroy()
    fusionView = null
    fusionLifecycle = null
  }

  fun removePillView() {
    pillView?.let { view ->
      runCatching {
        windowManager.removeView(view)
      }
    }
    pillLifecycle?.destroy()
    pillView = null
    pillLifecycle = null
    pillParams = null
  }

  fun removeHandleView() {
    handleView?.let { view ->
      runCatching {
        windowManager.removeView(view)
      }
    }
    handleLifecycle?.destroy()
    handleView = null
    handleLifecycle = null
    handleParams = null
  }

  /**
   * Without overlay permission it reports an error through the coordinator and leaves the mode
   * unchanged. Otherwise an attached panel just relays out. A detached one is attached in a
   * launched job that replaces any pending one, and attachMainView also guards against double
   * attachment.
   */
  fun openOverlay() {
    if (!Settings.canDrawOverlays(context)) {
      coordinator.reportError("悬浮窗未授权，可继续在小面内查看回答")
      return
    }
    mode = OverlayLayoutMode.Compact
    analytics?.trackEvent(
      "android_overlay_opened", null,
      mapOf(
        "via" to "app_button",
        "mode" to "viewer",
        "scene" to OverlayText.modeLabel(sceneType)
      )
    )
    if (isAttached) {
      updateLayout()
    } else {
      openJob?.cancel()
      openJob = scope.launch {
        loadOverlayState()
      }
    }
  }

  /**
   * The incoming height is in dp and clamped to 240..maxExpandedHeight. A pending drag job and any
   * snap animation are cancelled, so they cannot overwrite the dragged height.
   */
  fun onDrag(height: Float) {
    sizeSettled = false
    dragJob?.cancel()
    snapAnimator?.cancel()
    snapAnimator = null
    expandedHeight = height.coerceIn(240f, maxExpandedHeight.coerceAtLeast(240f))
    dragHeight = expandedHeight
    lastTouchTime = SystemClock.uptimeMillis()
    updateLayout()
  }

  private var dragJob: Job? = null

  /** When the animated growth last stepped (OverlayAnimationContinuation). */
  internal var lastResizeTime: Long = 0L

  /**
   * The expanded panel sized to its answer (ReceiverDispatcher kind 2): the answer's measured px
   * height plus the panel's other rows (24dp in fusion, 207dp otherwise), within
   * 240..maxExpandedHeight. Once the size is settled the height applies at once; after that the
   * panel grows toward it in animated steps and never shrinks below the current height.
   */
  fun onExpandedContentMeasured(contentHeight: Int) {
    if (contentHeight <= 0 || mode != OverlayLayoutMode.Expanded || !isAttached) {
      return
    }
    val height = (contentHeight / context.resources.displayMetrics.density + if (preferences.fusion) 24f else 207f)
      .coerceIn(240f, maxExpandedHeight.coerceAtLeast(240f))
    if (sizeSettled) {
      onDrag(height)
    } else {
      dragHeight = maxOf(height, expandedHeight)
      if (dragJob?.isActive != true) {
        dragJob = scope.launch { animateOverlay(this) }
      }
    }
  }
  internal var snapAnimator: ValueAnimator? = null

  /**
   * Fusion turns active only in the Computer scene with the panel attached, and an unchanged
   * result skips the relayout.
   */
  fun setFusionWanted(wanted: Boolean) {
    val active = wanted && sceneType == SceneType.Computer && isAttached
    if (isFusionActive == active) {
      return
    }
    isFusionActive = active
    updateLayout()
  }

  /**
   * Runs in three steps: resize and reposition the panel, then the handle, then the pill. If
   * applyLayoutParams tears the overlay down, isAttached becomes false, so the later steps remove
   * the handle and the pill instead of placing them.
   */
  fun updateLayout() {
    val view = mainView ?: return
    val params = mainParams ?: return
    val size = computeWindowSize()
    params.width = size.width
    params.height = size.height
    val position = computePosition(size)
    params.x = position.x
    params.y = position.y
    params.flags = panelWindowFlags
    params.alpha = resolveOpacity(preferences.opacity)
    applyLayoutParams(view, params)

    // At density 3 the handle is 144 px with a 12 px margin. A panel at y 100 with height 600
    // gives belowY 712, which fits on a 2250 px screen.
    if (isFusionActive && isAttached) {
      mainParams?.let { panelParams ->
        val density = context.resources.displayMetrics.density
        val handleSize = (density * 48f).roundToInt()
        val margin = (density * 4f).roundToInt()
        val screen = windowBounds

        // The handle sits below the panel, or above it when there is no room below.
        val belowY = panelParams.y + panelParams.height + margin
        val y = if (belowY + handleSize > screen.height()) {
          val aboveY = panelParams.y - margin - handleSize
          if (aboveY < 0) 0 else aboveY
        } else {
          belowY
        }
        // The handle lines up with the panel's right edge and is clamped into the screen width, or
        // to 0 on a screen narrower than the handle.
        val rawX = panelParams.x + panelParams.width - handleSize
        val maxX = screen.width() - handleSize
        val x = (rawX).coerceIn(0, if (maxX < 0) 0 else maxX)

        val existingView = handleView
        val existingParams = handleParams
        if (existingView != null && existingParams != null) {
          existingParams.x = x
          existingParams.y = y
          runCatching {
            windowManager.updateViewLayout(existingView, existingParams)
          }
        } else {
          val lifecycle = OverlayLifecycleOwner()
          OverlayLifecycleOwner.start(lifecycle)
          val composeView = ComposeView(context).apply {
            setViewTreeLifecycleOwner(lifecycle)
            setViewTreeViewModelStoreOwner(lifecycle)
            setViewTreeSavedStateRegistryOwner(lifecycle)
            setContent { FusionHandle(this@OverlayController) }
          }
          val handleLayoutParams = WindowManager.LayoutParams(
            handleSize,
            handleSize,
            TYPE_APPLICATION_OVERLAY,
            OVERLAY_WINDOW_FLAGS,
            PixelFormat.TRANSLUCENT
          ).apply {
            gravity = Gravity.TOP or Gravity.START
            this.x = x
            this.y = y
          }
          // If adding the handle fails, fusion is switched off and the panel's flags and alpha are
          // reapplied, so the panel takes touches again without a handle.
          runCatching {
            windowManager.addView(composeView, handleLayoutParams)
          }.onSuccess {
            handleView = composeView
            handleLifecycle = lifecycle
            handleParams = handleLayoutParams
          }.onFailure {
            lifecycle.destroy()
            isFusionActive = false
            mainView?.let { rootView ->
              mainParams?.let { rootParams ->
                rootParams.flags = panelWindowFlags
                rootParams.alpha = resolveOpacity(preferences.opacity)
                applyLayoutParams(rootView, rootParams)
              }
            }
          }
        }
      }
    } else {
      removeHandleView()
    }

    val screen = windowBounds
    val density = context.resources.displayMetrics.density
    // Despite its name, this holds the bottom edge of the main panel in pixels, or 0 without
    // params.
    val hasFusionPill = mainParams?.let { it.y + it.height } ?: 0
    // The pill appears only while fusion is wanted but not active, giving a way back into it.
    val wantsFusionPill = preferences.fusion && isAttached && !isFusionActive
    val placer = fusionPosition.placer
    if (!wantsFusionPill) {
      if (fusionPosition.shown) {
        placer.controller.removePillView()
        fusionPosition.shown = false
        fusionPosition.size = 0
      }
    } else {
      // The pill hugs the right edge just below the panel; it is re-created when its size changes.
      val pillSize = (48f * density).toInt().coerceAtLeast(1)
      val pillX = (screen.width() - pillSize - (8f * density).toInt()).coerceAtLeast(0)
      // At density 3 on 1080x2250, the pill is 144 px and pillX is 1080-144-24 = 912. A panel
      // bottom of 600 gives preferredY = min(1395, 636) = 636.
      val preferredY = minOf((screen.height() * 0.62f).toInt(), hasFusionPill + (density * 12f).toInt())
      val pillY = preferredY.coerceIn(0, (screen.height() - pillSize).coerceAtLeast(0))
      if (!fusionPosition.shown) {
        fusionPosition.shown = placer.attach(pillSize, pillX, pillY)
        fusionPosition.size = if (fusionPosition.shown) pillSize else 0
      } else if (pillSize != fusionPosition.size) {
        placer.controller.removePillView()
        fusionPosition.shown = placer.attach(pillSize, pillX, pillY)
        fusionPosition.size = if (fusionPosition.shown) pillSize else 0
      } else {
        // With the same size, the existing pill is moved only when its position actually changed.
        val owner = placer.controller
        val existingPill = owner.pillView
        if (existingPill != null) {
          val pillLayout = owner.pillParams
          if (pillLayout != null && (pillLayout.x != pillX || pillLayout.y != pillY)) {
            pillLayout.x = pillX
            pillLayout.y = pillY
            runCatching {
              owner.windowManager.updateViewLayout(existingPill, pillLayout)
            }
          }
        }
      }
    }
  }

  /**
   * Any failure to update the panel closes the whole overlay and reports an error through the
   * coordinator. hideOverlay nulls mainView, so later updateLayout calls return early.
   */
  private fun applyLayoutParams(view: ComposeView, params: WindowManager.LayoutParams) {
    runCatching {
      windowManager.updateViewLayout(view, params)
    }.onFailure {
      hideOverlay()
      coordinator.reportError("悬浮窗已关闭，请回到小面检查悬浮窗权限")
    }
  }
}
