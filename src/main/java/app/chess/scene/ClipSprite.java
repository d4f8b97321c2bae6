/*
 * A bitmap node built from a texture that keeps a reference to its ChessScene.
 */
package app.chess.scene;

import scene.BitmapNode;
import app.type.Texture;

final class ClipSprite extends BitmapNode {
    final ChessScene scene;
    ClipSprite(ChessScene scene,Texture res) {
        super(res);
        this.scene = scene;
    }
}
