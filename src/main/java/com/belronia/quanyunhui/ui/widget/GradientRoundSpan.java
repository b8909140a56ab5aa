/*
 * Replaces a run of text with a rounded box filled by a colour gradient, then draws the text over
 * it in one solid colour. draw uses the padded width that getSize stores, so it relies on getSize
 * running first, as it does during layout.
 */
package com.belronia.quanyunhui.ui.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class GradientRoundSpan extends ReplacementSpan {
    private int[] colors;
    private int textColor;
    private int cornerRadius;
    private int textWidth;

    public GradientRoundSpan(int[] colors, int cornerRadius, int textColor) {
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Adds one corner radius of padding on each side: 40px of text with radius 8 gives a width
        // of 56.
        textWidth = (int) (paint.measureText(text, start, end) + cornerRadius * 2);
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The box and the gradient share the same bounds, from 10px above the ascent down to the
        // descent; the top and bottom arguments are not used.
        paint.setShader(new LinearGradient(x, y + paint.ascent() - 10, x + textWidth, y + paint.descent(), colors, null, Shader.TileMode.MIRROR));
        paint.setAntiAlias(true);
        //背景矩形未使用top、bottom，文字绘制时也向上偏移
        RectF rectF = new RectF(x, y + paint.ascent() - 10, x + textWidth, y + paint.descent());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setShader(null);//清除渐变效果，不影响后面的文字
        paint.setColor(textColor);//设置文字颜色
        // The text starts one radius in from the box edge, and its baseline is raised 5px to match
        // the raised box.
        canvas.drawText(text, start, end, x + cornerRadius, y - 5, paint);
    }
}
