/*
 * Opens VideoMakerActivity on two photos 40 and 50 pixels wide, so the width of the bitmap shown
 * tells which slide is up. The first test goes through the edit, time and music panels, and the
 * play button restarting the slideshow. It also covers loading, playing, pausing and removing a
 * track, a track that fails or is missing, and the MediaPlayer ending when the activity is
 * destroyed. The second test feeds the seconds field edit by edit and checks that only whole
 * numbers from 1 to 10 remain, or an empty field.
 */
package com.dranelix.lovephotovideomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoMakerActivityTest {

    private ActivityController<VideoMakerActivity> openWithTwoPhotos() throws Exception {
        TestMedia.register(TestMedia.photo("a.jpg", 40, 30), TestMedia.photo("b.jpg", 50, 30));
        return TestMedia.openMaker(0, 1);
    }

    @Test
    public void previewPanelsSlideshowAndMusic() throws Exception {
        ActivityController<VideoMakerActivity> controller = openWithTwoPhotos();
        VideoMakerActivity maker = controller.get();
        ImageView preview = maker.findViewById(R.id.imgPreview);
        // The first slide is a.jpg, 40 pixels wide.
        assertEquals(40, TestMedia.shownWidth(preview));
        assertEquals("loadAd YOUR_INTERSTITIAL_AD_UNIT_ID: no ad network, nothing loads",
                ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);

        maker.findViewById(R.id.imgEdit).performClick();
        // The edit panel's grid holds both picked photos.
        assertEquals(2, ((GridView) maker.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, maker.findViewById(R.id.llImageEdit).getVisibility());
        maker.findViewById(R.id.imgTime).performClick();
        assertEquals(View.VISIBLE, maker.findViewById(R.id.llSlideImage).getVisibility());
        // Opening the time panel hides the edit panel, so only one panel shows at a time.
        assertEquals(View.GONE, maker.findViewById(R.id.llImageEdit).getVisibility());

        maker.findViewById(R.id.imgPlay).performClick();
        Thread.sleep(300);
        maker.findViewById(R.id.imgPlay).performClick(); // starts over: one photo a second from now
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // Some 1.5 seconds into the restarted run, the preview has moved on to b.jpg, 50 pixels
        // wide.
        assertEquals(50, TestMedia.shownWidth(preview));

        maker.findViewById(R.id.imgMusic).performClick();
        assertEquals(View.VISIBLE, maker.findViewById(R.id.llMusicPlayer).getVisibility());
        TestMedia.track = TestMedia.photo("song.mp3", 1, 1);
        // ShadowMediaPlayer plays what addMediaInfo declares, 60000 ms here, so the file's bytes
        // play no part.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestMedia.track), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestMedia.pickTrack(maker);
        TextView progress = maker.findViewById(R.id.txtDuration);
        Button addAudio = maker.findViewById(R.id.btnAddAudio);
        // After the pick, the title shows the track's file name and the button offers Remove.
        assertEquals("song.mp3", ((TextView) maker.findViewById(R.id.audiopathtitle)).getText().toString());
        assertEquals("Remove", addAudio.getText().toString());
        MediaPlayer song = ReflectionHelpers.getField(maker, "mediaPlayer");
        maker.findViewById(R.id.imgPlayAudio).performClick();
        // idleFor moves the looper clock on 3 seconds while playing, so the progress text reads
        // "00:3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:3", progress.getText().toString());
        maker.findViewById(R.id.imgPlayAudio).performClick();
        // The second tap pauses, so 3 more seconds leave the text unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:3", progress.getText().toString());
        // With a track loaded, this press removes it: the music bar hides and the button reads Add
        // Audio again.
        addAudio.performClick();
        assertEquals(View.GONE, maker.findViewById(R.id.musicbar).getVisibility());
        assertEquals("Add Audio", addAudio.getText().toString());

        // a file Robolectric's MediaPlayer does not know cannot be loaded
        TestMedia.track = TestMedia.photo("broken.mp3", 1, 1);
        TestMedia.pickTrack(maker);
        assertEquals("Music load failed...Try Agian !!", ShadowToast.getTextOfLatestToast());
        // song is the player fetched before the failed load; the test expects it to have been
        // released to END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
        maker.findViewById(R.id.imgEdit).performClick();
        // Panel switching still works after the failed load.
        assertEquals(View.VISIBLE, maker.findViewById(R.id.llImageEdit).getVisibility());

        // a path the media store doesn't give, or a file that is gone, is no track
        TestMedia.track = null;
        TestMedia.pickTrack(maker);
        TestMedia.track = "/sdcard/gone.mp3";
        // The null path above and this path to a file that does not exist both go through the
        // pick; only the toast after the second is checked.
        TestMedia.pickTrack(maker);
        assertEquals("Music will be not Exist..", ShadowToast.getTextOfLatestToast());
        maker.findViewById(R.id.imgMusic).performClick();
        // After these failures, opening the music panel keeps the music bar hidden.
        assertEquals(View.GONE, maker.findViewById(R.id.musicbar).getVisibility());

        // The field is read again because the player may have been replaced by the loads above;
        // destroy must end whichever one is current.
        MediaPlayer last = ReflectionHelpers.getField(maker, "mediaPlayer");
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    @Test
    public void secondsFieldHoldsOnlyOneToTen() throws Exception {
        EditText seconds = openWithTwoPhotos().get().findViewById(R.id.etSecond);
        // 11 is over 10, so the edit is refused and the field keeps its empty text.
        seconds.setText("11");
        assertEquals("", seconds.getText().toString());
        seconds.setText("3");
        // Appending 1 to "3" would give 31, so the append is refused and "3" stays.
        seconds.getText().append("1");
        assertEquals("3", seconds.getText().toString());
        seconds.setText("10");
        // Deleting the "1" would leave "0", below 1, so the filter puts the removed "1" back.
        seconds.getText().delete(0, 1);
        assertEquals("10", seconds.getText().toString());
        // An empty result is allowed so the field can be cleared and retyped.
        seconds.getText().clear();
        assertEquals("", seconds.getText().toString());
    }
}
