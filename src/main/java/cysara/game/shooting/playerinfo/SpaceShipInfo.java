/*
 * Builds the player's ship and its UI for the game host, and links score to weapon cooldown.
 * createPlayer places a new ship at the bottom centre of the canvas with a timed immortal status
 * of 3000 attached. addScore records the points through the base class and then shortens the
 * registered ship's "CutterArray" cooldown by the same amount.
 */
package cysara.game.shooting.playerinfo;

import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.interfaces.SPlayer;
import cysara.game.shooting.interfaces.SPlayerInfo;
import cysara.game.shooting.interfaces.SPlayerUI;
import cysara.game.shooting.player.SpaceShip;
import cysara.game.shooting.playerUI.SpaceShipUI;
import cysara.game.shooting.status.SPlayerImmortalBuff;

public class SpaceShipInfo extends SPlayerInfo {

	public SpaceShipInfo(SGameHost parent) {
		super(parent);
	}
	
	@Override
	public SPlayer createPlayer() {
		SpaceShip mainC = SpaceShip.create(getParent());
		int w = getParent().getWindowCanvas().getWidth();
		int h = getParent().getWindowCanvas().getHeight();
		mainC.setX(w/2);
		// The ship starts 30 above the bottom edge of the canvas.
		mainC.setY(h-30);
		mainC.addonStatus(new SPlayerImmortalBuff(3000));
		return mainC;		
	}

	@Override
	public SPlayerUI createUI() {
		return new SpaceShipUI(getParent(),this);
	}

	@Override
	public void addScore(long addv) {
		super.addScore(addv);
		// Score is still recorded for a player that is not a SpaceShip; only the cooldown step is
		// skipped. For example, adding 50 points lowers a cooldown of 800 to 750.
		if (!(getRegPlayer() instanceof SpaceShip)) return;
		SpaceShip sp = (SpaceShip)getRegPlayer();
		sp.setBulletCDTime("CutterArray", sp.getCoolDownTime("CutterArray")-addv);
	}	
	
}
