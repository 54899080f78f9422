package cysara.game.shooting.interfaces;

import java.awt.Graphics;

import cysara.game.shooting.core.SGameHost;

/*
 * The interface for game UI
 */
public abstract class SGameUI implements SDisplayUnit,STimeChangable {
	private SGameHost Parent;

	public SGameUI(SGameHost parent) {
		setParent(parent);
	}
	
	public void setParent(SGameHost p) {
		Parent = p;
	}
	
	public SGameHost getParent() {
		return Parent;
	}

	public void draw(Graphics g) {
		// The status code is fetched from the host on every draw, so subclasses react to it and
		// keep no copy.
		drawStatus(g, getParent().getGameStatus());
	}
	
	/*
	 * Abstract function of Draw status
	 * of the game, with a kind of status code.
	 */
	public abstract void drawStatus(Graphics g, int gameStatus);
}
