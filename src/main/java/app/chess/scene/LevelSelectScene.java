/*
 * Paged grid of level buttons that the player drags sideways to change page and taps to start a
 * level. The constructor lays out the buttons for all pages once, and their page-0 positions are
 * stored in levelPositions. Each touch move offsets every button from that stored spot by the live
 * drag plus the current page's width. Touch up either snaps to a page through scrollToPage or
 * hit-tests a tap. isMoving locks out input from the start of a scroll until ClearMovingFlagTask
 * runs, and the page and drag offsets are static, so all instances share them.
 */
package app.chess.scene;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Vector;

import app.math.Point2D;
import app.chess.widget.GameState;
import app.chess.widget.NoticePage;
import engine.util.EngineConfig;
import engine.core.GameView;
import engine.core.ImageCache;
import valritia.yk.action.call.CallbackAction;
import valritia.yk.action.move.MoveToAction;
import valritia.yk.action.move.ScaleAction;
import valritia.yk.action.move.SequenceAction;
import valritia.yk.input.InputNode;
import scene.BitmapNode;
import scene.ScreenNode;
import app.sound.SoundManager;
import valritia.yk.sprite.TouchLayer;
import app.type.Font;
import app.type.TextDrawable;

/**
 * 关卡选择场景
 */
public final class LevelSelectScene    extends InputNode
{
	/** 固定的背景图片 */
	BitmapNode titleSprite;
	/** 选中的关卡 */
	public static int currentLevel;
	/** 已经通过的最大关卡 */
	public static int maxLevel = 39;
	/** 手动移动偏移量 */
	static int moveDelta;
	/** 上一次移动的结果 */
	static int lastMoveDelta;
	/** 当前页面 */
	static int currentPage = 0;
	/** 触摸起始点x */
	int touchDownX;
	/** 移动结束点x */
	int touchMoveX;
	/** 关卡按钮上的数字 */
	TextDrawable levelLabel;
	/**
	 * Page count is the ValueTables.valueTable length divided by 9 with integer division;
	 * onTouchUp keeps currentPage below it.
	 */
	int pageCount;
	int rows;
	int columns;
	int cellHeight;
	int gridTop;
	int cellWidth;
	int gridLeft;
	Font digitFont;
	/**
	 * Holds the buttons in creation order, while levelPositions holds each one's page-0 position
	 * at the same index, so the two lists must keep the same length and order.
	 */
	Vector levelButtons;
	Vector levelPositions;
	boolean inputEnabled = true;
	boolean pageMovable = true;
	int rightLimit;
	int leftLimit;
	/**
	 * Carries only the return button; level buttons are hit-tested by hand in onTouchUp instead.
	 */
	TouchLayer touchLayer;
	/** 是否触摸 */
	boolean isTouching = false;
	/** 是否移动过程 */
	boolean isMoving = false;

	/** 构造方法 */
	public LevelSelectScene()
	{
		// 设置关卡游戏状态
		GameState.mode = 1;
		// Grid in unscaled units: the three columns sit at x -160, 1 and 162, and the four rows at
		// y -210, -30, 150 and 330.
		this.gridLeft = -160;
		this.cellWidth = 161;
		this.gridTop = -210;
		this.cellHeight = 180;
		this.columns = 3;
		this.rows = 4;
		this.pageCount = ValueTables.valueTable.length / 9;
		this.digitFont = new Font("0123456789", (short)68, (short)69, (short)71, (short)73, (short)75, (short)77,
		                         (short)79, (short)81, (short)83, (short)85);
		this.levelButtons = new Vector();
		this.levelPositions = new Vector();
		this.rightLimit = 350;
		this.leftLimit = -200;
		this.touchLayer = new TouchLayer();

		// Centring the scene on the screen puts child coordinates relative to the screen centre,
		// which is why the touch handlers subtract halfWidth.
		setPivot(0.5f, 0.5f);
		setPosition(EngineConfig.halfWidth, EngineConfig.halfHeight);

		listening = true;
		// buildLevels reads the grid fields and pageCount set above, so it must run last.
		buildLevels();
	}

	/** 释放 */
	@Override
	public final  void release()
	{
		super.release();
	}

	/** 绘制 */
	@Override
	public final  void render(Canvas canvas)
	{
		super.render(canvas);
	}

	/** 触摸事件 */
	@Override
	public final boolean onTouchDown(MotionEvent event)
	{
		// isTouching is set even mid-scroll so that the matching touch up is still consumed; the
		// drag origin and moveDelta reset only when no scroll is running.
		isTouching = true;
		if (!isMoving)
		{
			int x = (int)(event.getX() - EngineConfig.halfWidth);
		    touchDownX = x;
			moveDelta = 0;
		}
		return true;
	}

	/** 运行 */
	@Override
	public final  void attach()
	{
		super.attach();
		// ScrollEndTask's run is empty, so only the ScaleAction of 1.5 has any effect in this
		// sequence.
		runAction(SequenceAction.of(ScaleAction.of(1.5f), CallbackAction.of(new ScrollEndTask(this))));
	}

	/** 移动事件 */
	@Override
	public final boolean onTouchMove(MotionEvent event)
	{
		// Moves without a preceding touch down on this scene are ignored.
		if (!isTouching)
			return true;
		if (!isMoving)
		{
		    int x = (int)(event.getX() - EngineConfig.halfWidth);
		    touchMoveX = x;
			// The drag total includes the previous gesture's leftover: a touch down at 100 and a
			// move to 40 with lastMoveDelta 0 give -60, shifting every button 60 left of its
			// page-aligned spot.
			moveDelta = touchMoveX - touchDownX + lastMoveDelta;
			Log.i("debug", "moveX:" + moveDelta + "down:" +
					touchDownX + "moveBef:" + lastMoveDelta);
			for(int i=0; i<levelButtons.size(); i++)
			{
				LevelButton button = (LevelButton)levelButtons.get(i);
				float buttonX = ((Point2D)levelPositions.get(i)).x;
				float buttonY = ((Point2D)levelPositions.get(i)).y;
				buttonX = buttonX + moveDelta;
				// Each position is rebuilt from the stored page-0 spot rather than accumulated, so
				// repeated moves never drift; the second term shifts by whole pages.
				button.setPosition(buttonX +
						EngineConfig.toScaledX(-currentPage * EngineConfig.width), buttonY);
			}
		}
		return true;
	}

	/** 返回处理：弹出确认返回主菜单的对话框 */
	@Override
	public final boolean onBack()
	{
		// Serves both the back key and, through ReturnToMenuListener, the return button; confirm
		// opens a new MainMenuScene and cancel leaves this scene as it is.
		AlertDialog dialog = new AlertDialog.Builder(GameView.getInstance().getActivity())
		.create();
		dialog.setMessage("确定返回主菜单?");
		dialog.setButton("确定", new ConfirmReturnListener(this));
		dialog.setButton2("取消", new CancelReturnListener(this));
		dialog.setTitle("退出");
		dialog.show();
		return true;
	}

    /** 抬起事件 */
	@Override
	public final boolean onTouchUp(MotionEvent event)
	{
		Log.i("onTouchUp", "onTouchUp");

		// A touch up with no preceding touch down is ignored, and one that ends mid-scroll only
		// clears isTouching.
		if (!isTouching)
			return true;
		isTouching = false;
		if (!isMoving)
		{
			touchDownX = 0;
			// The offset survives only when the gesture counts as a tap, because every drag path
			// below calls scrollToPage, which resets it to 0.
			lastMoveDelta = moveDelta;
			Log.i("移动", lastMoveDelta + " page:" + currentPage);
			// A drag of up to 10 pixels still counts as a tap.
			if (Math.abs(moveDelta) > 10)
			{
			    // The next page needs a leftward drag beyond scaled 150, the previous page a
			    // rightward one. The page never goes below 0 or reaches pageCount.
			    if ((lastMoveDelta < -EngineConfig.toScaledX(150)) && currentPage + 1 < pageCount)
			    {
			    	currentPage++;
			    	Log.i("移动", "向后翻页");
			    }
			    else if ((lastMoveDelta > EngineConfig.toScaledX(150)) && currentPage > 0)
			    {
			    	currentPage--;
			    	Log.i("移动", "向前翻页");
			    }
			    else
			    	Log.i("移动", "恢复当前页 moveBef:" + lastMoveDelta + " page:" + currentPage);
			    // Called for all three outcomes, so an unchanged page still snaps back: with
			    // toScaledX(150) at 150, a drag of -100 on page 0 animates back in place, while
			    // -200 on page 0 of 4 moves to page 1.
			    scrollToPage(currentPage);
			}
			else
			{
				// Puts the tap point relative to this node's centre, matching the button
				// coordinates that hitTest compares against.
				float x = event.getX() - getWidth() / 2f;
			    float y = event.getY() - getHeight() / 2f;
			    Log.i("工具", "x:" + (int)x + "y:" + (int)y);
			    // Every button is tested; only an index not above maxLevel opens a ChessScene, and
			    // a tap on a locked level just updates currentLevel.
			    for(Object obj : levelButtons)
				{
					LevelButton button = (LevelButton)obj;
					if (button.hitTest(x, y))
					{
						Log.i("点中关卡", currentLevel + "");
						currentLevel = button.levelIndex;
						if (maxLevel >= currentLevel)
						{
						  	Log.i("关卡进入", currentLevel + "");
						  	SoundManager.getInstance().play();
						  	Log.e("场景切换", "GamePlay()");
						  	ScreenNode screen = ScreenNode.create(new ChessScene());
							GameView.getInstance().setNextScene(screen);
						}
					}
				}
			}
		}
		return true;
}

	/** 卷动页面 */
	private void scrollToPage(int pageIndex)
	{
		Log.i("debug", "moving = true;");
		// isMoving stays true until ClearMovingFlagTask runs, so drag updates and taps cannot
		// interfere with the move animations.
		isMoving = true;
	    for(int i = 0; i < levelButtons.size(); i++)
	    {
	        LevelButton button = (LevelButton)levelButtons.get(i);
	        float buttonX = ((Point2D)levelPositions.get(i)).x;
	        float buttonY = ((Point2D)levelPositions.get(i)).y;
	        // Each button animates to its page-0 spot shifted left by pageIndex screen widths; on
	        // page 2, a button stored at x 1 heads for toScaledX(-2 * width) + 1.
	        button.runAction(MoveToAction.of((EngineConfig.toScaledX(-EngineConfig.width * pageIndex) +
	        		buttonX), buttonY));
	    }
	    // The buttons now come to rest at page positions, so the next drag must start from zero
	    // rather than the released offset.
	    lastMoveDelta = 0;
	    // 卷动执行0.5秒，结束前不能再次移动
	    runAction(SequenceAction.of(ScaleAction.of(0.5f), CallbackAction.of(new ClearMovingFlagTask(this))));
	}

	/** 构建关卡按钮 */
	private void buildLevels()
	{
		this.titleSprite = BitmapNode.fromResource(91);
		this.titleSprite.setPivot(0.5F, 0.5F);
		this.titleSprite.setPosition(0F, 0F);
		addChildInheritZ(this.titleSprite);
		// Buttons are built page by page, then row, then column, matching the index formula, so
		// the i-th entry of levelButtons has levelIndex i.
		for (int j, k, l = 0; l < pageCount; l++)
		    for (k = 0; k < rows; k++) // 按页向屏幕中添加关卡按钮
		        for (j = 0; j < columns; j++)
		        {
		            // Page 1, row 2, column 1 gives 2*3+1+12 = 19, labelled 20; cells past the
		            // table length get no button.
		            int index = (k * columns + j) + l * rows * columns;
		            if (index >= ValueTables.valueTable.length)
		                continue;
		            	LevelButton normalButton = LevelButton.create(61);
		            	LevelButton lockButton = LevelButton.create(60);
		            	normalButton.setPivot(0.5F, 0.5F);
		            	// Page l starts l screen widths to the right of page 0.
		            	normalButton.setPosition(EngineConfig.toScaledX(cellWidth * j + gridLeft +
		            			l * EngineConfig.width), EngineConfig.toScaledY(cellHeight * k + gridTop));
		            	addChild(normalButton, 10F);
		            	normalButton.levelIndex = (k * columns + j) + l * rows * columns;
		            	levelButtons.add(normalButton);
		            	// A level above maxLevel gets the lock image as a child instead of a
		            	// number; with maxLevel at its initial 39, indices 40 and up are locked.
		            	if (normalButton.levelIndex > maxLevel)
		            	{
		            	  lockButton.setPivot(0.5F, 0.5F);
		            	  normalButton.addChildInheritZ(lockButton);
		            	}
		            	else
		            	{
		            	  // 添加关卡按钮上的数字
		            	  levelLabel = digitFont.createText(k * columns + j + l * rows * columns + 1);
		            	  levelLabel.setPosition(0f, 0f);
		            	  normalButton.addChildInheritZ(levelLabel);
		            	}
		              }
        // Positions are captured after layout, so drags and scrolls always work from page-0
        // coordinates.
        for (int i = 0; i < levelButtons.size(); i++)
        {
         Point2D point = new Point2D(((LevelButton)levelButtons.get(i)).getX(),
        		 	((LevelButton)levelButtons.get(i)).getY());
         levelPositions.add(point);
        }
		  NoticePage returnButton =
				  new NoticePage(ImageCache.getScaledImage(52),
		          ImageCache.getScaledImage(52));
		returnButton.setPivot(0.0F, 0f);
        returnButton.setPosition(EngineConfig.toScaledX(170F), EngineConfig.toScaledY(-400F));
	    returnButton.setListener(new ReturnToMenuListener(this));
	    touchLayer.addChildInheritZ(returnButton);
	    addChildInheritZ(touchLayer);
	}

	}
