package com.cyredex.turgaypc.progressbargame;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class firstTest {
    @Test
    public void launchShowsTheGameScreenAndTheBestScore() throws Exception {
        first game = Robolectric.buildActivity(first.class).setup().get();
        assertEquals(View.VISIBLE, game.findViewById(R.id.gamelayout).getVisibility());
        assertEquals(View.VISIBLE, game.start.getVisibility());
        assertEquals("0", game.tvhighskor.getText().toString());

        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("loadingskor.txt", Context.MODE_PRIVATE)) {
            out.write("42".getBytes());
        }
        game = Robolectric.buildActivity(first.class).setup().get();
        assertEquals("042", game.tvhighskor.getText().toString());
    }
}
