/*
 * Button sprite whose click is final, so subclasses hook clicks by overriding beforeClick, which
 * runs before BitmapSprite's own click handling.
 */
package valritia.yk.sprite;

import app.type.Texture;

/**
 * A button sprite: its normal and pressed pictures, and beforeClick when it is clicked, before its
 * listener.
 */
public class SpritePage extends BitmapSprite {
	public SpritePage(Texture normal, Texture pressed) {
		super(normal, pressed, (byte) 0);
	}

	public void beforeClick() {
	}

	@Override
	public final void click() {
		beforeClick();
		super.click();
	}
}
