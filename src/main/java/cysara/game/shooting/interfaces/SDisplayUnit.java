package cysara.game.shooting.interfaces;

import java.awt.Graphics;

/*
 * Interface for display units
 */
public interface SDisplayUnit {
	/*
	 * Draw the object to the graphic context.
	 */
	public void draw(Graphics g);
}
