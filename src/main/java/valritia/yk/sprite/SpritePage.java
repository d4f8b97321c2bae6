package valritia.yk.sprite;

import app.type.Texture;

/**
 * A button sprite: its normal and pressed pictures, and onShow when it is clicked, before its
 * listener.
 */
public class SpritePage extends BitmapSprite {
	public SpritePage(Texture normal, Texture pressed) {
		super(normal, pressed, (byte) 0);
	}

	public void onShow() {
	}

	@Override
	public final void updateOffset() {
		onShow();
		super.updateOffset();
	}
}
