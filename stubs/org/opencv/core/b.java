/*
 * Stand-in for org.opencv.core.b (CvType) of the vendor's OpenCV build, which no registry serves.
 */
package org.opencv.core;

public class b {
    /**
     * 8-bit unsigned, one channel (CV_8UC1).
     */
    public static final int a = 0;
}
