/*
 * Rounds the corners of each image Glide passes through it. transform paints the source through a
 * bitmap shader onto a pooled bitmap of the same size, shaped as a rounded rectangle with radii rx
 * and ry. equals, hashCode and updateDiskCacheKey depend only on those two radii, so Glide treats
 * transforms with equal radii as one when it keys its memory and disk caches.
 */
package app.driver.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds a picture's corners with the given x and y radii (px).
 */
public class RoundedCornerTransform extends BitmapTransformation {
    /**
     * Corner radii in pixels, used both for drawing and in all three cache-identity methods below.
     */
    private final float rx, ry;

    public RoundedCornerTransform(Context context, float rx, float ry) {
        this.rx = rx;
        this.ry = ry;
    }

    /**
     * outWidth and outHeight are not read: the result keeps the source's own size. The rounded
     * rectangle spans the bitmap exactly, so the shader's CLAMP edges are never reached.
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), rx, ry, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).rx == rx
                && ((RoundedCornerTransform) o).ry == ry;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(rx) * 31 + Float.hashCode(ry);
    }

    /**
     * For rx = 8 and ry = 12 the key text is "RoundedCornerTransform8.0,12.0". If the drawing
     * changes while this text stays the same, older cached images would still be reused.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornerTransform" + rx + "," + ry).getBytes(StandardCharsets.UTF_8));
    }
}
