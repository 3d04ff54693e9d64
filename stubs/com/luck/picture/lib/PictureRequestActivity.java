// Replacement for PictureSelector 2.x's picker screens: an invisible activity that runs the
// system's camera or picker, copies the result into the cache and answers the listener.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Where PictureSelector 2.x can crop and compress, this does neither, so each LocalMedia it
 * returns holds only the captured file or the cache copy.
 */
public class PictureRequestActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_MAX = "max";
    static final String EXTRA_MIN = "min";
    private static final String STATE_CAPTURE = "captureFile";
    private static final int REQUEST = 1;

    private boolean camera;
    private int mimeType;
    private int max;
    private int min;
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        camera = in.getBooleanExtra(EXTRA_CAMERA, false);
        mimeType = in.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll());
        max = in.getIntExtra(EXTRA_MAX, 9);
        min = in.getIntExtra(EXTRA_MIN, 0);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAPTURE);
            captureFile = path == null ? null : new File(path);
            return;
        }
        try {
            startActivityForResult(camera ? cameraIntent() : galleryIntent(), REQUEST);
        } catch (RuntimeException e) {
            // No camera or picker app, or the file cannot be shared: same as a cancel.
            answer(new ArrayList<LocalMedia>());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE, captureFile.getPath());
        }
    }

    private Intent cameraIntent() {
        boolean video = mimeType == PictureMimeType.ofVideo();
        File dir = new File(getCacheDir(), "picture");
        dir.mkdirs();
        long now = System.currentTimeMillis();
        captureFile = new File(dir, video ? "VID_" + now + ".mp4" : "IMG_" + now + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", captureFile);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (mimeType == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else if (mimeType == PictureMimeType.ofAudio()) {
            intent.setType("audio/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST) {
            return;
        }
        List<LocalMedia> result = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            try {
                if (camera) {
                    if (captureFile != null && captureFile.length() > 0) {
                        result.add(new LocalMedia(captureFile.getPath()));
                    }
                } else if (data != null) {
                    for (Uri uri : pickedUris(data)) {
                        result.add(copyToCache(uri));
                    }
                    // Fewer picks than min counts as a cancel, whereas PictureSelector's own album
                    // keeps the user from confirming until min items are chosen.
                    if (result.size() < min) {
                        result.clear();
                    }
                }
            } catch (IOException | RuntimeException e) {
                result.clear(); // a failed copy counts as cancel
            }
        }
        answer(result);
    }

    // Calls the waiting listener (cleared first, so it may start a new request), then closes.
    private void answer(List<LocalMedia> result) {
        OnResultCallbackListener<LocalMedia> l = PictureSelectionModel.listener;
        PictureSelectionModel.listener = null;
        if (l != null) {
            if (result.isEmpty()) {
                l.onCancel();
            } else {
                l.onResult(result);
            }
        }
        finish();
    }

    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            // Picks beyond max are dropped silently, whereas PictureSelector's album stops the
            // selection at max.
            for (int i = 0; i < clip.getItemCount() && uris.size() < max; i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private LocalMedia copyToCache(Uri uri) throws IOException {
        String name = displayName(uri);
        File dir = new File(getCacheDir(), "picture");
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        }
        return new LocalMedia(file.getPath());
    }

    // DISPLAY_NAME when the provider gives one, else the uri's last segment; no folder parts.
    private String displayName(Uri uri) {
        String name = null;
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int col = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = col >= 0 ? c.getString(col) : null;
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            name = "media_" + System.currentTimeMillis();
        }
        return new File(name).getName();
    }
}
