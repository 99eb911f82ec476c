/*
 * Stand-in for org.opencv.imgproc.Imgproc of the vendor's OpenCV build, which no registry serves.
 */
package org.opencv.imgproc;

import org.opencv.core.Mat;

public class Imgproc {
    private static final int COLOR_YUV2RGBA_NV21 = 96;
    private static final int CV_8UC4 = 24;

    /**
     * cvtColor. Only NV21 to RGBA (code 96) is done: src is the NV21 frame as a one-channel mat of
     * height * 3 / 2 rows (the Y plane, then interleaved V and U at half resolution); dst becomes
     * height x width with four channels. BT.601 video-range coefficients, as OpenCV uses.
     */
    public static void a(Mat src, Mat dst, int code, int dstCn) {
        if (code != COLOR_YUV2RGBA_NV21)
            throw new IllegalArgumentException("unsupported conversion " + code);
        int width = src.cols();
        int height = src.rows() * 2 / 3;
        dst.create(height, width, CV_8UC4);
        byte[] in = src.data();
        byte[] out = dst.data();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = Math.max((in[y * width + x] & 0xff) - 16, 0) * 1192;
                int vu = height * width + (y / 2) * width + (x & ~1);
                int v = (in[vu] & 0xff) - 128;
                int u = (in[vu + 1] & 0xff) - 128;
                int o = (y * width + x) * 4;
                out[o] = clamp((luma + 1634 * v) >> 10);
                out[o + 1] = clamp((luma - 833 * v - 400 * u) >> 10);
                out[o + 2] = clamp((luma + 2066 * u) >> 10);
                out[o + 3] = (byte) 255;
            }
        }
    }

    private static byte clamp(int value) {
        return (byte) Math.max(0, Math.min(255, value));
    }
}
