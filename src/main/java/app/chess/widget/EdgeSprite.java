/*
 * Sprites that start just outside a point on one of four sides, play the frame animation for that
 * side and slide away in that direction. Each time the sprite is repositioned, it checks every
 * ChessPiece and leaves the scene on contact. The constructor puts the sprite in the shared
 * sprites list and chains its move with an EdgeSpriteRemover callback, which takes it out of the
 * list again when the move ends. spawnCount and spawnIndex number the sprites in creation order.
 */
package app.chess.widget;

import java.util.Vector;

import engine.util.EngineConfig;
import valritia.yk.action.UpdateManager;
import valritia.yk.action.call.CallAction;
import valritia.yk.action.move.MoveBy;
import valritia.yk.action.move.SequenceAction;
import scene.FrameAction;
import scene.SpriteAnimator;
import scene.SpriteSheet;

public final class EdgeSprite extends SpriteAnimator {
    public static SpriteSheet edgeTexture;
    public static int spawnCount = 0;
    public static Vector sprites = new Vector();
    private int direction = 0;
    private boolean active = true;
    public boolean shown = true;
    public int spawnIndex = 0;

    public EdgeSprite(SpriteSheet sheet, Side side, float x, float y) {
        super(sheet);
        sprites.add(this);
        CallAction onFinish = CallAction.of(new EdgeSpriteRemover(this));
        // The start point is pushed 30 scaled units outward on the chosen side, and the move
        // carries on the same way: 800 scaled units on the y axis for 上 and 下, 480 on the x axis
        // for 左 and 右. A null side matches no branch, so the sprite gets no animation or move but
        // is still counted.
        if (side == Side.上) {
            setPosition(x, y - EngineConfig.toScaledY(30.0F));
            initDirection(0);
            runAction(SequenceAction.of(MoveBy.create(5.0F, 0.0F, -EngineConfig.toScaledY(800.0F)), onFinish));
        } else if (side == Side.下) {
            setPosition(x, EngineConfig.toScaledY(30.0F) + y);
            initDirection(1);
            runAction(SequenceAction.of(MoveBy.create(5.0F, 0.0F, EngineConfig.toScaledY(800.0F)), onFinish));
        } else if (side == Side.左) {
            setPosition(x - EngineConfig.toScaledX(30.0F), y);
            initDirection(2);
            runAction(SequenceAction.of(MoveBy.create(3.0F, -EngineConfig.toScaledX(480.0F), 0.0F), onFinish));
        } else if (side == Side.右) {
            setPosition(EngineConfig.toScaledX(30.0F) + x, y);
            initDirection(3);
            runAction(SequenceAction.of(MoveBy.create(3.0F, EngineConfig.toScaledX(480.0F), 0.0F), onFinish));
        }
        // spawnIndex starts at 1: the first sprite gets 1 and the third gets 3.
        spawnCount += 1;
        this.spawnIndex = spawnCount;
    }

    private void initDirection(int direction) {
        this.direction = direction;
        // Drops any UpdateManager registration for this sprite before starting the frame action
        // whose index equals the direction, 0 to 3.
        UpdateManager.getInstance().remove(this);
        startAction(FrameAction.create(this.direction, -1));
    }

    // Removes this sprite once it touches any piece.
    private synchronized boolean removeIfHit() {
        // The loop keeps going after a hit, so the removal repeats for each piece that overlaps.
        // Exceptions while detaching, such as a missing parent, are ignored. The result is always
        // true.
        for (int i = 0; i < ChessPiece.pieces.size(); i++) {
            if (ChessPiece.pieces.get(i).hitTest(getX(), getY())) {
                this.active = false;
                this.shown = false;
                sprites.remove(this);
                try {
                    getParent().removeChild(this, true);
                } catch (Exception ex) {
                }
            }
        }
        return true;
    }

    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Every position change, including the constructor's first placement, runs the hit test,
        // so a sprite placed on a piece is removed at once.
        removeIfHit();
    }
}
