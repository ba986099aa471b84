/*
 * Lists the .mp4 files in the app's video folder on external storage and shows them in a vertical
 * RecyclerView through MyVideoAdapter. The folder is created if it is missing and scanned once in
 * onCreate. Back, whether from the toolbar or the device, restarts StartingActivity in a cleared
 * task rather than finishing this screen.
 */
package com.dranelix.lovephotovideomaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.dranelix.lovephotovideomaker.adapter.MyVideoAdapter;
import com.dranelix.lovephotovideomaker.gettersetter.MyVideoDataList;
import com.dranelix.lovephotovideomaker.helper.Utils;

import java.io.File;
import java.util.ArrayList;

public class MyVideoActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<MyVideoDataList> my_video_arrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyVideoAdapter myVideoAdapter;
    private MyVideoDataList myVideoDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        recyclerView = findViewById(R.id.rvImages);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The path is external storage root, then Utils.AppFolder, then Utils.VideoFolder.
        File sdcardPath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Utils.AppFolder + "/" + Utils.VideoFolder);
        Log.e("PATH", sdcardPath.getPath());
        // If mkdirs fails, a toast is shown but the scan still runs, and the null listing below is
        // then treated as zero files.
        if (!sdcardPath.exists()) {
            if (!sdcardPath.mkdirs()) {
                Toast.makeText(this, "Folder is not created,,Please try again!!!", Toast.LENGTH_SHORT).show();
            }
        }
        // listFiles() returns null when the folder could not be read or created
        File[] videoFiles = sdcardPath.listFiles();
        int fileCount = videoFiles != null ? videoFiles.length : 0;
        if (fileCount > 0) {
            for (int count = 0; count < fileCount; count++) {
                // The folder is listed again on each pass, and the entry at the same index is
                // taken.
                String filePath = sdcardPath.listFiles()[count].getAbsolutePath();
                // The extension is the text after the last dot. For example, "/x/Video_1.mp4"
                // gives "mp4" and is kept. The test is case-sensitive, so "clip.MP4" is skipped.
                String[] filenameArray = filePath.split("\\.");
                String extension = filenameArray[filenameArray.length - 1];
                if (extension.contains("mp4")) {
                    myVideoDataList = new MyVideoDataList();
                    myVideoDataList.setPath(filePath);
                    my_video_arrayList.add(myVideoDataList);
                }
            }
            // The adapter is set whenever the folder has any entry, so a folder that holds only
            // non-mp4 files shows an empty list and no toast.
            myVideoAdapter = new MyVideoAdapter(my_video_arrayList, MyVideoActivity.this);
            recyclerView.setAdapter(myVideoAdapter);
        } else {
            Toast.makeText(this, "Data Not Found!!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_video, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MyVideoActivity.this, StartingActivity.class);
        // Clearing the task leaves StartingActivity as the only activity. super.onBackPressed is
        // never called, so this screen does not finish on its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
