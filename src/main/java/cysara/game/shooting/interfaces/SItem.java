/*
 * Base for pickups that only players can collect; on contact the item sets its hit points to -1.
 * It also counts as dead once it leaves the canvas, and it gives no score.
 */
package cysara.game.shooting.interfaces;

import java.io.File;

import cysara.game.shooting.core.SGameHost;

/*
 * The interface for game item.
 */
public abstract class SItem extends SGameUnit {

	public static final String ItemPath = "asset" + File.separator + "item";
	
	/**
	 * @param parent 
	 */
	public SItem(SGameHost parent)
	{
		super(parent);
	}

	public boolean isAlive() {
		if (getHitPoint() > 0 && !outScreen()) {
			return true;
		}
		return false;
	}

	public boolean validHit(SGameUnit u) {
		if (u instanceof SPlayer) return true;
		return false;
	}

	public void hit(SGameUnit u) {
		this.setHitPoint(-1);
		return;
	}

	public int getScore() {
		return 0;
	}

	public void defeated() {	
	}
}
