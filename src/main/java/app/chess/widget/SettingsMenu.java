package app.chess.widget;

import android.graphics.Canvas;
import android.util.Log;

import engine.util.EngineConfig;
import engine.core.ImageCache;
import app.sound.SoundManager;
import scene.BitmapNode;
import valritia.yk.sound.MusicManager;
import valritia.yk.sprite.TouchLayer;
import app.type.Texture;

/**
 * 设置菜单精灵类
 *
 */
public final class SettingsMenu extends BitmapNode {
	/**
	 * self is set at the end of the constructor. CloseSettingsListener removes the menu through
	 * it.
	 */
	BitmapNode self;

	TouchLayer menuActions = new TouchLayer();
	TouchLayer hiddenMenu = new TouchLayer();
	NoticePage musicOnIcon;
	NoticePage effectOnIcon;
	NoticePage musicOffIcon;
	NoticePage effectOffIcon;
	/**
	 * This single marker shows the current sound and music state. computeMatrix moves it between
	 * the on and off buttons.
	 */
	BitmapNode iconSprite = BitmapNode.fromResource(98);

	/**
	 * 0表示显示设置菜单 1表示显示帮助页面
	 */
	public static int menuState;

	BitmapNode helpSprite;
	/**
	 * true表示设置菜单已显示,否则表示没有显示
	 */
	public static boolean settingsVisible = false;

	/**
	 * 构造方法
	 */
	public SettingsMenu(Texture texture) {
		super(texture);

		// menuActions sits at z 10, above the menu's own picture.
		this.addChild(menuActions, 10f);
		//声音按钮
		NoticePage iconOriginal1 = new NoticePage(106);
		iconOriginal1.setPivot(0f, 0f);
		iconOriginal1.setPosition(-getWidth() / 2.0f, -getHeight() / 2.0f
				- iconOriginal1.getHeight());
		BitmapNode aboutPic = BitmapNode.fromResource(107);
		aboutPic.setPivot(1f, 1f);
		aboutPic.setPosition(iconOriginal1.getWidth() / 2.0f + EngineConfig.toScaledX(20F), iconOriginal1.getHeight() / 2.0f + EngineConfig.toScaledY(40F));
		iconOriginal1.addChildInheritZ(aboutPic);

		// The toggle buttons must exist before any click. This call builds them and runs
		// computeMatrix on them.
		this.updateOffset();

		iconOriginal1.setListener(new SoundButtonListener(this));

		this.menuActions.addChildInheritZ(iconOriginal1);

		//帮助按钮
		NoticePage iconOriginal2 = new NoticePage(106);
		iconOriginal2.setPivot(0.0f, 0.0f);
		iconOriginal2.setPosition(-getWidth() / 2.0f
				+ EngineConfig.toScaledX(180F), -getHeight() / 2.0f
				- iconOriginal2.getHeight());
		BitmapNode helpPic = BitmapNode.fromResource(104);
		helpPic.setPivot(1f, 1f);
		helpPic.setPosition(iconOriginal2.getWidth() / 2.0f + EngineConfig.toScaledX(20F), iconOriginal2.getHeight() / 2.0f + EngineConfig.toScaledY(40F));
		iconOriginal2.addChildInheritZ(helpPic);
		iconOriginal2.setListener(new HelpButtonListener(this));

		this.menuActions.addChildInheritZ(iconOriginal2);

		//设置关闭按钮
		SettingsButton iconOriginal3 = new SettingsButton(this, ImageCache.getScaledImage(99));
		iconOriginal3.setPivot(0.8f, 0.8f);
		iconOriginal3.setPosition(getWidth() / 2.0f, getHeight() / 2.0f);

		iconOriginal3.setListener(new CloseSettingsListener(this));
		this.menuActions.addChildInheritZ(iconOriginal3);

		this.self = this;
	}


	@Override
	public final void release() {
		super.release();
	}

	@Override
	public final void render(Canvas canvas) {
		super.render(canvas);
	}

	@Override
	public final void attach() {

		// The never-ending DelayAction is started before super.attach.
		this.runAction(new DelayAction(this));
		super.attach();

	}

	@Override
	protected final void draw(Canvas canvas) {

		super.draw(canvas);
	}

	/**
	 * With help showing (state 1) and the toggles hidden, this only shows them again. Any other
	 * call builds a new set of toggles and tags into hiddenMenu. Both paths leave menuState at 0.
	 */
	public final void updateOffset() {

		if ((menuState == 1) && !this.hiddenMenu.isVisible()) {
			Log.i("流程", "隐藏的菜单显示");
			this.hiddenMenu.setVisible(true);
			menuState = 0;

		} else {
			BitmapNode icon8 = BitmapNode.fromResource(97);
			icon8.setPosition(EngineConfig.toScaledX(20F), EngineConfig.toScaledY(50F));

			BitmapNode icon4 = BitmapNode.fromResource(96);
			icon4.setPosition(EngineConfig.toScaledX(20F), EngineConfig.toScaledY(50F));

			this.addChildInheritZ(hiddenMenu);

			this.musicOnIcon = new NoticePage(100);
			this.musicOnIcon.setPosition(EngineConfig.toScaledX(-75.666664F), EngineConfig.toScaledY(-147.0F));
			this.musicOnIcon.addChildInheritZ(icon8);
			this.musicOnIcon.setListener(new MusicOnListener(this));

			this.effectOnIcon = new NoticePage(100);
			this.effectOnIcon.setPosition(EngineConfig.toScaledX(-75.666664F), EngineConfig.toScaledY(147.0F));
			this.effectOnIcon.addChildInheritZ(icon8);
			this.effectOnIcon.setListener(new EffectOnListener(this));

			this.musicOffIcon = new NoticePage(101);
			this.musicOffIcon.setPosition(EngineConfig.toScaledX(75.666664F), EngineConfig.toScaledY(-147.0F));
			this.musicOffIcon.addChildInheritZ(icon4);
			this.musicOffIcon.setListener(new MusicOffListener(this));

			this.effectOffIcon = new NoticePage(101);
			this.effectOffIcon.setPosition(EngineConfig.toScaledX(75.666664F), EngineConfig.toScaledY(147.0F));
			this.effectOffIcon.addChildInheritZ(icon4);
			this.effectOffIcon.setListener(new EffectOffListener(this));

			NoticePage tag8 = new NoticePage(102);
			tag8.setPosition(EngineConfig.toScaledX(0.0F), EngineConfig.toScaledY(-130.0F));

			NoticePage tag11 = new NoticePage(103);
			tag11.setPosition(EngineConfig.toScaledX(0.0F), EngineConfig.toScaledY(130.0F));

			// This must come after all four toggles are created, because computeMatrix adds and
			// removes the marker on each of them.
			this.computeMatrix();
			hiddenMenu.addChildInheritZ(this.musicOnIcon);
			hiddenMenu.addChildInheritZ(this.effectOnIcon);
			hiddenMenu.addChildInheritZ(this.musicOffIcon);
			hiddenMenu.addChildInheritZ(this.effectOffIcon);
			hiddenMenu.addChildInheritZ(tag11);
			hiddenMenu.addChildInheritZ(tag8);

			menuState = 0;
		}
	}

	/**
	 * Sound effects are handled first, then music. Each branch puts the marker on the matching on
	 * or off button and removes it from the other.
	 */
	public final void computeMatrix() {

		this.iconSprite.setPosition(EngineConfig.toScaledX(20.0f), EngineConfig.toScaledY(50.0f));
		if (SoundManager.getInstance().isSoundOn()) {
			this.iconSprite.setPosition(EngineConfig.toScaledX(20.0f), EngineConfig.toScaledY(50.0f));
			this.effectOnIcon.addChild(this.iconSprite, 10f);
			this.effectOffIcon.removeChild(this.iconSprite, true);
			this.effectOffIcon.removeChild(this.iconSprite, true);

		} else {

			this.iconSprite.setPosition(EngineConfig.toScaledX(20.0f), EngineConfig.toScaledY(50.0f));
			this.effectOffIcon.addChild(this.iconSprite, 10f);
			this.effectOnIcon.removeChild(this.iconSprite, true);
			this.effectOnIcon.removeChild(this.iconSprite, true);
		}
		if (MusicManager.getInstance().isEnabled()) {
			this.iconSprite.setPosition(EngineConfig.toScaledX(20.0f), EngineConfig.toScaledY(50.0f));
			this.musicOnIcon.addChild(this.iconSprite, 10f);

			this.musicOffIcon.removeChild(this.iconSprite, true);
			this.musicOffIcon.removeChild(this.iconSprite, true);
		} else {
			this.iconSprite.setPosition(EngineConfig.toScaledX(20.0f), EngineConfig.toScaledY(50.0f));
			this.musicOffIcon.addChild(this.iconSprite, 10f);
			this.musicOnIcon.removeChild(this.iconSprite, true);
			this.musicOnIcon.removeChild(this.iconSprite, true);
		}
	}
}
