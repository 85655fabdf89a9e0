/*
 * Converts the camera sensor orientation and the current display rotation into angles for captured
 * images and for the preview. It also keeps device-model settings that arrive as pipe-separated
 * strings. getCaptureRotation and getDisplayOrientation each read Camera.CameraInfo for the given
 * id and map the WindowManager rotation code to degrees, then apply separate front and back
 * formulas. setSpecialModels and setModelRotations replace static collections that isSpecialModel
 * reads; each collection stays null until its setter runs with non-null input. The screen helpers
 * read DisplayMetrics, and setScreenBrightness writes the window's brightness attribute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;

import java.util.HashMap;
import java.util.HashSet;

public class CameraRotationUtil {
    /**
     * Filled by setSpecialModels and null until then; isSpecialModel treats null as an empty set.
     */
    public static HashSet<String> specialModels;
    /**
     * Maps a model name to degrees and is filled by setModelRotations; it stays null until that
     * runs with non-null input.
     */
    public static HashMap<String, Integer> modelRotations;
    /**
     * getDefaultRotation returns this as it stands; because it is public and non-final, any caller
     * may reassign it.
     */
    public static int defaultRotation = 270;

    public static int getCaptureRotation(Context context, int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int rotationCode = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int rotation = 0;
        // Any code other than the four Surface constants leaves rotation at 0.
        if (rotationCode != Surface.ROTATION_0) {
            if (rotationCode != Surface.ROTATION_90) {
                if (rotationCode != Surface.ROTATION_180) {
                    if (rotationCode == Surface.ROTATION_270) {
                        rotation = 270;
                    }
                } else {
                    rotation = 180;
                }
            } else {
                rotation = 90;
            }
        }
        // round the display rotation to the nearest multiple of 90 degrees
        rotation += 45;
        // With display 90 the sum is 135, and integer division gives 135 / 90 = 1, so
        // roundedRotation is 90.
        int roundedRotation = (rotation / 90) * 90;
        int result;
        // For the front camera the display angle is subtracted, and adding 360 keeps
        // the dividend non-negative. Orientation 270 at display 90 gives (270 - 90 + 360) % 360 =
        // 180.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation - roundedRotation + 360) % 360;
        } else {
            // For the back camera the angles add, so orientation 90 at display 270 gives (90 +
            // 270) % 360 = 0.
            result = (cameraInfo.orientation + roundedRotation) % 360;
        }
        CameraLogger.debug("getCaptureRotation, result=" + result);
        return result;
    }

    /**
     * mirror selects the mirrored formula. For orientation 270 at display 90, mirrored gives (360 - 0)
     * % 360 = 0, and otherwise (270 - 90 + 360) % 360 = 180.
     */
    public static int getDisplayOrientation(Context context, boolean mirror, int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int rotationCode = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int rotation = 0;
        if (rotationCode != Surface.ROTATION_0) {
            if (rotationCode != Surface.ROTATION_90) {
                if (rotationCode != Surface.ROTATION_180) {
                    if (rotationCode == Surface.ROTATION_270) {
                        rotation = 270;
                    }
                } else {
                    rotation = 180;
                }
            } else {
                rotation = 90;
            }
        }
        int result;
        if (mirror) {
            // The inner modulo keeps the sum below 360, and the outer one turns a result of 360
            // into 0.
            result = (360 - ((cameraInfo.orientation + rotation) % 360)) % 360;
        } else {
            result = (cameraInfo.orientation - rotation + 360) % 360;
        }
        CameraLogger.debug("getDisplayOrientation, result=" + result);
        return result;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        CameraLogger.info("Screen---Width = " + width + " Height = " + height + " densityDpi = " + displayMetrics.densityDpi);
        return new Point(width, height);
    }

    public static float getScreenAspectRatio(Context context) {
        Point screenSize = getScreenSize(context);
        // Returns height over width as a float, so a 1080 by 2340 screen gives about 2.17. A zero
        // width yields infinity or NaN rather than an exception, because the division is done in
        // float.
        return (float) screenSize.y / screenSize.x;
    }

    public static boolean isSpecialModel() {
        boolean startsWith = Build.getMODEL().startsWith("N5207");
        boolean z = true;
        // Returns true when the model starts with the fixed prefix, equals one of the fixed names,
        // or is in specialModels. The model is logged only when none of these match.
        if (!startsWith && !Build.getMODEL().equals("N1T") && !Build.getMODEL().equals("N1W") && !Build.getMODEL().equals("ATH-AL00") && !Build.getMODEL().equals("ATH-UL00") && !Build.getMODEL().equals("ATH-TL00H") && !Build.getMODEL().equals("ATH-TL00") && !Build.getMODEL().equals("ATH-CL00") && !Build.getMODEL().equals("OPPO N5209") && !Build.getMODEL().equals("N5209") && !Build.getMODEL().equals("N5117")) {
            HashSet<String> hashSet = specialModels;
            if (hashSet == null || !hashSet.contains(Build.getMODEL())) {
                CameraLogger.debug("Build.MODEL=" + Build.getMODEL());
                z = false;
            }
        }
        return z;
    }

    /**
     * Replaces specialModels with the non-blank pipe-separated entries, so "A| |B" yields {A, B}.
     * Entries are stored untrimmed and isSpecialModel matches them by exact equality. A null str
     * returns early and keeps the previous set.
     */
    public static void setSpecialModels(String str) {
        CameraLogger.debug("setBackCameraConfig:" + str);
        if (str == null) {
            return;
        }
        if (specialModels == null) {
            specialModels = new HashSet<>();
        } else {
            specialModels.clear();
        }
        // The pipe is escaped because String.split takes a regular expression, where a bare |
        // would match the empty string.
        String[] modelNames = str.split("\\|");
        if (modelNames != null) {
            for (String model : modelNames) {
                if (model != null && model.trim().length() > 0) {
                    specialModels.add(model);
                }
            }
        }
    }

    /**
     * Replaces modelRotations from pipe-separated "model" or "model:degrees" entries. For example,
     * "A|B:180|C:x" maps A to 90 and B to 180, and drops C because its number fails to parse.
     * Entries with two or more colons match neither length check and are skipped. A null str keeps
     * the previous map.
     */
    public static void setModelRotations(String str) {
        String[] split;
        if (str == null) {
            return;
        }
        if (modelRotations == null) {
            modelRotations = new HashMap<>();
        } else {
            modelRotations.clear();
        }
        String[] entries = str.split("\\|");
        if (entries != null) {
            for (String entry : entries) {
                if (entry != null && entry.trim().length() > 0 && (split = entry.split(":")) != null) {
                    if (split.length == 1) {
                        modelRotations.put(split[0], 90);
                    }
                    if (split.length == 2) {
                        try {
                            modelRotations.put(split[0], Integer.valueOf(Integer.parseInt(split[1])));
                        } catch (NumberFormatException unused) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a 0 to 255 level onto the window's 0.0 to 1.0 brightness, so 128 becomes about 0.502.
     * Values outside that range are ignored, and any failure while updating the window goes to
     * ExceptionReporter instead of propagating.
     */
    public static void setScreenBrightness(Activity activity, int i) {
        if (i >= 0 && i <= 255) {
            try {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.screenBrightness = i / 255.0f;
                activity.getWindow().setAttributes(attributes);
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th);
            }
        }
    }

    public static int getDefaultRotation() {
        return defaultRotation;
    }
}
