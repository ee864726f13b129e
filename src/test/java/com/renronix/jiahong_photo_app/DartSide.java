/*
 * Lets the native channel be driven by hand. main runs the single Robolectric test through JUnit,
 * and that test reads input lines until end of stream, turning each into a method call and its
 * printed answer. Argument text is typed before it is sent. After each call, the recorded service
 * start and stop requests are replayed on one service controller that is kept across lines.
 * addCamera is shared with MainActivityTest so both set up cameras the same way.
 */
package com.renronix.jiahong_photo_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.provider.Settings;
import android.util.Size;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * Example: the Dart side's stand-in. It launches MainActivity under Robolectric, on a device with a
 * back camera "0", a front camera "1" and an ANDROID_ID, reads calls from standard input, one a line
 * (`method key=value ...`), sends each to the handler that MainActivity registered on its channel
 * and prints the reply. It does the system's part for the upload service: starts or stops it as the
 * call asked, and prints its foreground notification.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {

    /**
     * Running through JUnitCore lets the Robolectric runner build the Android environment that a
     * plain main would lack. Failure traces go to stderr, and the exit status is 1 on any failure,
     * 0 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(DartSide.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Registers a camera with its lens facing and JPEG output sizes. It must run before the
     * activity is set up for the activity to see the camera.
     */
    static void addCamera(CameraManager cameras, String id, int facing, Size... jpegSizes) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : jpegSizes) {
            // the builder takes the internal format: BLOB (0x21), which JPEG maps to
            map.addOutputSize(0x21, size);
        }
        // The stream map is built before it is set, so sizes added later would not appear.
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        shadowOf(cameras).addCamera(id, characteristics);
    }

    // whole numbers as numbers, decimals as doubles, the rest as text; "1" in quotes stays text
    static Object value(String text) {
        // A lone quote has length 1, so it is not stripped and stays text. A quoted "1" loses its
        // quotes and comes back as the String 1.
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        try {
            // An empty value from a word without '=' fails both parses and comes back as empty
            // text.
            long number = Long.parseLong(text);
            // Values that fit in an int are boxed as Integer, so 2 becomes Integer 2, while
            // 5000000000 stays a Long. A value such as 2.5 falls through to Double.
            return number == (int) number ? (Object) (int) number : (Object) number;
        } catch (NumberFormatException notWhole) {
            try {
                return Double.parseDouble(text);
            } catch (NumberFormatException notNumber) {
                return text;
            }
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The id is set before the activity starts so that getDeviceId reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c1e7b3d4068");
        CameraManager cameras = app.getSystemService(CameraManager.class);
        addCamera(cameras, "0", CameraCharacteristics.LENS_FACING_BACK, new Size(4000, 3000), new Size(1920, 1080));
        addCamera(cameras, "1", CameraCharacteristics.LENS_FACING_FRONT, new Size(2592, 1944), new Size(640, 480));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The handler is fetched from the activity's channel map by the same name the tests use.
        b5.n_2 handler = activity.a.get("com.example.photo_app/native");
        ShadowApplication system = shadowOf(app);
        ServiceController<UploadForegroundService> service = null;
        int startId = 0;
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            // A blank line splits to a single empty word and is skipped.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            Map<String, Object> arguments = new HashMap<>();
            for (int n = 1; n < words.length; n++) {
                // The limit of 2 keeps any further '=' inside the value.
                String[] pair = words[n].split("=", 2);
                arguments.put(pair[0], value(pair.length > 1 ? pair[1] : ""));
            }
            // The answer is printed through toString, so maps and lists show in their Java form.
            handler.onMethodCall(new a4.f_2(words[0], arguments, null), new a5.m_2() {
                public void d(Object value) {
                    System.out.println(value);
                }

                public void a(String code, String message, Object details) {
                    System.out.println("error " + code + ": " + message);
                }

                public void b() {
                    System.out.println("not implemented");
                }
            });
            // Robolectric records startService calls instead of running them, and this takes one
            // request per call. The first request builds and creates the service. Later ones reuse
            // it with the new intent, and startId keeps increasing as a real start would.
            Intent started = system.getNextStartedService();
            if (started != null) {
                service = service == null
                        ? Robolectric.buildService(UploadForegroundService.class, started).create()
                        : service.withIntent(started);
                service.startCommand(0, ++startId);
                Notification shown = shadowOf(service.get()).getLastForegroundNotification();
                System.out.println("notification: " + shown.extras.getString(Notification.EXTRA_TITLE)
                        + " | " + shown.extras.getString(Notification.EXTRA_TEXT));
            }
            // A stop request destroys the service, whose onDestroy removes the notification. The
            // check also needs a service to have been started first.
            if (system.getNextStoppedService() != null && service != null) {
                service.destroy();
                service = null;
                System.out.println("notification: removed");
            }
        }
    }
}
