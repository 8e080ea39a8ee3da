package com.bravotec.sortmania.render;

/**
 * Abstract renderer.
 */
public abstract class Renderer {

	/**
	 * Render a frame.
	 */
	public abstract void render();

}
