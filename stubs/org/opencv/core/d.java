/*
 * Stand-in for org.opencv.core.d (Size) of the vendor's OpenCV build, which no registry serves.
 */
package org.opencv.core;

/**
 * A size: a is the width, b the height.
 */
public class d {
    public double a;
    public double b;

    public d(double a, double b) {
        this.a = a;
        this.b = b;
    }
}
