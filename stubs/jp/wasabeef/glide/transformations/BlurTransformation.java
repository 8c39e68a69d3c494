// Stand-in for glide-transformations' BlurTransformation (jp.wasabeef.glide.transformations), written from this app's callers.
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the bitmap with radius 25: three horizontal and vertical box-blur passes, which together
 * come close to a Gaussian blur.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation.1";
    private static final int MAX_RADIUS = 25;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // This stub blurs in plain Java at full size. The library first scales down by its
        // sampling factor, which is 1 by default, and then blurs with RenderScript where it can,
        // or else with its own stack blur.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            blurLines(pixels, width, height, MAX_RADIUS / 2, true);
            blurLines(pixels, width, height, MAX_RADIUS / 2, false);
        }
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Replaces each pixel by the mean of the 2r+1 pixels around it along the rows (or columns);
     * pixels past the edge repeat the edge pixel.
     */
    private static void blurLines(int[] pixels, int width, int height, int r, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int[] line = new int[length];
        int size = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) line[i] = pixels[rows ? l * width + i : i * width + l];
            int[] sum = new int[4];
            for (int k = -r; k <= r; k++) add(sum, line[Math.min(length - 1, Math.max(0, k))], 1);
            for (int i = 0; i < length; i++) {
                pixels[rows ? l * width + i : i * width + l] =
                        (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | (sum[3] / size);
                add(sum, line[Math.min(length - 1, i + r + 1)], 1);
                add(sum, line[Math.max(0, i - r)], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xFF);
        sum[2] += sign * ((color >> 8) & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        // Hash and disk cache key use the ID alone in this stub. The library also mixes in radius
        // and sampling, so its keys differ from these.
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
