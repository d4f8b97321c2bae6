/*
 * Starts the game, lets 0.1 s pass and checks the main menu by saving the frame and reading four
 * pixels.
 */
package engine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: GameMain shows the main menu, saved as target/main-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartTest {
    @Test
    public void startShowsTheMainMenu() throws Exception {
        GameHost host = new GameHost();
        host.play(0.1f);
        assertTrue(host.save("main-menu.png").isFile());
        // background, then New game, Settings and Exit along y -250 (screen y 150)
        assertEquals(0xff16213e, host.pixel(240, 600));
        // Left, middle and right at x 10, 240 and 470 of screen row 130 each hit a different
        // button colour.
        assertEquals(0xff2e6fd8, host.pixel(10, 130));
        assertEquals(0xff6b5b95, host.pixel(240, 130));
        assertEquals(0xffc0392b, host.pixel(470, 130));
    }
}
