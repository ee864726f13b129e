/*
 * Tests MainActivity's native channel the same way the Dart side calls it: each test starts the
 * activity, sends a method call with a map of arguments, and reads the Reply. Robolectric shadows
 * supply the sensors, display rotation, cameras, notifications, permissions and started services,
 * and the tests play the system's part where needed. photo writes JPEGs with known colours and
 * EXIF tags, so orientation, cropping and copying can be checked pixel by pixel.
 */
package com.renronix.jiahong_photo_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.Settings;
import android.util.Size;
import android.view.OrientationEventListener;

import camera.android.Reply;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * start sets this field, and call reads it, so every test must call start before call.
     */
    private MainActivity activity;

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    // sends a call as the Dart side does, on the channel MainActivity registered
    private Reply call(String method, Object... keysAndValues) {
        // Keys and values alternate. An odd count would make keysAndValues[n + 1] go out of
        // bounds.
        Map<String, Object> arguments = new HashMap<>();
        for (int n = 0; n < keysAndValues.length; n += 2) {
            arguments.put((String) keysAndValues[n], keysAndValues[n + 1]);
        }
        Reply reply = new Reply();
        activity.a.get("com.example.photo_app/native").onMethodCall(new a4.f_2(method, arguments, null), reply);
        return reply;
    }

    // left half red, right half green
    private String photo(String name, int width, int height, int exifOrientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GREEN);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The split runs along the width, so after a turn the red half shows which side ended on
        // top.
        canvas.drawRect(0, 0, width / 2f, height, red);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // The tag is written after compression, so the pixels stay as drawn and only the tag says
        // how to turn them.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
        exif.saveAttributes();
        return file.getPath();
    }

    private static boolean isRed(int pixel) {
        // JPEG shifts colours slightly, so isRed checks ranges rather than exact values.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }

    @Test
    public void getPhysicalOrientationReportsTheNearestQuarterTurn() {
        // An accelerometer is added so that sensor readings drive the answer; the display-rotation
        // test leaves it out.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        OrientationEventListener listener = (OrientationEventListener) start().orientationDetector.getValue();
        // Before any reading, the answer is portraitUp.
        assertEquals("portraitUp", call("getPhysicalOrientation").value);
        // (a + 45) / 90 % 4 gives 44 → 0, 45 → 1, 181 → 2, 260 → 3 and 330 → 4 % 4 = 0, matching
        // these names.
        Object[][] cases = {{100, "landscapeRight"}, {44, "portraitUp"}, {45, "landscapeRight"},
                {181, "portraitDown"}, {260, "landscapeLeft"}, {330, "portraitUp"}};
        for (Object[] turn : cases) {
            listener.onOrientationChanged((Integer) turn[0]);
            assertEquals(turn[1], call("getPhysicalOrientation").value);
        }
        listener.onOrientationChanged(270);
        // An unknown reading keeps the last name, which is landscapeLeft from 270.
        listener.onOrientationChanged(OrientationEventListener.ORIENTATION_UNKNOWN);
        assertEquals("landscapeLeft", call("getPhysicalOrientation").value);
    }

    @Test
    public void withoutSensorTheDisplayRotationIsReported() {
        start();
        // The names are indexed by display rotation 0 to 3, so rotation 1 (90 degrees) reads as
        // landscapeLeft.
        String[] names = {"portraitUp", "landscapeLeft", "portraitDown", "landscapeRight"};
        for (int rotation = 0; rotation < 4; rotation++) {
            shadowOf(activity.getDisplay()).setRotation(rotation);
            assertEquals(names[rotation], call("getPhysicalOrientation").value);
        }
    }

    @Test
    public void uploadForegroundServiceShowsTheCountsUntilStopped() {
        start();
        // A positive total asks for the notification permission and sends an UPLOAD_UPDATE start
        // request. The reply is true.
        assertEquals(true, call("updateUploadForeground", "waiting", 2, "uploading", 1, "failed", 0).value);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, asked.requestedPermissions);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("com.example.photo_app.UPLOAD_UPDATE", intent.getAction());
        ServiceController<UploadForegroundService> service =
                Robolectric.buildService(UploadForegroundService.class, intent).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getNotification(UploadForegroundService.NOTIFICATION_ID);
        // The notification text is built from the three counts in order.
        assertEquals("等待 2 · 上传中 1 · 失败 0", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // a later update replaces the notification, and the permission is asked only once
        call("updateUploadForeground", "waiting", 0, "uploading", 1, "failed", 3);
        // The same request object means the second update asked for nothing new.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // Reusing the fixed notification id leaves one notification, now showing the new counts.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("等待 0 · 上传中 1 · 失败 3",
                shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        // a total of 0 or less stops it, as does stopUploadForeground
        assertEquals(true, call("updateUploadForeground", "waiting", 2, "failed", -2).value);
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(UploadForegroundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(true, call("stopUploadForeground").value);
        assertNotNull(shadowOf(app).getNextStoppedService());
        // Destroying the service removes its notification, so none remain.
        service.destroy();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void persistUploadFileCopiesIntoTheQueue() throws Exception {
        start();
        String path = photo("a.jpg", 8, 8, 1);
        // The id's slash and space both become underscores, and the copy gets a .jpg name inside
        // upload_queue under filesDir.
        String copy = (String) call("persistUploadFile", "path", path, "id", "task/7 b").value;
        assertEquals(new File(app.getFilesDir(), "upload_queue/task_7_b.jpg").getPath(), copy);
        // The copy must be byte-identical to the source.
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), Files.readAllBytes(new File(copy).toPath()));

        // A blank id or a missing path is an argument error. A missing file, or a path to a
        // directory, is a path error.
        assertEquals("INVALID_ARGUMENT", call("persistUploadFile", "path", path, "id", " ").code);
        assertEquals("INVALID_ARGUMENT", call("persistUploadFile", "id", "7").code);
        assertEquals("INVALID_PATH", call("persistUploadFile", "path", path + ".gone", "id", "7").code);
        assertEquals("INVALID_PATH", call("persistUploadFile", "path", app.getCacheDir().getPath(), "id", "7").code);
    }

    @Test
    public void deleteUploadFileDeletesOnlyInsideTheQueue() throws Exception {
        start();
        String path = photo("a.jpg", 8, 8, 1);
        String queued = (String) call("persistUploadFile", "path", path, "id", "7").value;
        // The '..' path resolves to filesDir/a.jpg, and a real file is copied there so that a
        // refusal is not just a missing file.
        String escaping = new File(app.getFilesDir(), "upload_queue/../a.jpg").getPath();
        Files.copy(new File(path).toPath(), new File(app.getFilesDir(), "a.jpg").toPath());
        // A file one level deeper inside the queue is refused as well, so only direct children of
        // upload_queue are deleted.
        File nested = new File(app.getFilesDir(), "upload_queue/sub/b.jpg");
        nested.getParentFile().mkdirs();
        Files.copy(new File(path).toPath(), nested.toPath());

        assertEquals(false, call("deleteUploadFile", "path", path).value);
        assertEquals(false, call("deleteUploadFile", "path", escaping).value);
        assertEquals(false, call("deleteUploadFile", "path", nested.getPath()).value);
        assertEquals(false, call("deleteUploadFile", "path", "").value);
        // All three files outside the allowed set still exist after the refused calls.
        assertTrue(new File(path).exists() && new File(escaping).exists() && nested.exists());
        assertEquals(true, call("deleteUploadFile", "path", queued).value);
        assertFalse(new File(queued).exists());
        // already gone counts as deleted
        assertEquals(true, call("deleteUploadFile", "path", queued).value);
    }

    @Test
    public void getCameraCapabilitiesFallsBackToTheBackCameraThenTheFirst() {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // Each camera lists its smaller size first, and camera "1" is added first, so the results
        // show sorting by area rather than insertion order.
        DartSide.addCamera(cameras, "1", CameraCharacteristics.LENS_FACING_FRONT, new Size(640, 480), new Size(2592, 1944));
        DartSide.addCamera(cameras, "0", CameraCharacteristics.LENS_FACING_BACK, new Size(1920, 1080), new Size(4000, 3000));
        start();
        Map front = (Map) call("getCameraCapabilities", "cameraId", "1").value;
        assertEquals("1", front.get("cameraId"));
        assertEquals(2592, front.get("maxWidth"));
        assertEquals(1944, front.get("maxHeight"));
        List top = (List) front.get("topJpegSizes");
        assertEquals(2, top.size());
        // pixels is a Long, 2592 × 1944 = 5,038,848, and it is the largest area.
        assertEquals(2592L * 1944, ((Map) top.get(0)).get("pixels"));
        // The second entry is the smaller 640-wide size, so the list runs from largest to
        // smallest.
        assertEquals(640, ((Map) top.get(1)).get("width"));

        // An unknown id falls back to the back camera.
        Map fallback = (Map) call("getCameraCapabilities", "cameraId", "9").value;
        assertEquals("0", fallback.get("cameraId"));
        assertEquals(4000, fallback.get("maxWidth"));
        assertEquals(CameraCharacteristics.LENS_FACING_BACK, fallback.get("lensFacing"));

        shadowOf(cameras).removeCamera("0");
        // With no back camera, and with no id given at all, the first remaining camera is used.
        assertEquals("1", ((Map) call("getCameraCapabilities").value).get("cameraId"));
    }

    @Test
    public void normalizePhotoOrientationWritesAnUprightCroppedCopy() throws Exception {
        start();
        // EXIF 6: the stored pixels are turned a quarter to the left, so the red left half ends on top
        String path = photo("turned.jpg", 40, 20, 6);
        // Turned upright by EXIF 6, the 40x20 image becomes 20 wide and 40 tall. An aspect ratio
        // of 1.0 crops it to 20x20.
        String out = (String) call("normalizePhotoOrientation", "path", path, "orientation", "portraitUp",
                "targetAspectRatio", 1.0).value;
        Bitmap upright = BitmapFactory.decodeFile(out);
        assertEquals(20, upright.getWidth());
        assertEquals(20, upright.getHeight());
        // The red-green boundary must fall between rows 3 and 16. It does for a centred crop,
        // where upright row 20 becomes row 10.
        assertTrue(isRed(upright.getPixel(10, 3)));
        assertFalse(isRed(upright.getPixel(10, 16)));
        // The pixels are already upright, so the copy's tag is reset to 1.
        assertEquals(1, new ExifInterface(out).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));

        assertEquals("INVALID_PATH", call("normalizePhotoOrientation", "path", path + ".gone").code);
    }

    @Test
    public void inspectImageReadsSizeBytesTypeAndOrientation() throws Exception {
        start();
        String path = photo("a.jpg", 40, 20, 6);
        Map info = (Map) call("inspectImage", "path", path).value;
        // The sizes are the stored 40x20, not the upright ones, and the tag still reads 6.
        assertEquals(40, info.get("width"));
        assertEquals(20, info.get("height"));
        assertEquals(new File(path).length(), info.get("bytes"));
        assertEquals("image/jpeg", info.get("mimeType"));
        assertEquals(6, info.get("exifOrientation"));
        // A blank path is refused as a path error.
        assertEquals("INVALID_PATH", call("inspectImage", "path", " ").code);
    }

    @Test
    public void saveToGalleryCopiesThePhotoIntoTheGallery() throws Exception {
        start();
        String path = photo("a.jpg", 8, 8, 1);
        // The reply is a content URI string for the new gallery entry.
        Uri entry = Uri.parse((String) call("saveToGallery", "path", path).value);
        ContentResolver gallery = activity.getContentResolver();
        try (InputStream saved = gallery.openInputStream(entry)) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), saved.readAllBytes());
        }
        try (Cursor row = gallery.query(entry, new String[]{"_display_name", "relative_path", "is_pending"}, null, null)) {
            assertTrue(row.moveToFirst());
            // The generated name is EXA_ followed by groups of eight, six and three digits and
            // .jpg.
            assertTrue(row.getString(0).matches("EXA_\\d{8}_\\d{6}_\\d{3}\\.jpg"));
            assertEquals("Pictures/ExamplePhoto", row.getString(1));
            // is_pending 0 means the entry is visible in the gallery.
            assertEquals(0, row.getInt(2));
        }
        assertEquals("INVALID_PATH", call("saveToGallery", "path", path + ".gone").code);
    }

    @Test
    public void galleryPermissionAnswerSavesOrDenies() throws Exception {
        start();
        String path = photo("a.jpg", 8, 8, 1);
        String[] permission = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Each row is a permission result and the expected error code. A grant saves and answers a
        // value, a refusal is denied, and an empty result, as from a cancelled dialog, is denied
        // too.
        Object[][] answers = {{new int[]{0}, null}, {new int[]{-1}, "PERMISSION_DENIED"}, {new int[0], "PERMISSION_DENIED"}};
        for (Object[] answer : answers) {
            Reply reply = new Reply();
            activity.pendingPath = path;
            activity.pendingCallback = reply;
            activity.onRequestPermissionsResult(9031, permission, (int[]) answer[0]);
            assertEquals(answer[1], reply.code);
            assertEquals(answer[1] == null, reply.value != null);
            // The pending callback is cleared after each answer, so it is answered only once.
            assertNull(activity.pendingCallback);
            // a repeated answer finds nothing pending
            reply.code = null;
            activity.onRequestPermissionsResult(9031, permission, new int[]{-1});
            assertNull(reply.code);
        }
    }

    @Test
    public void addWatermarkDrawsTheTextBoxInTheBottomRightCorner() throws Exception {
        start();
        // A uniform gray source means any darker or lighter pixel comes from the watermark.
        Bitmap gray = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        gray.eraseColor(Color.rgb(128, 128, 128));
        File source = new File(app.getCacheDir(), "gray.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            gray.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        String out = (String) call("addWatermark", "path", source.getPath(), "category", "瓷砖",
                "productCode", "A-100", "progress", "铺贴\n\n 勾缝 ", "location", "上海", "takenAt", 0L).value;
        Bitmap marked = BitmapFactory.decodeFile(out);
        assertEquals(400, marked.getWidth());
        // The top-left corner stays untouched, within a tolerance of 3 for JPEG.
        assertEquals(128, Color.red(marked.getPixel(5, 5)), 3);
        // the box darkens the corner, and its text is lighter than the box
        assertTrue(Color.red(marked.getPixel(390, 290)) < 110);
        int lightest = 0;
        for (int x = 250; x < 400; x++) {
            for (int y = 150; y < 300; y++) {
                lightest = Math.max(lightest, Color.red(marked.getPixel(x, y)));
            }
        }
        // Some pixel in the bottom-right quadrant brighter than 150 shows text lighter than both
        // box and background.
        assertTrue(lightest > 150);
        assertEquals("INVALID_PATH", call("addWatermark", "path", source.getPath() + ".gone").code);
    }

    @Test
    public void getDeviceIdAndUnknownMethods() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        start();
        // The device id is the ANDROID_ID with an android: prefix.
        assertEquals("android:abc123", call("getDeviceId").value);
        // A method the handler does not know is answered as not implemented.
        assertTrue(call("takePicture").notImplemented);
    }
}
