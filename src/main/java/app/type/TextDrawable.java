/*
 * Lays out a string as one row of glyph nodes from a Font, computing each glyph's offset once at
 * construction. It then draws each glyph at its offset with this node's paint. Its size is the
 * total advance width by the tallest glyph height.
 */
package app.type;

import android.graphics.Canvas;

import scene.SceneNode;

/**
 * 文本图
 */
public final class TextDrawable extends SceneNode
{
	/** 文字字体 */
    private Font font;
    /** 原始文字 */
    private Object text;
    /** 文字间距 */
    private float spacing;

    private int length;
    /** 文字位图列表 */
    private GlyphSlot[] glyphs;

    TextDrawable(Font font, Object text)
    {
        this.font = font;
        this.text = text;
        spacing = 0.0f;
        {
	        // The slot count is fixed at 20, so the text must be at most 20 characters.
	        glyphs = new GlyphSlot[20];
	        for(int i=0; i<glyphs.length; i++)
	        {
	        	glyphs[i] = new GlyphSlot();
	        }
        }
        
        float heightMax = 0;
        // Starting at minus spacing puts the first glyph at 0. With widths 10 and 12 and spacing
        // 2, the offsets are 0 and 12 and the width is 24.
        float x = -spacing;
        char[] chars = text.toString().toCharArray();
        length = chars.length;
        for (int i = 0; i < chars.length; i++)
        {
            // Every character must exist in the font, or the following call has no node to use.
            glyphs[i].node = this.font.getGlyph(chars[i]);
            glyphs[i].node.setPivot(0, 0.5f);
            x += spacing;
            glyphs[i].offset.x = x;

            x += glyphs[i].node.getWidth();
            
            float h = glyphs[i].node.getHeight();
            if(h > heightMax)
            {
            	heightMax = h;
            }
        }
        
        for(int i=0; i<length; i++)
        {
        	// All glyphs share one y offset of half the tallest height, matching the 0.5 pivot y
        	// set above.
        	glyphs[i].offset.y = heightMax/2;
        }

        setSize(x, heightMax);
    }

	@Override
	protected final void draw(Canvas canvas) {
		for (int i = 0; i < length; i++)
        {
            GlyphSlot glyph = glyphs[i];
            // Save and restore keep each translate from adding to the next glyph's offset.
            canvas.save();
            canvas.translate(glyph.offset.x, glyph.offset.y);
            // Copies this node's paint into the shared glyph node on every draw, so the glyph
            // takes this text's paint settings.
            glyph.node.getPaint().set(getPaint());
            glyph.node.render(canvas);
            canvas.restore();
        }
	}
}
