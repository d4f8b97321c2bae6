/*
 * An animated piece whose level grows by one on each tap inside its circle. Every constructed
 * piece adds itself to the static pieces list, which ChessScene scans on touch-up, and takes the
 * next value of the static pieceCount as its pieceId. Levels 0 to 3 play that level's frames.
 * Passing level 3 makes the piece unselectable and inactive, replaces its children with four
 * EdgeSprites on its parent, and plays a final frame sequence. The piece must already have a
 * parent when a level above 3 is set.
 */
package app.chess.widget;

import android.graphics.Canvas;

import java.util.Vector;

import engine.util.EngineConfig;
import valritia.yk.action.SetFlagAction;
import valritia.yk.action.UpdateManager;
import valritia.yk.action.move.SequenceAction;
import scene.BitmapNode;
import scene.FrameAction;
import scene.SpriteAnimator;
import scene.SpriteSheet;

public final class ChessPiece extends SpriteAnimator
{
	/**
	 * true表示可选,false表示不可选
	 */
	private boolean selectable = true;
	public int row;
	public int col;
	public boolean active = true;
    public static Vector<ChessPiece> pieces = new Vector<ChessPiece>();
    private int level;
    public int pieceId;
    
   /**
    * Counts every piece ever created. ChessScene clears pieces but not this counter, so ids keep
    * rising across scenes.
    */
   public static int pieceCount = 0;
    public static SpriteSheet pieceTexture;
    
    public ChessPiece(SpriteSheet sheet)
    {
      super(sheet);
      pieces.add(this);
      pieceCount = (1 + pieceCount);
      this.pieceId = pieceCount;
      // A base image (resource 61) at half scale is drawn behind the piece at z -10; setLevel
      // removes it with the other children once the level passes 3.
      BitmapNode baseSprite = BitmapNode.fromResource(61);
      baseSprite.setPosition(getX(), getY());
      baseSprite.halveScale();
      addChild(baseSprite, -10F);
    }
    
    @Override
    protected final void draw(Canvas canvas) {
    	// save and restore keep the downward shift of 30 scaled units and the 0.4 scale from
    	// leaking into later drawing.
    	canvas.save();
    	canvas.translate(0F, EngineConfig.toScaledY(30F));
    	canvas.scale(0.4f,0.4f);
		super.draw(canvas);
		canvas.scale(1f,1f);
		canvas.restore();
    }

    public final int getLevel()
    {
        return this.level;
    }

  @Override
  public final boolean hitTest(float x, float y)
  {
      boolean hit = false;
    if (selectable)
    {
      //计算逻辑坐标位置
      float touchX = x - getX();
      float touchY = y - getY();
      // A hit needs a distance below the mean of the scaled 30 in x and in y. With both scales at
      // 1 the radius is 30, so a point 18 across and 24 down (distance 30) misses.
      if ((float)Math.sqrt(touchX * touchX + touchY * touchY) < (EngineConfig.toScaledX(30.0f) + EngineConfig.toScaledY(30.0f)) / 2.0f) {
            hit = true;
      }
      if (hit) {
    	  // A piece starting at level 0 ends on its fourth hit: 0 to 1, 2, 3, then 4.
    	  setLevel(this.level + 1);
      }
    }
    return hit;
  }

	  public final boolean isSelectable()
	  {
    	return this.selectable;
	  }

	  public final void setLevel(int newLevel) {
	 	    this.level = newLevel;
	 	    UpdateManager.getInstance().remove(this);
	 	    // Levels above 3 end the piece; a grid value of 5 or more in ChessScene gives such a
	 	    // level straight away.
	 	    if (newLevel > 3)
	 	    {
	        this.selectable = false;
	        //移除所有子节点
	        removeAllChildren();
            //创建边界Icon的实例
            EdgeSprite upEdge = new EdgeSprite(EdgeSprite.edgeTexture, Side.上,this.getX(),this.getY());
            EdgeSprite downEdge = new  EdgeSprite(EdgeSprite.edgeTexture, Side.下,this.getX(),this.getY());
            EdgeSprite leftEdge = new  EdgeSprite(EdgeSprite.edgeTexture, Side.左,this.getX(),this.getY());
            EdgeSprite rightEdge = new EdgeSprite(EdgeSprite.edgeTexture,Side.右,this.getX(),this.getY());

            // The edges are added to the parent rather than to this piece, so removeAllChildren
            // above does not take them away.
            this.getParent().addChildInheritZ(upEdge);
            this.getParent().addChildInheritZ(downEdge);
            this.getParent().addChildInheritZ(leftEdge);
            this.getParent().addChildInheritZ(rightEdge);


            //设置为非活动状态
	        this.active = false;
	        startAction(SequenceAction.of(FrameAction.create(this.level,0), SetFlagAction.create()));
	 	    }
	 	    else
	 	    {
	        //直接显示对应的动画
	        startAction(FrameAction.create(newLevel, -1));
	 	    }
	 	  }
    

}
