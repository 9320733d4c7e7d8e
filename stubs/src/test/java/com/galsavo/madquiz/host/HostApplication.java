// Host stand-in for the tests and the start example only (Robolectric), not part of the app.
package com.galsavo.madquiz.host;

import android.app.Application;

import com.galsavo.madquiz.R;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Host stand-in application for the tests and the start example (robolectric.properties names
 * it): gives Robolectric's MediaPlayer media info for the game's music, so that
 * MediaPlayer.create(context, R.raw.*) returns a player that plays, pauses and completes.
 * Robolectric clears that info after each test, and builds a new application for each.
 */
public class HostApplication extends Application {
    /** Playing lengths in ms on Robolectric's clock. */
    public static final int INTRO_MS = 5000, LOOP_MS = 8000;

    @Override
    public void onCreate() {
        super.onCreate();
        addMusic(R.raw.intro, INTRO_MS);
        addMusic(R.raw.loop, LOOP_MS);
    }

    /** MediaPlayer.create names a raw resource by this data source. */
    private void addMusic(int resId, int duration) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + getPackageName() + "/" + resId),
                new ShadowMediaPlayer.MediaInfo(duration, 0));
    }
}
