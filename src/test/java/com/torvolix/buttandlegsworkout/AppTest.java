package com.torvolix.buttandlegsworkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the app as a user does, at its main menu. The main menu copies the database into this
 * machine's real /data/data folder, so each test removes what it made there, before and after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final File DATABASES = new File("/data/data/com.torvolix.buttandlegsworkout/databases");

    @Before
    @After
    public void removeDatabases() {
        File[] files = DATABASES.listFiles();
        if (files != null)
            for (File file : files)
                file.delete();
        // Each folder goes only when empty, so what was there before stays.
        for (File dir = DATABASES; dir != null; dir = dir.getParentFile())
            dir.delete();
    }

    static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen that the last click on `from` started, checked and brought up. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
