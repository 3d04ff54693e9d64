// Replacement for beautifylib's MosaicUtil: builds a pixelated copy of a bitmap.
package com.yyx.beautifylib.view.mosaic;

import android.graphics.Bitmap;

public class MosaicUtil {
    public enum MosaicType {
        MOSAIC
    }

    // Square blocks of side max(width, height) / 32 (at least 1 px), each filled with its average colour.
    public static Bitmap getMosaic(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int block = Math.max(1, Math.max(w, h) / 32);
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        for (int top = 0; top < h; top += block) {
            int bottom = Math.min(top + block, h);
            for (int left = 0; left < w; left += block) {
                int right = Math.min(left + block, w);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = px[y * w + x];
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                    }
                }
                int n = (bottom - top) * (right - left);
                int avg = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        px[y * w + x] = avg;
                    }
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
