/*
 * Draws the image's drawable as a rounded rectangle with a 21dp corner radius. It paints a
 * BitmapShader through drawRoundRect instead of calling the ImageView's own drawing. The bitmap is
 * scaled uniformly so it covers the whole view. It is anchored at the top-left corner, so any
 * overflow on the right or bottom is cut off.
 */
package com.vr9.cv62.tvl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

public class RoundImage21View extends AppCompatImageView {

    public Paint paint ;

    /**
     * The 32 is replaced in the constructor by 21dp converted to pixels.
     */
    public int cornerRadius = 32;

    //设置着色器的矩阵
    public Matrix shaderMatrix = new Matrix();

    //着色器
    public BitmapShader shader;

    public RoundImage21View(Context context) {
        this(context,null);
    }

    public RoundImage21View(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundImage21View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        //是将dp转成px
        cornerRadius = SizeUtils.dp2px(21);
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly. Other drawables are rendered into a new
     * ARGB_8888 bitmap at their intrinsic size, or at the view's size when the intrinsic size is
     * zero or negative.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // A new bitmap (for non-bitmap drawables) and a new shader are created on every draw.
        final Bitmap bitmap = toBitmap(getDrawable());
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            // The larger ratio makes the bitmap cover both dimensions. For example, a 200x100
            // bitmap in a 100x100 view gives max(0.5, 1.0) = 1.0, so the height fits and the right
            // half is cropped.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth()
                    , getHeight() * 1.0f / bitmap.getHeight());
        }

        // The matrix only scales, with no translation, which keeps the image pinned to the
        // top-left corner.
        shaderMatrix.setScale(scale, scale);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);

        final RectF rect = new RectF(0f, 0f, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

}
