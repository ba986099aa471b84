/*
 * Runs MyVideoActivity twice against external storage. The first run happens before any video file
 * is written and expects the "Data Not Found!!!" toast, and expects both the Up item and Back to
 * start StartingActivity. The second run comes after two mp4 files and one text file are created.
 * It expects two rows, and a tap on one must send a viewer intent for that file.
 */
package com.dranelix.lovephotovideomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dranelix.lovephotovideomaker.helper.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {

    @Test
    public void listsTheMp4FilesAndOpensOne() throws Exception {
        MyVideoActivity empty = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        assertEquals("Data Not Found!!!", ShadowToast.getTextOfLatestToast());
        shadowOf(empty).clickMenuItem(android.R.id.home);
        assertEquals(StartingActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        empty.onBackPressed();
        assertEquals(StartingActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        File folder = new File(Environment.getExternalStorageDirectory(), Utils.AppFolder + "/" + Utils.VideoFolder);
        // notes.txt shows that only the mp4 files become rows: three files, two rows.
        for (String name : new String[]{"a.mp4", "b.mp4", "notes.txt"}) {
            // Empty files are enough, because a row only shows the file name.
            new File(folder, name).createNewFile();
        }
        MyVideoActivity videos = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        // Idling the main looper lets the RecyclerView lay out its rows before getChildCount is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = videos.findViewById(R.id.rvImages);
        assertEquals(2, list.getChildCount());
        // Row order is not asserted, so the loop finds b.mp4 by its text rather than by position.
        for (int row = 0; row < 2; row++) {
            TextView name = (TextView) list.getChildAt(row);
            if (name.getText().toString().equals("b.mp4")) {
                name.performClick();
            }
        }
        Intent view = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File(folder, "b.mp4")), view.getData());
        assertEquals("video/mp4", view.getType());
    }
}
