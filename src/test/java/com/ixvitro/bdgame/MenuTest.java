/*
 * Plays through the main menu, options, help, settings and exit flows by tapping screen pixels. It
 * checks background colors, dialogs, saved switches, SDK log lines, click counts, and the state of
 * the music and the loop thread.
 */
package com.ixvitro.bdgame;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import app.chess.scene.LevelSelectScene;
import engine.core.GameHost;

/**
 * The menus as a player uses them, from the start; taps in screen pixels of the 480 x 800 screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
    static final int MAIN_MENU = 0xff16213e;
    static final int OPTIONS = 0xff123c3c;
    static final int MEDALS = 0xff1b3a1b;
    static final int MEDAL_ONE = 0xfff1c40f;
    static final int MARKER = 0xfff4d03f;
    static final int HELP_PICTURE = 0xfffdfefe;

    private GameHost host = new GameHost();

    private int background() {
        // The bottom left pixel identifies the current scene by its background color.
        return host.pixel(5, 790);
    }

    private void openOptions() {
        // New game is at (75, 150) on the main menu.
        host.tap(75, 150);
        assertEquals(OPTIONS, background());
    }

    @Test
    public void newGameOpensTheOptions() {
        host.tap(75, 150);
        assertEquals(OPTIONS, background());
        // About, Help, Start, More games down the middle
        assertEquals(0xff16a085, host.pixel(150, 200));
        assertEquals(0xff27ae60, host.pixel(150, 300));
        assertEquals(0xffe67e22, host.pixel(150, 400));
        assertEquals(0xff8e44ad, host.pixel(150, 700));
    }

    @Test
    public void aboutShowsADialogThatOkCloses() {
        openOptions();
        host.tap(240, 200);
        assertTrue(GameHost.dialog().isShowing());
        assertEquals("关于", shadowOf(GameHost.dialog()).getTitle());
        host.press(BUTTON_POSITIVE);
        assertFalse(GameHost.dialog().isShowing());
        assertEquals(OPTIONS, background());
    }

    @Test
    public void helpShowsAMedalForEveryFourLevelsWonAndAsksToReturn() {
        // With maxLevel 4 exactly one medal shows: the first slot holds MEDAL_ONE and the second
        // still shows the background.
        LevelSelectScene.maxLevel = 4;
        openOptions();
        host.tap(240, 300);
        assertEquals(MEDALS, background());
        assertEquals(MEDAL_ONE, host.pixel(80, 235));
        assertEquals(MEDALS, host.pixel(241, 235));
        // a drag on the only page snaps back
        host.drag(300, 100, 500);
        host.play(0.6f);
        assertEquals(MEDAL_ONE, host.pixel(80, 235));

        // The top right button and back both open a dialog. Negative stays on help, and positive
        // returns to the main menu.
        host.tap(445, 25);
        host.press(BUTTON_NEGATIVE);
        assertEquals(MEDALS, background());
        host.back();
        assertTrue(GameHost.dialog().isShowing());
        host.press(BUTTON_POSITIVE);
        assertEquals(MAIN_MENU, background());
    }

    @Test
    public void moreGamesGoesToTheSdk() {
        openOptions();
        host.tap(240, 700);
        // The only sign of the SDK call is a log line under the GameInterface tag whose message is
        // viewMoreGames.
        assertTrue(ShadowLog.getLogsForTag("GameInterface").stream().anyMatch(log -> log.msg.equals("viewMoreGames")));
    }

    @Test
    public void exitAndBackAskTheSdkToExit() {
        // Exit at (405, 150) and back both open a dialog. Its negative button keeps the activity
        // running, on the main menu and on options alike, and positive finishes it.
        host.tap(405, 150);
        host.press(BUTTON_NEGATIVE);
        assertFalse(host.activity().isFinishing());
        assertEquals(MAIN_MENU, background());
        host.back();
        host.press(BUTTON_NEGATIVE);
        assertFalse(host.activity().isFinishing());

        openOptions();
        host.back();
        host.press(BUTTON_NEGATIVE);
        assertFalse(host.activity().isFinishing());
        assertEquals(OPTIONS, background());
        host.back();
        host.press(BUTTON_POSITIVE);
        assertTrue(host.activity().isFinishing());
    }

    @Test
    public void settingsSwitchMusicAndEffectsAndKeepThem() {
        host.tap(240, 150);
        // The panel at (240, 150) opens with both markers at x 184, on the music row near y 303
        // and the effects row near y 597. That side means on, as the taps below show.
        assertEquals(MARKER, host.pixel(184, 303));
        assertEquals(MARKER, host.pixel(184, 597));
        // While the panel shows, New game does nothing.
        host.tap(20, 170);
        host.play(0.1f);
        assertEquals(MAIN_MENU, background());

        // (316, 253) turns music off and moves its marker to x 336, and (316, 547) does the same
        // for effects.
        host.tap(316, 253);
        assertFalse(host.music.isPlaying());
        assertEquals(MARKER, host.pixel(336, 303));
        assertNotEquals(MARKER, host.pixel(184, 303));
        host.tap(316, 547);
        assertEquals(MARKER, host.pixel(336, 597));
        SharedPreferences music = host.activity().getSharedPreferences("yk_music", 0);
        SharedPreferences sound = host.activity().getSharedPreferences("yk_sound", 0);
        // A default of true can come back false only if false was written. The later default of
        // false likewise proves that true was written.
        assertFalse(music.getBoolean("open", true));
        assertFalse(sound.getBoolean("open", true));
        host.tap(164, 253);
        assertTrue(host.music.isPlaying());
        assertTrue(music.getBoolean("open", false));

        // Help hides the switches behind the help picture, Sound brings them back.
        host.tap(300, 120);
        assertEquals(HELP_PICTURE, host.pixel(184, 303));
        host.tap(120, 120);
        assertEquals(MARKER, host.pixel(184, 303));
        host.tap(422, 632);
        // host.frame() draws one frame so the pixel reflects the closed panel, and New game then
        // works again.
        host.frame();
        assertEquals(MAIN_MENU, host.pixel(184, 303));
        host.tap(20, 170);
        assertEquals(OPTIONS, background());
    }

    @Test
    public void theClickSoundPlaysOnButtonsUnlessEffectsAreOff() {
        openOptions();
        // Counts are taken relative to this point, so clicks made during setup do not matter.
        int clicks = GameHost.clicks();
        host.tap(240, 200);
        assertEquals(clicks + 1, GameHost.clicks());
        host.press(BUTTON_POSITIVE);

        host.back();
        host.press(BUTTON_NEGATIVE);
        host.tap(240, 300);
        host.back();
        host.press(BUTTON_POSITIVE);
        host.tap(240, 150);
        // With effects off, neither the close button nor New game adds a click.
        host.tap(316, 547);
        clicks = GameHost.clicks();
        host.tap(422, 632);
        host.tap(75, 150);
        assertEquals(OPTIONS, background());
        assertEquals(clicks, GameHost.clicks());
    }

    @Test
    public void musicLoopsAndFallsSilentInTheBackground() throws Exception {
        assertTrue(host.music.isPlaying());
        assertTrue(host.music.isLooping());
        // The loop thread is read from the view's private gameLoop field.
        Thread loop = ReflectionHelpers.getField(host.view, "gameLoop");

        host.controller.pause();
        assertFalse(host.music.isPlaying());
        host.controller.windowFocusChanged(false);
        assertFalse(host.music.isPlaying());
        Thread.sleep(100);
        // WAITING rules out a timed wait such as wait(FRAME_MS), so the thread must be in an
        // untimed wait like LoopThread's paused loop.
        assertEquals(Thread.State.WAITING, loop.getState());

        host.controller.resume();
        host.controller.windowFocusChanged(true);
        assertTrue(host.music.isPlaying());
        Thread.sleep(100);
        // Once the controller resumes and focus returns, the thread is no longer WAITING and
        // frames run again.
        assertNotEquals(Thread.State.WAITING, loop.getState());

        host.controller.pause().stop().destroy();
        // Pausing, stopping and destroying must end the thread within the 1000 ms join.
        loop.join(1000);
        assertFalse(loop.isAlive());
    }

    @Test
    public void theSdkDecidesTheMusicAtStart() {
        GameHost silent = new GameHost(false);
        assertFalse(silent.music.isPlaying());
        // With true as the default, this passes only if false was actually stored.
        assertFalse(silent.activity().getSharedPreferences("yk_music", 0).getBoolean("open", true));
    }
}
