/*
 * A settings panel with two tab buttons and a close button. The sound tab brings back the music
 * and effect toggles, and the help tab swaps them for a help image. The toggles live in
 * hiddenMenu, which showToggles either builds or, after help was shown, only shows again. The
 * static menuState records whether help (1) or the toggles (0) are showing and is shared with
 * HelpButtonListener and SoundButtonListener. Toggle listeners change SoundManager or MusicManager
 * and then call updateMarker.
 */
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
	BitmapNode self;

	/**
	 * Holds the tabs and the close button, above the panel at z 10.
	 */
	TouchLayer menuActions = new TouchLayer();
	/**
	 * Holds the toggles and their labels; HelpButtonListener hides this layer while the help image
	 * shows.
	 */
	TouchLayer hiddenMenu = new TouchLayer();
	/**
	 * The four toggles are assigned only in the building branch of showToggles, and updateMarker
	 * needs all four to be set.
	 */
	NoticePage musicOnIcon;
	NoticePage effectOnIcon;
	NoticePage musicOffIcon;
	NoticePage effectOffIcon;
	/**
	 * This single marker shows the current sound and music state. updateMarker moves it between
	 * the on and off buttons.
	 */
	BitmapNode marker = BitmapNode.fromResource(98);

	/**
	 * 0表示显示设置菜单 1表示显示帮助页面
	 */
	public static int menuState;

	/**
	 * Set by HelpButtonListener and removed by SoundButtonListener when the toggles come back.
	 */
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

		this.addChild(menuActions, 10f);
		//声音按钮
		NoticePage soundTab = new NoticePage(106);
		soundTab.setPivot(0f, 0f);
		// The tab's pivot is its top-left, so subtracting its height places it just outside the
		// panel's -h/2 edge, at the left corner.
		soundTab.setPosition(-getWidth() / 2.0f, -getHeight() / 2.0f
				- soundTab.getHeight());
		BitmapNode soundPic = BitmapNode.fromResource(107);
		soundPic.setPivot(1f, 1f);
		soundPic.setPosition(soundTab.getWidth() / 2.0f + EngineConfig.toScaledX(20F), soundTab.getHeight() / 2.0f + EngineConfig.toScaledY(40F));
		soundTab.addChildInheritZ(soundPic);

		// The toggle buttons must exist before any click. This call builds them and runs
		// updateMarker on them.
		this.showToggles();

		soundTab.setListener(new SoundButtonListener(this));

		this.menuActions.addChildInheritZ(soundTab);

		//帮助按钮
		NoticePage helpTab = new NoticePage(106);
		helpTab.setPivot(0.0f, 0.0f);
		// The help tab sits on the same line, 180 scaled units to the right of the sound tab.
		helpTab.setPosition(-getWidth() / 2.0f
				+ EngineConfig.toScaledX(180F), -getHeight() / 2.0f
				- helpTab.getHeight());
		BitmapNode helpPic = BitmapNode.fromResource(104);
		helpPic.setPivot(1f, 1f);
		helpPic.setPosition(helpTab.getWidth() / 2.0f + EngineConfig.toScaledX(20F), helpTab.getHeight() / 2.0f + EngineConfig.toScaledY(40F));
		helpTab.addChildInheritZ(helpPic);
		helpTab.setListener(new HelpButtonListener(this));

		this.menuActions.addChildInheritZ(helpTab);

		//设置关闭按钮
		SettingsButton closeButton = new SettingsButton(this, ImageCache.getScaledImage(99));
		closeButton.setPivot(0.8f, 0.8f);
		// The close button is anchored at the (w/2, h/2) corner with pivot 0.8, so most of it lies
		// on the panel side of that corner.
		closeButton.setPosition(getWidth() / 2.0f, getHeight() / 2.0f);

		closeButton.setListener(new CloseSettingsListener(this));
		this.menuActions.addChildInheritZ(closeButton);

		// CloseSettingsListener uses self to remove this menu from its parent.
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

		// DelayAction never reports done, so this action stays on the panel from attach onward.
		this.runAction(new DelayAction(this));
		super.attach();

	}

	@Override
	protected final void draw(Canvas canvas) {

		super.draw(canvas);
	}

	public final void showToggles() {

		// This branch only shows the existing toggles again after help hid them. Otherwise a new
		// set of toggles and labels is built and hiddenMenu is added to the panel.
		if ((menuState == 1) && !this.hiddenMenu.isVisible()) {
			Log.i("流程", "隐藏的菜单显示");
			this.hiddenMenu.setVisible(true);
			menuState = 0;

		} else {
			// Each badge sits at the same scaled (20, 50) offset that updateMarker uses for the
			// marker.
			BitmapNode onBadge = BitmapNode.fromResource(97);
			onBadge.setPosition(EngineConfig.toScaledX(20F), EngineConfig.toScaledY(50F));

			BitmapNode offBadge = BitmapNode.fromResource(96);
			offBadge.setPosition(EngineConfig.toScaledX(20F), EngineConfig.toScaledY(50F));

			this.addChildInheritZ(hiddenMenu);

			this.musicOnIcon = new NoticePage(100);
			// On toggles sit at x = -75.67 and off toggles at x = +75.67. Music is the row at y =
			// -147 and effects the row at y = +147, with the labels between them at -130 and +130.
			this.musicOnIcon.setPosition(EngineConfig.toScaledX(-75.666664F), EngineConfig.toScaledY(-147.0F));
			this.musicOnIcon.addChildInheritZ(onBadge);
			this.musicOnIcon.setListener(new MusicOnListener(this));

			this.effectOnIcon = new NoticePage(100);
			this.effectOnIcon.setPosition(EngineConfig.toScaledX(-75.666664F), EngineConfig.toScaledY(147.0F));
			this.effectOnIcon.addChildInheritZ(onBadge);
			this.effectOnIcon.setListener(new EffectOnListener(this));

			this.musicOffIcon = new NoticePage(101);
			this.musicOffIcon.setPosition(EngineConfig.toScaledX(75.666664F), EngineConfig.toScaledY(-147.0F));
			this.musicOffIcon.addChildInheritZ(offBadge);
			this.musicOffIcon.setListener(new MusicOffListener(this));

			this.effectOffIcon = new NoticePage(101);
			this.effectOffIcon.setPosition(EngineConfig.toScaledX(75.666664F), EngineConfig.toScaledY(147.0F));
			this.effectOffIcon.addChildInheritZ(offBadge);
			this.effectOffIcon.setListener(new EffectOffListener(this));

			NoticePage musicLabel = new NoticePage(102);
			musicLabel.setPosition(EngineConfig.toScaledX(0.0F), EngineConfig.toScaledY(-130.0F));

			NoticePage effectLabel = new NoticePage(103);
			effectLabel.setPosition(EngineConfig.toScaledX(0.0F), EngineConfig.toScaledY(130.0F));

			// This must come after all four toggles are created, because updateMarker adds and
			// removes the marker on each of them.
			this.updateMarker();
			hiddenMenu.addChildInheritZ(this.musicOnIcon);
			hiddenMenu.addChildInheritZ(this.effectOnIcon);
			hiddenMenu.addChildInheritZ(this.musicOffIcon);
			hiddenMenu.addChildInheritZ(this.effectOffIcon);
			hiddenMenu.addChildInheritZ(effectLabel);
			hiddenMenu.addChildInheritZ(musicLabel);

			// Building always ends in the toggles state, whatever menuState was before.
			menuState = 0;
		}
	}

	public final void updateMarker() {

		// Every branch puts the marker at the same scaled (20, 50) offset inside its toggle.
		this.marker.setPosition(EngineConfig.toScaledX(20.0f), EngineConfig.toScaledY(50.0f));
		// The sound check runs first and the music check second. Each adds the same marker node to
		// the toggle that matches the current setting and removes it from the other toggle of that
		// pair.
		if (SoundManager.getInstance().isSoundOn()) {
			this.marker.setPosition(EngineConfig.toScaledX(20.0f), EngineConfig.toScaledY(50.0f));
			this.effectOnIcon.addChild(this.marker, 10f);
			this.effectOffIcon.removeChild(this.marker, true);

		} else {

			this.marker.setPosition(EngineConfig.toScaledX(20.0f), EngineConfig.toScaledY(50.0f));
			this.effectOffIcon.addChild(this.marker, 10f);
			this.effectOnIcon.removeChild(this.marker, true);
		}
		if (MusicManager.getInstance().isEnabled()) {
			this.marker.setPosition(EngineConfig.toScaledX(20.0f), EngineConfig.toScaledY(50.0f));
			this.musicOnIcon.addChild(this.marker, 10f);

			this.musicOffIcon.removeChild(this.marker, true);
		} else {
			this.marker.setPosition(EngineConfig.toScaledX(20.0f), EngineConfig.toScaledY(50.0f));
			this.musicOffIcon.addChild(this.marker, 10f);
			this.musicOnIcon.removeChild(this.marker, true);
		}
	}
}
