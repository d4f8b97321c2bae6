/*
 * Composite node that draws two child nodes, ordering them by firstOnTop so the child on top is
 * rendered last. Releasing it also releases the second child and refreshes the first child's tree,
 * and attaching it also attaches the first child.
 */
package app.composite;

import android.graphics.Canvas;

import scene.ScreenNode;

/**
 * <p>
 * 双图对象
 * </p>
 * <pre>
 * 采用了两个图对象
 * </pre>
 */
public class DualDrawable extends ScreenNode {
	/**
	 * 引用的两个图层对象
	 */
	protected ScreenNode first, second;
	/** 第一个图是否绘制在顶部？ */
	protected boolean firstOnTop;

	/**
	 * 按 firstOnTop 决定的顺序绘制两个图层
	 * 
	 * @param canvas
	 *            要绘制的Canvas
	 */
	@Override
	public final void draw(Canvas canvas) {
		// Later rendering paints over earlier, so the child meant to be on top goes second.
		if (firstOnTop) {
			second.render(canvas);
			first.render(canvas);
		} else {
			first.render(canvas);
			second.render(canvas);
		}
	}

	/**
	 * 注销图对象及第二个图层，并更新第一个图层
	 */
	@Override
	public final void release() {
		super.release();
		second.release();
		first.updateTree();
	}

	@Override
	public final void render(Canvas canvas) {
		super.render(canvas);
	}

	@Override
	public final void attach() {
		super.attach();
		first.attach();
	}

	@Override
	public final void updateTree() {
		super.updateTree();
	}
}
