package com.dranelix.lovephotovideomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoMakerActivityTest {

    private VideoMakerActivity openWithTwoPhotos() throws Exception {
        TestMedia.register(TestMedia.photo("a.jpg", 40, 30), TestMedia.photo("b.jpg", 50, 30));
        return TestMedia.openMaker(0, 1);
    }

    @Test
    public void previewPanelsSlideshowAndMusic() throws Exception {
        VideoMakerActivity maker = openWithTwoPhotos();
        ImageView preview = maker.findViewById(R.id.imgPreview);
        assertEquals(40, TestMedia.shownWidth(preview));
        assertEquals("loadAd YOUR_INTERSTITIAL_AD_UNIT_ID: no ad network, nothing loads",
                ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);

        maker.findViewById(R.id.imgEdit).performClick();
        assertEquals(2, ((GridView) maker.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, maker.findViewById(R.id.llImageEdit).getVisibility());
        maker.findViewById(R.id.imgTime).performClick();
        assertEquals(View.VISIBLE, maker.findViewById(R.id.llSlideImage).getVisibility());
        assertEquals(View.GONE, maker.findViewById(R.id.llImageEdit).getVisibility());

        maker.findViewById(R.id.imgPlay).performClick();
        Thread.sleep(1500); // one photo a second
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, TestMedia.shownWidth(preview));

        maker.findViewById(R.id.imgMusic).performClick();
        assertEquals(View.VISIBLE, maker.findViewById(R.id.llMusicPlayer).getVisibility());
        TestMedia.track = TestMedia.photo("song.mp3", 1, 1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestMedia.track), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestMedia.pickTrack(maker);
        TextView progress = maker.findViewById(R.id.txtDuration);
        Button addAudio = maker.findViewById(R.id.btnAddAudio);
        assertEquals("song.mp3", ((TextView) maker.findViewById(R.id.audiopathtitle)).getText().toString());
        assertEquals("Remove", addAudio.getText().toString());
        maker.findViewById(R.id.imgPlayAudio).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:3", progress.getText().toString());
        maker.findViewById(R.id.imgPlayAudio).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:3", progress.getText().toString());
        addAudio.performClick();
        assertEquals(View.GONE, maker.findViewById(R.id.musicbar).getVisibility());
        assertEquals("Add Audio", addAudio.getText().toString());

        // a file Robolectric's MediaPlayer does not know cannot be loaded
        TestMedia.track = TestMedia.photo("broken.mp3", 1, 1);
        TestMedia.pickTrack(maker);
        assertEquals("Music load failed...Try Agian !!", ShadowToast.getTextOfLatestToast());
        maker.findViewById(R.id.imgEdit).performClick();
        assertEquals(View.VISIBLE, maker.findViewById(R.id.llImageEdit).getVisibility());
    }

    @Test
    public void secondsFieldHoldsOnlyOneToTen() throws Exception {
        EditText seconds = openWithTwoPhotos().findViewById(R.id.etSecond);
        seconds.setText("11");
        assertEquals("", seconds.getText().toString());
        seconds.setText("3");
        seconds.getText().append("1");
        assertEquals("3", seconds.getText().toString());
        seconds.setText("10");
        seconds.getText().delete(0, 1);
        assertEquals("10", seconds.getText().toString());
        seconds.getText().clear();
        assertEquals("", seconds.getText().toString());
    }
}
