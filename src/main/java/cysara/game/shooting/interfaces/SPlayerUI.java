/*
 * Base for a player's time-driven display that holds the game host and the player info it shows.
 * dispose clears both references, so the getters return null afterward.
 */
package cysara.game.shooting.interfaces;

import cysara.game.shooting.core.SGameHost;

public abstract class SPlayerUI implements STimeChangable, SDisplayUnit {

	private SGameHost Parent = null;
	/**
	 * Set by the constructor and can be replaced through setRegInfo.
	 */
	private SPlayerInfo RegInfo = null;
	
	public void setRegInfo(SPlayerInfo regInfo) {
		RegInfo = regInfo;
	}

	public SPlayerInfo getRegInfo() {
		return RegInfo;
	}
	
	public void setParent(SGameHost parent) {
		Parent = parent;
	}

	public SGameHost getParent() {
		return Parent;
	}
	
	/**
	 * Constructor of a player UI
	 * @param parent
	 */
	public SPlayerUI(SGameHost parent, SPlayerInfo regInfo) {
		setParent(parent);
		setRegInfo(regInfo);
	}
	
	/**
	 * Dispose should be called on un-use
	 */
	public void dispose()
	{
		Parent = null;
		RegInfo = null;
	}

}
