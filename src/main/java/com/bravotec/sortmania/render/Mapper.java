package com.bravotec.sortmania.render;

/**
 * Maps one object to another.
 */
public interface Mapper {

	/**
	 * Returns a plain Object, so callers must cast to the type they expect.
	 */
	public Object map( Object input );

}
