/*
 * Builds and runs one level of a tap puzzle. The constructor places the board, a row of buttons, a
 * counter panel and the pieces of a randomly chosen layout for LevelSelectScene.currentLevel, and
 * attach loads the tap allowance from ValueTables.weights and shows it. A touch-down stores the
 * point relative to the screen centre, and touch-up tests that point against every ChessPiece in
 * the static ChessPiece.pieces list; hitTest raises the piece's level, and each hit spends one tap
 * until none remain. The pay buttons, through PayCallback, add taps back.
 */
package app.chess.scene;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import app.chess.widget.ChessPiece;
import app.chess.widget.EdgeSprite;
import app.chess.widget.GameState;
import app.chess.widget.NoticePage;
import engine.util.EngineConfig;
import engine.core.GameView;
import engine.core.ImageCache;
import valritia.yk.action.RepeatAction;
import valritia.yk.input.InputNode;
import valritia.yk.action.call.CallAction;
import valritia.yk.action.move.ScaleAction;
import valritia.yk.action.move.SequenceAction;
import scene.BitmapNode;
import scene.SpriteSheet;
import valritia.yk.sprite.TouchLayer;
import app.type.Font;
import app.type.TextDrawable;

public final class ChessScene extends InputNode {

	int stepCount = 0;

	NoticePage firstButton;
	NoticePage secondButton;
	NoticePage thirdButton;
	boolean firstFlag = true;
	boolean secondFlag = true;
	boolean touched = false;
	boolean paused;
	NoticePage resumeButton;
	NoticePage settingsButton;
	NoticePage mainMenuButton;

	public ChessScene() {
		super();
		this.init();
		this.preShow();
		this.self = this;
	}

    /**
     * Does the same as the no-argument constructor; the flag argument is not read.
     */
    public ChessScene(byte flag) {
        super();
        this.init();
        this.preShow();
        this.self = this;
    }

	private void init() {
		GameState.mode = 2;
		this.setPivot(0.5f, 0.5f);
		this.setPosition(
                EngineConfig.halfWidth,
				EngineConfig.halfHeight);
		this.listening = true;
		// new Handler() binds to the looper of the thread that constructs the scene, so
		// PayRunnable later runs on that thread. It must exist before any pay button is clicked.
		this.handler = new Handler();
	}

	private int maxX = 340;
	private int minY = -200;
	/**
	 * Pieces are laid out on an 85-unit grid starting at (originX, originY), before scaling; see
	 * preShow.
	 */
	private int originX = -170;
	private int originY = -230;
	private int cellWidth = 85;
	private int cellHeight = 85;

	public final void postUpdate() {
		// Hands a MainThreadTask to the main looper, so it runs on the UI thread whichever thread
		// calls this.
		new Handler(Looper.getMainLooper()).post(new MainThreadTask(this));
	}

	@Override
	public final void release() {
		super.release();
	}

	@Override
	public final void render(Canvas canvas) {
		super.render(canvas);
	}

	Handler handler;
	BitmapNode boardSprite;
	/**
	 * Taps left. Set from ValueTables.weights in attach, lowered by one per hit in onTouchUp and
	 * raised by one per successful payment in PayCallback; scoreDisplay shows this number.
	 */
	int remaining;

	int[] dragOffset;
	/**
	 * Last touch-down point, in pixels relative to the screen centre. It is null until the first
	 * touch-down and is kept afterwards, so onTouchUp tests this point, not the release point.
	 */
	int[] touchPoint;
	ChessScene self;


	
	@Override
	public final boolean onTouchDown(MotionEvent event) {
		// Subtracting the half sizes maps the touch into the scene's centred frame, the same frame
		// as the piece positions.
		float x = event.getX() - EngineConfig.halfWidth;
        float y = event.getY() - EngineConfig.halfHeight;
		touchPoint = new int[]{   (int)x, (int)y  };
		Log.i("工具", "x:" + x / EngineConfig.scaleX  + " y:" + y / EngineConfig.scaleY);
		Log.i("版本号", "1.1");
		return true;
	}

	@Override
	public final boolean onTouchMove(MotionEvent event) {
		float x = event.getX() - EngineConfig.halfWidth;
        float y = event.getY() - EngineConfig.halfHeight;
		Log.i("工具", "x:" + x / EngineConfig.scaleX  + " y:" + y / EngineConfig.scaleY);
		return true;
	}
	
	TouchLayer pausePanel = new TouchLayer();
	TouchLayer buttons = new TouchLayer();
	BitmapNode panel;

	@Override
	public final void attach() {
		super.attach();
		// The allowance is reset on every attach, so re-entering the scene restores the full
		// count.
		this.remaining = ValueTables.weights[LevelSelectScene.currentLevel];

		// The old text is removed first; without this, each rebuild would stack another number at
		// the same spot in the panel.
		this.panel.removeChild(scoreDisplay, true);
		this.scoreDisplay = this.digitFont.createText(this.remaining);
		this.scoreDisplay.setPosition(EngineConfig.toScaledX(-50.0f), 0.0f);
        this.panel.addChildInheritZ(this.scoreDisplay);

        Log.i("touch", "onEnter()" + this.remaining);

        // Repeatedly runs a scale action with argument 2 and then calls PieceStateListener, so
        // that listener is invoked again on each cycle.
        runAction(RepeatAction.of(SequenceAction.of(ScaleAction.of(2F), CallAction.of(new PieceStateListener(this)))));
	}

	@Override
	public final boolean onBack() {
		// Consumes the back key by returning true and asks for confirmation. Confirm goes to
		// GameMenuClickListener and cancel to DismissClickListener.
		AlertDialog dialog = new AlertDialog.Builder(GameView.getInstance().getContext()).create();
		dialog.setMessage("确定返回主菜单?");
		dialog.setButton("确定", new GameMenuClickListener(this));
		dialog.setButton2("取消", new DismissClickListener(this));
		dialog.setTitle("退出");
		dialog.show();
		return true;
	}
	
	private void preShow() {
		// 随机选择当前关卡的一个布局
		double maxIndex = ValueTables.valueTable[LevelSelectScene.currentLevel].length - 1;
		// Picks an index in [0, n-1] for n layouts. With n = 3, maxIndex is 2 and offset is in [0,
		// 2); rounding gives 0 for [0, 0.5), 1 for [0.5, 1.5) and 2 for [1.5, 2), so the two end
		// layouts are half as likely as the middle one.
		double offset = Math.random() * (Math.max(0.0, maxIndex) - Math.min(0.0, maxIndex));
		int layoutIndex = (int) Math.round(Math.min(0.0, maxIndex) + offset);

		Log.i("touch", "preShow()");

		// Both lists are static, and every new ChessPiece adds itself, so they are cleared before
		// pieces are placed; otherwise touches would also test the pieces of an earlier scene.
		ChessPiece.pieces.clear();
		EdgeSprite.sprites.clear();

		addChild(buttons, 5.0F);

		Log.i("复盘:", moveCount + "");

		boardSprite = BitmapNode.fromResource(62);
		boardSprite.setPivot(0.5F, 0.5F);
		boardSprite.setPosition(EngineConfig.toScaledX(0 ), EngineConfig.toScaledY(0 ));
		addChildInheritZ(boardSprite);

		NoticePage menuButton = new NoticePage(ImageCache.getScaledImage(63), ImageCache.getScaledImage(63));
		menuButton.setPivot(0.0f, 1.0f);
		menuButton.setPosition(EngineConfig.toScaledX(-240.0f), EngineConfig.toScaledY(400.0f));

		NoticePage payButton1 = new NoticePage(ImageCache.getScaledImage(1), ImageCache.getScaledImage(1));
		payButton1.setPivot(0.0f, 1.0f);
        // The three pay buttons share one row at y = halfHeight, spaced 100 scaled units apart
        // starting from x = -40.
        payButton1.setPosition(EngineConfig.toScaledX(-40.0f), EngineConfig.halfHeight);
		buttons.addChild(payButton1, 5.0F);

        payButton1.setListener(new PayClickListener(this));



		NoticePage payButton2 = new NoticePage(ImageCache.getScaledImage(0), ImageCache.getScaledImage(0));
		payButton2.setPivot(0.0f, 1.0f);
        payButton2.setPosition(EngineConfig.toScaledX(60.0f), EngineConfig.halfHeight);
		buttons.addChild(payButton2, 5.0F);

        payButton2.setListener(new PayTrigger002(this));


		NoticePage payButton3 = new NoticePage(ImageCache.getScaledImage(33), ImageCache.getScaledImage(33));
		payButton3.setPivot(0.0f, 1.0f);
        payButton3.setPosition(EngineConfig.toScaledX(160.0f), EngineConfig.halfHeight);
		buttons.addChild(payButton3, 5.0F);

        payButton3.setListener(new PayTrigger003(this));
		
		buttons.addChild(menuButton, 5.0F);

        menuButton.setListener(new MenuToggleListener(this));

		// The sprite sheets are static and loaded only on first use; later scenes reuse them.
		if (EdgeSprite.edgeTexture == null)
        {
			EdgeSprite.edgeTexture = SpriteSheet.load((short) 1);
		}
		if (ChessPiece.pieceTexture == null)
        {
			ChessPiece.pieceTexture = SpriteSheet.load((short) 0);
		}
		
		panel = new ClipSprite(this, ImageCache.getScaledImage(65));
		panel.setPivot(0.0F, 0.5F);
		panel.setPosition(EngineConfig.toScaledX(-170), EngineConfig.toScaledY(-345));
        addChildInheritZ(panel);

		// The loop bounds come from level 0's first layout, so every layout is read as having that
		// many rows and columns.
		for (int i = 0; i < ValueTables.valueTable[0][0].length; i++) {
			for (int j = 0; j < ValueTables.valueTable[0][0][0].length; j++) {
                // A cell value v greater than 0 places a piece at level v - 1, and 0 leaves the
                // cell empty.
                ValueTables.grid = ValueTables.valueTable[LevelSelectScene.currentLevel][layoutIndex];
				if (ValueTables.grid[i][j] > 0) {
					Log.i("放置棋子", "x:" + j + " y:" + i);

					ChessPiece piece = new ChessPiece(ChessPiece.pieceTexture);
					// The piece is added before setLevel because a level above 3 makes setLevel
					// attach edge sprites to getParent().
					addChildInheritZ(piece);
					piece.setLevel(ValueTables.grid[i][j] - 1);
					// Example: row 1, column 2 gives x = -170 + 85*2 = 0 and y = -230 + 85 = -145,
					// before scaling.
					piece.setPosition(EngineConfig.toScaledX(this.originX + cellWidth * j), EngineConfig.toScaledY(originY + cellHeight * i));
					piece.col = j;
					piece.row = i;
				}
			}

		}
		Log.i("MoveBy", "构造函数：Chess.chess.size():" + ChessPiece.pieces.size());
	}
	
	TextDrawable scoreDisplay;
	/**
	 * A single font built from the ten digits, used for every rebuild of scoreDisplay.
	 */
	Font digitFont = Font.createRectFont("0123456789");
	
	@Override
	public final synchronized boolean onTouchUp(MotionEvent event)
	{
		boolean handled = true;

		// Nothing happens until a touch-down has stored a point.
		if (touchPoint != null)
		{
			dragOffset = new int[]{
                    (int) (event.getX() - getWidth() / 2F),
                    (int) (event.getY() - getHeight() / 2F)
            };

			// Pieces are tested in list order while taps remain. One touch can hit overlapping
			// pieces and spend one tap for each, and once remaining reaches 0 the rest are not
			// tested, so their levels stay unchanged.
			for (int i = 0; i < ChessPiece.pieces.size(); i++) {
                if (remaining > 0)
                {
                    ChessPiece piece = ChessPiece.pieces.get(i);
                    // hitTest itself raises the piece's level on a hit; this method only counts
                    // the tap and redraws the number.
                    if (piece.hitTest(touchPoint[0], touchPoint[1]))
                    {
                        remaining--;

                        Log.i("touch", "有效点击：" + remaining);
                        panel.removeChild(scoreDisplay, true);
                        scoreDisplay = digitFont.createText(remaining);
                        scoreDisplay.setPosition(EngineConfig.toScaledX(-50.0f), 0.0f);
                        panel.addChildInheritZ(scoreDisplay);
                    }
                }
			}
		}

		return handled;
	}

    public static int moveCount;

	float elapsed = 0.0f;

}
