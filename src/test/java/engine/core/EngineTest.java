/*
 * Checks the engine's frame loop and its action scheduling through GameHost, which resets the
 * engine's statics for each test. The first test lets the loop thread run against Robolectric's
 * shadowed clock. The others call ActionManager.update directly with chosen deltas, or read assets
 * through a wrapped provider.
 */
package engine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import engine.util.EngineConfig;
import engine.util.StreamProvider;
import scene.SceneNode;
import scene.SpriteSheet;
import valritia.yk.action.Action;
import valritia.yk.action.ActionManager;
import valritia.yk.action.SetFlagAction;
import valritia.yk.action.UpdateManager;
import valritia.yk.action.move.MoveBy;
import valritia.yk.action.move.SequenceAction;

/**
 * The engine rules the jobs rest on: the loop, and actions that run while nodes come and go.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
    /** Adds up the time it is given; never done. */
    static final class Clock extends Action {
        /**
         * volatile because in the loop test the loop's thread adds to it while the test thread
         * reads it.
         */
        volatile float seconds;

        @Override
        public void update(float delta) {
            seconds += delta;
        }

        @Override
        public boolean isDone() {
            // Never done, so a Clock's total shows every delta it was ticked with.
            return false;
        }
    }

    @Test
    public void theLoopPassesTheTimeThatWentByWhileItRuns() throws Exception {
        GameHost host = new GameHost();
        Clock clock = new Clock();
        host.scene().runAction(clock);
        // The sleeps give the loop thread time to run. The 1000 ms advanced on the shadowed clock
        // is expected to reach the Clock as about 1.0 seconds, within 0.05.
        host.view.resume();
        Thread.sleep(100);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        Thread.sleep(300);
        host.view.pause();
        Thread.sleep(100);
        float passed = clock.seconds;
        assertEquals(1.0f, passed, 0.05f);
        // Once paused, a further 1000 ms must reach the Clock as nothing at all.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        Thread.sleep(300);
        assertEquals(passed, clock.seconds, 0f);
    }

    @Test
    public void actionsWaitWhileTheirNodeIsDetachedAndRemoveClearsThem() {
        new GameHost();
        SceneNode parent = new SceneNode();
        SceneNode node = new SceneNode();
        parent.addChild(node, 0);
        Clock first = new Clock();
        node.runAction(first);
        // The parent is not attached yet, so the node's action waits: this 0.5 s tick is lost, not
        // saved for later.
        ActionManager.getInstance().update(0.5f);
        assertEquals(0f, first.seconds, 0f);
        parent.attach();
        ActionManager.getInstance().update(0.5f);
        assertEquals(0.5f, first.seconds, 0f);
        // release detaches the tree again, and the next attach resumes the same action from where
        // it stood.
        parent.release();
        ActionManager.getInstance().update(0.5f);
        assertEquals(0.5f, first.seconds, 0f);
        parent.attach();

        // remove drops the node's actions, first included, yet runAction afterwards still
        // schedules new ones for that node.
        UpdateManager.getInstance().remove(node);
        Clock second = new Clock();
        node.runAction(second);
        ActionManager.getInstance().update(0.25f);
        assertEquals(0.5f, first.seconds, 0f);
        assertEquals(0.25f, second.seconds, 0f);
    }

    @Test
    public void aMoveByEndsWhereItsOffsetLeadsAndCanRemoveItsNode() {
        new GameHost();
        SceneNode parent = new SceneNode();
        SceneNode mover = new SceneNode();
        SceneNode other = new SceneNode();
        parent.addChild(mover, 0);
        parent.addChild(other, 0);
        parent.attach();
        mover.setPosition(5, 5);
        // A MoveBy over 2 seconds by (10, -20): after 1 s the node is half way, 5 + 5 = 10 and 5 -
        // 10 = -5. After 2 s it reaches (15, -15), and the SetFlagAction that follows takes it out
        // of its parent.
        mover.runAction(SequenceAction.of(MoveBy.create(2, 10, -20), SetFlagAction.create()));
        Clock clock = new Clock();
        other.runAction(clock);

        ActionManager.getInstance().update(1f);
        assertEquals(10f, mover.getX(), 0.001f);
        assertEquals(-5f, mover.getY(), 0.001f);
        ActionManager.getInstance().update(1f);
        assertEquals(15f, mover.getX(), 0.001f);
        assertEquals(-15f, mover.getY(), 0.001f);
        assertFalse(parent.getChildren().contains(mover));
        assertTrue(parent.getChildren().contains(other));
        // The mover left the parent during the previous update, yet the other node's Clock got all
        // three 1 s ticks.
        ActionManager.getInstance().update(1f);
        assertEquals(3f, clock.seconds, 0f);
    }

    @Test
    public void dataFilesAreReadWholeFromStreamsThatGiveFewBytesAReadAndAreClosed() throws Exception {
        new GameHost();
        StreamProvider assets = EngineConfig.assetProvider;
        List<InputStream> open = new ArrayList<>();
        // Each read gives at most 3 bytes, so a loader that trusts one read to fill its buffer
        // gets a short file. Streams stay listed until closed.
        EngineConfig.assetProvider = path -> {
            InputStream in = new FilterInputStream(assets.open(path)) {
                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    return super.read(b, off, Math.min(len, 3));
                }

                @Override
                public void close() throws IOException {
                    open.remove(this);
                    super.close();
                }
            };
            open.add(in);
            return in;
        };
        // Width 480 shows the PNG was read whole. With SpriteSheet.load, every stream opened must
        // be closed by the time both return.
        assertEquals(480, BitmapFactory.decodeStream(EngineConfig.loadPng(88)).getWidth());
        SpriteSheet.load((short) 0);
        assertTrue(open.isEmpty());

        // Every read fails here, so loadPng must pass the IOException on rather than return.
        EngineConfig.assetProvider = path -> new FilterInputStream(assets.open(path)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                throw new IOException(path);
            }
        };
        assertThrows(IOException.class, () -> EngineConfig.loadPng(88));
    }
}
