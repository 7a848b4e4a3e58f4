/*
 * Turns sensor readings into a single horizontal tilt value for the game. When the z reading is
 * negative, each event first has one axis adjusted, x or y depending on
 * BounceActivity.displayRotation. The reading is then blended into the previous one held in the
 * activity's gravityVector. Finally, the axis running across the current screen orientation,
 * scaled by tiltDirection, is stored in the static tiltAmount. Every event dereferences
 * BounceUtils.activity, so it must be set before events arrive.
 */
package app.bounce;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;

import cz.syvarex.bounce.BounceActivity;

// Tilt sensor callback
public final class TiltSensorListener implements SensorEventListener {

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        int displayRotation = BounceActivity.displayRotation;
        if (displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270) {
            // Display rotated by 90 or 270 degrees: correct the X axis when facing down
            if (sensorEvent.values[2] < 0.0f) {
                if (sensorEvent.values[0] > 0.0f) {
                    // Reflects positive values about 10: a reading of 3 becomes 17.
                    sensorEvent.values[0] = 20.0f - sensorEvent.values[0];
                } else {
                    // Reflects non-positive values about -10: a reading of -3 becomes -10 - 7 =
                    // -17.
                    sensorEvent.values[0] = -10.0f - (sensorEvent.values[0] + 10.0f);
                }
            }
        } else {
            // Natural or upside-down display: correct the Y axis when facing down
            if (sensorEvent.values[2] < 0.0f) {
                if (sensorEvent.values[1] > 0.0f) {
                    sensorEvent.values[1] = 20.0f - sensorEvent.values[1];
                } else {
                    sensorEvent.values[1] = -10.0f - (sensorEvent.values[1] + 10.0f);
                }
            }
        }

        BounceActivity game = BounceUtils.activity;
        // Low-pass filter against the previous reading
        float[] input = sensorEvent.values;
        float[] previous = game.gravityVector;
        // On the first event nothing has been stored yet, so the raw values are used and kept as
        // is. Later events are filtered into the stored array in place.
        if (previous != null) {
            for (int i = 0; i < input.length; i++) {
                float last = previous[i];
                // Moves 80% of the way toward the new reading. For example, a last value of 2 and
                // an input of 7 give (7 - 2) * 0.8 + 2 = 6.0.
                previous[i] = (input[i] - last) * 0.8f + last;
            }
            input = previous;
        }
        game.gravityVector = input;

        int rotation = BounceActivity.displayRotation;
        // Landscape uses the filtered y value, and portrait uses the negated x value, with
        // tiltDirection setting the sign. In portrait, direction 1 and x 2.5 give -2.5.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            BounceActivity.tiltAmount = BounceActivity.tiltDirection * input[1];
        } else {
            BounceActivity.tiltAmount = -BounceActivity.tiltDirection * input[0];
        }
    }



    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
