/*
 * Draws the pull-to-refresh header for HotpotHeaderView as layered bitmaps: a pan, a circle, four
 * food items, a cover, water, a shadow, five flames and bubbles, each placed with its own Matrix
 * each frame. Pull progress from setProgress moves the food along parabolic paths toward the pan.
 * start() chains intro, drop and settle animations on the header view, then a looping set. Each
 * animation writes its interpolated time into a float field and requests a redraw; draw() reads
 * those fields. Layout values depend on the view width, so nothing is drawn until updateLayout has
 * run once the view is measured.
 */
package com.cyratro.library.widget.pulltorefresh.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;

import com.cyratro.library.R;

/**
 * the animation drawable impl of {@link HotpotHeaderView}
 */
public class HotpotHeaderDrawable extends Drawable implements Animatable, Drawable.Callback {

    /**
     * Delay values passed to createDelayed, one per bubble animation after the first.
     */
    private static final int DELAY_200 = 200;
    private static final int DELAY_300 = 300;
    private static final int DELAY_500 = 500;
    private static final int DELAY_700 = 700;
    private static final int DELAY_800 = 800;

    /**
     * headerView is the host whose startAnimation/clearAnimation drive every phase; matrix is
     * reused and reset by each draw helper, so helpers must not keep it between calls.
     */
    private final HotpotHeaderView headerView;
    private final Matrix matrix;
    private float viewWidth;
    private float screenHeight;
    /**
     * Field initializers run before the constructor body, so resolveContext sees headerView still
     * null here and returns null; the constructor then assigns the real context.
     */
    private Context context = resolveContext();

    private Bitmap panBitmap;
    private Bitmap circleBitmap;
    private Bitmap potatoBitmap;
    private Bitmap carrotBitmap;
    private Bitmap pea1Bitmap;
    private Bitmap pea2Bitmap;
    private Bitmap panCoverBitmap;

    /**
     * Path constants for the food items, set in updateLayout: horizontal ones are percentages of
     * viewWidth, vertical ones are dp converted to pixels. Each item's y is (scale*Start - Mid)^2
     * / Range, a parabola over pull progress.
     */
    private float panStartX;
    private float panTravelX;
    private float carrotStartY;
    private float carrotMidY;
    private float carrotRange;
    private float potatoStartX;
    private float potatoTravelX;
    private float pea1MidY;
    private float pea1StartY;
    private float pea1Range;
    private float pea2StartX;
    private float pea2TravelX;
    private float pea2MidY;
    private float pea2StartY;
    private float pea2Range;
    private float coverOffset;
    private float coverRadius;
    private float coverScale;

    /**
     * pullProgress follows the user's drag; spinProgress is set by the intro animation or by
     * setProgress with animate true.
     */
    private float pullProgress = 0.0f;
    private float spinProgress = 0.0f;

    private float potatoStartOffset;
    private float potatoTravelOffset;
    private float pullOffset;

    private Bitmap waterBitmap;

    private float shadowTargetY;
    private float shadowStartY;
    private Bitmap shadowBitmap;

    private Bitmap flame1Bitmap;
    private Bitmap flame2Bitmap;
    private Bitmap flame3Bitmap;
    private Bitmap flame4Bitmap;
    private Bitmap flame5Bitmap;

    private float shadowRange;
    private float waterStartY;
    private float flameOffsetX;
    private float flameStartX;
    private float flameStartY;
    private float flame3X;
    private float flame4Y;
    private float flame4X;
    private float flame5Y;
    private float flame5X;

    private Bitmap bubbleBitmap;

    /**
     * Bubble anchors: six x positions 1% of the width apart, all at 140dp, paired with the
     * *OffsetY pivots computed in updateOffsets.
     */
    private float circleStartY;
    private float circleStartX;
    private float carrotStartYAlt;
    private float carrotStartXAlt;
    private float pea1TargetY;
    private float pea1TargetX;
    private float pea2TargetY;
    private float pea2TargetX;
    private float pea2TargetYAlt;
    private float pea2TargetXAlt;
    private float flameTargetY;
    private float flameTargetX;
    private float bubbleOffsetX;
    private float bubbleOffsetY;
    private float bubbleSize;

    /**
     * Animated factors, each written by one Animation callback in initAnimations and read by
     * draw(); each runs 0 to 1, except panAlpha, which sway drives from 1 down to 0.
     */
    private float circleScale;
    private float carrotScale;
    private float pea1Scale;
    private float pea2Scale;
    private float flameScale;
    private float panCoverScale;
    private float potatoAlpha;
    private float lidScale;
    private float circleOffsetY;
    private float carrotOffsetY;
    private float pea1OffsetY;
    private float pea2OffsetY;
    private float flameOffsetY;
    private float panCoverOffsetY;
    private float panAlpha;
    private float coverRotation;
    /**
     * coverVisible turns true inside drawPanCover while running and gates water and shadow;
     * dropping turns true when the drop animation ends and gates flames and bubbles. Both are
     * cleared only by stop().
     */
    private boolean coverVisible;
    private boolean dropping;

    private Animation introAnimation;
    private Animation dropAnimation;
    private Animation settleAnimation;
    private Animation swayAnimation;
    private Animation potatoAnimation;
    private Animation carrotAnimation;
    private Animation pea1Animation;
    private Animation pea2Animation;
    private Animation flameAnimation;
    private Animation panCoverAnimation;
    private Animation spinAnimation;

    /**
     * Checked by every phase listener so that stop() halts the intro, drop and settle chain.
     */
    private boolean running = false;

    public HotpotHeaderDrawable(HotpotHeaderView headerView) {
        this.headerView = headerView;
        this.matrix = new Matrix();
        this.context = headerView.getContext();

        initAnimations();

        // The width is 0 before layout, so layout values and bitmaps are computed after the view
        // is measured; until then draw() returns early.
        headerView.post(new Runnable() {
            @Override
            public void run() {
                updateLayout(headerView.getWidth());
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmaps are loaded only in updateLayout, so this early return keeps the draw helpers
        // from touching null bitmaps.
        if (viewWidth <= 0.0f) return;

        //save current canvas
        int saveCount = canvas.save();

        canvas.translate(0, 0);

        // Clips vertically from minus to plus the header's total drag distance; the bounds are not
        // used for clipping.
        canvas.clipRect(0
                , -headerView.getTotalDragDistance()
                , viewWidth
                , headerView.getTotalDragDistance());

        // Painter's order: later calls draw on top, so the cover covers the food and the flames
        // and bubbles sit above everything.
        drawCircle(canvas);

        drawShadow(canvas);
        drawPan(canvas);

        drawPotato(canvas);
        drawCarrot(canvas);
        drawPea1(canvas);
        drawPea2(canvas);

        drawPanCover(canvas);
        drawWater(canvas);

        // Flames alternate between potatoAlpha and panAlpha as their scale factor; sway drives
        // these in opposite directions, so odd and even flames pulse against each other. Each
        // pivot sits 50px below its flame.
        drawScaledBitmap(canvas, this.flame1Bitmap, this.flameStartX, this.waterStartY, this.potatoAlpha, this.flame4X - dpToPx(this.context, 15f), this.flame4Y + 50);
        drawScaledBitmap(canvas, this.flame2Bitmap, this.flameOffsetX, this.waterStartY, this.panAlpha, this.flameOffsetX + dpToPx(this.context, 10f), this.waterStartY + 50);
        drawScaledBitmap(canvas, this.flame3Bitmap, this.flame3X, this.flameStartY, this.potatoAlpha, this.flame3X - dpToPx(this.context, 11f), this.flameStartY + 50);
        drawScaledBitmap(canvas, this.flame4Bitmap, this.flame4X, this.flame4Y, this.panAlpha, this.flame4X, this.flame4Y + 50);
        drawScaledBitmap(canvas, this.flame5Bitmap, this.flame5X, this.flame5Y, this.potatoAlpha, this.flame5X, this.flame5Y + 50);

        // Each bubble gets its own staggered factor, from the circle, carrot, pea1, pea2, flame
        // and panCover animations in turn.
        drawBubble(canvas, this.circleStartX, this.circleStartY, this.circleScale, this.circleOffsetY);
        drawBubble(canvas, this.carrotStartXAlt, this.carrotStartYAlt, this.carrotScale, this.carrotOffsetY);
        drawBubble(canvas, this.pea1TargetX, this.pea1TargetY, this.pea1Scale, this.pea1OffsetY);
        drawBubble(canvas, this.pea2TargetX, this.pea2TargetY, this.pea2Scale, this.pea2OffsetY);
        drawBubble(canvas, this.pea2TargetXAlt, this.pea2TargetYAlt, this.flameScale, this.flameOffsetY);
        drawBubble(canvas, this.flameTargetX, this.flameTargetY, this.panCoverScale, this.panCoverOffsetY);

        //restore canvas
        canvas.restoreToCount(saveCount);
    }

    /**
     * The scale is capped at 0.85 and pivots at (60dp, 40dp). Alpha is scale/2*500, so at the cap
     * it is (int)(0.425*500) = 212. The y position is a thirtieth of the screen height, not of the
     * view.
     */
    private void drawCircle(Canvas canvas) {
        matrix.reset();
        float scale = Math.min(0.85f, Math.abs(pullProgress));
        float x = (viewWidth / 2.0f) - (circleBitmap.getWidth() / 2);
        float y = screenHeight / 30;

        matrix.postScale(scale, scale, this.bubbleOffsetX, this.bubbleOffsetY);
        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        // abs() makes a negative progress act like its positive size.
        paint.setAlpha((int) (scale / 2 * 500));
        canvas.drawBitmap(circleBitmap, matrix, paint);
    }

    /**
     * The pan sinks from y = 0 to 60dp as pull goes 0 to 1, and alpha rises to (int)(0.5*500) =
     * 250.
     */
    private void drawPan(Canvas canvas) {
        matrix.reset();
        float scale = Math.min(1.0f, Math.abs(pullProgress));
        float x = (viewWidth / 2.0f) - (panBitmap.getWidth() / 2);
        float y = pullOffset * scale;

        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (scale / 2 * 500));
        canvas.drawBitmap(panBitmap, matrix, paint);
    }

    /**
     * Drawn only while running. The y is (spin*70dp - 10dp)^2 / 85dp: spin 0 gives about 1.2dp and
     * spin 1 gives 3600/85, about 42dp. A -5 degree tilt is added once dropping, plus up to 5
     * degrees from the spin animation, both about the bitmap origin.
     */
    private void drawPanCover(Canvas canvas) {
        matrix.reset();
        if (running) {
            float x = (viewWidth / 2.0f) - (panCoverBitmap.getWidth() / 2);
            float y = ((spinProgress * coverScale) - coverOffset) * (spinProgress * coverScale - coverOffset) / coverRadius;
            // Set here, during drawing, so on the first running frame the shadow, drawn earlier in
            // draw(), is still absent while the water, drawn later, appears.
            coverVisible = true;
            if (this.dropping) {
                matrix.postRotate(-5.0f, 0.0f, 0.0f);
            }
            matrix.postRotate(this.coverRotation * 5.0f, 0.0f, 0.0f);
            matrix.postTranslate(x, y);

            Paint paint = new Paint();

            paint.setAlpha((int) (spinProgress / 2 * 500));
            canvas.drawBitmap(panCoverBitmap, matrix, paint);
        }
    }

    /**
     * Moves right from 16% to 41% of the width, because potatoTravelX is negative. y uses the pea1
     * constants: 105^2/75, about 147dp, at pull 0, then 0 at pull 0.6, then 70^2/75, about 65dp,
     * at pull 1, so the potato dips and rises.
     */
    private void drawPotato(Canvas canvas) {
        matrix.reset();
        float scale = Math.min(1.0f, Math.abs(pullProgress));
        float x = -(potatoTravelX * scale) + potatoStartX;
        float y = ((scale * pea1StartY) - pea1MidY) * (scale * pea1StartY - pea1MidY) / pea1Range;

        // While refreshing, the item sinks up to a further 25dp with spinProgress.
        if (running) {
            float spinScale = Math.min(1.0f, Math.abs(spinProgress));
            y += (dpToPx(this.context, 25.0f) * spinScale);
        }
        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (scale / 2 * 500));
        canvas.drawBitmap(potatoBitmap, matrix, paint);
    }

    /**
     * Moves left from 79% to 44.5% of the width. y is 161^2/80, about 324dp, at pull 0 and 64^2/80
     * = 51.2dp at pull 1. It turns -330 degrees over the pull, plus up to -30 more with spin,
     * about the bitmap origin.
     */
    private void drawCarrot(Canvas canvas) {
        matrix.reset();
        float scale = Math.min(1.0f, Math.abs(pullProgress));
        float x = -(panTravelX * scale) + panStartX;
        float y = ((scale * carrotStartY) - carrotMidY) * (scale * carrotStartY - carrotMidY) / carrotRange;

        if (running) {
            float spinScale = Math.min(1.0f, Math.abs(spinProgress));
            y += (dpToPx(this.context, 25.0f) * spinScale);
            matrix.postRotate(-30.0f * spinScale);
        }
        matrix.postRotate(-330.0f * scale);
        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (scale / 2 * 500));
        canvas.drawBitmap(carrotBitmap, matrix, paint);
    }

    /**
     * Positioned from the pea2 x and y constants: x goes from 88% to 54.5% of the width, and y
     * from 110^2/63, about 192dp, to 65^2/63, about 67dp.
     */
    private void drawPea1(Canvas canvas) {
        matrix.reset();
        float scale = Math.min(1.0f, Math.abs(pullProgress));
        float x = -(pea2TravelX * scale) + pea2StartX;
        float y = ((scale * pea2StartY) - pea2MidY) * (scale * pea2StartY - pea2MidY) / pea2Range;

        if (running) {
            float spinScale = Math.min(1.0f, Math.abs(spinProgress));
            y += (dpToPx(this.context, 25.0f) * spinScale);
        }
        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (scale / 2 * 500));
        canvas.drawBitmap(pea1Bitmap, matrix, paint);
    }

    /**
     * Positioned from potatoStartOffset/potatoTravelOffset and the shadow constants: x goes from
     * 7.5% to 56.5% of the width, and y from 110^2/72, about 168dp, to 70^2/72, about 68dp.
     */
    private void drawPea2(Canvas canvas) {
        matrix.reset();
        float scale = Math.min(1.0f, Math.abs(pullProgress));
        float x = -(potatoTravelOffset * scale) + potatoStartOffset;
        float y = ((scale * shadowTargetY) - shadowStartY) * (scale * shadowTargetY - shadowStartY) / shadowRange;

        if (running) {
            float spinScale = Math.min(1.0f, Math.abs(spinProgress));
            y += (dpToPx(this.context, 25.0f) * spinScale);
        }
        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (scale / 2 * 500));
        canvas.drawBitmap(pea2Bitmap, matrix, paint);
    }

    /**
     * Sits 7dp below the pan's position and is shown only after the cover has appeared. Its height
     * scales by lidScale, which the drop animation takes from 0 to 1, about a pivot at (48dp,
     * 40dp) before translating.
     */
    private void drawWater(Canvas canvas) {
        matrix.reset();
        float scale = Math.min(1.0f, Math.abs(pullProgress));
        float x = (viewWidth / 2.0f) - (waterBitmap.getWidth() / 2);
        float y = pullOffset * scale + dpToPx(this.context, 7f);

        if (coverVisible) {
            matrix.postScale(1.0f, this.lidScale, dpToPx(this.context, 48), dpToPx(this.context, 40));
            matrix.postTranslate(x, y);
            Paint paint = new Paint();
            canvas.drawBitmap(waterBitmap, matrix, paint);
        }
    }

    /**
     * Offset 10dp right of centre, on the pan's y, with alpha following spinProgress like the
     * cover.
     */
    private void drawShadow(Canvas canvas) {
        matrix.reset();
        float scale = Math.min(1.0f, Math.abs(pullProgress));
        float x = (viewWidth / 2.0f) - (shadowBitmap.getWidth() / 2) + (dpToPx(this.context, 10f));
        if (coverVisible) {
            matrix.postTranslate(x, pullOffset * scale);
            Paint paint = new Paint();
            paint.setAlpha((int) (spinProgress / 2 * 500));
            canvas.drawBitmap(shadowBitmap, matrix, paint);
        }
    }

    /**
     * Runs its body only for a new positive width, so repeated calls with the same width do not
     * reload bitmaps. Horizontal positions scale with width; for example, at width 1000 panStartX
     * = 790 and panTravelX = 345.
     */
    private void updateLayout(int width) {
        if (width > 0 && width != viewWidth) {
            viewWidth = width;

            // This is the display height, not the view height; drawCircle divides it by 30.
            screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;

            loadBitmaps();

            pullOffset = dpToPx(this.context, 60f);
            coverRadius = dpToPx(this.context, 85f);
            coverOffset = dpToPx(this.context, 10f);
            coverScale = dpToPx(this.context, 70f);

            panStartX = viewWidth / 100 * 79f;
            panTravelX = viewWidth / 100 * 34.5f;

            carrotStartY = dpToPx(this.context, 225f);
            carrotMidY = dpToPx(this.context, 161f);
            carrotRange = dpToPx(this.context, 80f);

            potatoTravelX = viewWidth / 100 * -25f;
            potatoStartX = viewWidth / 100 * 16f;

            pea1MidY = dpToPx(this.context, 105f);
            pea1StartY = dpToPx(this.context, 175f);
            pea1Range = dpToPx(this.context, 75f);

            pea2TravelX = viewWidth / 100 * 33.5f;
            pea2StartX = viewWidth / 100 * 88f;

            pea2MidY = dpToPx(this.context, 110f);
            pea2StartY = dpToPx(this.context, 175f);
            pea2Range = dpToPx(this.context, 63f);

            potatoStartOffset = viewWidth / 100 * 7.5f;
            potatoTravelOffset = viewWidth / 100 * -49f;

            shadowStartY = dpToPx(this.context, 110f);
            shadowTargetY = dpToPx(this.context, 180f);
            shadowRange = dpToPx(this.context, 72f);

            waterStartY = dpToPx(this.context, 109f);

            flameStartX = viewWidth / 100 * 44.5f;
            flameOffsetX = viewWidth / 100 * 46.5f;
            flameStartY = dpToPx(this.context, 107f);
            flame3X = viewWidth / 100 * 49f;
            flame4Y = dpToPx(this.context, 109f);
            flame4X = viewWidth / 100 * 51.5f;
            flame5Y = dpToPx(this.context, 109f);
            flame5X = viewWidth / 100 * 53.5f;

            circleStartY = dpToPx(this.context, 140f);
            circleStartX = viewWidth / 100 * 37f;
            carrotStartYAlt = dpToPx(this.context, 140f);
            carrotStartXAlt = viewWidth / 100 * 38f;
            pea1TargetY = dpToPx(this.context, 140f);
            pea1TargetX = viewWidth / 100 * 39f;
            pea2TargetY = dpToPx(this.context, 140f);
            pea2TargetX = viewWidth / 100 * 40f;
            pea2TargetYAlt = dpToPx(this.context, 140f);
            pea2TargetXAlt = viewWidth / 100 * 41f;
            flameTargetY = dpToPx(this.context, 140f);
            flameTargetX = viewWidth / 100 * 42f;

            bubbleOffsetX = dpToPx(this.context, 60);
            bubbleOffsetY = dpToPx(this.context, 40);
            bubbleSize = dpToPx(this.context, 100f);

            // With 100dp subtracted, each bubble's scale pivot sits 100dp left of its anchor x.
            updateOffsets(100);
        }
    }

    /**
     * Loads every bitmap used by the draw helpers; all but the bubble come from mipmap resources.
     */
    private void loadBitmaps() {
        panBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_pan, this.context);

        circleBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_circle, this.context);

        potatoBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_potato, this.context);

        carrotBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_carrot, this.context);

        pea1Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_pea1, this.context);

        pea2Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_pea2, this.context);

        panCoverBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_pan_cover, this.context);

        waterBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_water, this.context);

        shadowBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_shadow, this.context);

        flame1Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_flame1, this.context);
        flame2Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_flame2, this.context);
        flame3Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_flame3, this.context);
        flame4Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_flame4, this.context);
        flame5Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_flame5, this.context);

        bubbleBitmap = BitmapLoader.loadDrawableBitmap(R.drawable.bubble, this.context);
    }

    /**
     * Stores the pull value. Only with animate true is spinProgress also set to it and a redraw
     * requested; otherwise the new value shows on the next redraw from elsewhere.
     */
    public void setProgress(float progress, boolean animate) {
        setPullValue(progress);
        if (animate) {
            spinProgress = applyAndInvalidate(progress);
        }
    }

    /**
     * The level argument is ignored; it only requests a redraw.
     */
    public void refreshOnLevel(int level) {
        invalidateSelf();
    }

    /**
     * Each Animation only records its interpolatedTime in one field and invalidates. The factory
     * methods wrap them; their timing is set there.
     */
    private void initAnimations() {
        AnimationFactory factory = new AnimationFactory();

        introAnimation = factory.createIntro(new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                t.setTransformationType(Transformation.TYPE_BOTH);
                spinProgress = applyAndInvalidate(interpolatedTime);
            }
        });

        dropAnimation = factory.createDrop(new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                lidScale = applyAndInvalidate(interpolatedTime);
            }
        });

        settleAnimation = factory.createSettle(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                potatoAlpha = applyAndInvalidate(interpolatedTime);
            }
        });

        swayAnimation = factory.createSway(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Sway runs panAlpha down as potatoAlpha runs up, the opposing pair read by the
                // flames.
                panAlpha = applyAndInvalidate(1.0f - interpolatedTime);
                potatoAlpha = applyAndInvalidate(interpolatedTime);
            }
        });

        potatoAnimation = factory.createDelayed(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                circleScale = applyAndInvalidate(interpolatedTime);
            }
        }, 0);

        carrotAnimation = factory.createDelayed(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                carrotScale = applyAndInvalidate(interpolatedTime);
            }
        }, DELAY_200);

        pea1Animation = factory.createDelayed(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                pea1Scale = applyAndInvalidate(interpolatedTime);
            }
        }, DELAY_300);

        pea2Animation = factory.createDelayed(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                pea2Scale = applyAndInvalidate(interpolatedTime);
            }
        }, DELAY_500);

        flameAnimation = factory.createDelayed(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                flameScale = applyAndInvalidate(interpolatedTime);
            }
        }, DELAY_700);

        panCoverAnimation = factory.createDelayed(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                panCoverScale = applyAndInvalidate(interpolatedTime);
            }
        }, DELAY_800);

        spinAnimation = factory.createSpin(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                coverRotation = applyAndInvalidate(interpolatedTime);
            }
        });
    }

    /**
     * Zeroes the pull and the animated factors and requests a redraw. With pullProgress 0, the
     * food and pan draw at alpha 0.
     */
    private void resetAnimations() {
        setPullValue(0.0f);
        spinProgress = applyAndInvalidate(0.0f);
        lidScale = applyAndInvalidate(0.0f);
        circleScale = applyAndInvalidate(0.0f);
        carrotScale = applyAndInvalidate(0.0f);
        pea1Scale = applyAndInvalidate(0.0f);
        pea2Scale = applyAndInvalidate(0.0f);
        flameScale = applyAndInvalidate(0.0f);
        panCoverScale = applyAndInvalidate(0.0f);
        potatoAlpha = applyAndInvalidate(0.0f);
        coverRotation = applyAndInvalidate(0.0f);
    }

    /**
     * Only after the drop phase. It translates first and then scales about (circleX, circleY),
     * never below 0.9. Alpha comes from potatoAlpha, floored at 0.5, so (int)(0.5*255) = 127 at
     * minimum; factor affects only size.
     */
    private void drawScaledBitmap(Canvas canvas, Bitmap bitmap, float x, float y
            , float factor, float circleX, float circleY) {
        matrix.reset();
        if (this.dropping) {
            matrix.postTranslate(x, y);
            matrix.postScale(Math.max(0.9f, factor), Math.max(0.9f, factor), circleX, circleY);
            Paint paint = new Paint();
            paint.setAlpha((int) (Math.max(0.5f, potatoAlpha) * 255));
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    /**
     * The bubble rises as factor grows: with y = 140dp and bubbleSize 100dp, factor 0 gives 40dp
     * and factor 0.4 gives 0dp. It stops drawing once factor reaches 0.48.
     */
    private void drawBubble(Canvas canvas, float x, float y, float factor, float fromX) {
        matrix.reset();
        float bubbleY = y - this.bubbleSize - (this.bubbleSize * factor);
        if (this.dropping && factor < 0.48) {
            matrix.postScale(factor, factor, fromX, y);
            matrix.postTranslate(x, bubbleY);
            Paint paint = new Paint();
            canvas.drawBitmap(bubbleBitmap, matrix, paint);
        }
    }

    /**
     * Returns its input unchanged, so each caller can assign and trigger a redraw in one step.
     */
    private float applyAndInvalidate(float interpolatedTime) {
        invalidateSelf();
        return interpolatedTime;
    }

    @Override
    public void setAlpha(int alpha) {
        // Ignore
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Ignore
    }

    /**
     * Translucent because every layer is drawn with its own partial alpha.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Callbacks are forwarded with this drawable as the source, so the host sees this drawable
     * rather than any child.
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * show animation
     */
    @Override
    public void start() {
        this.introAnimation.reset();
        this.dropAnimation.reset();
        this.settleAnimation.reset();

        this.swayAnimation.reset();
        this.potatoAnimation.reset();
        this.spinAnimation.reset();
        this.running = true;

        // false means each child keeps its own interpolator; all run together once settle ends.
        final AnimationSet set = new AnimationSet(false);
        set.addAnimation(this.swayAnimation);
        set.addAnimation(this.potatoAnimation);
        set.addAnimation(this.carrotAnimation);
        set.addAnimation(this.pea1Animation);
        set.addAnimation(this.pea2Animation);
        set.addAnimation(this.flameAnimation);
        set.addAnimation(this.panCoverAnimation);
        set.addAnimation(this.spinAnimation);

        // intro, then drop, then settle, then the looping set
        this.headerView.startAnimation(this.introAnimation);
        this.introAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without this check, an intro ending after stop() would restart the chain.
                if (!HotpotHeaderDrawable.this.running) return;
                HotpotHeaderDrawable.this.headerView.startAnimation(HotpotHeaderDrawable.this.dropAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        this.dropAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!HotpotHeaderDrawable.this.running) return;
                // From here on, flames and bubbles are drawn.
                HotpotHeaderDrawable.this.dropping = true;
                HotpotHeaderDrawable.this.headerView.startAnimation(HotpotHeaderDrawable.this.settleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        this.settleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!HotpotHeaderDrawable.this.running) return;
                HotpotHeaderDrawable.this.headerView.startAnimation(set);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * clearAnimation cancels whichever phase is running, and the flags and factors go back to
     * their pre-start state so the next start() begins hidden.
     */
    @Override
    public void stop() {
        this.running = false;
        this.headerView.clearAnimation();
        this.coverVisible = false;
        this.dropping = false;
        resetAnimations();
    }

    /**
     * Passes top as bottom, giving zero-height bounds; draw() depends on the clip and layout
     * fields, not the bounds.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, top);
    }

    /**
     * The argument is in dp; with 100 on a 3x screen and width 1080, circleOffsetY = 399.6 - 300 =
     * 99.6px.
     */
    private void updateOffsets(float f) {
        this.circleOffsetY = this.circleStartX - dpToPx(this.context, f);
        this.carrotOffsetY = this.carrotStartXAlt - dpToPx(this.context, f);
        this.pea1OffsetY = this.pea1TargetX - dpToPx(this.context, f);
        this.pea2OffsetY = this.pea2TargetX - dpToPx(this.context, f);
        this.flameOffsetY = this.pea2TargetXAlt - dpToPx(this.context, f);
        this.panCoverOffsetY = this.flameTargetX - dpToPx(this.context, f);
    }

    /**
     * Rounded to whole pixels; the float overload below keeps fractions. The int literals 48 and
     * 40 in drawWater select this one.
     */
    private int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , dp, context.getResources().getDisplayMetrics()));
    }

    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , dp, context.getResources().getDisplayMetrics());
    }

    Context resolveContext() {
        return this.headerView != null ? this.headerView.getContext() : null;
    }

    private void setPullValue(float value) {
        this.pullProgress = value;
    }
}
