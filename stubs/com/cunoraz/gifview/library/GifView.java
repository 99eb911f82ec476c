// Stand-in for com.cunoraz.gifview.library.GifView (library not available): a View that plays a GIF
// resource with android.graphics.Movie, or shows its first frame as a bitmap when Movie cannot
// decode it (as under Robolectric). The picture is scaled to fit and centred.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {
    private Movie movie;
    private Bitmap frame;
    /**
     * False until play(), so a set GIF stays on its first frame; the library's view plays unless
     * its paused attribute says otherwise.
     */
    private boolean playing;
    private long start;
    private int time;

    public GifView(Context context) {
        super(context);
    }

    /**
     * Unlike the library's view, which loads the GIF named by its gif attribute, attrs only reach
     * View here, so setGifResource must be called.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        frame = movie == null ? BitmapFactory.decodeResource(getResources(), resId) : null;
        time = 0;
        start = SystemClock.uptimeMillis();
        requestLayout();
        invalidate();
    }

    public void play() {
        playing = true;
        start = SystemClock.uptimeMillis() - time;
        invalidate();
    }

    /** Stops on the frame being shown. */
    public void pause() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = movie != null ? movie.width() : frame != null ? frame.getWidth() : 0;
        int h = movie != null ? movie.height() : frame != null ? frame.getHeight() : 0;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = movie != null ? movie.width() : frame != null ? frame.getWidth() : 0;
        int h = movie != null ? movie.height() : frame != null ? frame.getHeight() : 0;
        if (w <= 0 || h <= 0) {
            return;
        }
        int aw = getWidth() - getPaddingLeft() - getPaddingRight();
        int ah = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(aw / (float) w, ah / (float) h);
        canvas.save();
        canvas.translate(getPaddingLeft() + (aw - w * scale) / 2, getPaddingTop() + (ah - h * scale) / 2);
        canvas.scale(scale, scale);
        if (movie != null) {
            if (playing) {
                time = (int) ((SystemClock.uptimeMillis() - start) % Math.max(movie.duration(), 1));
                postInvalidateOnAnimation();
            }
            movie.setTime(time);
            movie.draw(canvas, 0, 0);
        } else {
            canvas.drawBitmap(frame, 0, 0, null);
        }
        canvas.restore();
    }
}
