/*
 * Base for enemies that carry a list of AI controllers. Each controller is bound to the enemy when
 * added and is advanced on every update, after the base frame and buff update. An enemy stays
 * alive while it has hit points and overlaps the canvas.
 */
package cysara.game.shooting.interfaces;

import java.io.File;
import java.util.ArrayList;

import cysara.game.shooting.core.SGameHost;

/*
 * Interface for enemy
 */
public abstract class SEnemy extends SGameUnit {

	public static final String EnemyPath = "asset" + File.separator + "enemy";
	
	public abstract int getHitPower();
	
	private ArrayList<SUnitAI> ai = null;	
	public ArrayList<SUnitAI> getAI() { return ai; }
	/**
	 * Add an AI for enemy controlling
	 * @param au
	 */
	public void addAI(SUnitAI au) { 
		au.setControlTarget(this);
		ai.add(au);
	}
	
	public SEnemy(SGameHost parent) {
		super(parent);
		// The list must exist before addAI runs, since addAI adds to it directly.
		ai = new ArrayList<SUnitAI>();
	}

	public boolean isAlive() {
		if (getHitPoint() > 0 && !outScreen()) {
			return true;
		}
		return false;
	}
	
	public void hit(SGameUnit u) {
		if (this.getHitPower() < 0) return;
		
		// Actually, not hit other enemy..
		if (u instanceof SPlayer) {
			u.gotDamaged(this.getHitPower());
			if (!u.isAlive()) {
				u.defeated();
			}
		}
		return;
	}

	public boolean validHit(SGameUnit u) {
		if (u instanceof SPlayer) return true;
		// Consider hit player's bullet
		if (u instanceof SBullet) {
			// A bullet with no attacker is rejected, because null is not an instance of SPlayer.
			SGameUnit Bside = u.getAttackerInfo();
			if (Bside instanceof SPlayer) 
				return true;
			else
				return false;
		}
		return false;
	}
	
	public void update(long diffTime) {
		super.update(diffTime);
		for (int i=0; i<ai.size(); i++) {
			ai.get(i).update(diffTime);
		}
	}

}
