/*
 * Main menu scene whose three buttons sit on a MainMenuTouchLayer: start goes to OptionsScene,
 * settings overlays a SettingsMenu, and exit asks GameInterface to confirm before
 * GameMain.instance is finished. Construction sets GameState.mode to 0, the only mode in which
 * MainMenuTouchLayer passes touch downs on. It also clears settingsVisible so the button listeners
 * act. The back key takes the same exit path as the exit button.
 */
package app.chess.scene;

import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import com.ixvitro.bdgame.GameMain;

import app.math.Layout;
import app.chess.widget.GameState;
import app.chess.widget.NoticePage;
import app.chess.widget.SettingsMenu;
import engine.util.EngineConfig;
import engine.core.ImageCache;
import valritia.yk.action.call.CallbackAction;
import valritia.yk.action.move.ScaleAction;
import valritia.yk.action.move.SequenceAction;
import valritia.yk.input.InputNode;
import scene.BitmapNode;
import scene.SceneNode;
import valritia.yk.sprite.TouchLayer;

/**
 * 游戏的主菜单
 */
public final class MainMenuScene extends InputNode
{
	/** 题图 */
	BitmapNode titleSprite;
	/** 向前翻完的数值 */
	int rightLimit;
	/** 向后翻完的数值 */
	int leftLimit;
	/** 主菜单触摸层 */
	TouchLayer menuTouchLayer;
	/** 场景滚动迁移 */
	float scrollOffset;
	/** 选中的菜单 */
	int selected;

	/** 构造方法 */
	public MainMenuScene()
	{
		GameState.mode = 0;
		SettingsMenu.settingsVisible = false;
		this.rightLimit = 350;
		this.leftLimit = -200;
		this.menuTouchLayer = new MainMenuTouchLayer(this);
		this.scrollOffset = 0.0F;
		this.selected = 0;

		// Centring the scene puts child coordinates relative to the screen centre.
		setPivot(0.5F, 0.5F);
		setPosition(EngineConfig.halfWidth, EngineConfig.halfHeight);

		listening = true;
		titleSprite = BitmapNode.fromResource(88);
		titleSprite.setPivot(0.5F, 0.5F);
		titleSprite.setPosition(EngineConfig.toScaledX(0f), EngineConfig.toScaledY(0f));
		addChildInheritZ(titleSprite);
		addChildInheritZ(menuTouchLayer);
		NoticePage startButton;
		if (LevelSelectScene.maxLevel == 0)
    		startButton = new NoticePage(ImageCache.getScaledImage(119));
    	else
    		startButton = new NoticePage(ImageCache.getScaledImage(120));
		// With x at -halfWidth and pivot (0, 0.5), the start button's left edge lines up with the
		// scene's left edge.
		startButton.setPosition(-EngineConfig.halfWidth, Layout.getMenuY());
		startButton.setPivot(0f, 0.5f);
		startButton.setListener(new RankButtonListener(this));
		menuTouchLayer.addChildInheritZ(startButton);
		NoticePage settingsButton = new NoticePage(ImageCache.getScaledImage(122));
		// The settings button sits on the centre line.
		settingsButton.setPosition(0, Layout.getMenuY());
		settingsButton.setListener(new SettingsPageListener(this));
		menuTouchLayer.addChildInheritZ(settingsButton);
		NoticePage exitButton =
				new NoticePage(ImageCache.getScaledImage(121),
						ImageCache.getScaledImage(121));
			// The exit button sits halfWidth minus half its own width to the right of centre,
			// which pulls it in from the right edge.
			exitButton.setPosition(EngineConfig.halfWidth -
					exitButton.getWidth() / 2f, Layout.getMenuY());
			exitButton.setListener(new ExitButtonListener(this));
	   		menuTouchLayer.addChildInheritZ(exitButton);
			Log.i("流程", "初始化");
	}
	/** 退出事件 */
	public  static void exitGame()
	{
		// Static, so ExitButtonListener can call it without a scene instance; ExitCallback's
		// onConfirmExit finishes GameMain.instance and its onCancelExit does nothing.
		GameInterface.exit(GameMain.instance, new ExitCallback());
	}

	/** 析构 */
	@Override
	public final void release()
	{
		Log.i("debug", "onExit");
		super.release();
	}
	/** 移除子节点 */
	@Override
	public final void removeChild(SceneNode child, boolean stopActions)
	{
		super.removeChild(child, stopActions);
	}

	/** 绘制 */
	@Override
	public final void render(Canvas canvas)
	{
		super.render(canvas);
	}

	/** 绘图 */
	@Override
	protected final  void draw(Canvas g)
	{
		Log.i("流程", "绘图");
		super.draw(g);
	}

	/** 触摸事件 */
	@Override
	public final boolean onTouchDown(MotionEvent event)
	{
	    float x = event.getX() - EngineConfig.halfWidth;
	    float y = event.getY() - EngineConfig.halfHeight;
	    // Logs the touch point relative to the centre and divided by the scale factors.
	    Log.i("工具_位置", "x:" + x / EngineConfig.scaleX + "y:" + y / EngineConfig.scaleY);
		return true;
	}

	/** 运行 */
	@Override
	public final  void attach()
	{
		super.attach();
		// EmptyTask's run is empty, so only the ScaleAction of 1.5 has any effect.
		runAction(SequenceAction.of(ScaleAction.of(1.5F), CallbackAction.of(new EmptyTask(this))));
	}

	/** 移动事件 */
	@Override
	public final boolean onTouchMove(MotionEvent event)
	{
	    // Moves and touch ups are consumed without any action on this node.
	    return true;
	}

	/** 返回处理：退出游戏 */
	@Override
	public final boolean onBack()
	{
		// Unlike ExitButtonListener, this path does not check settingsVisible.
		exitGame();
		return true;
	}

	/** 抬起事件 */
	@Override
	public final boolean onTouchUp(MotionEvent event)
	{
		return true;
	}
}
