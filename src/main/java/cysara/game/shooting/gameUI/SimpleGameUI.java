/*
 * Draws the host's start and game-over screens as text near the canvas centre. drawStatus is
 * reached through the base class draw, which passes in the host's current status code. Any other
 * status code draws nothing, and update does nothing.
 */
package cysara.game.shooting.gameUI;

import java.awt.Color;
import java.awt.Graphics;

import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.interfaces.SGameUI;

public class SimpleGameUI extends SGameUI {

	/**
	 * @param parent
	 * Constructor
	 */
	public SimpleGameUI(SGameHost parent) {
		super(parent);
	}

	/* (non-Javadoc)
	 * @see cysara.game.shooting.interfaces.SGameUI#drawStatus(java.awt.Graphics, int)
	 */
	public void drawStatus(Graphics g, int gameStatus) {		
		// The canvas size is read on every call, so the text is placed from the current width and
		// height each frame.
		int w = this.getParent().getWindowCanvas().getWidth();
		int h = this.getParent().getWindowCanvas().getHeight();
		
		// Status 0: waiting for the game to start
		if (gameStatus == SGameHost.GAMEREADY) {
			g.setColor(Color.WHITE);
			g.drawString("Click to Start Game.", w/2 - 100, h/2);
			g.drawString("\u2191\u2193\u2190\u2192 to move.", w/2 - 100, h/2 + 20);
			g.drawString("'Z' 'X' 'C' to fire.", w/2 - 100, h/2 + 40);
		}
		// Status 3: game over
		if (gameStatus == SGameHost.GAMEOVERD) {
			g.setColor(Color.RED);
			g.drawString("-Game Over-", w/2 - 50, h/2);
			// The score comes from the first entry in the host's player info list, so only that
			// player's score is shown.
			g.drawString("Your Score : " + getParent().getPlayerInfos().get(0).getScore(), w/2 - 70, h/2 + 20);
			g.drawString("Click to Restart.", w/2 - 60, h/2 + 40);
		}
	}

	/* (non-Javadoc)
	 * @see cysara.game.shooting.interfaces.STimeChangable#update(long)
	 */
	public void update(long diffTime) {
	}

}
