/*
 * Builds the slide order from the device's photos: onCreate empties the static
 * selected_position_image_uris list, fills the grid from a MediaStore query of file paths, and
 * each first tap on a photo appends its URI to that list and updates the action bar count. The
 * list is public and static so the next screen can read it after Done. Done opens
 * VideoMakerActivity only when at least one photo has been picked, otherwise it shows a toast.
 */
package com.dranelix.lovephotovideomaker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.dranelix.lovephotovideomaker.adapter.ImageAdapter;

import java.util.ArrayList;

/**
 * Shows the device's photos; the order in which they are tapped is the order of the slides.
 */
public class PositionActivity extends AppCompatActivity {

    /** The chosen photos as file-path URIs, in tap order; VideoMakerActivity reads them. */
    public static ArrayList<Uri> selected_position_image_uris = new ArrayList<>();
    private ArrayList<Uri> image_uris = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Reset on every create so picks from an earlier visit never carry into a new slideshow;
        // the title then reads "0 selected".
        selected_position_image_uris = new ArrayList<>();
        showSelectedCount();

        // Only the DATA column is requested, so column 0 of each row is the file path. A null
        // cursor leaves the grid empty.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                image_uris.add(Uri.parse(cursor.getString(0)));
            }
            cursor.close();
        }
        GridView gridview = findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this, image_uris));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = image_uris.get(position);
                // A repeat tap on a photo already picked is ignored, so the order is by first tap:
                // tapping positions 2, 0, 2 gives [photo 2, photo 0].
                if (!selected_position_image_uris.contains(uri)) {
                    selected_position_image_uris.add(uri);
                    showSelectedCount();
                }
            }
        });
    }

    private void showSelectedCount() {
        getSupportActionBar().setTitle(selected_position_image_uris.size() + " selected");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // With nothing picked, Done only shows the toast and starts nothing.
            if (selected_position_image_uris.isEmpty()) {
                Toast.makeText(this, "Please select images!!", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, VideoMakerActivity.class));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
