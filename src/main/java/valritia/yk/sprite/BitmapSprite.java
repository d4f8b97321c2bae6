/*
 * Sprite that draws a texture bitmap at its local origin: the normal texture, the pressed one
 * while pressed (falling back to normal), and the normal one when disabled. It keeps a local
 * bounding box derived from size and offset, refreshed on transform changes, for hit tests.
 */
package valritia.yk.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.type.Bounds;
import app.type.Offset;
import app.type.Size;
import app.type.Texture;

public class BitmapSprite extends DrawableNode {
	private Bounds bounds = new Bounds();

	protected Texture texture;

	protected Texture pressedTexture;

	protected Texture normalTexture;

	public BitmapSprite(Texture normal, Texture pressed, byte check) {
		this(normal, pressed);
	}

	private BitmapSprite(Texture normal, Texture pressed) {
		this.texture = normal;
		Size size = normal.getSize();
		this.setSize(size.width, size.height);
		updateBounds();
		this.pressedTexture = pressed;
		this.normalTexture = normal;
	}

	/**
	 * The box runs from minus the offset to that plus the size: offset (10,5) and size 40x20 give
	 * x from -10 to 30 and y from -5 to 15.
	 */
	private void updateBounds() {
		Offset offset = this.getOffset();
		bounds.min.x = -offset.x;
		bounds.min.y = -offset.y;
		bounds.max.width = bounds.min.x + this.getWidth();
		bounds.max.height = bounds.min.y + this.getHeight();
	}

	/**
	 * The point is in local units; box edges are scaled by the absolute scale, so a scale of -2
	 * widens the box just as 2 does.
	 */
	@Override
	public final boolean containsPoint(float x, float y) {
		return x < bounds.min.x * Math.abs(this.getScaleX()) ? false
				: (x > bounds.max.width * Math.abs(this.getScaleX()) ? false
						: (y < bounds.min.y * Math.abs(this.getScaleY()) ? false
								: !(y > bounds.max.height
										* Math.abs(this.getScaleY()))));
	}

	@Override
	protected final void drawHidden(Canvas canvas) {
		if (this.normalTexture != null) {
			Paint paint = this.getPaint();
			canvas.drawBitmap(this.normalTexture.getBitmap(), 0, 0, paint);
		}
	}

	@Override
	protected final void drawNormal(Canvas canvas) {
		if (texture != null) {
			Paint paint = this.getPaint();
			canvas.drawBitmap(this.texture.getBitmap(), 0, 0, paint);
		}
	}

	@Override
	protected final void onTransformChanged() {
		this.updateBounds();
	}

	@Override
	protected void drawPressed(Canvas canvas) {
		if (this.pressedTexture != null) {
			Paint paint = this.getPaint();
			canvas.drawBitmap(this.pressedTexture.getBitmap(), 0, 0, paint);
		} else {
			this.drawNormal(canvas);
		}
	}
}
