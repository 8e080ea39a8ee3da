/*
 * A tree of drawable nodes. Each node keeps a position, a preferred and an actual size, a scale, a
 * background colour and an ordered child list, and hands child placement to an optional Layout
 * whose apply() writes child positions and sizes before layout() recurses into each child.
 * Per-frame work flows down the tree through update(), draw() and broadcast(), each iterating a
 * snapshot of the children so the list may change mid-pass. Touch input is converted to local
 * coordinates, offered to children from last to first, and falls back to onClickEvent(). Most
 * mutators lock the node and call validate(), which clears the invalidated flag and the draw
 * counter.
 */
package com.bravotec.sortmania.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.bravotec.sortmania.render.Renderer;
import com.bravotec.sortmania.scene.layout.Layout;

import java.util.ArrayList;
import java.util.HashSet;

public class SceneNode {

    private static final String TAG = SceneNode.class.getSimpleName();


    protected boolean visible = true;

    protected boolean updatesEnabled = true;

    protected boolean inputEnabled = true;

    /**
     * Works with drawDepth to gate draw(): while set, the node draws at most three times after its
     * last validate() or invalidate(), since both reset drawDepth to 0 and draw() increments it on
     * each pass.
     */
    protected boolean invalidated = false;

    /**
     * Count of draw() passes since the last reset; it only matters while invalidated is true.
     */
    protected int drawDepth = 0;

    /**
     * Its render() is called from onClickEvent when a pointer that went down on this node is
     * released and no child claims the release; null means clicks are ignored.
     */
    protected Renderer clickListener = null;

    /**
     * Starts fully transparent, so drawBackground() draws nothing until a colour with non-zero
     * alpha is set; paint must be rebuilt by initPaint() after each change, as both colour setters
     * do.
     */
    protected int       backgroundColor = Color.argb(0, 0, 0, 0);
    protected Paint     paint;

    protected Layout layout = null;

    /**
     * Preferred size is what a node asks for and layouts read; width and height are what layouts
     * assign, and they drive clipping, hit testing and the background rectangle.
     */
    protected float prefWidth = 0;
    protected float prefHeight = 0;
    protected float width = 0;
    protected float height = 0;
    protected float x = 0;
    protected float y = 0;
    /**
     * x and y are in the parent's space and are applied before this scale, so scaling affects this
     * node's content and children but not its origin.
     */
    protected float scaleX = 1;
    protected float scaleY = 1;

    /**
     * Besides clipping drawing to width×height, this makes dispatchTouch require a hit inside
     * those bounds for pointers not yet pressed here.
     */
    protected boolean clipChildren = true;

    protected SceneNode parent = null;

    /**
     * Order matters: draw() paints in list order so later children appear on top, and
     * dispatchTouch() tries later children first to match.
     */
    protected java.util.ArrayList<SceneNode> children = new ArrayList<SceneNode>();

    /**
     * Pointer ids pressed on this node: added on press and removed on release in dispatchTouch,
     * and checked by onClickEvent so a click needs both on the same node.
     */
    protected java.util.HashSet pressedKeys = new HashSet();

    /**
     * Leaves position and sizes at 0 and scale at 1.
     */
    public SceneNode() {
        initPaint();
    }

    public SceneNode(float newWidth, float newHeight) {
        this(0.0f, 0.0f, newWidth, newHeight);
    }

    public SceneNode(float newX, float newY, float newWidth, float newHeight) {
        width = newWidth;
        prefWidth = newWidth;
        height = newHeight;
        prefHeight = newHeight;
        x = newX;
        y = newY;
        initPaint();
    }

    /**
     * Starts at 0×0, so the first pass run by setLayout works against an empty size.
     */
    public SceneNode(Layout inLayout) {
        this(0.0f, 0.0f);
        setLayout(inLayout);
    }

    public float getPrefWidth() { return prefWidth; }
    public float getPrefHeight() { return prefHeight; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getX() { return x; }
    public float getY() { return y; }

    /**
     * Three steps size the element from its own layout: the first pass lets the layout compute its
     * content size, refreshSize() copies that into width and height, and the second pass lays
     * children out at the new size. The element is then centred horizontally, e.g. parent width
     * 400 and element width 300 give x = 50. addChild() then lays out the parent, so a parent with
     * its own layout may overwrite this position.
     */
    public static void addCentered(SceneNode parent, SceneNode element, float topY) {
        element.layout();
        element.refreshSize();
        element.layout();
        float newX = (parent.getWidth() - element.getWidth()) / 2.0f;
        element.setPosition(newX, topY);
        Log.d(TAG, ">>>>>>>>>> x=" + newX + "y=" + topY + " element.width=" + element.getWidth() + " element.height=" + element.getHeight());
        parent.addChild(element);
    }

    /**
     * Adopts the layout's content size as both preferred and actual size; layouts that never
     * assign contentWidth or contentHeight report 0, and without a layout the size is kept.
     */
    public synchronized void refreshSize() {
        if (layout != null ) {
            prefWidth = width = layout.getContentWidth();
            prefHeight = height = layout.getContentHeight();
        }
        validate();
    }

    public synchronized void clearChildren() {
        children.clear();
        validate();
    }

    /**
     * Snapshot for passes that call into children, so a child removing itself or adding siblings
     * does not disturb the iteration.
     */
    public synchronized java.util.ArrayList<SceneNode> getChildrenCopy() {
        return new java.util.ArrayList<SceneNode>(children);
    }

    public synchronized int getChildCount() {
        return children.size();
    }

    /**
     * Applies the layout to this node first, then recurses so each child lays out its own children
     * at the size just assigned; children are visited only when this node has a layout.
     */
    public synchronized void layout() {
        if (layout != null) {
            layout.apply(this);
            for(SceneNode child : this.children) {
                child.layout();
            }
        }
        validate();
    }

    /**
     * Replaces paint with a fill paint in the current backgroundColor, so callers change
     * backgroundColor first and then call this.
     */
    public void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setARGB(Color.alpha(backgroundColor), Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));
    }

    /**
     * Marks the node so draw() renders it at most three more times until validate() runs.
     */
    public void invalidate() {
        this.invalidated = true;
        this.drawDepth = 0;
    }

    public void validate() {
        this.invalidated = false;
        this.drawDepth = 0;
    }

    /**
     * Clears the invalidated state on this node and, recursively, on its whole subtree.
     */
    public void validateTree() {
        validate();
        for(SceneNode child : this.children) {
            child.validateTree();
        }
    }

    /**
     * Runs this node's onUpdate before its children's, depth first, passing dt unchanged; when
     * updatesEnabled is false the whole subtree is skipped.
     */
    public synchronized void update(float dt) {
        if (updatesEnabled ) {
            onUpdate(dt);
            java.util.ArrayList<SceneNode> copy = getChildrenCopy();
            for (SceneNode child : copy) {
                child.update(dt);
            }
        }
    }

    /**
     * Hook for per-frame behaviour, called while the lock on this node is held.
     */
    public synchronized void onUpdate(float dt) {
        // default: do nothing
    }

    public synchronized void setPosition(float newX, float newY) {
        x = newX;
        y = newY;
        validate();
    }

    public void setBackgroundArgb(int alpha, int red, int green, int blue) {
        backgroundColor = Color.argb(alpha, red, green, blue);
        initPaint();
        validate();
    }

    /**
     * Fills bounds with this node's rectangle in the space the root draws into, by folding each
     * ancestor's scale and offset into the node's own. E.g. a node at x = 5, width 10 and scale 1
     * under a parent at x = 100 with scale 2 and no grandparent gives offsetX = 5·2 + 100 = 110
     * and right = 110 + 2·10 = 130.
     */
    public void computeBounds(RectF bounds) {
        float offsetX = this.x;
        float offsetY = this.y;
        float scaleXAcc = this.scaleX;
        float scaleYAcc = this.scaleY;
        SceneNode addNode = parent;
        while (addNode != null) {
            scaleXAcc = scaleXAcc * addNode.scaleX;
            scaleYAcc = scaleYAcc * addNode.scaleY;
            offsetX = offsetX * addNode.scaleX + addNode.x;
            offsetY = offsetY * addNode.scaleY + addNode.y;
            addNode = addNode.parent;
        }
        float deltaX = scaleXAcc * this.getWidth();
        float deltaY = scaleYAcc * this.getHeight();
        bounds.left = offsetX;
        bounds.right = offsetX + deltaX;
        bounds.top = offsetY;
        bounds.bottom = offsetY + deltaY;
    }

    /**
     * Applies the new layout straight away; with null, layout() leaves children where they are.
     */
    public synchronized void setLayout(Layout newLayout) {
        layout = newLayout;
        layout();
        validate();
    }

    /**
     * Receives broadcast() messages; the default ignores them.
     */
    public synchronized void onMessage(String message, Object[] parameters) {
    }

    public synchronized boolean onKeyEvent(int keyCode, android.view.KeyEvent event) {
        return false;
    }

    /**
     * Only a release (action 1) whose pointer id is still in pressedKeys fires the listener;
     * dispatchTouch removes the id in its finally block, after this call, so a press that began on
     * this node is still recorded here.
     */
    public synchronized boolean onClickEvent(TouchEvent event) {
        // action 1: pointer released
        if (event.action == 1 && this.clickListener != null) {
            if (this.pressedKeys.contains(event.pointerId)) {
                this.clickListener.render();
                return true;
            }
        }
        return false;
    }

    public void setOnClickListener(Renderer newClickListener) {
        clickListener = newClickListener;
    }

    public synchronized void setPrefSize(float newWidth, float newHeight) {
        prefWidth = newWidth;
        prefHeight = newHeight;
        validate();
    }

    public synchronized void setSize(float newWidth, float newHeight) {
        width = newWidth;
        height = newHeight;
        validate();
    }

    public void setInputEnabled(boolean enabled) {
        this.inputEnabled = enabled;
    }

    public void setBackgroundColor(int newColor) {
        backgroundColor = newColor;
        initPaint();
        validate();
    }

    public synchronized void setClipChildren(boolean inClipChildren) {
        clipChildren = inClipChildren;
        validate();
    }

    public synchronized void setScale(float newScaleX, float newScaleY) {
        scaleX = newScaleX;
        scaleY = newScaleY;
        validate();
    }

    public synchronized void setPrefWidth(float newPrefWidth) {
        this.prefWidth = newPrefWidth;
        validate();
    }

    public synchronized void setPrefHeight(float newPrefHeight) {
        this.prefHeight = newPrefHeight;
        validate();
    }

    public synchronized void setWidth(float newWidth) {
        this.width = newWidth;
        validate();
    }

    public synchronized void setHeight(float newHeight) {
        this.height = newHeight;
        validate();
    }

    public synchronized void setUniformScale(float newScale) {
        setScale(newScale, newScale);
        validate();
    }

    /**
     * Sets the parent link used by computeBounds and detachFromParent, then lays out again so the
     * new child gets a position and size at once.
     */
    public synchronized void addChild(SceneNode element) {
        element.parent = this;
        children.add(element);
        layout();
        validate();
    }

    /**
     * Clears the parent link and applies the layout again to the remaining children.
     */
    public synchronized void removeChild(SceneNode element) {
        children.remove(element);
        element.parent = null;
        layout();
        validate();
    }

    public synchronized void detachFromParent() {
        if (parent != null) {
            parent.removeChild(this);
        }
    }

    public synchronized void resetPosition() {
        setPosition(0, 0);
    }

    public synchronized void broadcast(String message) {
        broadcast(message, null);
    }

    /**
     * Delivers the message pre-order: this node's onMessage runs before any child's, and children
     * get it in list order from a snapshot; parameters may be null.
     */
    public synchronized void broadcast(String message, Object[] parameters) {
        onMessage(message, parameters);
        java.util.ArrayList<SceneNode> copy = getChildrenCopy();
        for (SceneNode child : copy) {
            child.broadcast(message, parameters);
        }
    }

    /**
     * Event coordinates arrive in the parent's space; returns true once any node in this subtree
     * consumes the event.
     */
    public synchronized boolean dispatchTouch(TouchEvent event) {
        if (!inputEnabled) {
            return false;
        }                                        // Whether this element wants to receive input events. (default true)

        // verify whether this event belongs to this element

        float testX = event.x;
        float testY = event.y;
        // Maps into local space by undoing the translation and then the scale, e.g. x = 10, scaleX
        // = 2 and event x = 30 give virtualX = 10.
        float virtualX = (testX - x) / scaleX;
        float virtualY = (testY - y) / scaleY;
        // A pointer already pressed on this node is accepted wherever it moves, and without
        // clipping every event is accepted; otherwise the local point must lie in
        // [0,width)×[0,height).
        boolean accept = (clipChildren && !pressedKeys.contains(event.pointerId)) ? (virtualX >= 0 && virtualX < this.width && virtualY >= 0 && virtualY < this.height) : true;
        if (!accept) {
            return false;
        }

        // try the children
        try {

            // maintain pressed keys list (action 0: pointer pressed)
            if (event.action == 0) {
                // Recorded before children see the event, so each node on the accepted path tracks
                // the press.
                pressedKeys.add(event.pointerId);
            }

            // create a copy of the incoming event, and transform it to our own coordinate system
            TouchEvent localEvent = event.copy();
            // Children and onClickEvent receive coordinates in this node's local space.
            localEvent.x = virtualX;
            localEvent.y = virtualY;

            java.util.ArrayList<SceneNode> copy = new ArrayList<SceneNode>(children);
            // Last child first, matching draw order in which later children are painted on top.
            for (int i = copy.size() - 1; i >= 0; --i) {
                SceneNode child = copy.get(i);
                if (child.dispatchTouch(localEvent)) {
                    return true;
                }
            }

            // if there's no takers, accept it yourself!
            return onClickEvent(localEvent);
        }
        finally {
            // action 1: pointer released
            if (event.action == 1) {
                // Runs even when a child consumed the release and returned early, so each node
                // that recorded the press and received the release clears it.
                pressedKeys.remove(event.pointerId);
            }
        }
    }

    /**
     * Key events go to children in list order, unlike touches, and reach onKeyEvent only if no
     * child consumes them; a node with input disabled blocks its whole subtree.
     */
    public synchronized boolean dispatchKeyEvent(int keyCode, android.view.KeyEvent event) {
        if (!inputEnabled) {
            return false;
        }                                        // Whether this element wants to receive input events. (default true)

        java.util.ArrayList<SceneNode> copy = new ArrayList<SceneNode>(children);
        for (SceneNode child : copy) {
            if (child.dispatchKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return onKeyEvent(keyCode, event);
    }

    public synchronized void draw(Canvas canvas) {
        if (!visible || (invalidated && drawDepth >= 3)) {
            return;
        }                                // skip invisible nodes, and invalidated nodes already drawn 3 times
        // Counted on every pass; it only takes effect while invalidated is true.
        ++drawDepth;

        // save() and the closing restore() bracket the translate, scale and clip, so siblings and
        // the parent draw unaffected.
        canvas.save();
        canvas.translate(x, y);                            // displace drawing by (x,y)
        canvas.scale(scaleX, scaleY);    // scale from here.

        if (clipChildren)
        {
            // Clips in local units, after scaling, so it covers this node's own width×height.
            canvas.clipRect(0, 0, width, height);
        }
        drawBackground(canvas);

        java.util.ArrayList<SceneNode> copy = getChildrenCopy();
        for (SceneNode child : copy) {
            child.draw(canvas);
        }

        canvas.restore();                                // restore saved matrix.
    }

    /**
     * Fills the local width×height rectangle only when the colour has non-zero alpha.
     */
    public synchronized void drawBackground(Canvas canvas) {
        if (Color.alpha(backgroundColor) != 0) {
            canvas.drawRect(0, 0, width, height, paint);
        }
    }

}
