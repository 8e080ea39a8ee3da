package com.bravotec.sortmania.render;

import android.graphics.Canvas;

/**
 * Every lockCanvas must be matched by unlockCanvas with the same canvas, or the surface stays
 * locked.
 */
public interface CanvasSurface {
	
	/**
	 * Lock and return the canvas which can be drawn to.
	 *
	 * @return Canvas
	 */
	public Canvas lockCanvas();
	
	/**
	 * Unlock and post the new canvas which was rendered.
	 *
	 * @param canvas Canvas
	 */
	public void unlockCanvas( Canvas canvas );
	
	/**
	 * Return the underlying surface object.
	 */
	public Object getSurface();
		
    
}
