/*
 * Draws a texture, or a rectangular region of it, as a scene node sized to that region with a
 * centred pivot.
 */
package scene;

import android.graphics.Canvas;

import engine.core.ImageCache;
import app.type.Region;
import app.type.Size;
import app.type.Texture;

public class BitmapNode extends SceneNode {

	protected Texture texture;

	protected Region region;

	public BitmapNode(Texture tex) {
		texture = tex;
		Size imgSize = texture.getSize();
		region = new Region(imgSize.width, imgSize.height);
		setSize(region.size.width, region.size.height);
		setPivot(0.5f, 0.5f);
	}

	public static BitmapNode fromResource(int id) {
		return new BitmapNode(ImageCache.getScaledImage(id));
	}

	@Override
	protected void draw(Canvas canvas) {
		canvas.save();
		canvas.clipRect(0, 0, region.size.width, region.size.height);
		// Clipping comes first and the shift by the region's origin second, so only the region's
		// pixels show, placed at the node's top-left corner.
		canvas.translate(-region.position.x, -region.position.y);
		canvas.drawBitmap(texture.getBitmap(), 0, 0, getPaint());
		canvas.restore();
	}

}
