/*
 * Flutter host activity that registers a CameraPluginHandler on the native channel and provides
 * photo helpers that report through an m_2 result: d with a value on success, a with an error code
 * otherwise. addWatermark decodes a photo, applies its EXIF orientation, draws a translucent text
 * box in the bottom-right corner and writes a JPEG to the cache directory. saveToGallery copies a
 * file into public storage: a plain folder plus media scan below Android Q, a pending MediaStore
 * entry from Q on. An orientation listener is created lazily, enabled in onResume and disabled in
 * onPause. A pending path and callback bridge a permission request with code 9031 to its result.
 */
package com.renronix.jiahong_photo_app;

import a4.f_2;

import a5.m_2;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Size;
import android.view.Display;
import android.view.Surface;

import b0.y_2;

import camera.android.CameraPluginHandler;

import e6.c_2;
import e6.g_2;

import f6.h_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import m4.b_2;

import m5.e_2;
import m5.i_2;

import n5.j_2;
import n5.k_2;
import n5.l_2;
import n5.u_2;

import q4.d_2;

import w3.a_2;

public final class MainActivity extends d_2 {
    public static final int DEFAULT_FLAG = 0;
    public final i_2 orientationDetector;
    /**
     * Returned by currentOrientation only while the listener can detect orientation; starts as
     * portraitUp.
     */
    public String orientationValue;
    /**
     * Kept together with pendingPath while permission request 9031 is outstanding; both are
     * consumed and cleared in onRequestPermissionsResult.
     */
    public m_2 pendingCallback;
    public String pendingPath;

    public MainActivity() {
        y_2 initializer = new y_2(4, this);

        // lazily creates the orientation listener
        this.orientationDetector = new i_2(initializer);

        this.orientationValue = "portraitUp";
    }

    @Override
    public final void configureFlutterEngine() {
        // Registers the handler under the channel name through the inherited a method.
        a("com.example.photo_app/native", new CameraPluginHandler(DEFAULT_FLAG, this));
    }

    /**
     * Crops the centre of the bitmap to the target width/height ratio, keeping the full height or
     * the full width, whichever is the limiting side.
     */
    public static Bitmap cropToAspectRatio(Bitmap bitmap, double targetRatio) {
        int cropHeight;
        int cropWidth;
        // Math.abs(NaN) <= MAX_VALUE is false, so NaN, infinite and non-positive ratios all return
        // the bitmap unchanged.
        if (!(Math.abs(targetRatio) <= Double.MAX_VALUE) || targetRatio <= 0.0d) {
            return bitmap;
        }
        double ratio = (double) bitmap.getWidth() / bitmap.getHeight();
        // Ratios within 0.01 of the target count as already matching, which avoids a one-pixel
        // crop.
        if (Math.abs(ratio - targetRatio) < 0.01d) {
            return bitmap;
        }
        // Example: a 4000x3000 image (ratio 1.333) with target 1.0 keeps height 3000 and derives
        // width from 3000*1.0 = 3000, bounded by 1 and 4000; left becomes (4000-3000)/2 = 500 and
        // top 0.
        if (ratio > targetRatio) {
            cropHeight = bitmap.getHeight();
            cropWidth = a_2.h((int) (bitmap.getHeight() * targetRatio), 1, bitmap.getWidth());
        } else {
            cropWidth = bitmap.getWidth();
            cropHeight = a_2.h((int) (bitmap.getWidth() / targetRatio), 1, bitmap.getHeight());
        }
        int left = (bitmap.getWidth() - cropWidth) / 2;
        if (left < 0) {
            left = 0;
        }
        int offsetY = (bitmap.getHeight() - cropHeight) / 2;
        int top = offsetY >= 0 ? offsetY : 0;
        // When no dimension changed, the same instance is returned, so callers cannot assume they
        // received a new bitmap.
        if (cropWidth != bitmap.getWidth() || cropHeight != bitmap.getHeight()) {
            return Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
        }
        return bitmap;
    }

    /**
     * Turns an EXIF orientation code into the transform that displays the pixels upright;
     * ORIENTATION_NORMAL and unknown codes leave an identity matrix, which addWatermark uses to
     * skip the transform.
     */
    public static Matrix exifOrientationMatrix(int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180.0f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1.0f, -1.0f);
                break;
            // postScale is applied after the rotation, so transpose is a 90-degree turn followed
            // by a horizontal mirror.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90.0f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90.0f);
                break;
        }
        return matrix;
    }

    /**
     * Null size gives null. Pixels is multiplied in long because, for example, 50000x50000 = 2.5e9
     * exceeds Integer.MAX_VALUE.
     */
    public static Map sizeToMap(Size size) {
        if (size == null) {
            return null;
        }
        return u_2.Q(new e_2[]{new e_2("width", Integer.valueOf(size.getWidth())), new e_2("height", Integer.valueOf(size.getHeight())), new e_2("pixels", Long.valueOf((long) size.getWidth() * size.getHeight()))});
    }

    /**
     * Replies INVALID_PATH for a missing, blank or non-existent path. Any Throwable afterwards,
     * including failed decoding or compression, is replied as WATERMARK_FAILED, using its message
     * or a fixed fallback text.
     */
    public final void addWatermark(f_2 call, m_2 result) {
        String path = (String) call.H("path");
        if (path == null || h_2.L(path) || !new File(path).exists()) {
            result.a("INVALID_PATH", "照片文件不存在", null);
            return;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IllegalStateException("无法读取照片");
            }
            int orientation;
            try {
                // An unreadable EXIF block falls back to normal orientation, so the photo is used
                // as decoded.
                orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (Exception unused) {
                orientation = ExifInterface.ORIENTATION_NORMAL;
            }
            Matrix matrix = exifOrientationMatrix(orientation);
            if (!matrix.isIdentity()) {
                Bitmap oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap may return the same instance; recycling it then would destroy the
                // bitmap still in use.
                if (oriented != bitmap) {
                    bitmap.recycle();
                }
                bitmap = oriented;
            }
            // Canvas needs a mutable bitmap, and decoded bitmaps are immutable by default, so
            // drawing happens on an ARGB_8888 copy.
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (copy == null) {
                throw new IllegalStateException("无法创建水印图片");
            }
            if (copy != bitmap) {
                bitmap.recycle();
            }
            Canvas canvas = new Canvas(copy);
            float width = copy.getWidth();
            float height = copy.getHeight();
            boolean portrait = height > width;
            float titleSize = portrait ? width / 64.0f : width / 96.0f;
            if (titleSize < (portrait ? 24.0f : 16.0f)) {
                titleSize = portrait ? 24.0f : 16.0f;
            }
            float lineSize = portrait ? width / 80.0f : width / 120.0f;
            if (lineSize < (portrait ? 18.0f : 12.0f)) {
                lineSize = portrait ? 18.0f : 12.0f;
            }
            float padding = portrait ? width / 73.0f : width / 110.0f;
            if (padding < (portrait ? 18.0f : 12.0f)) {
                padding = portrait ? 18.0f : 12.0f;
            }
            float spacing = portrait ? lineSize / 2.0f : lineSize / 3.0f;
            if (spacing < (portrait ? 6.0f : 4.0f)) {
                spacing = portrait ? 6.0f : 4.0f;
            }
            String category = (String) call.H("category");
            if (category == null) {
                category = "";
            }
            String productCode = (String) call.H("productCode");
            if (productCode == null) {
                productCode = "";
            }
            String progress = (String) call.H("progress");
            if (progress == null) {
                progress = "";
            }
            String location = (String) call.H("location");
            if (location == null) {
                location = "";
            }
            Number takenAtValue = (Number) call.H("takenAt");
            // takenAt is epoch milliseconds; without it the current time is stamped.
            long takenAt = takenAtValue != null ? takenAtValue.longValue() : System.currentTimeMillis();
            String takenAtText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(takenAt));
            // A blank category or product code becomes null, so its label is dropped from the tag
            // row.
            if (h_2.L(category)) {
                category = null;
            }
            String categoryText;
            if (category != null) {
                categoryText = "类型: ".concat(category);
            } else {
                categoryText = null;
            }
            if (h_2.L(productCode)) {
                productCode = null;
            }
            Iterable tags = k_2.f0(new String[]{categoryText, productCode != null ? "货号: ".concat(productCode) : null});
            ArrayList presentTags = new ArrayList<>();
            for (Object tag : tags) {
                if (tag != null) {
                    presentTags.add(tag);
                }
            }
            // Row one is the fixed heading; row two holds the tags and is blank when both are
            // absent, which the blank-row filter below removes.
            ArrayList lines = k_2.g0(new String[]{"样例企业", j_2.u0(presentTags, "  ", null, null, null, 62)});
            // each line of the progress text becomes its own row
            g_2 progressLines = new g_2(1, progress);
            g5.a_2 mapper = new g5.a_2(8);
            c_2 mapped = new c_2(progressLines, mapper, 1);
            g5.a_2 filter = new g5.a_2(9);
            c_2 filtered = new c_2(mapped, filter, 0);
            Iterator progressIterator = new e6.h_2(filtered).iterator();
            while (progressIterator.hasNext()) {
                lines.add("进度: " + progressIterator.next());
            }
            // The time row is always added; the location row only when the location is not blank.
            lines.add("拍摄时间: " + takenAtText);
            if (!h_2.L(location)) {
                lines.add("拍摄地点: " + location);
            }
            // Dropping blank rows keeps an empty tag row from taking height in the box.
            ArrayList visibleLines = new ArrayList<>();
            int lineCount = lines.size();
            for (int n = 0; n < lineCount; n++) {
                Object line = lines.get(n);
                if (!h_2.L((String) line)) {
                    visibleLines.add(line);
                }
            }
            // first row uses the bold title paint, the rest the regular one
            Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            titlePaint.setColor(Color.argb(122, 255, 255, 255));
            titlePaint.setTextSize(titleSize);
            Typeface typeface = Typeface.DEFAULT;
            titlePaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
            Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(Color.argb(110, 255, 255, 255));
            linePaint.setTextSize(lineSize);
            linePaint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
            ArrayList lineWidths = new ArrayList<>(l_2.j0(visibleLines, 10));
            int visibleCount = visibleLines.size();
            int index = 0;
            for (int n = 0; n < visibleCount; n++) {
                Object line = visibleLines.get(n);
                int nextIndex = index + 1;
                if (index < 0) {
                    k_2.i0();
                    throw null;
                }
                lineWidths.add(Float.valueOf((index == 0 ? titlePaint : linePaint).measureText((String) line)));
                index = nextIndex;
            }
            Iterator widthIterator = lineWidths.iterator();
            Float maxWidth;
            // With no rows the widest width is null and text width falls back to 0.
            if (!widthIterator.hasNext()) {
                maxWidth = null;
            } else {
                float widest = ((Number) widthIterator.next()).floatValue();
                while (widthIterator.hasNext()) {
                    widest = Math.max(widest, ((Number) widthIterator.next()).floatValue());
                }
                maxWidth = widest;
            }
            float textWidth = maxWidth != null ? maxWidth.floatValue() : 0.0f;
            // Height is one title step plus one line step for each further row; gapCount is
            // clamped at 0 for zero rows. Example: four portrait rows at width 3000 give 65.625 +
            // 3*56.25 = 234.375.
            int gapCount = visibleLines.size() - 1;
            float titleStep = titleSize + spacing;
            float lineStep = lineSize + spacing;
            float textHeight = (gapCount < 0 ? 0 : gapCount) * lineStep + titleStep;
            float doublePadding = padding * 2;
            // The extra 4 pixels add slack beyond the measured text; both box sizes are capped at
            // the image size.
            float boxWidth = textWidth + doublePadding + 4.0f;
            if (boxWidth > width) {
                boxWidth = width;
            }
            float boxHeight = doublePadding + textHeight;
            if (boxHeight > height) {
                boxHeight = height;
            }
            // The box is anchored to the bottom-right corner; clamping keeps its origin inside the
            // image.
            float boxLeft = width - boxWidth;
            if (boxLeft < 0.0f) {
                boxLeft = 0.0f;
            }
            float boxTop = 0.0f;
            float bottomGap = height - boxHeight;
            if (!(bottomGap < 0.0f)) {
                boxTop = bottomGap;
            }
            Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setColor(Color.argb(71, 0, 0, 0));
            float cornerRadius = 8.0f;
            // The corner radius is an eighth of the box height, but never more than 8.
            float scaledRadius = boxHeight / 8.0f;
            if (!(scaledRadius > 8.0f)) {
                cornerRadius = scaledRadius;
            }
            // semi-transparent box in the bottom-right corner behind the text
            canvas.drawRoundRect(new RectF(boxLeft, boxTop, width, height), cornerRadius, cornerRadius, backgroundPaint);
            // ascent is negative, so subtracting it places the top of the title glyphs one padding
            // below the box top.
            float baseline = boxTop + padding - titlePaint.ascent();
            int drawIndex = 0;
            for (int n = 0; n < visibleCount; n++) {
                Object line = visibleLines.get(n);
                int nextIndex = drawIndex + 1;
                if (drawIndex < 0) {
                    k_2.i0();
                    throw null;
                }
                canvas.drawText((String) line, boxLeft + padding, baseline, drawIndex == 0 ? titlePaint : linePaint);
                // The gap after the first row uses the title size, and the gap after each later
                // row uses the line size.
                baseline += drawIndex == 0 ? titleStep : lineStep;
                drawIndex = nextIndex;
            }
            File file = new File(getCacheDir(), "wm_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream stream = new FileOutputStream(file);
            try {
                if (!copy.compress(Bitmap.CompressFormat.JPEG, 98, stream)) {
                    throw new IllegalStateException("水印图片保存失败");
                }
            } catch (Throwable th) {
                x.g_2.b(stream, th);
                throw th;
            }
            // The stream is closed before the bitmap is recycled and the path is replied, so the
            // file is complete when reported.
            stream.close();
            copy.recycle();
            result.d(file.getAbsolutePath());
        } catch (Throwable th) {
            String message = th.getMessage();
            result.a("WATERMARK_FAILED", message == null ? "水印处理失败" : message, null);
        }
    }

    @Override
    public final void onPause() {
        ((b_2) this.orientationDetector.getValue()).disable();
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 9031: gallery write permission request
        if (requestCode == 9031) {
            // The pending pair is read and cleared before use, so any later result for 9031 finds
            // nothing and does not reply a second time.
            m_2 callback = this.pendingCallback;
            String path = this.pendingPath;
            this.pendingCallback = null;
            this.pendingPath = null;
            if (callback != null && path != null) {
                // An empty grantResults array, as when the request is cancelled, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveToGallery(path, callback);
                } else {
                    callback.a("PERMISSION_DENIED", "没有相册写入权限", null);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Enabled only when the device can detect orientation; otherwise currentOrientation uses
        // the display rotation.
        if (((b_2) this.orientationDetector.getValue()).canDetectOrientation()) {
            ((b_2) this.orientationDetector.getValue()).enable();
        }
    }

    public final String currentOrientation() {
        String orientation;
        int rotation;
        if (((b_2) this.orientationDetector.getValue()).canDetectOrientation()) {
            return this.orientationValue;
        }
        // fall back to the display rotation when the sensor is unavailable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the activity's own display is used, and null falls back to ROTATION_0;
            // older versions use the window manager's default display.
            Display display = getDisplay();
            if (display != null) {
                rotation = display.getRotation();
            } else {
                rotation = Surface.ROTATION_0;
            }
        } else {
            rotation = getWindowManager().getDefaultDisplay().getRotation();
        }
        // Any other rotation is treated as upright.
        if (rotation == Surface.ROTATION_90) {
            orientation = "landscapeLeft";
        } else if (rotation == Surface.ROTATION_180) {
            orientation = "portraitDown";
        } else if (rotation != Surface.ROTATION_270) {
            orientation = "portraitUp";
        } else {
            orientation = "landscapeRight";
        }
        return orientation;
    }

    /**
     * File names carry milliseconds, e.g. EXA_yyyyMMdd_HHmmss_SSS.jpg, so quick saves get distinct
     * names. Any exception is replied as SAVE_FAILED with its message, which may be null.
     */
    public final void saveToGallery(String sourcePath, m_2 result) {
        try {
            String fileName = "EXA_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // legacy storage: copy into the public Pictures folder and trigger a media scan
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ExamplePhoto");
                // The mkdirs result is ignored; if the folder is missing, opening the output
                // stream throws and the failure ends as SAVE_FAILED.
                directory.mkdirs();
                File file = new File(directory, fileName);
                FileInputStream fileInputStream = new FileInputStream(sourcePath);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        a_2.i(fileInputStream, fileOutputStream);
                    } catch (Throwable th) {
                        x.g_2.b(fileOutputStream, th);
                        throw th;
                    }
                    fileOutputStream.close();
                } catch (Throwable th) {
                    x.g_2.b(fileInputStream, th);
                    throw th;
                }
                fileInputStream.close();
                // The scan adds the new file to the media index; success reports the plain file
                // path.
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                result.d(file.getAbsolutePath());
                return;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", "Pictures/ExamplePhoto");
            // is_pending 1 hides the entry from other apps until the copy finishes and the flag is
            // reset to 0.
            contentValues.put("is_pending", 1);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // This check is outside the delete-on-failure block, since there is no entry to
            // remove.
            if (uri == null) {
                throw new IllegalStateException("无法创建系统相册文件");
            }
            try {
                FileInputStream fileInputStream = new FileInputStream(sourcePath);
                try {
                    OutputStream outputStream = getContentResolver().openOutputStream(uri);
                    if (outputStream == null) {
                        throw new IllegalStateException("无法写入系统相册");
                    }
                    try {
                        a_2.i(fileInputStream, outputStream);
                    } catch (Throwable th) {
                        x.g_2.b(outputStream, th);
                        throw th;
                    }
                    outputStream.close();
                } catch (Throwable th) {
                    x.g_2.b(fileInputStream, th);
                    throw th;
                }
                fileInputStream.close();
                contentValues.clear();
                // Clearing first means the update changes only is_pending; success reports the
                // content URI, not a file path.
                contentValues.put("is_pending", 0);
                getContentResolver().update(uri, contentValues, null, null);
                result.d(uri.toString());
            } catch (Exception e) {
                // remove the half-written gallery entry
                getContentResolver().delete(uri, null, null);
                // The exception is rethrown after the partial entry is deleted, so the outer catch
                // still replies SAVE_FAILED.
                throw e;
            }
        } catch (Exception e) {
            result.a("SAVE_FAILED", e.getMessage(), null);
        }
    }
}
