/*
 * Measures how tall a question's answer text will be inside the overlay and reports that pixel
 * height through onMeasured. The width is the viewport width less a fixed inset, and the style
 * comes from the preferred font size. The layout reuses a TextLayoutResult from the TextMeasurer's
 * cache when one exists and has no stale fonts; otherwise it lays the text out and stores the
 * result. The reported value is the text height plus a density-scaled constant, and invoke runs
 * the whole body at once without suspending.
 */
package app.overlay;

import app.font.resolve.PlatformFontResolver;

import basics.Unit;

import cache.KeyedCache;

import cn.quavira.xm.core.QaItem;
import cn.quavira.xm.data.OverlayPreferences;

import collections.EmptyItems;

import common.FavoriteIcons;

import coroutinecontext.Continuation;

import coroutineimpl.SuspendLambda;

import coroutinestate.CoroutineSingletons;

import functions.Function1;
import functions.Function2;

import layout.LayoutConstraints;

import metrics.ConstraintsUtil;
import metrics.Density;
import metrics.LayoutDirection;

import app.ui.PrefsStore;

import support.AppSection;

import textcore.AnnotatedText;
import textcore.CacheKey;
import textcore.MotionDefaults;
import textcore.MultiParagraph;
import textcore.ParagraphIntrinsics;
import textcore.TextLayoutInput;
import textcore.TextLayoutResult;
import textcore.TextMeasurer;

import units.ColorUtil;

public final class AnswerLayoutCoroutine extends SuspendLambda implements Function2 {
    public final int $viewportWidthPx;
    public final Density $this_resolveOverlayViewport;
    public final TextMeasurer $widthMeasurer;
    public final QaItem $qaItem;
    public final OverlayPreferences $preferences;
    public final Function1 $onMeasured;

    public AnswerLayoutCoroutine(int viewportWidthPx, Density density, TextMeasurer widthMeasurer, QaItem qaItem, OverlayPreferences overlayPreferences, Function1 onMeasured, Continuation continuation) {
        super(2, continuation);
        this.$viewportWidthPx = viewportWidthPx;
        this.$this_resolveOverlayViewport = density;
        this.$widthMeasurer = widthMeasurer;
        this.$qaItem = qaItem;
        this.$preferences = overlayPreferences;
        this.$onMeasured = onMeasured;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance carrying the same captured values but the new continuation; the
        // first argument is ignored.
        return new AnswerLayoutCoroutine(this.$viewportWidthPx, this.$this_resolveOverlayViewport, this.$widthMeasurer, this.$qaItem, this.$preferences, this.$onMeasured, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a new instance and runs the body straight away with Unit, so the
        // callback has fired before invoke returns.
        AnswerLayoutCoroutine answerLayoutCoroutine = (AnswerLayoutCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.instance;
        answerLayoutCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppSection.throwOnFailure(obj);
        Density viewportDensity = this.$this_resolveOverlayViewport;
        // The inset is 24 passed through roundToPx; if that gives 48, a 1080 px viewport leaves
        // 1032, and any result under 1 is raised to 1 so the constraints always carry a positive
        // width.
        int availableWidth = this.$viewportWidthPx - viewportDensity.roundToPx(24);
        if (availableWidth < 1) {
            availableWidth = 1;
        }
        QaItem qaItem = this.$qaItem;
        String answer = qaItem != null ? qaItem.getAnswer() : null;
        // A null item and a null answer are both laid out as empty text, so the callback is still
        // invoked.
        if (answer == null) {
            answer = "";
        }
        AnnotatedText text = new AnnotatedText(answer, null, 6);
        OverlayPreferences overlayPreferences = this.$preferences;
        // Size and line height both come from the preferred font size, the line height being 7
        // larger: a font size of 16 gives 16 and 23, each packed by ColorUtil.packUnit with the
        // same second argument.
        MotionDefaults textStyle = new MotionDefaults(0L, ColorUtil.packUnit(overlayPreferences.getFontSize(), 4294967296L), null, null, 0L, null, 0, ColorUtil.packUnit(overlayPreferences.getFontSize() + 7.0f, 4294967296L), 16646141);
        // These constraints bound the final size in both branches below and are part of
        // layoutInput, from which the cache key is built.
        long constraints = LayoutConstraints.makeConstraints(availableWidth, 0, 13);
        EmptyItems placeholders = EmptyItems.instance;
        TextMeasurer widthMeasurer = this.$widthMeasurer;
        LayoutDirection layoutDirection = widthMeasurer.layoutDirection;
        Density density = widthMeasurer.density;
        PlatformFontResolver fontFamilyResolver = widthMeasurer.fontFamilyResolver;
        TextLayoutInput layoutInput = new TextLayoutInput(text, textStyle, placeholders, Integer.MAX_VALUE, true, 1, density, layoutDirection, fontFamilyResolver, constraints);
        PrefsStore layoutCache = widthMeasurer.cache;
        TextLayoutResult cachedResult;
        if (layoutCache != null) {
            CacheKey cacheKey = new CacheKey(layoutInput);
            cachedResult = (TextLayoutResult) ((KeyedCache) layoutCache.cache).get(cacheKey);
            // A cached layout with stale fonts is measured again
            if (cachedResult == null || cachedResult.paragraph.intrinsics.hasStaleFonts()) {
                cachedResult = null;
            }
        } else {
            cachedResult = null;
        }
        TextLayoutResult layoutResult;
        if (cachedResult != null) {
            MultiParagraph paragraph = cachedResult.paragraph;
            // A cache hit reuses the paragraph but still recomputes the size against the current
            // constraints, rounding up first: 300.2 by 95.6 becomes 301 by 96 before
            // constrainSize.
            long size = LayoutConstraints.constrainSize(constraints, AppSection.intSize((int) (float) Math.ceil(paragraph.width), (int) (float) Math.ceil(paragraph.height)));
            layoutResult = new TextLayoutResult(layoutInput, paragraph, size);
        } else {
            MotionDefaults resolvedStyle = FavoriteIcons.resolveStyle(textStyle, layoutDirection);
            ParagraphIntrinsics intrinsics = new ParagraphIntrinsics(text, resolvedStyle, placeholders, density, fontFamilyResolver);
            int minWidth = ConstraintsUtil.minWidth(constraints);
            boolean boundedWidth = ConstraintsUtil.hasBoundedWidth(constraints);
            int unbounded = Integer.MAX_VALUE;
            int maxWidth;
            if (boundedWidth) {
                maxWidth = ConstraintsUtil.maxWidth(constraints);
            } else {
                maxWidth = Integer.MAX_VALUE;
            }
            // When the minimum and maximum widths differ, the width shrinks to the text's maximum
            // intrinsic width rounded up and clamped between them; with min 0, max 1032 and an
            // intrinsic width of 412.3 the paragraph gets 413.
            if (minWidth != maxWidth) {
                maxWidth = FavoriteIcons.clamp((int) (float) Math.ceil(intrinsics.maxIntrinsicWidth()), minWidth, maxWidth);
            }
            int maxHeight = ConstraintsUtil.maxHeight(constraints);
            int paragraphMinWidth = Math.min(0, 262142);
            int paragraphMaxWidth;
            // An unbounded width stays Integer.MAX_VALUE; any other width is capped at 262142
            // before the paragraph sees it.
            if (maxWidth == Integer.MAX_VALUE) {
                paragraphMaxWidth = Integer.MAX_VALUE;
            } else {
                paragraphMaxWidth = Math.min(maxWidth, 262142);
            }
            // The height cap follows from the chosen paragraph width; a bounded maximum height is
            // lowered to that cap, while an unbounded one stays Integer.MAX_VALUE.
            int heightLimit = LayoutConstraints.maxDimensionFor(paragraphMaxWidth == Integer.MAX_VALUE ? paragraphMinWidth : paragraphMaxWidth);
            int paragraphMaxHeight = maxHeight != Integer.MAX_VALUE ? Math.min(heightLimit, maxHeight) : unbounded;
            long paragraphConstraints = LayoutConstraints.createConstraints(paragraphMinWidth, paragraphMaxWidth, Math.min(heightLimit, 0), paragraphMaxHeight);
            boolean overflowMatches = AppSection.isSame(1, 2);
            MultiParagraph paragraph = new MultiParagraph(intrinsics, paragraphConstraints, Integer.MAX_VALUE, overflowMatches);
            long size = LayoutConstraints.constrainSize(constraints, AppSection.intSize((int) (float) Math.ceil(paragraph.width), (int) (float) Math.ceil(paragraph.height)));
            layoutResult = new TextLayoutResult(layoutInput, paragraph, size);
            // Only a freshly laid-out result is stored, under a key built from the same
            // layoutInput used for the lookup.
            if (layoutCache != null) {
                CacheKey cacheKey = new CacheKey(layoutInput);
                ((KeyedCache) layoutCache.cache).put(cacheKey, layoutResult);
            }
        }
        // The height sits in the low 32 bits of the packed size
        int textHeight = (int) (layoutResult.size & 4294967295L);
        float densityValue = viewportDensity.getDensity();
        // The added constant is 58 times the density, truncated to int: a height of 240 at density
        // 2.75 gives 240 + 159 = 399.
        Integer measured = new Integer(textHeight + (int) (densityValue * 58.0F));
        this.$onMeasured.invoke(measured);
        return Unit.instance;
    }
}
