/*
 * Static helpers and shared state for the game: compiling OpenGL ES shaders, reading the stored
 * nickname, URL-encoding form parameters for HTTP posts, drawing random floats and showing a
 * custom toast near the top of the screen. The public static fields are read directly by other
 * classes. TiltSensorListener dereferences BounceUtils.activity on every sensor event, so that
 * field must be set before the shared tilt listener receives events.
 */
package app.bounce;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cz.syvarex.bounce.BounceActivity;
import cz.syvarex.bounce.R;

import storage.PreferenceStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public abstract class BounceUtils {
    /**
     * Created once when the class loads and shared through this static field.
     */
    public static final TiltSensorListener tiltListener = new TiltSensorListener();
    public static BounceActivity activity;
    public static SensorManager sensorManager;
    public static Boolean flag;

    // Compile shader from source
    public static int compileShader(String input, int type) {
        // glCreateShader returns 0 on failure. Zero skips compilation and falls through to the
        // exception below, so a caller gets either a non-zero shader id or a RuntimeException,
        // never 0.
        int shaderId = GLES20.glCreateShader(type);
        if (shaderId != 0) {
            GLES20.glShaderSource(shaderId, input);
            GLES20.glCompileShader(shaderId);
            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            // If the compilation failed, delete the shader.
            if (compileStatus[0] == 0) {
                // The info log is read before glDeleteShader because the log belongs to the shader
                // object being deleted.
                Log.e("ShaderHelper", "Error compiling shader: " + GLES20.glGetShaderInfoLog(shaderId));
                GLES20.glDeleteShader(shaderId);
                shaderId = 0;
            }
        }
        if (shaderId == 0) {
            throw new RuntimeException("Error creating shader.");
        }
        return shaderId;
    }

    // load last used nickname
    public static String loadNick(final Context mContext) {
        PreferenceStore prefs = new PreferenceStore(mContext);
        try {
            // Reads the "lastNick" entry. The finally block closes the store on both the return
            // path and the exception path.
            return prefs.getString("", "lastNick").toString();
        } finally {
            prefs.close();
        }
    }

    // build query string from params
    public static String buildQuery(ArrayList<Pair<String, String>> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();

        // Each key and value is URL-encoded as UTF-8, and '&' goes only between pairs. For
        // example, [("p1","5"),("p2","a b")] gives "p1=5&p2=a+b", and an empty list gives an empty
        // string.
        for (int i = 0; i < params.size(); i++) {
            Pair<String, String> pair = params.get(i);

            if (i > 0)
                builder.append("&");

            builder.append(URLEncoder.encode(pair.first, "UTF-8"));
            builder.append("=");
            builder.append(URLEncoder.encode(pair.second, "UTF-8"));
        }

        return builder.toString();
    }

    // random range
    public static float randomRange(float min, float max) {
        // Math.random() lies in [0,1), so the result lies in [min, max). For example, min 2, max 6
        // and random 0.25 give 2 + 4 * 0.25 = 3.0.
        return (float) (min + (max - min) * Math.random());
    }

    // long top toast with custom layout
    public static void showToast(Context context, String message) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view becomes the toast's own view rather than a
        // child of an existing layout.
        View layout = inflater.inflate(R.layout.oem_toast, null);
        TextView text = layout.findViewById(R.id.toastText);
        text.setText(message);
        Toast toast = new Toast(context.getApplicationContext());
        Resources r = context.getResources();
        float scalingDp = r.getDisplayMetrics().density;
        // Converts 20 dp to pixels, rounded to the nearest whole pixel. For example, density 2.0
        // gives 40.5, which truncates to 40, placing the toast 40 px below the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) (20 * scalingDp + 0.5f) );
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
