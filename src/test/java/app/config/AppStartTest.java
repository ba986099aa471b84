/*
 * Checks application start under Robolectric: the application class, the first message under each
 * of two log tags, and that Reflection turns a class that cannot be loaded into null.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Robolectric starts the manifest's application before each test, as a phone starts the app. */
    @Test
    public void startRunsAnalyticsAndSdkStartThroughReflection() {
        assertEquals(SdkApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals("init app.config.SdkApplication appKey=YOUR_ANALYTICS_APP_KEY",
                ShadowLog.getLogsForTag("MANAnalytics").get(0).msg);
        assertEquals("startSDKInit app.config.SdkApplication", ShadowLog.getLogsForTag("MultiDexApplication").get(0).msg);
        // Class.forName throws for this name, so invokeMethod logs a warning and returns null.
        assertNull(Reflection.invokeStaticMethod("no.such.Sdk", "start", new Class[]{}, new Object[]{}));
    }
}
