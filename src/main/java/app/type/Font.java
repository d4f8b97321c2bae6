/*
 * Maps characters to glyph bitmap nodes, either one image resource per character or cells cut from
 * a shared rect image, and creates TextDrawable instances that lay those glyphs out.
 */
package app.type;

import android.graphics.Rect;

import java.util.HashMap;

import engine.core.ImageCache;
import scene.BitmapNode;

/**
 * 生成文本的字体类
 */
public final class Font {
	/** 文字的位图列表 */
	private HashMap glyphs;

	/**
	 * 生成新字体时使用
	 * 
	 * @param characters
	 *            字符列表
	 * @param resourceIds
	 *            16位图片id列表
	 */
	public Font(String characters, short... resourceIds) {
		glyphs = new HashMap();

		final char[] charArray = characters.toCharArray();
		// Ids pair with characters by index, so there must be at least as many ids as characters;
		// a repeated character keeps its last glyph.
		for (int i = 0; i < charArray.length; i++) {
			glyphs.put(charArray[i],
					BitmapNode.fromResource(resourceIds[i]));
		}
	}

	/** 创建矩形文字 */
	public static Font createRectFont(String characters) {
		Font font = new Font();
		final char[] chars = characters.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// Each character takes a 52-wide, 53-high cell. For index 2 this is Rect(104, 0, 156,
			// 53).
			font.glyphs.put(chars[i], new BitmapNode(ImageCache.getRectImage(new Rect(i
					* 52 + 0, 0, (i + 1)
					* 52 + 0, 53))));
		}
		return font;
	}

	/**
	 * 字体的私有初始化方法
	 */
	private Font() {
		glyphs = new HashMap();
	}

	/**
	 * 获得每个字符的位图信息
	 * 
	 * @param c
	 *            要显示的字符
	 * @return 该字符的精灵
	 */
	public final BitmapNode getGlyph(char c) {
		// Returns null for a character not in the font. The same node object is returned on every
		// call, so every text using that character shares it.
		return (BitmapNode) glyphs.get(c);
	}

	/**
	 * 获得某个字符串的文字图
	 * 
	 * @param text
	 *            显示的字符串内容
	 * @return 生成的字符串内容的文字图
	 */
	public final TextDrawable createText(Object text) {
		return new TextDrawable(this, text);
	}
}
