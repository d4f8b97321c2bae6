/*
 * Base node of a scene tree: each node holds its children, a local transform rebuilt lazily from
 * position, rotation and scale, and a paint for subclasses. render re-sorts children by z-index
 * when a child was added, then draws negative-z children, the node's own draw and non-negative-z
 * children, all under the node's matrix. attach and release walk the subtree, registering or
 * removing key binding handlers with ActionManager and the node with UpdateManager. Children added
 * to an attached node are attached at once, and actions are registered with UpdateManager along
 * with whether the node is detached.
 */
package scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import valritia.yk.action.ActionManager;
import valritia.yk.action.Handler;
import valritia.yk.action.Key;
import valritia.yk.action.Updatable;
import valritia.yk.action.UpdateManager;
import app.type.Offset;
import app.type.YKPointF;

public class SceneNode {

	/**
	 * True between attach and release; it decides whether added children get attached and whether
	 * removed children get released.
	 */
	private boolean attached;

	private SceneNode parent;

	protected int alpha;

	private YKPointF position;

	private float rotation;

	private YKPointF pivot;

	private Offset size;

	/**
	 * Pivot in pixels, size times the fractional pivot, kept current by updateOffset.
	 */
	private Offset pivotOffset;

	private Matrix transform;

	private YKPointF scale;

	protected Vector children;

	private HashMap bindings;

	/**
	 * When true, render shifts only the node's own draw by minus the pivot offset.
	 */
	private boolean pivotShift;

	private boolean visible;

	/**
	 * Set by changes to position, pivot, size or scale; computeMatrix rebuilds the transform only
	 * while it is set.
	 */
	private boolean matrixDirty;

	/**
	 * Draw order among siblings; negative values render before the parent's own draw, zero and
	 * above after it.
	 */
	private float zIndex;

	private int layer;

	/**
	 * Set when a child is added; render re-sorts once and clears it.
	 */
	private boolean zOrderDirty;

	private Paint paint;

	@SuppressWarnings("unchecked")
	public SceneNode() {
		position = new YKPointF();
		pivot = new YKPointF();
		size = new Offset();
		pivotOffset = new Offset();
		transform = new Matrix();
		scale = new YKPointF(1, 1);
		attached = false;
		children = new Vector();
		pivotShift = true;
		alpha = 255;
		visible = true;
		matrixDirty = true;
		zIndex = 0;
		layer = -1;
		// Called after size exists because updateOffset reads it; with zero size the offset stays
		// zero until setSize.
		setPivot(0.5f, 0.5f);
	}

	/**
	 * An already present child is returned untouched; otherwise its z-index, parent and layer are
	 * set before it is stored, and it is attached first if this node is attached.
	 */
	private SceneNode addChild(SceneNode child, float zIndex, int layer) {
		if (!children.contains(child)) {
			child.zIndex = zIndex;
			child.parent = this;
			child.layer = layer;
			if (attached) {
				child.attach();
			}
			children.add(child);
			zOrderDirty = true;
		}
		return child;
	}

	private void updateOffset() {
		pivotOffset.x = size.x * pivot.x;
		pivotOffset.y = size.y * pivot.y;
		matrixDirty = true;
	}

	/**
	 * The leading pivot translation and the final minus-pivot translation cancel, so the result is
	 * translate(position) times rotate times scale about the local origin; the pivot takes effect
	 * through the draw shift in render.
	 */
	private Matrix computeMatrix() {
		if (!matrixDirty) {
			return transform;
		}
		matrixDirty = false;
		transform.reset();
		if ((pivotOffset.x != 0) || (pivotOffset.y != 0)) {
			transform.postTranslate(pivotOffset.x, pivotOffset.y);
		}
		if (rotation != 0) {
			transform.preRotate(rotation);
		}
		if ((scale.x != 1) || (scale.y != 1)) {
			transform.preScale(scale.x, scale.y);
		}
		if ((position.x != 0) || (position.y != 0)) {
			transform.postTranslate(position.x, position.y);
		}
		if ((pivotOffset.x != 0) || (pivotOffset.y != 0)) {
			transform.postTranslate(-pivotOffset.x, -pivotOffset.y);
		}
		// Runs only when the matrix was actually rebuilt, which happens lazily from render or
		// getWorldMatrix.
		onTransformChanged();
		return transform;
	}

	protected void onTransformChanged() {
	}

	/**
	 * Asks UpdateManager to remove this node, then recurses into every descendant.
	 */
	private void unregisterUpdates() {
		UpdateManager.getInstance().remove(this);
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				((SceneNode) children.get(i)).unregisterUpdates();
			}
		}
	}

	/**
	 * Takes the given z-index and keeps the child's current layer.
	 */
	public final SceneNode addChild(SceneNode node, float zIndex) {
		return addChild(node, zIndex, node.layer);
	}

	/**
	 * Reverse of attach: every binding handler is removed from ActionManager, the node is detached
	 * from UpdateManager, then each child is released. The bindings map itself is kept, so a later
	 * attach registers them again.
	 */
	public void release() {
		if (bindings != null) {
			Key bKey;
			Iterator it = bindings.keySet().iterator();
			while (it.hasNext()) {
				bKey = (Key) it.next();
				ActionManager.getInstance().remove((Handler) bindings.get(bKey));
			}
		}

		UpdateManager.getInstance().detach(this);

		attached = false;
		if (children != null)
			for (int i = 0; i < children.size(); i++) {
				((SceneNode) children.get(i)).release();
			}
	}

	public void render(Canvas canvas) {
		if (!visible) {
			return;
		}
		if (zOrderDirty) {
			zOrderDirty = false;
			// Vector's own methods lock this same monitor, so adds and removes from other threads
			// wait for the sort to finish.
			synchronized (this.children) {
				// insertion sort by z-index
				for (int i = 1; i < children.size(); i++) {
					SceneNode curNode = (SceneNode) children.get(i);
					SceneNode prevNode = (SceneNode) children.get(i - 1);

					if (curNode.zIndex < prevNode.zIndex) {
						int j = i - 1;

						// The first shift runs unconditionally because the comparison above
						// already proved it is needed; the condition stops at j = -1 before index
						// -1 is read.
						do {
							children.set(j + 1, (SceneNode) children.get(j));
						} while ((--j >= 0) && (curNode.zIndex < ((SceneNode) children.get(j)).zIndex));

						children.set(j + 1, curNode);
					}
				}
			}
		}

		canvas.save();
		// The outer save and restore keep this node's transform from reaching its siblings.
		canvas.concat(computeMatrix());
		synchronized (children) {
			for (Object o : children) {
				if (((SceneNode) o).zIndex < 0) {
					((SceneNode) o).render(canvas);
				}
			}

			// The inner save confines the pivot shift to this node's own draw, so children after
			// it are placed from the unshifted origin.
			canvas.save();
			if (pivotShift) {
				if ((pivotOffset.x != 0) || (pivotOffset.y != 0)) {
					canvas.translate(-pivotOffset.x, -pivotOffset.y);
				}
			}
			draw(canvas);
			canvas.restore();

			for (Object o : children) {
				if (((SceneNode) o).zIndex >= 0) {
					((SceneNode) o).render(canvas);
				}
			}
		}
		canvas.restore();
	}

	/**
	 * Null and non-member children are ignored. The child is released only if this node is
	 * attached, and stopActions also drops UpdateManager entries for its whole subtree.
	 */
	public void removeChild(SceneNode child, boolean stopActions) {
		if (children == null) {
			return;
		}
		if (child == null) {
			return;
		}
		if (!children.contains(child)) {
			return;
		}
		if (attached) {
			child.release();
		}
		if (stopActions) {
			child.unregisterUpdates();
		}
		child.parent = null;
		children.remove(child);
	}

	/**
	 * Uses the child's own z-index and layer unchanged.
	 */
	public final SceneNode addChildInheritZ(SceneNode node) {
		return addChild(node, node.zIndex, node.layer);
	}

	/**
	 * Children are attached first, then this node's binding handlers are registered and the node
	 * is attached to UpdateManager.
	 */
	public void attach() {
		for (SceneNode child : (Vector<SceneNode>) children) {
			child.attach();
		}

		if (bindings != null) {
			Key key;
			Iterator it = bindings.keySet().iterator();
			while (it.hasNext()) {
				key = (Key) it.next();
				ActionManager.getInstance().register((Handler) bindings.get(key));
			}
		}

		UpdateManager.getInstance().attach(this);
		attached = true;
	}

	public void setPosition(float x, float y) {
		// The matrix is only marked dirty when the position really changes.
		if ((position.x != x) || (position.y != y)) {
			position.x = x;
			position.y = y;
			matrixDirty = true;
		}
	}

	protected void draw(Canvas canvas) {
	}

	/**
	 * Resets the action's frames through initFrames before registering, whereas runAction
	 * registers it as it is.
	 */
	public final void startAction(Updatable action) {
		action.initFrames();
		UpdateManager.getInstance().register(this, action, !attached);
	}

	public final void runAction(Updatable action) {
		UpdateManager.getInstance().register(this, action, !attached);
	}

	public final void setVisible(boolean enable) {
		visible = enable;
	}

	public final void setPivot(float x, float y) {
		pivot.x = x;
		pivot.y = y;
		updateOffset();
	}

	public final void setSize(float x, float y) {
		size.x = x;
		size.y = y;
		updateOffset();
	}

	/**
	 * Built on first use with dithering, red colour and the alpha held at that moment; later
	 * changes to the alpha field are not copied into it here.
	 */
	public final Paint getPaint() {
		if (paint == null) {
			paint = new Paint(Paint.DITHER_FLAG);
			paint.setColor(Color.RED);
			paint.setAlpha(alpha);
		}
		return paint;
	}

	public final Offset getOffset() {
		return pivotOffset;
	}

	/**
	 * Sets the scale to 0.5 outright rather than halving the current value; updateOffset is what
	 * marks the matrix dirty.
	 */
	public final void halveScale() {
		scale.x = 0.5f;
		scale.y = 0.5f;
		updateOffset();
	}

	public final void disablePivotShift() {
		pivotShift = false;
		matrixDirty = true;
	}

	public final float getX() {
		return position.x;
	}

	public final float getY() {
		return position.y;
	}

	public final float getWidth() {
		return size.x;
	}

	public final float getHeight() {
		return size.y;
	}

	/**
	 * Returns the live vector, so changes made through it skip addChild's attach and z-order
	 * handling.
	 */
	public final Vector getChildren() {
		return children;
	}

	public final SceneNode getParent() {
		return parent;
	}

	/**
	 * Unlike removeChild, this always unregisters each child's updates, whatever the caller wants
	 * for actions.
	 */
	public final void removeAllChildren() {
		if (children == null) {
			return;
		}
		for (int i = 0; i < children.size(); i++) {
			SceneNode child = (SceneNode) children.get(i);
			if (attached) {
				child.release();
			}
			child.unregisterUpdates();
			child.parent = null;
		}
		children.clear();
	}

	public final float getScaleX() {
		return scale.x;
	}

	public final float getScaleY() {
		return scale.y;
	}

	/**
	 * Copies the local transform and postConcats each ancestor's up to the root, mapping this
	 * node's coordinates to root coordinates without touching the cached matrices. Pivot draw
	 * shifts are not included.
	 */
	protected final Matrix getWorldMatrix() {
		Matrix tempMatrix = new Matrix(computeMatrix());
		SceneNode iter = parent;
		while (iter != null) {
			tempMatrix.postConcat(iter.computeMatrix());
			iter = iter.parent;
		}
		return tempMatrix;
	}

	public final boolean isVisible() {
		return visible;
	}

	/**
	 * The base node does nothing itself beyond recursing into every descendant, so subclasses add
	 * per-node work by overriding.
	 */
	public void updateTree() {
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				((SceneNode) children.get(i)).updateTree();
			}
		}
	}
}
