/*
 * Checks under Robolectric that spreading two fingers enlarges the image of TouchImageView. The
 * test inflates the preview layout, casts its root to TouchImageView, gives it a 40 by 40 bitmap
 * and lays it out at 400 by 400. It then sends touch events built by fingers and compares the
 * matrix scale that scale reads before and after. Measure and layout must run before the first
 * check, because the expected starting scale of 10 is 400 divided by 40.
 */
package mul.ti.touc.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

    /**
     * Reads only the x scale of the image matrix, so a zoom that changed only y would go unseen.
     */
    private static float scale(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers at 200 - half and 200 + half on the line y = 200. */
    private static MotionEvent fingers(int action, int pointers, float half, long time) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 sits left of x = 200 and finger 1 sits right of it, so the span is 2 ×
            // half. With half = 100, 150 and 200 that gives spans of 200, 300 and 400 pixels.
            coords[i].x = i == 0 ? 200 - half : 200 + half;
            coords[i].y = 200;
        }
        // Down time is 0 and event time is the given time. Meta and button state are 0, precision
        // is 1 on both axes, and device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, time, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsTheImageIn() {
        // Inflated with no parent, so the layout's root must itself be a TouchImageView, or the
        // cast throws ClassCastException.
        TouchImageView view = (TouchImageView) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.mycamscanner_fragment_image_preview, null);
        view.setImageBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // A 40-pixel bitmap fitted into 400 pixels gives 400 / 40 = 10.
        assertEquals(10f, scale(view), 0.01f);

        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 1, 100, 0));
        // Pointer index 1 is packed into the action above ACTION_POINTER_INDEX_SHIFT, which tells
        // the view that the second finger, id 1, went down.
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100, 10));
        // The span widens from 200 to 300 and then to 400 pixels, with events ten milliseconds
        // apart.
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 2, 150, 20));
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 2, 200, 30));
        // Only checks that the scale rose above 10, not by how much, so any zoom-in passes.
        assertTrue(scale(view) > 10f);
    }
}
