/*
 * Routes callbacks from many interfaces to one wrapped object, with the int kind choosing what
 * that object is and which branch runs in the methods that switch on it. Most of the code is
 * onMethodCall, which serves named calls against a MainActivity. These calls control an upload
 * foreground service, copy and delete files in an upload_queue folder, report camera JPEG output
 * sizes, rotate and crop photos into new cache JPEGs, read image metadata, save to the gallery
 * behind a permission step, and return a device id. The other methods relay values between
 * completers, executors and reply objects. The handler keeps no state beyond its two final fields;
 * anything it writes goes into the delegate or the activity.
 */
package camera.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ExifInterface;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;

import b0.k2_2;

import com.renronix.jiahong_photo_app.MainActivity;
import com.renronix.jiahong_photo_app.UploadForegroundService;

import h0.j2_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Each interface method casts delegate to the type it expects, so a handler built with one kind
 * and delegate must only be called through the methods meant for that pairing; any other call
 * fails with a ClassCastException at the cast.
 */
public final class CameraPluginHandler implements b5.c_2, b5.b_2, l1.j_2, f4.b_2, f4.c_2, h0.n1_2, b5.n_2, m0.a_2, k.a_2, k2_2 {
    /**
     * Selects the branch in onStreamUpdate (8, 9, else default), release (16, else default) and
     * onChannelReply (0, 1, 2, 4, else default); the remaining methods ignore it.
     */
    public final int kind;
    /**
     * The object every call is forwarded to; its runtime type must match the branch that kind
     * selects.
     */
    public final Object delegate;

    public CameraPluginHandler(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Fixes kind at 23, which no switch names, so this handler always takes the default branches;
     * onStreamUpdate's default is the one that casts delegate to j2_2, matching sessionBuilder
     * here.
     */
    public CameraPluginHandler(y0.p0 owner, j2_2 sessionBuilder) {
        kind = 23;
        this.delegate = sessionBuilder;
    }

    /**
     * Returns a tag string once the completer has been handed on. Kind 8 stores it, kind 9 queues
     * it on an executor, and the default wires it to the builder's stream callback.
     */
    @Override
    public Object onStreamUpdate(l1.i_2 completer) {
        switch (kind) {
            case 8: {
                h0.p0 repository = (h0.p0) delegate;
                // The store into field e happens under the lock held by field a, so other code
                // that reads e under that same lock sees either the old completer or this one in
                // full.
                synchronized (repository.a) {
                    repository.e = completer;
                    return "CameraRepository-deinit";
                }
            }
            case 9: {
                a0.i_2 fetcher = (a0.i_2) delegate;
                // The fetch runs on the executor from x.g_2.w(), so this method returns its tag
                // before the fetch completes.
                x.g_2.w().execute(new h0.o0_2(4, fetcher, completer));
                // The uptime suffix gives each call its own label, for example "… [fetch@123456]".
                return fetcher + " [fetch@" + SystemClock.uptimeMillis() + "]";
            }
            default: {
                j2_2 builder = (j2_2) delegate;
                // The completer's hash code doubles as the id stored under the stream-update key
                // and as the hex suffix of the returned tag, so both refer to the same completer.
                Integer streamUpdateId = completer.hashCode();
                builder.b.n.a.put("androidx.camera.video.VideoCapture.streamUpdate", streamUpdateId);
                // The callback and the cancel listener share this one flag, so each can see what
                // the other has already done.
                AtomicBoolean concurrent = new AtomicBoolean(false);
                y0.l0_2 callback = new y0.l0_2(concurrent, completer, builder);
                b1.c_2 cancelListener = new b1.c_2(concurrent, builder, callback, 16);
                l0.b_2 executor = x.g_2.k();
                l1.h_2 cancellation = completer.c;
                // A cancel hook is attached only when the completer carries a cancellation object;
                // without one, the callback is still added but nothing reacts to cancellation.
                if (cancellation != null) {
                    cancellation.a(cancelListener, executor);
                }
                // The cancel listener is attached before the callback is handed to builder.b.
                builder.b.c(callback);
                // A hash of 255 gives "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                        Integer.valueOf(completer.hashCode()));
            }
        }
    }

    /**
     * Runs the delegate's call for the id in the message and always answers reply exactly once,
     * with either a success list or a three-entry error list.
     */
    @Override
    public void handleMessage(Object message, a4.f_2 reply) {
        g1_2 api = (g1_2) delegate;
        // The first list element must be a Long; an Integer or any other type there throws
        // ClassCastException before the try block is entered, and reply is never called.
        long identifier = (Long) ((List) message).get(0);
        List wrapped;
        try {
            api.a.c.a(identifier, new s1(api));
            wrapped = k0.r_2.G(null);
        } catch (Throwable e) {
            // Errors of type n_2 keep their own three fields i, j and k. Any other Throwable is
            // reported as its simple class name, its toString text, and a third entry built from
            // its cause and stack trace. This is the same three-string shape that onChannelReply
            // reads back as an error.
            if (e instanceof n_2) {
                n_2 error = (n_2) e;
                wrapped = n5.k_2.f0(new Object[]{error.i, error.j, error.k});
            } else {
                wrapped = n5.k_2.f0(new String[]{e.getClass().getSimpleName(),
                        e.toString(), m.d0_2.l("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
            }
        }
        reply.w(wrapped);
    }

    /**
     * Forwards input to the delegate's i method and casts the result; both casts throw if the
     * delegate or its result has another type.
     */
    @Override
    public l4.b_2 apply(Object input) {
        return (l4.b_2) ((o1_2) delegate).i(input);
    }

    /**
     * Same forwarding as apply, but the result is cast to Void, so only a null result passes.
     */
    @Override
    public Object applyVoid(Object input) {
        return (Void) ((m.x_2) delegate).i(input);
    }

    /**
     * Overwrites the delegate's field u, so only the latest update is kept.
     */
    @Override
    public void setUpdate(b0.m_2 update) {
        ((y0.f0_2) delegate).u = update;
    }

    /**
     * Logs a fixed message without the exception's details, then reports error code 2 through the
     * delegate's onError.
     */
    @Override
    public void onLocationFailed(Exception exc) {
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        ((g3.f_2) delegate).onError(2);
    }

    /**
     * Passes each newly acquired image on to owner.c.d. A null image is simply skipped.
     */
    @Override
    public void onImageAvailable(h0.o1_2 imageReader) {
        m.r0_2 owner = (m.r0_2) delegate;
        try {
            b0.m1_2 latestImage = imageReader.acquireLatestImage();
            if (latestImage != null) {
                owner.c.d(latestImage);
                return;
            }
        } catch (IllegalStateException ignored) {
            // An IllegalStateException from acquiring is swallowed; it is logged only when
            // k0.r_2.A() returns true.
            if (k0.r_2.A()) {
                Log.e("CXCP", "Failed to acquire latest image");
            }
        }
    }

    /**
     * Unwraps two levels: delegate must itself be a CameraPluginHandler whose own delegate is a
     * j0_2, and that inner object is passed with target to p1_2.b.
     */
    public void dispatch(h_2 target) {
        p1_2.b(target, (j0_2) ((CameraPluginHandler) delegate).delegate);
    }

    /**
     * Answers the delegate's pending result: an error built from m.d0_2.e(3) and m.d0_2.d(3) when
     * the task failed or returned null, otherwise a boolean.
     */
    @Override
    public void onFlashSupport(f4.j_2 task) {
        a5.m_2 result = ((c2.b_2) delegate).j;
        if (!task.b()) {
            result.a(m.d0_2.e(3), m.d0_2.d(3), null);
            return;
        }

        final c4.d_2 cameraInfo = (c4.d_2) task.a();
        if (cameraInfo != null) {
            c4.f_2 info = cameraInfo.a.j;

            // Both flags start false, so an info object that is null gives a false answer rather
            // than an error.
            boolean hasFlashUnit = false;
            boolean isFlashAvailable = false;

            if (info != null) {
                hasFlashUnit = info.i;
                isFlashAvailable = info.j;
            }

            // True when either field i or j of the info is true; for example, i false and j true
            // still reports true.
            result.d(hasFlashUnit || isFlashAvailable);

        } else {
            result.a(m.d0_2.e(3), m.d0_2.d(3), null);
        }
    }

    /**
     * Kind 16 signals the screen-flash wrapper under its lock; every other kind calls R on the
     * delegate with m5.l_2.a.
     */
    public void release() {
        switch (kind) {
            case 16: {
                n0.h_2 wrapper = (n0.h_2) delegate;
                synchronized (wrapper.b) {
                    // A null field d is only logged; c() still runs, and it runs while the lock on
                    // wrapper.b is held.
                    if (wrapper.d == null) {
                        k0.r_2.Z("ScreenFlashWrapper", "apply: pendingListener is null!");
                    }
                    wrapper.c();
                }
                return;
            }
            default: {
                ((h6.r_2) delegate).R(m5.l_2.a);
                return;
            }
        }
    }

    /**
     * Turns a channel reply into an outcome and hands it to the delegate's i. A list with more
     * than one element is read as an error whose code, message and details are its entries 0, 1
     * and 2. A list with zero or one element counts as success with m5.l_2.a. A value that is not
     * a list, null included, becomes a channel-error that names the channel.
     */
    @Override
    public void onChannelReply(Object value) {
        switch (kind) {
            case 0: {
                v_2 callback = (v_2) delegate;
                m5.g_2 outcome;
                if (value instanceof List) {
                    List list = (List) value;
                    // Only lists longer than one element are errors; for example, an empty list or
                    // a one-element list is a success.
                    if (list.size() > 1) {
                        outcome = new m5.g_2(new m5.f_2(
                                new n_2((String) list.get(0), (String) list.get(1), (String) list.get(2))));
                    } else {
                        outcome = new m5.g_2(m5.l_2.a);
                    }
                } else {
                    outcome = new m5.g_2(new m5.f_2(new n_2("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance'.",
                            "")));
                }
                callback.i(outcome);
                return;
            }
            // Same rule as kind 0, but the error names the VideoRecordEvent channel.
            case 1: {
                v_2 callback = (v_2) delegate;
                m5.g_2 outcome;
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        outcome = new m5.g_2(new m5.f_2(
                                new n_2((String) list.get(0), (String) list.get(1), (String) list.get(2))));
                    } else {
                        outcome = new m5.g_2(m5.l_2.a);
                    }
                } else {
                    outcome = new m5.g_2(new m5.f_2(new n_2("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance'.",
                            "")));
                }
                callback.i(outcome);
                return;
            }
            // Same rule again, naming the VideoRecordEventFinalize channel.
            case 2: {
                v_2 callback = (v_2) delegate;
                m5.g_2 outcome;
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        outcome = new m5.g_2(new m5.f_2(
                                new n_2((String) list.get(0), (String) list.get(1), (String) list.get(2))));
                    } else {
                        outcome = new m5.g_2(m5.l_2.a);
                    }
                } else {
                    outcome = new m5.g_2(new m5.f_2(new n_2("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'.",
                            "")));
                }
                callback.i(outcome);
                return;
            }
            // Here the delegate is a u_2 rather than a v_2; the rule is unchanged and the error
            // names the VideoRecordEventStart channel.
            case 4: {
                u_2 callback = (u_2) delegate;
                m5.g_2 outcome;
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        outcome = new m5.g_2(new m5.f_2(
                                new n_2((String) list.get(0), (String) list.get(1), (String) list.get(2))));
                    } else {
                        outcome = new m5.g_2(m5.l_2.a);
                    }
                } else {
                    outcome = new m5.g_2(new m5.f_2(new n_2("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'.",
                            "")));
                }
                callback.i(outcome);
                return;
            }
            // Every kind not listed above ends up here, casting the delegate to u_2 and naming the
            // ZoomState channel.
            default: {
                u_2 callback = (u_2) delegate;
                m5.g_2 outcome;
                if (value instanceof List) {
                    List list = (List) value;
                    if (list.size() > 1) {
                        outcome = new m5.g_2(new m5.f_2(
                                new n_2((String) list.get(0), (String) list.get(1), (String) list.get(2))));
                    } else {
                        outcome = new m5.g_2(m5.l_2.a);
                    }
                } else {
                    outcome = new m5.g_2(new m5.f_2(new n_2("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'.",
                            "")));
                }
                callback.i(outcome);
                return;
            }
        }
    }

    /**
     * Dispatches on the method name held in call.j. Each branch answers result through d on
     * success or a with a code and message on failure. The gallery branch can be the exception:
     * when it must first ask for permission, it returns without answering and leaves result stored
     * on the activity.
     */
    @Override
    public void onMethodCall(a4.f_2 call, a5.m_2 result) {
        MainActivity mainActivity = (MainActivity) delegate;
        String method = (String) call.j;
        switch (method) {
            case "getPhysicalOrientation":
                result.d(mainActivity.currentOrientation());
                return;
            case "stopUploadForeground":
                // The plain stop sends no action, unlike the stop path in updateUploadForeground,
                // which sets the UPLOAD_STOP action on its intent.
                mainActivity.stopService(
                        new Intent(mainActivity, UploadForegroundService.class)
                );
                result.d(Boolean.valueOf(true));
                return;
            case "updateUploadForeground": {
                try {
                    Number waitingValue = (Number) call.H("waiting");
                    int failed = 0;
                    // Each missing count defaults to 0; for example, waiting 2 with uploading and
                    // failed absent gives a total of 2, so the service is updated rather than
                    // stopped.
                    int waiting = waitingValue != null ? waitingValue.intValue() : 0;
                    Number uploadingValue = (Number) call.H("uploading");
                    int uploading = uploadingValue != null ? uploadingValue.intValue() : 0;
                    Number failedValue = (Number) call.H("failed");
                    if (failedValue != null) {
                        failed = failedValue.intValue();
                    }
                    // A zero or negative total stops the service instead of updating it.
                    if (waiting + uploading + failed <= 0) {
                        Intent stopIntent = new Intent(mainActivity, UploadForegroundService.class
                        );
                        stopIntent.setAction(
                                "com.example.photo_app.UPLOAD_STOP"
                        );
                        mainActivity.stopService(stopIntent);
                        result.d(Boolean.valueOf(true));
                        return;
                    }
                    // On Android 13 and later, the notification permission is requested at most
                    // once: the flag is saved before the request, so a denial is never asked
                    // again. The service is still started even when the permission is missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && w3.a_2.g(
                            mainActivity, "android.permission.POST_NOTIFICATIONS"
                    ) != PackageManager.PERMISSION_GRANTED) {
                        SharedPreferences prefs =
                                mainActivity.getSharedPreferences("native_settings", Context.MODE_PRIVATE
                                );
                        if (!prefs.getBoolean("notification_permission_requested",
                                false)) {
                            prefs.edit().putBoolean(
                                    "notification_permission_requested", true
                            ).apply();
                            w3.a_2.z(mainActivity, new String[] {
                                    "android.permission.POST_NOTIFICATIONS" }, 9032
                            );
                        }
                    }
                    Intent intent = new Intent(
                            mainActivity, UploadForegroundService.class
                    );
                    intent.setAction(
                            "com.example.photo_app.UPLOAD_UPDATE"
                    );
                    intent.putExtra("waiting", waiting);
                    intent.putExtra("uploading", uploading);
                    intent.putExtra("failed", failed);
                    // From Android 8, the intent goes through c2.a_2.r instead of startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        c2.a_2.r(mainActivity, intent);
                    } else {
                        mainActivity.startService(intent);
                    }
                    result.d(Boolean.valueOf(true));
                } catch (Exception exc) {
                    String message = exc.getMessage();
                    if (message == null) {
                        message = "无法启动后台上传服务";
                    }
                    result.a("FOREGROUND_SERVICE_FAILED", message, null);
                    return;
                }
                return;
            }
            case "persistUploadFile": {
                String path = (String) call.H("path");
                String id = (String) call.H("id");
                // Both the path and the id must be present and pass f6.h_2.L's check, or the call
                // fails with INVALID_ARGUMENT before the file system is touched.
                if (path == null || f6.h_2.L(path) || id == null || f6.h_2.L(id)) {
                    result.a("INVALID_ARGUMENT", "缺少照片路径或任务编号", null);
                    return;
                }
                File source = new File(path);
                if (!source.exists() || !source.isFile()) {
                    result.a("INVALID_PATH", "照片文件不存在", null);
                    return;
                }
                try {
                    Pattern pattern =
                            Pattern.compile("[^A-Za-z0-9_-]");
                    // Each character that is not a letter, digit, underscore or hyphen becomes an
                    // underscore. For example, "a/b.c" becomes "a_b_c", so the copy lands at
                    // upload_queue/a_b_c.jpg. Ids that differ only in replaced characters map to
                    // the same file, and FileOutputStream overwrites what is already there.
                    String safeId =
                            pattern.matcher(id).replaceAll("_");
                    File queueDir = new File(mainActivity.getFilesDir(), "upload_queue");
                    // The mkdirs result is not checked; if the folder cannot be made, opening the
                    // output stream throws and the call reports PERSIST_FAILED.
                    queueDir.mkdirs();
                    File target = new File(queueDir, safeId + ".jpg");
                    try (FileInputStream in = new FileInputStream(source)) {
                        try (FileOutputStream out = new FileOutputStream(target)) {
                            w3.a_2.i(in, out);
                        }
                    }
                    // Answers with the absolute path of the copy; the source file is left in
                    // place.
                    result.d(target.getAbsolutePath());
                    return;
                } catch (Exception exc) {
                    String message = exc.getMessage();
                    result.a("PERSIST_FAILED", message == null ? "保存上传队列文件失败" : message, null);
                    return;
                }
            }
            case "deleteUploadFile": {
                String filePath = (String) call.H("path");
                if (filePath == null || f6.h_2.L(filePath)) {
                    result.d(Boolean.valueOf(false));
                    return;
                }
                try {
                    // Both paths are made canonical, so ".." segments and symbolic links are
                    // resolved before the folders are compared.
                    File queueDir =
                            new File(mainActivity.getFilesDir(), "upload_queue").getCanonicalFile();
                    File target = new File(filePath).getCanonicalFile();
                    // Because of the &&, delete runs only when a6.h_2.a accepts the two folders. A
                    // target that no longer exists counts as success, so deleting the same file
                    // twice answers true both times.
                    File parentFile = target.getParentFile();
                    // Only files directly inside the upload queue may be deleted
                    result.d(Boolean.valueOf(a6.h_2.a(parentFile, queueDir) && (!target.exists() || target.delete())));
                    return;
                } catch (Exception ignored) {
                    result.d(Boolean.valueOf(false));
                    return;
                }
            }
            case "getCameraCapabilities":
                try {
                    CameraManager cameraManager =
                            (CameraManager) mainActivity.getSystemService("camera"
                            );
                    String cameraId = (String) call.H("cameraId");
                    // A missing cameraId, or one not found in the device's id list, starts a
                    // search for another camera.
                    if (cameraId == null || !n5.h_2.J(cameraManager.getCameraIdList(), cameraId)) {
                        // Fall back to the first back-facing camera, then to the first camera
                        String[] cameraIds = cameraManager.getCameraIdList();
                        int length = cameraIds.length;
                        int index = 0;
                        while (true) {
                            // The loop stops at the first camera whose lens faces back; if it
                            // finds none, cameraId is set to null so the next check picks a
                            // fallback from the id list.
                            if (index < length) {
                                String id = cameraIds[index];
                                Integer facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                                    cameraId = id;
                                    break;
                                }
                                index++;
                            } else {
                                cameraId = null;
                                break;
                            }
                        }
                        if (cameraId == null) {
                            cameraId = (String) n5.h_2.P(cameraManager.getCameraIdList()
                            );
                        }
                    }
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
                    );
                    // A missing stream map, or one with no JPEG sizes, leaves an empty list, so
                    // the size lists below are never null.
                    Size[] regularOutput = map != null ? map.getOutputSizes(ImageFormat.JPEG) : null;
                    List regularSizes = regularOutput != null ? n5.h_2.Q(regularOutput) : null;
                    List emptyList = n5.r_2.i;
                    if (regularSizes == null) {
                        regularSizes = emptyList;
                    }
                    Size[] highResOutput = map != null ? map.getHighResolutionOutputSizes(ImageFormat.JPEG) : null;
                    List highResSizes = highResOutput != null ? n5.h_2.Q(highResOutput) : null;
                    if (highResSizes == null) {
                        highResSizes = emptyList;
                    }
                    // Use the actual camera's max resolution when available (Android 12+)
                    List ultraSizes = emptyList;
                    // The maximum-resolution map exists only on Android 12 and later; on older
                    // versions ultraSizes stays empty.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        StreamConfigurationMap maxRes = characteristics.get(
                                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP_MAXIMUM_RESOLUTION
                        );
                        Size[] maxResOutput = maxRes != null ? maxRes.getOutputSizes(ImageFormat.JPEG) : null;
                        if (maxResOutput != null) {
                            ultraSizes = n5.h_2.Q(maxResOutput);
                        }
                    }
                    // The regular, high-resolution and maximum-resolution sizes are joined in that
                    // order, then deduplicated by their "WxH" text, keeping the first copy. For
                    // example, 4000x3000 found in both the regular and the maximum lists appears
                    // once.
                    List all = n5.j_2.w0(n5.j_2.w0(regularSizes, highResSizes), ultraSizes);
                    HashSet seen = new HashSet();
                    List deduped = new ArrayList();
                    for (Object candidate : all) {
                        Size s = (Size) candidate;
                        if (seen.add(s.getWidth() + "x" + s.getHeight())) {
                            deduped.add(candidate);
                        }
                    }
                    // The merged list is ordered with the comparator m4.a_2(0), and largest and
                    // the top sizes below are taken from that order.
                    List sorted = n5.j_2.y0(deduped, new m4.a_2(0));
                    Size largest = (Size) n5.j_2.q0(sorted);
                    Size regularLargest = null;
                    // Area is computed in long so the width times height product cannot overflow
                    // int. Starting at -1 means the first size always wins, and the strict > keeps
                    // the earlier size when two areas tie. An empty list leaves the largest size
                    // null, and that null is what sizeToMap receives.
                    long regularArea = -1L;
                    for (Object candidate : regularSizes) {
                        Size s = (Size) candidate;
                        long area = (long) s.getWidth() * s.getHeight();
                        if (area > regularArea) {
                            regularArea = area;
                            regularLargest = s;
                        }
                    }
                    Size highResLargest = null;
                    long highResArea = -1L;
                    for (Object candidate : highResSizes) {
                        Size s = (Size) candidate;
                        long area = (long) s.getWidth() * s.getHeight();
                        if (area > highResArea) {
                            highResArea = area;
                            highResLargest = s;
                        }
                    }
                    Size ultraLargest = null;
                    long ultraArea = -1L;
                    for (Object candidate : ultraSizes) {
                        Size s = (Size) candidate;
                        long area = (long) s.getWidth() * s.getHeight();
                        if (area > ultraArea) {
                            ultraArea = area;
                            ultraLargest = s;
                        }
                    }
                    // The topJpegSizes entries come from z0 applied to the sorted list, each
                    // turned into a map by sizeToMap; 10 is passed to l_2.j0 only when sizing the
                    // ArrayList.
                    Iterable topSizes = n5.j_2.z0(sorted);
                    ArrayList topJpegSizes = new ArrayList<>(n5.l_2.j0(topSizes, 10));
                    for (Size s : (Iterable<Size>) topSizes) {
                        topJpegSizes.add(MainActivity.sizeToMap(s));
                    }
                    // maxWidth and maxHeight fall back to 0 when no size was found at all.
                    result.d(n5.u_2.Q(new m5.e_2[] {
                            new m5.e_2("cameraId", cameraId),
                            new m5.e_2("lensFacing", characteristics.get(CameraCharacteristics.LENS_FACING)),
                            new m5.e_2("maxWidth", largest != null ? largest.getWidth() : 0),
                            new m5.e_2("maxHeight", largest != null ? largest.getHeight() : 0),
                            new m5.e_2("regularMax", MainActivity.sizeToMap(regularLargest)),
                            new m5.e_2("highResolutionMax", MainActivity.sizeToMap(highResLargest)),
                            new m5.e_2("ultraResolutionMax", MainActivity.sizeToMap(ultraLargest)),
                            new m5.e_2("topJpegSizes", topJpegSizes)
                    }
                    ));
                    return;
                } catch (Exception exc) {
                    result.a("CAPABILITIES_FAILED", exc.getMessage(), null);
                    return;
                }
            case "normalizePhotoOrientation": {
                String path = (String) call.H("path");
                String orientationName = (String) call.H("orientation");
                if (orientationName == null) {
                    orientationName = "";
                }
                // A missing orientation name is treated as empty, which matches none of the
                // rotation rules below, so only the EXIF rotation and the crop apply.
                if (path == null || f6.h_2.L(path) || !new File(path).exists()) {
                    result.a("INVALID_PATH", "照片文件不存在", null);
                    return;
                }
                Bitmap src = null;
                Bitmap rotated = null;
                Bitmap cropped = null;
                try {
                    Number ratio = (Number) call.H("targetAspectRatio");
                    // An absent targetAspectRatio is passed on to cropToAspectRatio as 0.0.
                    double targetAspectRatio = ratio != null ? ratio.doubleValue() : 0.0d;
                    src = BitmapFactory.decodeFile(path);
                    if (src == null) throw new IllegalStateException("无法读取照片");
                    int orientation;
                    try {
                        // An unreadable EXIF block is treated as normal orientation rather than
                        // failing the call.
                        orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    } catch (Exception ignored) {
                        orientation = ExifInterface.ORIENTATION_NORMAL;
                    }
                    Matrix exifMat = MainActivity.exifOrientationMatrix(orientation);
                    // When the EXIF matrix changes nothing, src is reused instead of copied, which
                    // is why the recycling below compares references.
                    rotated = exifMat.isIdentity()
                            ? src
                            : Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), exifMat, true);
                    Matrix mat = new Matrix();
                    boolean isLandscape = orientationName.contains("landscape");
                    // Rotation follows the reported device orientation. For landscapeLeft or
                    // landscapeRight, a portrait-shaped image turns 90° for landscapeLeft and -90°
                    // otherwise; for example, 3000x4000 with landscapeLeft becomes 4000x3000.
                    // portraitDown always turns 180°. portraitUp turns 90° only when the image is
                    // wider than tall.
                    if (isLandscape && rotated.getHeight() > rotated.getWidth()) {
                        mat.setRotate(orientationName.equals("landscapeLeft") ? 90.0f : -90.0f);
                    } else if (orientationName.equals("portraitDown")) {
                        mat.setRotate(180.0f);
                    } else if (orientationName.equals("portraitUp") && rotated.getWidth() > rotated.getHeight()) {
                        mat.setRotate(90.0f);
                    }
                    Bitmap transformed = mat.isIdentity()
                            ? rotated
                            : Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(), mat, true);
                    cropped = MainActivity.cropToAspectRatio(transformed, targetAspectRatio);
                    // The output goes to the cache folder under a millisecond timestamp name; the
                    // original file is left unchanged.
                    File outFile = new File(mainActivity.getCacheDir(), "norm_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream fos = new FileOutputStream(outFile)) {
                        // Written as JPEG at quality 98; a false return from compress is turned
                        // into an error.
                        if (!cropped.compress(Bitmap.CompressFormat.JPEG, 98, fos)) {
                            throw new IllegalStateException("照片方向修正保存失败");
                        }
                    }
                    try {
                        ExifInterface exif = new ExifInterface(outFile.getAbsolutePath());
                        // The pixels are already upright, so the orientation tag is reset to 1
                        // (normal) so that viewers do not rotate the image a second time. A
                        // failure to write the tag is ignored.
                        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
                        exif.saveAttributes();
                    } catch (Exception ignored) {}
                    // Each bitmap is recycled only if it is a separate object from the one it came
                    // from, so no bitmap is recycled twice or while another reference still uses
                    // it.
                    if (cropped != transformed) cropped.recycle();
                    if (transformed != rotated) transformed.recycle();
                    if (rotated != src) rotated.recycle();
                    if (!src.isRecycled()) src.recycle();
                    result.d(outFile.getAbsolutePath());
                } catch (Throwable err) {
                    String msg = err.getMessage();
                    result.a("NORMALIZE_FAILED", msg != null ? msg : "照片方向修正失败", null);
                }
                return;
            }
            case "inspectImage": {
                final String path = (String) call.H("path");
                if (path == null || f6.h_2.L(path)) {
                    result.a("INVALID_PATH", "缺少图片路径", null);
                    return;
                }
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // With inJustDecodeBounds, only the header is read to fill outWidth, outHeight
                    // and outMimeType; no pixels are loaded. If the file cannot be decoded,
                    // BitmapFactory sets the width to -1 and leaves the mime type null.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, opts);
                    File imgFile = new File(path);
                    // The orientation stays ORIENTATION_UNDEFINED when the EXIF block cannot be
                    // read. The bytes field uses File.length, which gives 0 for a file that does
                    // not exist.
                    int exifOrientation = ExifInterface.ORIENTATION_UNDEFINED;
                    try {
                        exifOrientation = new ExifInterface(path).getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED
                        );
                    } catch (Exception ignored) {}
                    result.d(n5.u_2.Q(new m5.e_2[] {
                            new m5.e_2("width", opts.outWidth),
                            new m5.e_2("height", opts.outHeight),
                            new m5.e_2("bytes", imgFile.length()),
                            new m5.e_2("mimeType", opts.outMimeType),
                            new m5.e_2("exifOrientation", exifOrientation),
                    }));
                } catch (Exception exc) {
                    result.a("INSPECT_FAILED", exc.getMessage(), null);
                }
                return;
            }
            case "saveToGallery": {
                String path = (String) call.H("path");
                if (path != null && !f6.h_2.L(path) && new File(path).exists()) {
                    // Only Android 9 and earlier need the storage write permission. Without it,
                    // the path and result are parked on the activity and the call returns
                    // unanswered after requesting the permission with code 9031.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && w3.a_2.g(mainActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        mainActivity.pendingPath = path;
                        mainActivity.pendingCallback = result;
                        w3.a_2.z(mainActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 9031);
                        return;
                    }
                    mainActivity.saveToGallery(path, result);
                    return;
                }
                // Reached for a null or blank path, or for one whose file does not exist.
                result.a("INVALID_PATH", "照片文件不存在", null);
                return;
            }
            case "addWatermark":
                mainActivity.addWatermark(call, result);
                return;
            case "getDeviceId":
                // The value is prefixed with "android:"; if the setting is null, string
                // concatenation yields "android:null".
                String androidId = Settings.Secure.getString(mainActivity.getContentResolver(), "android_id");
                result.d("android:" + androidId);
                return;
            // Any method name not listed above is passed to result.b().
            default:
                result.b();
        }
    }

}
