/*
 * Callback run at the end of an EdgeSprite's move: it takes the finished node out of
 * EdgeSprite.sprites and runs a SetFlagAction on it.
 */
package app.chess.widget;

import valritia.yk.action.SetFlagAction;
import valritia.yk.action.call.CallListener;
import scene.SceneNode;

final class EdgeSpriteRemover implements CallListener {
    final EdgeSprite owner;

    EdgeSpriteRemover(EdgeSprite edgeSprite) {
        this.owner = edgeSprite;
    }

    @Override
    public final void onCall(SceneNode node) {
        EdgeSprite.sprites.remove(node);
        node.runAction(SetFlagAction.create());
    }
}
