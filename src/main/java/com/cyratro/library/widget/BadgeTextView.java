/*
 * Draws a count badge as its own background, choosing the shape from the length of the text
 * whenever the view's size or the background color changes. A single character gets a filled
 * circle ringed by a radial glow; longer text gets a rounded rectangle with a shadow layer. Count
 * setters turn a number into "0", the digits, or "99+", and can hide the view at zero. Highlight
 * mode shrinks the view to an 8dp plain oval dot, and onTextChanged returns it to wrap_content
 * once non-blank text arrives. Shadow size, insets and padding are computed once in
 * initAttributes, and both inner drawables read these outer fields.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.cyratro.library.R;

public class BadgeTextView extends TextView {

    /**
     * Draws a rounded rectangle inside bounds that setBounds shrinks by insetX and shadowRadius,
     * leaving room for the shadow layer set on its paint.
     */
    class RoundRectBadgeDrawable extends Drawable {
        private final Paint paint = new Paint();
        private RectF bounds;

        public RoundRectBadgeDrawable() {
            paint.setAntiAlias(true);
        }

        public Paint getPaint() {
            return this.paint;
        }

        @Override
        public void draw(Canvas canvas) {

            // The corner radius is 40% of the smaller of bounds.right and bounds.bottom; with
            // right 59 and bottom 28, the radius is 11.2.
            float radiusX = (float) (this.bounds.bottom * 0.4);
            float radiusY = radiusX;

            if (this.bounds.right < this.bounds.bottom) {
                radiusX = (float) (this.bounds.right * 0.4);
                radiusY = radiusX;
            }

            canvas.drawRoundRect(bounds, radiusX, radiusY, paint);
        }

        @Override
        public void setAlpha(int alpha) {

            paint.setAlpha(alpha);
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            // The RectF is created once and reused. With insetX 5, shadowRadius 2 and bounds
            // 0,0,60,30, it becomes 3,4,59,28.
            super.setBounds(left, top, right, bottom);
            if (bounds == null)
                bounds = new RectF(left + insetX - 2,
                        top + shadowRadius + 2, right - insetX + 4, bottom
                        - shadowRadius);
            else
                bounds.set(left + insetX - 2, top + shadowRadius + 2, right
                        - insetX + 4, bottom - shadowRadius);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {

            return PixelFormat.TRANSPARENT;
        }
    }

    /**
     * Its constructor writes the outer shadowRadius field, so the shape and the view share that
     * value.
     */
    private class OvalGlowShape extends OvalShape {

        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();
        private int size;

        public OvalGlowShape(int radius, int size) {
            shadowRadius = radius;
            this.size = size;
            // The gradient fades from the shadow color at its center to transparent at
            // shadowRadius.
            gradient = new RadialGradient(this.size / 2, this.size / 2,
                    shadowRadius, new int[]{DEFAULT_SHADOW_COLOR, 0x00000000},
                    null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {

            // With a 20px view and shadowRadius 2, size is 16, so the glow circle has radius 10
            // and the fill circle radius 8, both centered at 10,10.
            int radius = size / 2;
            int viewWidth = BadgeTextView.this.getWidth();
            int viewHeight = BadgeTextView.this.getHeight();
            // Integer division happens before the float conversion, so odd sizes round down.
            float cx = viewWidth / 2;
            float cy = viewHeight / 2;

            // draw shadow
            canvas.drawCircle(cx, cy, radius + shadowRadius, shadowPaint);

            // draw oval
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    private static final int DEFAULT_MODE = 0;
    private static final int DEFAULT_SHADOW_COLOR = 0x55000000;
    private static final int SHADOW_COLOR = 0x55000000;
    private static final float DEFAULT_WIDTH = 0.0f;
    private static final float SHADOW_OFFSET_FACTOR = 1.75f;
    private static final float DEFAULT_ALPHA = 1.0f;
    /**
     * Set in initAttributes and overwritten by each OvalGlowShape.
     */
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private int padding;
    /**
     * Extra horizontal padding derived from the text size; also used by RoundRectBadgeDrawable to
     * inset its rectangle.
     */
    private int insetX;
    private int backgroundColor;
    private int borderColor;
    private float borderWidth;
    private float density;
    private float borderAlpha;
    /**
     * True while the view is shown as the 8dp dot.
     */
    private boolean highLightMode;
    private int badgeType;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        // The background depends on the size, so it is rebuilt on every size change.
        updateBackground(w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text that is only whitespace counts as empty and keeps highlight mode on.
        String trimmedText = text == null ? "" : text.toString().trim();
        if (highLightMode && (!"".equals(trimmedText))) {
            // Layout params must already be set; they are dereferenced without a null check.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
            highLightMode = false;
        }
    }

    @Override
    public void setBackgroundColor(int color) {

        // The color is stored rather than passed to super, so it fills the badge drawable instead
        // of becoming a plain color background.
        backgroundColor = color;
        // Before layout the size is zero and nothing is drawn; onSizeChanged applies the color
        // later.
        updateBackground(getWidth(), getHeight());
    }

    /**
     * 设置显示的数量，数字为0时不隐藏徽标
     */
    public void setBadgeCount(String title) {
        // Zero stays visible here, unlike setBadgeCount(int).
        parseBadgeCount(title, false);
    }

    /**
     * 设置高亮模式
     *
     * @param isIsolated 是否孤立,如果是则在FrameLayout中设置上边距和右边距
     */
    public void setHighLightMode(boolean isIsolated) {

        // Set before the setText("") below, so onTextChanged sees empty text and keeps the mode
        // on.
        highLightMode = true;
        final ViewGroup.LayoutParams lp = getLayoutParams();

        // At density 2 this gives a 16px dot.
        int diameter = dpToPx(getContext(), 8);
        lp.width = diameter;
        lp.height = diameter;

        if (isIsolated && lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            flp.topMargin = dpToPx(getContext(), 8);
            flp.rightMargin = dpToPx(getContext(), 8);
        }

        setLayoutParams(lp);

        ShapeDrawable gd = new ShapeDrawable(new OvalShape());
        // The software layer lets the paint's shadow layer and gradients render.
        ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, gd.getPaint());
        gd.getPaint().setColor(backgroundColor);
        gd.getPaint().setAntiAlias(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            setBackground(gd);
        else
            setBackgroundDrawable(gd);
        // Empty text means updateBackground later leaves this oval background in place.
        setText("");
        setVisibility(VISIBLE);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void disableHighLightMode() {
        // leaves the 8dp dot: back to wrap_content, as onTextChanged does when text arrives
        highLightMode = false;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(lp);
    }

    public void setBadgeCount(int count) {
        // Hides the badge when the count is zero or below.
        applyBadgeCount(count, true);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        setGravity(Gravity.CENTER);
        density = getContext().getResources().getDisplayMetrics().density;
        // Example at density 3: shadowRadius 3, shadowDy 5 (5.25 truncated), shadowDx 0 and
        // padding 6.
        shadowRadius = (int) (1 * density);
        shadowDy = (int) (SHADOW_OFFSET_FACTOR * density);
        shadowDx = (int) (density * DEFAULT_WIDTH);
        padding = shadowRadius * 2;
        float tSize = getTextSize();
        // Works out to 3/8 of the text size; 32px text gives 12, so the left and right padding
        // become 18.
        insetX = (int) (Math.abs(tSize - (tSize / 4)) / 2);

        setPadding(padding + insetX, padding, padding + insetX, padding);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BadgeTextView);
        // The android:background attribute is read as a color, defaulting to opaque white.
        backgroundColor = a.getColor(
                R.styleable.BadgeTextView_android_background, 0xFFFFFFFF);
        borderColor = a.getColor(
                R.styleable.BadgeTextView_badge_border_color, 0);
        borderWidth = a
                .getDimension(R.styleable.BadgeTextView_badge_border_width,
                        DEFAULT_WIDTH);
        borderAlpha = a.getFloat(
                R.styleable.BadgeTextView_badge_border_alpha, DEFAULT_ALPHA);
        badgeType = a
                .getInt(R.styleable.BadgeTextView_badge_type, DEFAULT_MODE);
        // The TypedArray must be recycled after its values are read.
        a.recycle();
    }

    @SuppressWarnings("deprecation")
    private void updateBackground(int w, int h) {

        if (w > 0 && h > 0) {
            final CharSequence text = getText();
            if (text == null) {
                return;
            }
            // Empty text matches neither branch, so the previous background stays.
            if (text.length() == 1) {
                // The shape is given the diameter minus twice shadowRadius so that the glow ring
                // still fits inside the view.
                int diameter = Math.max(w, h);
                ShapeDrawable gd = new ShapeDrawable(new OvalGlowShape(
                        shadowRadius, diameter - shadowRadius * 2));
                ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, gd.getPaint());
                // The shadow layer color is 0 here; the visible glow comes from the OvalGlowShape
                // gradient, while the rectangle below uses SHADOW_COLOR.
                gd.getPaint().setShadowLayer(shadowRadius, shadowDx, shadowDy,
                        0);
                gd.getPaint().setColor(backgroundColor);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    setBackground(gd);
                else
                    setBackgroundDrawable(gd);
            } else if (text.length() > 1) {
                RoundRectBadgeDrawable gd = new RoundRectBadgeDrawable();

                ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, gd.getPaint());
                gd.getPaint().setShadowLayer(shadowRadius, shadowDx, shadowDy,
                        SHADOW_COLOR);
                gd.getPaint().setColor(backgroundColor);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    setBackground(gd);
                else
                    setBackgroundDrawable(gd);
            }
        }
    }

    /**
     * 当显示的数字为0时是否隐藏徽标
     *
     * @param title        数字字符串
     * @param hideWhenZero true:隐藏；否则不隐藏
     */
    public void parseBadgeCount(String title, boolean hideWhenZero) {
        // -1 marks a failed parse: null or non-numeric text leaves the badge unchanged. The string
        // "-1" is also ignored, while other negative numbers reach the zero branch.
        int count = -1;
        try {
            count = Integer.parseInt(title);
        } catch (Exception e) {
        }
        if (count != -1) {
            applyBadgeCount(count, hideWhenZero);
        }
    }

    /**
     * 当显示的数字为0时是否隐藏徽标
     *
     * @param count        数字
     * @param hideWhenZero true:隐藏；否则不隐藏
     */
    public void applyBadgeCount(int count, boolean hideWhenZero) {
        // For example, 5 shows "5", 150 shows "99+" (three characters, so a rounded rectangle) and
        // -3 shows "0".
        if (count > 0 && count <= 99) {
            setText(String.valueOf(count));
            setVisibility(View.VISIBLE);
        } else if (count > 99) {
            setText("99+");
            setVisibility(View.VISIBLE);
        } else if (count <= 0) {
            // "0" is one character, so a visible zero badge is drawn as a circle.
            setText("0");
            if (hideWhenZero) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        }
    }

    public void reset() {
        // The flag is cleared before setText runs onTextChanged, so any 8dp size left by
        // setHighLightMode stays; the badge then shows "0" and is hidden.
        highLightMode = false;
        setBadgeCount(0);
    }

    public static int dpToPx(Context context, float dp) {
        float px = dp;
        try {
            float density = context.getResources().getDisplayMetrics().density;
            px = dp * density;
        } catch (Exception e) {
        }
        // Rounds half up, so 3dp at density 1.5 gives 4.5, then 5. If the density lookup throws,
        // dp is used unchanged as pixels.
        return (int) (px + 0.5f);
    }


}
