/*
 * Stand-in for org.opencv.core.Mat of the vendor's OpenCV build, which no registry serves. It holds
 * 8-bit elements only, row by row, in a byte array.
 */
package org.opencv.core;

public class Mat {
    private int rows;
    private int cols;
    private int type;
    private byte[] data;

    public Mat() {
    }

    public Mat(int rows, int cols, int type) {
        create(rows, cols, type);
    }

    /**
     * Gives the mat the size and type, with zeroed elements; type is 8-bit with (type >> 3) + 1
     * channels, as OpenCV's CV_8UC(n).
     */
    public void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        data = new byte[rows * cols * channels()];
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int channels() {
        return (type >> 3) + 1;
    }

    /**
     * The elements, row by row, each with its channels side by side.
     */
    public byte[] data() {
        return data;
    }

    /**
     * put: copies bytes into the mat from element (row, col) on, as many as fit.
     */
    public void a(int row, int col, byte[] bytes) {
        int offset = (row * cols + col) * channels();
        System.arraycopy(bytes, 0, data, offset, Math.min(bytes.length, data.length - offset));
    }

    /**
     * submat: rows r0 to r1 - 1 and columns c0 to c1 - 1, as a copy.
     */
    public Mat a(int r0, int r1, int c0, int c1) {
        Mat sub = new Mat(r1 - r0, c1 - c0, type);
        int rowBytes = (c1 - c0) * channels();
        for (int r = r0; r < r1; r++)
            System.arraycopy(data, (r * cols + c0) * channels(), sub.data, (r - r0) * rowBytes, rowBytes);
        return sub;
    }

    /**
     * empty
     */
    public boolean d() {
        return data == null || data.length == 0;
    }

    /**
     * release
     */
    public void g() {
        data = null;
        rows = 0;
        cols = 0;
    }
}
