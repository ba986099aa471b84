package app.config;

import android.app.Application;
import android.support.multidex.MultiDex;

/**
 * Installs the app's secondary dex files. MultiDex.install does nothing once they are installed,
 * so a second call is harmless.
 */
public class ApplicationInstaller {

    public static void install(Application app) {
        MultiDex.install(app);
    }
}
