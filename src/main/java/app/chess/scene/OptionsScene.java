/*
 * Options scene with about, help, start and more-games buttons on an OptionsTouchLayer. The
 * constructor sets GameState.mode to 1, the mode in which OptionsTouchLayer accepts touches, and
 * clears settingsVisible so the about, help and start listeners act. Start opens LevelSelectScene,
 * help opens PageScene and about shows a dialog. The back key asks GameInterface to confirm exit
 * with an ExitListener.
 */
package app.chess.scene;

import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import com.ixvitro.bdgame.GameMain;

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
 * 游戏的选项菜单
 */
public final class OptionsScene extends InputNode
{
	/** 题图 */
	BitmapNode titleSprite;
	/** 向前翻完的数值 */
	int rightLimit;
	/** 向后翻完的数值 */
	int leftLimit;
	/** 选项菜单触摸层 */
	TouchLayer optionsTouchLayer;
	/** 场景滚动迁移 */
	float scrollOffset;
	/** 选中的菜单 */
	int selected;

	/** 构造方法 */
	public OptionsScene()
	{
		GameState.mode = 1;
		SettingsMenu.settingsVisible = false;
		this.rightLimit = 350;
		this.leftLimit = -200;
		this.optionsTouchLayer = new OptionsTouchLayer(this);
		this.scrollOffset = 0.0F;
		this.selected = 0;

		// Centring the scene puts child coordinates relative to the screen centre.
		setPivot(0.5F, 0.5F);
		setPosition(EngineConfig.halfWidth, EngineConfig.halfHeight);

		listening = true;
		titleSprite = BitmapNode.fromResource(115);
		titleSprite.setPivot(0.5F, 0.5F);
		titleSprite.setPosition(EngineConfig.toScaledX(0f), EngineConfig.toScaledY(0f));
		addChildInheritZ(titleSprite);
		addChildInheritZ(optionsTouchLayer);
		NoticePage about = new NoticePage(ImageCache.getScaledImage(111));
		// The buttons are stacked on the centre line at scaled y -200, -100, 0 and 300.
		about.setPosition(EngineConfig.toScaledX(0f), EngineConfig.toScaledY(-200f));
		about.setListener(new AboutButtonListener(this));
		optionsTouchLayer.addChildInheritZ(about);
		NoticePage help = new NoticePage(ImageCache.getScaledImage(118));
		help.setPosition(EngineConfig.toScaledX(0f), EngineConfig.toScaledY(-100f));
		help.setListener(new HelpButtonListener(this));
    	optionsTouchLayer.addChildInheritZ(help);
		NoticePage start = new NoticePage(ImageCache.getScaledImage(116));
		start.setPosition(EngineConfig.toScaledX(0f), EngineConfig.toScaledY(0f));
		start.setListener(new StartButtonListener(this));
		optionsTouchLayer.addChildInheritZ(start);
		NoticePage moreGamesButton =
				new NoticePage(ImageCache.getScaledImage(2),
						ImageCache.getScaledImage(2));
			moreGamesButton.setPosition(EngineConfig.toScaledX(0f), EngineConfig.toScaledY(300f));
			moreGamesButton.setListener(new MoreGamesListener(this));
	   		optionsTouchLayer.addChildInheritZ(moreGamesButton);
	}

	/** 释放 */
	@Override
	public final  void release()
	{
		Log.i("debug", "onExit");
		super.release();
	}

	/** 移除子节点 */
	@Override
	public final  void removeChild(SceneNode child, boolean stopActions)
	{
		super.removeChild(child, stopActions);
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
		runAction(SequenceAction.of(ScaleAction.of(1.5F), CallbackAction.of(new EmptyRunnable(this))));
	}

	/** 移动事件 */
	@Override
	public final boolean onTouchMove(MotionEvent event)
	{
	    // Moves are consumed without any action on this node.
	    return true;
	}

	/** 返回处理：退出游戏 */
	@Override
	public final boolean onBack() {
		// Unlike MainMenuScene's exit, this path passes an ExitListener rather than an
		// ExitCallback.
		GameInterface.exit(GameMain.instance, new ExitListener());
		return true;
	}

	/** 抬起事件 */
	@Override
	public final boolean onTouchUp(MotionEvent event) {
		return true;
	}
}
