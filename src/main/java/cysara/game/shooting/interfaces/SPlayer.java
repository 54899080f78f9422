package cysara.game.shooting.interfaces;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import cysara.game.shooting.core.SGameHost;

/*
 * The interface for player
 */
public abstract class SPlayer extends SGameUnit {
	
	public static final String PlayerPath = "asset" + File.separator + "player";
	
	// <ObjectID, LeftTime>
	private HashMap<String, Long> BulletCD = new HashMap<String, Long>();
	
	public abstract String exeCmd(String cmd);
	public abstract int getMaxHP();
	
	/**
	 * Get cooldown time of given objectID, return 0 if OK
	 * @param objID
	 * @return long
	 */
	public long getCoolDownTime(String objID) {
		// A missing entry means this bullet type is ready.
		Long t = BulletCD.get(objID);
		if (t!=null) return t.longValue();
		return 0;
	}
	
	/**
	 * Set bullet cool time used for field avoiding too much bullet.
	 * @param t
	 */
	public void setBulletCDTime(String objID, long t) {
		BulletCD.put(objID, t);
	}
	
	/**
	 * Fire a bullet! Should be called when ready.
	 * @param b
	 */
	public void fireBullet(SBullet b) {
		// Marking the owner lets the bullet target enemies and credit kills to this player.
		b.setAttackerInfo(this);
		// The bullet is added with order 2, the value the collision order field marks as bullet.
		this.getParent().addUnit(b, 2);
	}
	
	/**
	 * Fire a bullet! With cool-down check
	 * @param b
	 */
	public void fireBulletCD(SBullet b) {
		// Cooldowns are kept per unit ID, so bullet types cool down separately. A rejected bullet
		// is never added.
		if (getCoolDownTime(b.getUnitID()) > 0) return;
		setBulletCDTime(b.getUnitID(), b.getCoolDownTime());
		fireBullet(b);
	}
	
	/**
	 * Constructor of a player
	 * @param parent
	 */
	public SPlayer(SGameHost parent) {
		super(parent);
		// getMaxHP runs during construction, before subclass fields are set, so it should return a
		// constant.
		setHitPoint(getMaxHP());
	}
	
	public boolean validHit(SGameUnit u) {
		if (u instanceof SPlayer) return false;
		if (u instanceof SBullet) {
			SGameUnit Bside = u.getAttackerInfo();
			// Bullets with no recorded attacker are ignored.
			if (Bside != null && !(Bside instanceof SPlayer))
				return true;
			else
				return false;
		}
		if (u instanceof SEnemy) return true;
		if (u instanceof SItem) return true;
		return false;
	}
	
	public void hit(SGameUnit u) {
		
	}
	
	/**
	 * Update cool-down time in BulletCD list
	 * @param diffTime
	 */
	public void updateBulletCD(long diffTime) {
		ArrayList<String> delList = new ArrayList<String>();
		for (String key: BulletCD.keySet()) {
			Long newCD = BulletCD.get(key) - diffTime;
			// An entry is removed only after it drops below zero. At exactly zero it stays, but it
			// already reads as ready. For example, 100 ms after two 50 ms ticks can fire.
			if (newCD < 0) {
				delList.add(key);
				continue;
			}
			BulletCD.put(key, newCD);
		}
		// Removals wait until the key loop ends, because removing while iterating the key set
		// throws.
		for (int i=0; i<delList.size(); i++) {
			BulletCD.remove(delList.get(i));
		}
	}
	
	public void update(long diffTime) {
		super.update(diffTime);
		// update bullet cd time
		updateBulletCD(diffTime);
	}
	
	public int getScore() {
		return 0;
	}

}
