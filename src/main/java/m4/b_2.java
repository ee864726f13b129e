/*
 * Turns each sensor angle into one of four orientation names and writes it into the activity's
 * public orientationValue field, where other code reads it. An unknown reading leaves the last
 * stored name in place.
 */
package m4;

import android.view.OrientationEventListener;

import com.renronix.jiahong_photo_app.MainActivity;

/** Orientation listener: stores the device orientation nearest to the sensor's angle in the MA. */
public final class b_2 extends OrientationEventListener {
    public final MainActivity a;

    public b_2(MainActivity activity) {
        super(activity);
        this.a = activity;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // The sensor reports -1 when the device lies too flat to tell.
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        // 90 is the left side up, the display's 270; so the names match currentOrientation's
        // display fallback. 45 and above round up to the next quarter turn.
        switch ((degrees + 45) / 90 % 4) {
            // For example, 100 gives 145/90 = 1, which is landscapeRight. 330 gives 375/90 = 4,
            // and % 4 folds that back to 0, which is portraitUp.
            case 1:
                this.a.orientationValue = "landscapeRight";
                break;
            case 2:
                this.a.orientationValue = "portraitDown";
                break;
            case 3:
                this.a.orientationValue = "landscapeLeft";
                break;
            default:
                this.a.orientationValue = "portraitUp";
        }
    }
}
