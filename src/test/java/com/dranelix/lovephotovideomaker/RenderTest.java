/*
 * Renders from start to end: three photos of different sizes go through PositionActivity into
 * VideoMakerActivity, Done renders an mp4 with real ffmpeg, and JAVE's MultimediaObject reads the
 * result back. The first video, at 2 seconds a slide, must have no audio. The second uses a
 * generated tone picked through TestMedia's audio item, with the seek bar moved, and must have
 * audio. Both must last about 8 seconds, and My Videos must list one video and then two.
 */
package com.dranelix.lovephotovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.dranelix.lovephotovideomaker.helper.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import ws.schild.jave.MultimediaObject;
import ws.schild.jave.info.MultimediaInfo;
import ws.schild.jave.process.ProcessWrapper;
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

@RunWith(RobolectricTestRunner.class)
public class RenderTest {

    @Test
    public void rendersFramesIntoAnMp4WithAndWithoutMusic() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        TestMedia.register(TestMedia.photo("a.jpg", 640, 480), TestMedia.photo("b.jpg", 301, 199),
                TestMedia.photo("c.jpg", 200, 360));
        // frames left by an earlier render of more photos must not end up in this one
        File frames = new File(root, Utils.AppFolder + "/" + Utils.ImageFolder);
        frames.mkdirs();
        Files.copy(new File(TestMedia.photos.get(0)).toPath(), new File(frames, "image_4.jpg").toPath());
        VideoMakerActivity maker = TestMedia.openMaker(0, 1, 2).get();

        // etSecond is still empty here, so Done only shows a toast and starts nothing.
        shadowOf(maker).clickMenuItem(R.id.action_done);
        assertEquals("Please enter seconds!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(maker).getNextStartedActivity());

        ((EditText) maker.findViewById(R.id.etSecond)).setText("2");
        MultimediaInfo silent = render(maker, 1);
        // The third argument is the allowed error in milliseconds.
        assertEquals(8000, silent.getDuration(), 300);
        assertNull(silent.getAudio());

        TestMedia.track = new File(root, "song.m4a").getPath();
        // lavfi's sine source writes a 20-second tone, so the track still outlasts the video after
        // the seek offset.
        ffmpeg("-f", "lavfi", "-i", "sine=duration=20", TestMedia.track);
        // Robolectric's MediaPlayer only prepares data sources registered this way; here the track
        // is given a 20000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestMedia.track), new ShadowMediaPlayer.MediaInfo(20000, 0));
        TestMedia.pickTrack(maker);
        ((SeekBar) maker.findViewById(R.id.seekAudio2)).setProgress(3000);
        Thread.sleep(1000); // the file name has the time to the second
        MultimediaInfo withMusic = render(maker, 2);
        assertEquals(8000, withMusic.getDuration(), 300);
        assertNotNull(withMusic.getAudio());
    }

    /** Presses Done, waits for My Videos to open with its rows, and reads the newest mp4 back with ffmpeg. */
    private static MultimediaInfo render(VideoMakerActivity maker, int videos) throws Exception {
        shadowOf(maker).clickMenuItem(R.id.action_done);
        Intent next = null;
        // Polls up to 600 times at 100 ms, about a minute, and idles the main looper each round so
        // anything posted to it runs. The loop stops once a started activity is recorded.
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(maker).getNextStartedActivity();
        }
        // My Videos is opened with the intent the maker sent, and its row count must be 1 after
        // the first render and 2 after the second.
        RecyclerView list = Robolectric.buildActivity(MyVideoActivity.class, next).setup().get().findViewById(R.id.rvImages);
        assertEquals(videos, list.getAdapter().getItemCount());
        File newest = null;
        for (File video : new File(Environment.getExternalStorageDirectory(), Utils.AppFolder + "/" + Utils.VideoFolder).listFiles()) {
            // The file modified last is the render just made; the one-second sleep before the
            // second render keeps the two files apart.
            if (newest == null || video.lastModified() > newest.lastModified()) {
                newest = video;
            }
        }
        return new MultimediaObject(newest).getInfo();
    }

    private static void ffmpeg(String... arguments) throws Exception {
        ProcessWrapper ffmpeg = new DefaultFFMPEGLocator().createExecutor();
        for (String argument : arguments) {
            ffmpeg.addArgument(argument);
        }
        ffmpeg.execute();
        // Reading the error stream to its end waits for ffmpeg to finish before the exit code is
        // checked.
        ffmpeg.getErrorStream().readAllBytes();
        assertEquals(0, ffmpeg.getProcessExitCode());
    }
}
