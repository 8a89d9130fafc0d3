package com.po.nimtTeamSpace;

import android.graphics.Bitmap;

/**
 * Image helpers shared by the screens.
 */
public class Constants {

    private static final int BLUR_RADIUS = 4;

    /**
     * Returns a blurred copy; the given bitmap is left as it is. Three rounds of a running box
     * average of 2 × BLUR_RADIUS + 1 pixels, across and then down, come close to a Gaussian blur.
     * Edge pixels are repeated past the border.
     */
    public static Bitmap fastblur(Bitmap sentBitmap) {
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] across = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int round = 0; round < 3; round++) {
            boxBlur(pixels, across, w, h, 1, w);
            boxBlur(across, pixels, h, w, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each of `lines` lines of `length` pixels. Pixel i of line l is at
     * l * lineStep + i * step.
     */
    private static void boxBlur(int[] src, int[] dst, int length, int lines, int step, int lineStep) {
        int window = 2 * BLUR_RADIUS + 1;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int k = -BLUR_RADIUS; k <= BLUR_RADIUS; k++) {
                int c = src[start + clamp(k, length) * step];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                int out = src[start + clamp(i - BLUR_RADIUS, length) * step];
                int in = src[start + clamp(i + BLUR_RADIUS + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }
}
