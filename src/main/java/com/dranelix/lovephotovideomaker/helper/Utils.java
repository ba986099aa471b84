package com.dranelix.lovephotovideomaker.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ws.schild.jave.process.ProcessWrapper;
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

/**
 * The app's folders on external storage, the numbered frames of a render and the ffmpeg runs that
 * turn them into an mp4.
 */
public class Utils {
    public static final String AppFolder = "SlideshowMaker";
    public static final String VideoFolder = "Videos";
    public static final String ImageFolder = "Frames";
    public static String RootPath = Environment.getExternalStorageDirectory().getPath();
    /** Every frame is scaled into this size, bars filling the rest, since x264 needs one even size. */
    private static final String FRAME_FILTER = "scale=1280:720:force_original_aspect_ratio=decrease,"
            + "pad=1280:720:(ow-iw)/2:(oh-ih)/2,setsar=1,format=yuv420p";

    /**
     * Writes the bitmap as image_<index>.jpg into the frame folder. Index 0 starts a new render, so
     * it first deletes the frames of an earlier one, which ffmpeg would otherwise read on.
     */
    public static void SaveImage(Bitmap bitmap, int index) {
        File folder = new File(RootPath + "/" + AppFolder + "/" + ImageFolder);
        folder.mkdirs();
        File[] oldFrames = index == 0 ? folder.listFiles() : null;
        if (oldFrames != null) {
            for (File frame : oldFrames) {
                frame.delete();
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "image_" + index + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("Utils", "frame " + index + " not saved", e);
        }
    }

    /** Builds the mp4 from the numbered frames, each shown slideSecond seconds. */
    public static void CreateVideoImage(Context context, String inputImages, int slideSecond, String outputVideo) {
        runFfmpeg(outputVideo, "-framerate", "1/" + slideSecond, "-i", inputImages,
                "-vf", FRAME_FILTER, "-c:v", "libx264", outputVideo);
    }

    /** As CreateVideoImage, with the track from secondAudio seconds on, cut to the video's length. */
    public static void CreateVideoImageWithMusic(Context context, String inputImages, int slideSecond, int secondAudio,
                                                 String musicPath, String outputVideo) {
        int frames = 0;
        while (new File(String.format(inputImages, frames)).exists()) {
            frames++;
        }
        runFfmpeg(outputVideo, "-framerate", "1/" + slideSecond, "-i", inputImages,
                "-ss", String.valueOf(secondAudio), "-i", musicPath, "-map", "0:v", "-map", "1:a",
                "-vf", FRAME_FILTER, "-c:v", "libx264", "-c:a", "aac", "-t", String.valueOf(frames * slideSecond),
                outputVideo);
    }

    /** Runs ffmpeg with the given arguments and returns once it has ended. */
    private static void runFfmpeg(String outputVideo, String... arguments) {
        new File(outputVideo).getParentFile().mkdirs();
        ProcessWrapper ffmpeg = new DefaultFFMPEGLocator().createExecutor();
        ffmpeg.addArgument("-y");
        for (String argument : arguments) {
            ffmpeg.addArgument(argument);
        }
        try {
            ffmpeg.execute();
            StringBuilder log = new StringBuilder();
            InputStream err = ffmpeg.getErrorStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = err.read(buffer)) > 0; ) {
                log.append(new String(buffer, 0, n));
            }
            if (ffmpeg.getProcessExitCode() != 0) {
                Log.e("Utils", "ffmpeg failed for " + outputVideo + ": " + log);
            }
        } catch (IOException e) {
            Log.e("Utils", "ffmpeg could not run", e);
        } finally {
            ffmpeg.destroy();
        }
    }
}
