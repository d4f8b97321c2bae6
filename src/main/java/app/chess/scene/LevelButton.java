/*
 * Scene bitmap node for one level-select cell; it records its level index and tests whether a
 * point lies inside its image, and create loads the texture through ImageCache.getScaledImage.
 */
package app.chess.scene;

import engine.core.ImageCache;
import scene.BitmapNode;
import app.type.Texture;

public final class LevelButton
extends BitmapNode
{
/** 关卡序号 */
int levelIndex;

private LevelButton(Texture texture)
{
    super(texture);
}

/** 按钮工厂方法 */
public static LevelButton create(int resID)
{
    return new LevelButton(ImageCache.getScaledImage(resID));
}

    /** 点击检测 */
    public final boolean hitTest(final float x, final float y)
    {
	// Bounds assume a centred pivot: a button at x 1 with width 100 spans -49 to 51, and points on
	// the edges count as hits.
	double px = getX() - getWidth() / 2f;
	double py = getY() - getHeight() / 2f;
	double pw = getX() + getWidth() / 2f;
	double ph = getY() + getHeight() / 2f;
	if ((x >= px) && (x <= pw) && (y >= py) &&
	   (y <= ph))
	    return true;
	else
	    return false;
    }
}
