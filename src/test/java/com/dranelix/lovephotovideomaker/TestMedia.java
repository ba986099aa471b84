package com.dranelix.lovephotovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Test helper: real photo files, a media provider answering their paths, and the way to the maker. */
public class TestMedia extends ContentProvider {
    static final List<String> photos = new ArrayList<>();
    static String track;

    /** Writes a real JPEG of the given size into external storage. */
    static String photo(String name, int width, int height) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Serves these photo paths as the device's images. */
    static void register(String... paths) {
        photos.clear();
        Collections.addAll(photos, paths);
        Robolectric.setupContentProvider(TestMedia.class, "media");
    }

    /** Taps the given photos in PositionActivity, in this order, and opens the maker with Done. */
    static ActivityController<VideoMakerActivity> openMaker(int... taps) {
        PositionActivity position = Robolectric.buildActivity(PositionActivity.class).setup().get();
        GridView grid = position.findViewById(R.id.gridview);
        for (int tap : taps) {
            grid.performItemClick(null, tap, tap);
        }
        shadowOf(position).clickMenuItem(R.id.action_done);
        Intent next = shadowOf(position).getNextStartedActivity();
        return Robolectric.buildActivity(VideoMakerActivity.class, next).setup();
    }

    /** Add Audio, and the picker answers with a MediaStore audio item that TestMedia resolves to track. */
    static void pickTrack(VideoMakerActivity maker) {
        maker.findViewById(R.id.btnAddAudio).performClick();
        Intent picker = shadowOf(maker).getNextStartedActivity();
        shadowOf(maker).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/audio/media/1")));
    }

    /** The width of the photo an ImageView shows: the tests give each photo its own width. */
    static int shownWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        if (uri.getPath().contains("audio")) {
            cursor.addRow(new Object[]{track});
        } else {
            for (String photo : photos) {
                cursor.addRow(new Object[]{photo});
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
