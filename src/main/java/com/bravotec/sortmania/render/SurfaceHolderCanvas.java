package com.bravotec.sortmania.render;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class SurfaceHolderCanvas implements CanvasSurface {
    private SurfaceHolder holder;
    
    /**
     * Wrap the given surface holder.
     */
    public SurfaceHolderCanvas( SurfaceHolder holder ){
    	this.holder = holder;
    }
    
    /**
     * Lock and return the canvas which can be drawn to.
     *
     * @return Canvas
     */
    @Override
    public Canvas lockCanvas(){
    	// SurfaceHolder.lockCanvas returns null when the surface is not ready, so callers must
    	// check before drawing.
    	return holder.lockCanvas();
    }
	
    /**
     * Unlock and post the new canvas which was rendered.
     *
     * @param canvas Canvas
     */
    @Override
    public void unlockCanvas( Canvas canvas ){
    	// Releases the lock and posts the frame. Pass only the canvas from lockCanvas.
    	holder.unlockCanvasAndPost( canvas );
    }
	
	/**
	 * Return the underlying surface holder.
	 */
	@Override
	public Object getSurface(){
		// Returns the SurfaceHolder itself, not its Surface.
		return holder;
	}

}
