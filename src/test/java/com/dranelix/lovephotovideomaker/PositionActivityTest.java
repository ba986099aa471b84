/*
 * Checks that PositionActivity keeps first-tap order into the maker and that Done with nothing
 * picked only shows a toast.
 */
package com.dranelix.lovephotovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PositionActivityTest {

    @Test
    public void tapOrderIsSlideOrderAndDoneNeedsAPhoto() throws Exception {
        String first = TestMedia.photo("a.jpg", 40, 30), third = TestMedia.photo("c.jpg", 60, 30);
        TestMedia.register(first, TestMedia.photo("b.jpg", 50, 30), third);
        // Taps 2, 0, 2: the repeat tap on c.jpg is dropped, so the list is [c, a]. The maker then
        // previews c first, which its width of 60 identifies.
        VideoMakerActivity maker = TestMedia.openMaker(2, 0, 2).get();

        assertEquals(Arrays.asList(Uri.parse(third), Uri.parse(first)), PositionActivity.selected_position_image_uris);
        assertEquals(60, TestMedia.shownWidth(maker.findViewById(R.id.imgPreview)));

        // A new PositionActivity empties the static list, so this one starts with nothing picked.
        PositionActivity empty = Robolectric.buildActivity(PositionActivity.class).setup().get();
        shadowOf(empty).clickMenuItem(R.id.action_done);
        assertEquals("Please select images!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }
}
