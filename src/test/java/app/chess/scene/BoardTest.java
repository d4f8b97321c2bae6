/*
 * Drives the game through GameHost taps, drags and plays, then checks pixels, the static piece and
 * level state, dialogs and saved preferences. Each test starts at the main menu; helpers turn
 * level indexes and board cells into tap points.
 */
package app.chess.scene;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import app.chess.widget.ChessPiece;
import app.chess.widget.EdgeSprite;
import cn.cmgame.billing.api.GameInterface;
import engine.core.GameHost;

/**
 * Level select and the board as a player uses them, from the start; taps in screen pixels of the
 * 480 x 800 screen, where the board's cell (row, col) sits at (70 + 85 col, 170 + 85 row).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardTest {
    /**
     * Exact colors read at fixed pixels show which scene, panel or button is on screen. MAIN_MENU
     * and LEVELS are sampled at the bottom left corner, and BOARD at (240, 660).
     */
    static final int MAIN_MENU = 0xff16213e;
    static final int LEVELS = 0xff2b1840;
    static final int BOARD = 0xff8d6e63;
    static final int LEVEL_BUTTON = 0xffa9cce3;
    static final int LOCK = 0xff7f8c8d;
    static final int PAUSE_BUTTON = 0xff6e2c00;
    static final int SETTINGS_PANEL = 0xff2c3e50;

    private GameHost host = new GameHost();

    private void openLevels(int won) {
        // maxLevel is set directly rather than earned by winning. With 1, indexes 0 and 1 show
        // buttons and index 2 shows a lock, as the first test checks.
        LevelSelectScene.maxLevel = won;
        // New game on the main menu, then Start on the options screen.
        host.tap(75, 150);
        host.tap(240, 400);
        assertEquals(LEVELS, host.pixel(5, 790));
    }

    /** Starts level index (0 for the first) from level select, with the levels before it won. */
    private ChessScene startLevel(int level) {
        openLevels(level);
        // Twelve levels to a page in three columns. Level 8 is column 2, row 2, tapped at (402,
        // 550). The page is never turned, so only indexes below 12 are reachable this way.
        int cell = level % 12;
        host.tap(80 + 161 * (cell % 3), 190 + 180 * (cell / 3));
        assertEquals(BOARD, host.pixel(240, 660));
        return (ChessScene) host.scene();
    }

    private void tapCell(int row, int col) {
        // Cell (2, 3), for example, is tapped at (325, 340).
        host.tap(70 + 85 * col, 170 + 85 * row);
    }

    private static String shown(ChessScene scene) {
        // Reads the score display's private text field by reflection, so the check covers what is
        // shown and not only the remaining counter.
        return ReflectionHelpers.getField(scene.scoreDisplay, "text").toString();
    }

    private static String message() {
        return shadowOf(GameHost.dialog()).getMessage().toString();
    }

    @Test
    public void levelSelectShowsTheOpenLevelsAndTurnsPages() {
        openLevels(1);
        assertEquals(LEVEL_BUTTON, host.pixel(241 - 20, 190));
        assertEquals(LOCK, host.pixel(402 - 20, 190));
        // level 3 is locked: tapping it starts nothing
        host.tap(402, 190);
        host.play(0.1f);
        assertEquals(LEVELS, host.pixel(5, 790));
        // a short drag snaps back, a long one turns the page to levels 13 on, all locked
        host.drag(400, 300, 100);
        host.play(0.6f);
        // After the snap back, the points 30 and 60 pixels in from the left of the first row still
        // show a level button.
        assertEquals(LEVEL_BUTTON, host.pixel(80 - 50, 190));
        assertEquals(LEVEL_BUTTON, host.pixel(80 - 20, 190));
        host.drag(400, 100, 100);
        host.play(0.6f);
        // After the long drag the first cell holds index 12, which is past maxLevel 1, so it shows
        // LOCK. The drag back restores index 0's button.
        assertEquals(LOCK, host.pixel(80 - 20, 190));
        host.drag(100, 400, 100);
        host.play(0.6f);
        assertEquals(LEVEL_BUTTON, host.pixel(80 - 20, 190));

        // The top right button opens a dialog whose negative button stays on level select. Back
        // opens one whose positive button goes to the main menu.
        host.tap(445, 25);
        host.press(BUTTON_NEGATIVE);
        assertEquals(LEVELS, host.pixel(5, 790));
        host.back();
        host.press(BUTTON_POSITIVE);
        assertEquals(MAIN_MENU, host.pixel(5, 790));
    }

    @Test
    public void aLevelStartsWithItsLayoutAndTaps() {
        ChessScene scene = startLevel(8);
        // Layout 0 of level 8. A cell value v above 0 is a piece at level v - 1, and 0 is an empty
        // cell, so the count of positive cells must equal the number of pieces.
        int[][] layout = ValueTables.valueTable[8][0];
        int expected = 0;
        for (int[] row : layout) {
            for (int value : row) {
                expected += value > 0 ? 1 : 0;
            }
        }
        assertEquals(expected, ChessPiece.pieces.size());
        for (ChessPiece piece : ChessPiece.pieces) {
            assertEquals(layout[piece.row][piece.col] - 1, piece.getLevel());
        }
        assertEquals(String.valueOf(ValueTables.weights[8]), shown(scene));

        // a tap on a piece below level 3 raises it and spends a tap
        ChessPiece piece = ChessPiece.pieces.stream().filter(p -> p.getLevel() < 3).findFirst().get();
        int level = piece.getLevel();
        tapCell(piece.row, piece.col);
        assertEquals(level + 1, piece.getLevel());
        assertEquals(ValueTables.weights[8] - 1, scene.remaining);
        assertEquals(0, EdgeSprite.sprites.size());
    }

    @Test
    public void aTapRaisesAPieceAndABurstChainsThroughThePiecesItsShotsHit() {
        ChessScene scene = startLevel(0);
        int taps = scene.remaining;
        // Every piece of the first level is at level 3; the one at (0, 1) bursts, and its shots
        // burst the rest in a chain.
        tapCell(0, 1);
        // The tap costs one tap and the display updates at once. The burst places four EdgeSprite
        // shots.
        assertEquals(taps - 1, scene.remaining);
        assertEquals(String.valueOf(taps - 1), shown(scene));
        assertEquals(4, EdgeSprite.sprites.size());
        host.play(3f);
        for (ChessPiece piece : ChessPiece.pieces) {
            assertFalse(piece.isSelectable());
        }
        // The chain spends nothing beyond the first tap, and once it has run no piece is
        // selectable.
        assertEquals(taps - 1, scene.remaining);

        // On the second level, the piece at (2, 3) has none in its lines: its shots end at the edge.
        host.play(2f);
        host.press(BUTTON_POSITIVE);
        tapCell(2, 3);
        assertEquals(4, EdgeSprite.sprites.size());
        host.play(5.5f);
        // The shots finish and leave both the EdgeSprite list and the scene's children, while the
        // five untouched pieces stay selectable.
        assertEquals(0, EdgeSprite.sprites.size());
        assertFalse(host.scene().getChildren().stream().anyMatch(child -> child instanceof EdgeSprite));
        assertEquals(5, ChessPiece.pieces.stream().filter(ChessPiece::isSelectable).count());
        tapCell(0, 2);
        assertEquals(4, ChessPiece.pieces.get(0).getLevel());
    }

    @Test
    public void winningOpensAndSavesTheNextLevel() {
        startLevel(0);
        tapCell(0, 1);
        host.play(8f);
        // The win message shows, and 1 is already saved under gameRankOpen in the "game"
        // preferences before any button is pressed.
        assertEquals("恭喜您已胜利！", message());
        assertEquals(1, host.activity().getSharedPreferences("game", 0).getInt("gameRankOpen", 0));
        host.press(BUTTON_POSITIVE);
        host.play(0.1f);
        // Positive goes straight on: currentLevel is 1, in a fresh ChessScene with weights[1]
        // taps.
        assertEquals(1, LevelSelectScene.currentLevel);
        assertEquals(ValueTables.weights[1], ((ChessScene) host.scene()).remaining);

        // the last level says all clear; its button asks to return to the main menu
        LevelSelectScene.currentLevel = 39;
        ChessPiece.pieces.clear();
        host.play(2.1f);
        assertEquals("恭喜您已通关！", message());
        // On the all clear, positive leads to a question whose negative button keeps the board.
        host.press(BUTTON_POSITIVE);
        host.press(BUTTON_NEGATIVE);
        LevelSelectScene.currentLevel = 5;
        host.play(2.1f);
        assertEquals("恭喜您已胜利！", message());
        // On a normal win, negative leads to a return question, and its positive button reaches
        // the main menu.
        host.press(BUTTON_NEGATIVE);
        host.press(BUTTON_POSITIVE);
        assertEquals(MAIN_MENU, host.pixel(5, 790));
    }

    /** Spends every tap of the eleventh level on raising its level 2 pieces, which bursts none. */
    private void spendTapsWithoutBursts(ChessScene scene) {
        for (ChessPiece piece : ChessPiece.pieces) {
            // Each level 2 piece is tapped at most once, so remaining reaches 0 only if
            // weights[10] is no more than the six counted below. Nothing bursts, so the list does
            // not change while it is walked.
            if (piece.getLevel() == 2 && scene.remaining > 0) {
                tapCell(piece.row, piece.col);
            }
        }
        assertEquals(0, scene.remaining);
        host.play(2.1f);
    }

    @Test
    public void losingOffersAReplayOrTheMainMenu() {
        ChessScene scene = startLevel(10);
        spendTapsWithoutBursts(scene);
        // Out of taps, positive replays the level in a new ChessScene with the full allowance and
        // its six level 2 pieces restored.
        assertEquals("点击机会已经用尽,是否重新开局?", message());
        host.press(BUTTON_POSITIVE);
        host.play(0.1f);
        scene = (ChessScene) host.scene();
        assertEquals(ValueTables.weights[10], scene.remaining);
        assertEquals(6, ChessPiece.pieces.stream().filter(piece -> piece.getLevel() == 2).count());

        spendTapsWithoutBursts(scene);
        // The second time, negative leads to a return question whose positive button reaches the
        // main menu.
        host.press(BUTTON_NEGATIVE);
        host.press(BUTTON_POSITIVE);
        assertEquals(MAIN_MENU, host.pixel(5, 790));
    }

    @Test
    public void theMenuButtonOpensThePausePanel() {
        startLevel(0);
        // The bottom left menu button toggles the pause panel, and the panel's first button at
        // (130, 170) also closes it.
        host.tap(40, 770);
        assertEquals(PAUSE_BUTTON, host.pixel(130, 170));
        host.tap(40, 770);
        assertEquals(BOARD, host.pixel(240, 660));
        host.tap(40, 770);
        host.tap(130, 170);
        assertEquals(BOARD, host.pixel(240, 660));

        host.tap(40, 770);
        // The second panel button opens settings, which close from (422, 632), the same point the
        // main menu's settings panel uses.
        host.tap(130, 370);
        assertEquals(SETTINGS_PANEL, host.pixel(240, 640));
        host.tap(422, 632);
        assertEquals(BOARD, host.pixel(240, 660));

        host.tap(40, 770);
        // The third panel button asks to leave, and positive goes to the main menu.
        host.tap(130, 570);
        host.press(BUTTON_POSITIVE);
        assertEquals(MAIN_MENU, host.pixel(5, 790));
    }

    @Test
    public void backOnTheBoardAsksToReturn() {
        ChessScene scene = startLevel(0);
        host.back();
        host.press(BUTTON_NEGATIVE);
        // Refusing keeps the very same scene object, so the level did not restart.
        assertEquals(scene, host.scene());
        host.back();
        host.press(BUTTON_POSITIVE);
        assertEquals(MAIN_MENU, host.pixel(5, 790));
    }

    @Test
    public void payButtonsChangeNothingUnpaidAndGiveTapsOrBurstsWhenPaid() {
        ChessScene scene = startLevel(1);
        int taps = scene.remaining;
        // Unpaid, the three bottom pay buttons change neither the taps nor the pieces.
        host.tap(240, 770);
        host.tap(340, 770);
        host.tap(440, 770);
        assertEquals(taps, scene.remaining);
        assertTrue(ChessPiece.pieces.get(0).isSelectable());

        // Once paid, the first two buttons together add 3 taps, shown at once, and the third
        // leaves no piece selectable.
        GameInterface.setPaid(true);
        host.tap(240, 770);
        host.tap(340, 770);
        assertEquals(taps + 3, scene.remaining);
        assertEquals(String.valueOf(taps + 3), shown(scene));
        host.tap(440, 770);
        for (ChessPiece piece : ChessPiece.pieces) {
            assertFalse(piece.isSelectable());
        }
    }

    @Test
    public void theFourthLevelIsAPurchase() {
        startLevel(2);
        // Winning the third level unpaid and pressing positive leads to the main menu with
        // maxLevel still 2, so the fourth level stays closed.
        ChessPiece.pieces.clear();
        host.play(2.1f);
        host.press(BUTTON_POSITIVE);
        assertEquals(MAIN_MENU, host.pixel(5, 790));
        assertEquals(2, LevelSelectScene.maxLevel);

        openLevels(2);
        // Replays the third level from (402, 190) and pays before pressing positive, which now
        // opens index 3 with weights[3] taps.
        host.tap(402, 190);
        ChessPiece.pieces.clear();
        host.play(2.1f);
        GameInterface.setPaid(true);
        host.press(BUTTON_POSITIVE);
        host.play(0.1f);
        assertEquals(3, LevelSelectScene.currentLevel);
        assertEquals(ValueTables.weights[3], ((ChessScene) host.scene()).remaining);
    }
}
