/*
 * Feeds every touch event to a ScaleGestureDetector and applies each scale step to a copy of the
 * current image matrix. Switching to the MATRIX scale type makes the view draw with that
 * accumulated transform from then on.
 */
package mul.ti.touc.ch;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The preview page's image: a two-finger pinch zooms it about the fingers' focus.
 */
public class TouchImageView extends ImageView {
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Starts from the matrix that the current scale type draws with, so the first
                // pinch zooms the image as it is shown.
                Matrix matrix = new Matrix(getImageMatrix());
                // Scale steps multiply: two steps of 1.1 give 1.21, and the pixel under the focus
                // point stays where it is.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Always consumes the event, so the view keeps receiving the rest of the gesture after the
        // first touch.
        return true;
    }
}
