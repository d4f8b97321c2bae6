/*
 * Package-private pair of a BitmapNode and an Offset, the offset starting at (0, 0).
 */
package app.type;

import scene.BitmapNode;

/**
 * One character of a TextDrawable: its glyph and where it sits in the text.
 */
final class GlyphSlot {
    BitmapNode node;
    Offset offset = new Offset();
}
