/*
 * Robolectric tests that drive the bar-stopping game activity `first` through its real buttons and
 * timers. The game's Random is pinned, so every round gets a known bar and target. `idle` then
 * steps the paused frame clock in 20 ms slices, which runs the countdown, the bar animation and
 * the sounds on demand. Each test builds a fresh activity, clicks through start, stop and next (or
 * restart) in that order, and reads the views, fields, SharedPreferences and the score file.
 */
package com.cyredex.turgaypc.progressbargame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class firstTest {
    // Every draw of the game's Random gives this number: 1 brings up the ring and target 16,
    // 2 the line and target 17.
    static final int RING = 1, LINE = 2;
    /**
     * The application context the activity also uses, so prefs and files written here are the ones
     * a new activity reads.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void stepTimeByHand() {
        // With the Choreographer paused, animation frames advance only when the main looper's
        // clock is idled, so bar progress depends on `idle` and not on wall time.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Advances the clock in 20 ms steps, rounding up: idle(3400) runs 170 steps, so posted delays
     * and animation frames fire in order rather than in one jump.
     */
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 20) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds and fully sets up the activity, then swaps its Random for one that ignores the bound
     * and always returns `draw`; the swap must happen before start is clicked, when the target is
     * drawn.
     */
    static first game(int draw) {
        first game = Robolectric.buildActivity(first.class).setup().get();
        game.r = new Random() {
            @Override
            public int nextInt(int bound) {
                return draw;
            }
        };
        return game;
    }

    /**
     * Bars count five units per percent, so stopping at 10% sets progress 50; whichever bar
     * `durum` names is moved, stop is clicked, and 900 ms lets the result views settle.
     */
    static void stopAt(first game, int percent) {
        (game.durum.equals("circle") ? game.pbcircle : game.pbline).setProgress(percent * 5);
        game.stop.performClick();
        idle(900);
    }

    // Plays one exact hit, then a one-off miss that takes the last life: the game ends with 3.
    static first playToGameOver(int draw) {
        first game = game(draw);
        game.start.performClick();
        idle(3400);
        stopAt(game, game.random);
        game.next.performClick();
        idle(2300);
        // Forcing one life left makes the next one-point miss end the game with the 3 points from
        // the exact hit.
        game.can = 1;
        stopAt(game, game.random + 1);
        return game;
    }

    /**
     * Writes the best score to both the "high" pref and loadingskor.txt, so a test sets every
     * stored copy that the game's checks are compared against.
     */
    void saveBest(int best) throws Exception {
        app.getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE).edit().putInt("high", best).commit();
        try (FileOutputStream out = app.openFileOutput("loadingskor.txt", Context.MODE_PRIVATE)) {
            out.write(Integer.toString(best).getBytes());
        }
    }

    /**
     * Reads the whole score file back as text, e.g. "3" after a game over that beats a best of 2.
     */
    String savedFile() throws Exception {
        try (FileInputStream in = app.openFileInput("loadingskor.txt")) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void launchShowsTheGameScreenAndTheBestScore() throws Exception {
        first game = Robolectric.buildActivity(first.class).setup().get();
        assertEquals(View.VISIBLE, game.findViewById(R.id.gamelayout).getVisibility());
        assertEquals(View.VISIBLE, game.start.getVisibility());
        assertEquals("0", game.tvhighskor.getText().toString());

        // A stored best of 42 shows as "042" on the next launch, against "0" with nothing stored.
        saveBest(42);
        game = Robolectric.buildActivity(first.class).setup().get();
        assertEquals("042", game.tvhighskor.getText().toString());
    }

    @Test
    public void startCountsDownThenBringsUpABarAndItsTarget() {
        first game = game(RING);
        game.start.performClick();
        idle(20);
        assertEquals(View.GONE, game.tvpress.getVisibility());
        assertEquals(View.GONE, game.start.getVisibility());
        assertEquals("STOP IF % HITS\n3", game.tvready.getText().toString());
        idle(1000);
        assertEquals("STOP IF % HITS\n2", game.tvready.getText().toString());
        idle(1000);
        assertEquals("STOP IF % HITS\n1", game.tvready.getText().toString());
        // 3 × 1000 ms countdown plus 400 ms margin: after 3420 ms in all, the ring, its fixed
        // frame and target 16 are up.
        idle(1400);
        assertEquals(View.VISIBLE, game.stop.getVisibility());
        assertEquals(View.VISIBLE, game.pbcircle.getVisibility());
        assertEquals(View.VISIBLE, game.sabit.getVisibility());
        assertEquals(View.GONE, game.pbline.getVisibility());
        assertEquals("16", game.randoms.getText().toString());
        assertEquals(View.VISIBLE, game.randoms.getVisibility());
        idle(1000);
        // A further second of frames moves the ring past 10% (progress 50), showing it runs on its
        // own.
        assertTrue(game.pbcircle.getProgress() > 50);
    }

    @Test
    public void stopShortOfTheTargetScoresTakesLivesAndDrawsTheGapFromTheStopPoint() {
        first game = game(RING);
        game.start.performClick();
        idle(3400);
        // Ring target 16, stopped at 10: the miss is 6.
        stopAt(game, 10);
        assertEquals(View.VISIBLE, game.artieksi.getVisibility());
        assertEquals("-6", game.tvcaneksi.getText().toString());
        assertEquals("+1", game.tvskoreksi.getText().toString());
        // 30 lives minus the 6-point miss leaves 24, shown also as "-6".
        assertEquals("24", game.tvcan.getText().toString());
        assertEquals("10", game.tvprogress.getText().toString());
        // The gap arc starts at the stop point, 10% of 360 = 36 degrees, and spans (16 − 10) × 5 =
        // 30 units.
        assertEquals(36f, game.progressBar2kalan.getRotation(), 0.01f);
        assertEquals(30, game.progressBar2kalan.getProgress());
        assertEquals(View.GONE, game.stop.getVisibility());
        assertEquals(View.VISIBLE, game.next.getVisibility());

        game = game(LINE);
        game.start.performClick();
        idle(3400);
        assertEquals(View.VISIBLE, game.pbline.getVisibility());
        stopAt(game, 10);
        // Line target 17, stop 10: the miss of 7 leaves 23 lives, and the line's gap bar reads 17
        // × 5 = 85.
        assertEquals("23", game.tvcan.getText().toString());
        assertEquals("10", game.tvprogress.getText().toString());
        assertEquals(85, game.pblinekalan.getProgress());
        assertEquals(View.VISIBLE, game.next.getVisibility());
    }

    @Test
    public void scoringAndLivesFollowTheMissOnBothBars() {
        // {percent past the target, points, lives lost}
        int[][] cases = {{0, 3, 0}, {1, 2, 1}, {-1, 2, 1}, {4, 1, 4}};
        for (int draw : new int[] {RING, LINE}) {
            for (int[] c : cases) {
                first game = game(draw);
                game.start.performClick();
                idle(3400);
                // Each case stops `c[0]` percent from the target, e.g. target 16 with −1 stops at
                // 15, expecting 2 points and 1 life lost.
                stopAt(game, game.random + c[0]);
                String at = "draw " + draw + ", miss " + c[0];
                assertEquals(at, c[1], game.kazanilanpuan);
                assertEquals(at, 30 - c[2], game.can);
                if (c[0] > 0) {
                    // Past the target the gap runs back from the stop point to the target.
                    assertEquals(at, game.random * 5, (draw == RING ? game.progressBar2kalan : game.pblinekalan).getProgress());
                }
            }
        }
    }

    @Test
    public void nextAddsThePointsChangesTheColourAndBringsANewBar() {
        // Every sound lasts 300 ms; each player made in the rounds is kept to check its release.
        List<MediaPlayer> players = new ArrayList<>();
        // Reporting a 300 ms length for every sound lets playback finish on the stepped clock; the
        // listener records every player created.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        first game = game(RING);
        int before = ((ColorDrawable) game.analayout.getBackground()).getColor();
        game.start.performClick();
        idle(3400);
        stopAt(game, game.random);
        game.next.performClick();
        idle(20);
        assertEquals("3", game.skors.getText().toString());
        assertNotEquals(before, ((ColorDrawable) game.analayout.getBackground()).getColor());
        assertEquals(View.VISIBLE, game.tvready.getVisibility());
        assertEquals("Ready?", game.tvready.getText().toString());
        assertEquals(View.GONE, game.next.getVisibility());
        idle(2300);
        assertEquals(View.VISIBLE, game.stop.getVisibility());
        assertEquals(View.VISIBLE, game.pbcircle.getVisibility());
        idle(400);
        // The 400 ms idle outlasts the last 300 ms sound; at least five players must exist, and
        // each must end in END, the state after release.
        assertTrue(players.size() >= 5);
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(player).getState());
        }
    }

    @Test
    public void gameOverShowsTheScoreKeepsABeatenBestAndRestartPlaysAgain() throws Exception {
        first game = playToGameOver(RING);
        assertEquals(View.VISIBLE, game.findViewById(R.id.linearLayoutPopUp).getVisibility());
        // The popup shows the round's 3 points, and with no best stored, 3 is saved to prefs and
        // file.
        assertEquals("3", game.goskor.getText().toString());
        assertEquals(View.VISIBLE, game.restart.getVisibility());
        assertEquals(3, app.getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE).getInt("high", 0));
        assertEquals("3", savedFile());
        assertEquals("3", game.tvhighskor.getText().toString());
        // A fresh launch shows the new best as "03", the same prefixed form as "042".
        assertEquals("03", Robolectric.buildActivity(first.class).setup().get().tvhighskor.getText().toString());

        game.restart.performClick();
        idle(20);
        assertEquals(View.GONE, game.findViewById(R.id.linearLayoutPopUp).getVisibility());
        // Restart puts lives back to 30 and the score to 0 and begins a new round, whose bar is up
        // after 2300 ms.
        assertEquals(30, game.can);
        assertEquals("30", game.tvcan.getText().toString());
        assertEquals("0", game.skors.getText().toString());
        assertEquals("Ready?", game.tvready.getText().toString());
        idle(2300);
        assertEquals(View.VISIBLE, game.stop.getVisibility());
    }

    @Test
    public void theBestScoreIsKeptOnlyWhenBeatenOnBothBars() throws Exception {
        // The game ends with 3: a best of 2 is beaten, 5 is not.
        for (int draw : new int[] {RING, LINE}) {
            for (int best : new int[] {2, 5}) {
                saveBest(best);
                first game = playToGameOver(draw);
                // The game ends on 3, so a best of 2 gives way to 3 while 5 stays, in prefs, the
                // file and the label alike.
                int kept = Math.max(best, 3);
                String at = "draw " + draw + ", best " + best;
                assertEquals(at, kept, app.getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE).getInt("high", 0));
                assertEquals(at, Integer.toString(kept), savedFile());
                assertEquals(at, Integer.toString(kept), game.tvhighskor.getText().toString());
            }
        }
    }

    @Test
    public void soundIconMutesAndUnmutesAndLeavingUnmutesUntilReturn() {
        ActivityController<first> controller = Robolectric.buildActivity(first.class).setup();
        first game = controller.get();
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        game.sound.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(game.getDrawable(R.drawable.mute).getConstantState(), game.sound.getDrawable().getConstantState());
        game.sound.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(game.getDrawable(R.drawable.unmute).getConstantState(), game.sound.getDrawable().getConstantState());

        game.sound.performClick();
        // Muted before pause, the music stream is unmuted while the activity is away and muted
        // again on resume, with the mute icon restored.
        controller.pause();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        controller.resume();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(game.getDrawable(R.drawable.mute).getConstantState(), game.sound.getDrawable().getConstantState());
    }
}
