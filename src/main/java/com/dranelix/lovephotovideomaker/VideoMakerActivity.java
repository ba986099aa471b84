/*
 * Builds a slideshow video from the images chosen in PositionActivity, with an optional audio
 * track. The toolbar icons switch between three panels: the image grid, the music picker and
 * player, and the slide-time entry. The audio track is picked from the media store, played with a
 * MediaPlayer, and sought with a seek bar whose millisecond position later sets the audio offset.
 * Play runs a preview thread that cycles imgPreview through image_uris. Done pauses audio and runs
 * CreateVideo, which writes numbered frames and calls the Utils encoder. CreateVideo then opens
 * MyVideoActivity and shows the interstitial ad if one is loaded.
 */
package com.dranelix.lovephotovideomaker;

import android.app.ProgressDialog;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dranelix.lovephotovideomaker.adapter.ImageAdapter;
import com.dranelix.lovephotovideomaker.helper.Utils;
import com.dranelix.lovephotovideomaker.multiselect.util.InputFilterMinMax;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class VideoMakerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This is the shared image list. onCreate points it at the same list object as
     * PositionActivity.selected_position_image_uris, so changes through either name are seen by
     * both.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    /**
     * This is the loop condition of the preview thread. It is set false once the last image has
     * been shown.
     */
    private boolean flag = true;
    private EditText etSecond;
    /**
     * Holds the file-system path of the chosen audio track, or null when none is chosen. It
     * decides whether the music bar is shown and which Utils encoder CreateVideo calls.
     */
    private String musicuri;
    private ImageView imgMusic, imgTheme, imgEdit, imgPlay, imgPreview, imgPlayAudio, imgTime;
    private Button btnAddAudio;
    private LinearLayout llImageEdit, llMusicPlayer;
    private Toolbar toolbar;
    private int LOAD_AUDIO_GALLARY = 1;
    private String ssecond;
    /**
     * Sets the preview's seconds per image. It starts at 1 and changes only when CreateVideo
     * parses the entered seconds, so the preview uses 1 second until a video has been made.
     */
    int slideSecond = 1;
    private LinearLayout musicbar;
    private TextView audiopathtitle;
    SeekBar seekAudio2;
    private TextView txtDuration;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private int startTime;
    private int finalTime;
    private final Handler handler = new Handler();
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    ProgressDialog progressDialog;
    InterstitialAd mInterstitialAdMob;
    LinearLayout llSlideImage;
    private Thread t;
    /**
     * Holds the index in image_uris of the image being previewed. The preview thread advances it.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_maker);
        // The ad object must be assigned before loadAdmobAd, which reads the field.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        image_uris = PositionActivity.selected_position_image_uris;
        initcontent();
        llImageEdit.setVisibility(View.VISIBLE);
        initEditImage();
        // At least one image must be selected, because get(0) on an empty list throws.
        imgPreview.setImageURI(image_uris.get(0));
    }

    public void initcontent() {
        imgMusic = findViewById(R.id.imgMusic);
        imgTheme = findViewById(R.id.imgTheme);
        imgTime = findViewById(R.id.imgTime);
        imgEdit = findViewById(R.id.imgEdit);
        imgPlay = findViewById(R.id.imgPlay);
        imgPreview = findViewById(R.id.imgPreview);
        imgPlayAudio = findViewById(R.id.imgPlayAudio);
        etSecond = findViewById(R.id.etSecond);
        // Passes bounds "1" and "10" to InputFilterMinMax as the seconds field's only filter.
        etSecond.setFilters(new InputFilter[]{new InputFilterMinMax("1", "10")});
        llImageEdit = findViewById(R.id.llImageEdit);
        llMusicPlayer = findViewById(R.id.llMusicPlayer);
        llSlideImage = findViewById(R.id.llSlideImage);
        musicbar = findViewById(R.id.musicbar);
        btnAddAudio = findViewById(R.id.btnAddAudio);
        // All panels and the music bar start hidden, and onCreate then shows the image grid.
        llImageEdit.setVisibility(View.GONE);
        llMusicPlayer.setVisibility(View.GONE);
        llSlideImage.setVisibility(View.GONE);
        musicbar.setVisibility(View.GONE);
        imgMusic.setOnClickListener(this);
        imgTheme.setOnClickListener(this);
        imgTime.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        imgPreview.setOnClickListener(this);
        btnAddAudio.setOnClickListener(this);
        // This toggles play and pause. Starting playback also starts the once-a-second position
        // updater, which stops by itself once playback pauses.
        imgPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    imgPlayAudio.setImageResource(R.drawable.ic_movie_play);
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                    imgPlayAudio.setImageResource(R.drawable.ic_movie_pause);
                    startPlayProgressUpdater();
                }
            }
        });
    }

    public void initEditImage() {
        GridView gridview = findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(VideoMakerActivity.this, image_uris));
    }

    public void getMusicLayout() {
        llMusicPlayer.setVisibility(View.VISIBLE);
        llImageEdit.setVisibility(View.GONE);
        llSlideImage.setVisibility(View.GONE);
        getMusic();
    }

    public void getGridImageLayout() {
        llImageEdit.setVisibility(View.VISIBLE);
        llMusicPlayer.setVisibility(View.GONE);
        llSlideImage.setVisibility(View.GONE);
        initEditImage();
    }

    public void getSlideTimeLayout() {
        llSlideImage.setVisibility(View.VISIBLE);
        llMusicPlayer.setVisibility(View.GONE);
        llImageEdit.setVisibility(View.GONE);
    }

    public void getMusic() {
        // The music bar is shown only while a track path is set.
        if (musicuri != null) {
            musicbar.setVisibility(View.VISIBLE);
        } else {
            musicbar.setVisibility(View.GONE);
        }
    }
    //=================== Start Admob Full Screen Ad =========================================================

    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when when the interstitial ad is displayed.
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing unless an ad has finished loading.
     */
    private void ShowGoogleInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
    //=================== End Admob Full Screen Ad =========================================================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_done) {
            // Audio is paused before rendering so that playback does not continue behind the
            // progress dialog.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            ssecond = etSecond.getText().toString();
            // An empty field shows the toast and then falls through to the default menu handling.
            if (!ssecond.matches("")) {
                new CreateVideo().execute();
                return true;
            }
            Toast.makeText(this, "Please enter seconds!!", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddAudio:
                // With a track set, this button clears the track and pauses the player without
                // releasing it. With no track set, it opens the audio picker.
                if (musicuri != null) {
                    musicuri = null;
                    musicbar.setVisibility(View.GONE);
                    btnAddAudio.setText("Add Audio");
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } else {
                    intentMP3();
                }
                break;
            case R.id.imgPlay:
                // Resets the preview so it starts from the first image.
                count = 0;
                startTimerThread();
                break;
            case R.id.imgEdit:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    imgPlayAudio.setImageResource(R.drawable.ic_movie_play);
                }
                getGridImageLayout();
                break;
            case R.id.imgMusic:
                getMusicLayout();
                break;
            case R.id.imgTime:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    imgPlayAudio.setImageResource(R.drawable.ic_movie_play);
                }
                getSlideTimeLayout();
                break;
            default:
                break;
        }
    }

    public void intentMP3() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, LOAD_AUDIO_GALLARY);
    }

    public void startMusic(String playpath) {
        try {
            // Releases and replaces the previous player. MediaPlayer.create returns null when the
            // source cannot be prepared, and the getDuration call below then throws into the catch,
            // which puts an idle player in its place.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, Uri.parse(playpath));
            seekAudio2 = findViewById(R.id.seekAudio2);
            audiopathtitle = findViewById(R.id.audiopathtitle);
            txtDuration = findViewById(R.id.txtDuration);
            // The seek bar's range is the track length in milliseconds, so its progress is a
            // position in milliseconds. CreateVideo divides it by 1000 to get seconds.
            seekAudio2.setMax(mediaPlayer.getDuration());
            finalTime = mediaPlayer.getDuration();
            startTime = mediaPlayer.getCurrentPosition();
            btnAddAudio.setText("Remove");
            // Every touch on the bar goes through seekChange.
            seekAudio2.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return seekChange(v);
                }
            });
            audiopathtitle.setText(new File(playpath).getName());
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer = new MediaPlayer();
            Toast.makeText(getApplicationContext(), "Music load failed...Try Agian !!", Toast.LENGTH_SHORT).show();
            musicuri = null;
            audiopathtitle.setText("");
        }
    }

    /**
     * While audio plays, this seeks to the bar's progress and returns false, so the SeekBar still
     * handles the touch and moves its thumb. While paused, it returns true, which consumes the
     * touch, so the bar does not move.
     */
    private boolean seekChange(View v) {
        if (mediaPlayer.isPlaying()) {
            SeekBar sb = (SeekBar) v;
            mediaPlayer.seekTo(sb.getProgress());
            return false;
        }
        return true;
    }

    /**
     * While playing, this posts a runnable after 1000 ms. That runnable first reposts this method,
     * then shows the position. For example, 75000 ms gives minutes 1 and seconds 75 - 60 = 15,
     * shown as "01:15". The seconds are not padded, so 5000 ms shows "00:5". When playback stops,
     * the chain ends and pause is called.
     */
    public void startPlayProgressUpdater() {

        if (mediaPlayer.isPlaying()) {
            Runnable notification = new Runnable() {
                public void run() {
                    startPlayProgressUpdater();
                    startTime = mediaPlayer.getCurrentPosition();
                    txtDuration.setText(String.format("0%d:%d",
                            TimeUnit.MILLISECONDS.toMinutes(startTime),
                            TimeUnit.MILLISECONDS.toSeconds(startTime)
                                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(startTime))));
                }
            };
            handler.postDelayed(notification, 1000);
        } else {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                // The picked-images result replaces the shared list. A null result is stored as
                // null too, and the check only controls the log line.
                image_uris = intent.getParcelableArrayListExtra("image_uris");
                if (image_uris != null) {
                    System.out.println("DD-" + image_uris);
                }
            } else if (requestCode == LOAD_AUDIO_GALLARY) {
                Log.d("Switch Audio Case", "Start");
                Uri music = intent.getData();
                // The content URI returned by the picker is turned into a file path so it can be
                // checked with File.exists and parsed for the player.
                musicuri = getRealPathFromURI(music);
                Log.d("File Audio--" + musicuri, "Select File" + musicuri);
                Log.d("Activity Audio select", "Start");
                if (musicuri != null && new File(musicuri).exists()) {
                    startMusic(musicuri);
                } else {
                    Toast.makeText(getApplicationContext(), "Music will be not Exist..", Toast.LENGTH_SHORT).show();
                    musicuri = null;
                }
                // The bar is shown even when the file was missing, with no track set.
                musicbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the MediaStore DATA column from the first row of the query and returns that path.
     * loadInBackground is called directly, so the query runs on the calling thread.
     */
    public String getRealPathFromURI(Uri contentUri) {

        String[] proj = {MediaStore.Audio.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    public void startTimerThread() {

        Log.i("TIMER", "START");
        // A preview that is still running ends first, so only one thread moves count and flag.
        if (t != null) {
            t.interrupt();
            try {
                t.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        count = 0;
        // allow the slideshow to be played again after a previous run finished
        flag = true;

        // Each pass posts the image at count to the UI thread, sleeps slideSecond seconds, then
        // advances count. For example, with 3 images and slideSecond 1, images 0, 1 and 2 are
        // shown about a second each, and the loop ends when count reaches 3. An interrupt during
        // the sleep ends the thread.
        t = new Thread() {
            public void run() {
                while (flag) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.v("Image Set", "Start");
                            imgPreview.setImageURI(image_uris.get(count));
                        }
                    });

                    try {
                        Log.w("In TRY METHOD", "TRY");
                        Thread.sleep(slideSecond * 1000);
                        count++;
                        if (count == image_uris.size()) {
                            flag = false;
                        }
                        Log.d("Image Change", "value" + count);
                    } catch (InterruptedException e) {
                        Log.w("In CATCH METHOD", "CATCH");
                        e.printStackTrace();
                        return;
                    }
                }
            }
        };
        t.start();
    }

    /**
     * Renders the video off the UI thread. A modal, non-cancelable spinner is shown until
     * onPostExecute dismisses it.
     */
    private class CreateVideo extends AsyncTask<String, String, String> {

        /**
         * Holds the seek bar position in whole seconds. For example, 45300 ms gives 45. It is read
         * only when a track is set, which is when startMusic has already found seekAudio2.
         */
        private int secondAudio;
        private ProgressDialog progress;
        boolean check;
        int frameIndex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(VideoMakerActivity.this);
            progress.setMessage("Creating Video...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
            if (musicuri != null) {
                secondAudio = seekAudio2.getProgress() / 1000;
            }
            check = true;
        }

        @Override
        protected String doInBackground(String... params) {
            // Frame numbering works like this: the first image is saved as frames 0 and 1, then
            // each later image takes the next number. With 3 images, frames 0 and 1 are image 0,
            // frame 2 is image 1, and frame 3 is image 2. check is true only on the first pass.
            for (int dd = 0; dd < image_uris.size(); dd++) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // decodeFile treats each URI's string form as a file path, so the list must hold
                // plain paths.
                Bitmap bitmap = BitmapFactory.decodeFile(image_uris.get(dd).toString(), options);
                if (check) {
                    frameIndex = dd;
                }
                Utils.SaveImage(bitmap, frameIndex);
                frameIndex++;
                if (check) {
                    Utils.SaveImage(bitmap, frameIndex);
                    frameIndex++;
                }
                check = false;
            }
            // Parsing the entered seconds here also sets the preview speed for later runs of the
            // Play button.
            slideSecond = Integer.parseInt(ssecond);
            // Names start with the time of day followed by the date, both joined by underscores.
            // They end in .mp4 so that MyVideoActivity lists them.
            String timeStamp = new SimpleDateFormat("HH_mm_ss_yyyy_MM_dd").format(new Date());
            // This is a printf-style pattern string for the numbered frame images in
            // Utils.ImageFolder, handed to the encoder as one argument.
            String inputImages = Utils.RootPath + "/" + Utils.AppFolder + "/" + Utils.ImageFolder + "/image_%d.jpg";
            String outputVideo = Utils.RootPath + "/" + Utils.AppFolder + "/" + Utils.VideoFolder + "/Video_" + timeStamp + ".mp4";
            System.out.println("DD-" + inputImages);
            System.out.println("DD-" + outputVideo);

            if (musicuri != null) {
                Utils.CreateVideoImageWithMusic(VideoMakerActivity.this, inputImages, slideSecond, secondAudio, musicuri, outputVideo);
            } else {
                Utils.CreateVideoImage(VideoMakerActivity.this, inputImages, slideSecond, outputVideo);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            progress.dismiss();
            Intent i = new Intent(VideoMakerActivity.this, MyVideoActivity.class);
            startActivity(i);
            // The ad is shown after MyVideoActivity has been started, and only if an ad has
            // finished loading.
            ShowGoogleInterstitial();
            super.onPostExecute(s);
        }
    }

    @Override
    protected void onDestroy() {
        // The progress updater reads the player, so it ends before the player is released.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first, then PositionActivity is started in a cleared task,
        // so it becomes the only activity left.
        super.onBackPressed();
        Intent intent = new Intent(VideoMakerActivity.this, PositionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
