/*
 * Called with no arguments, so the listener gets no details about the tap.
 */
package valritia.yk.sprite;

/**
 * Told when a sprite is tapped: pressed, then released over it.
 */
public interface ClickListener {
	void onClick();
}
