/*
 * Gets the launch intent from the package manager, builds whatever activity it names, and checks
 * that this is StartingActivity. Each button click must then record a start of the expected
 * activity. That activity is then built from the recorded intent to show it sets up.
 */
package com.dranelix.lovephotovideomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does: the manifest's launcher activity, then its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

    @Test
    public void launcherOpensPhotoChoiceAndMyVideos() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the intent's component name, so the test follows the manifest's
        // launcher entry instead of naming StartingActivity itself.
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(StartingActivity.class, home.getClass());

        home.findViewById(R.id.btnMakeVideo).performClick();
        Intent photos = shadowOf(home).getNextStartedActivity();
        assertEquals(PositionActivity.class.getName(), photos.getComponent().getClassName());
        Robolectric.buildActivity(PositionActivity.class, photos).setup();

        home.findViewById(R.id.btnMyVideos).performClick();
        Intent videos = shadowOf(home).getNextStartedActivity();
        assertEquals(MyVideoActivity.class.getName(), videos.getComponent().getClassName());
        Robolectric.buildActivity(MyVideoActivity.class, videos).setup();
    }
}
