/*
 * Base for projectiles that move at a fixed per-second speed and stay alive while they have hit
 * points and overlap the canvas. validHit picks targets from the unit recorded as the bullet's
 * attacker. hit applies damage, credits the target's score when a player's shot brings it down,
 * and then spends the bullet by setting its hit points to -1.
 */
package cysara.game.shooting.interfaces;

import java.io.File;

import cysara.game.shooting.core.SGameHost;

/*
 * The interface for Bullet
 */
public abstract class SBullet extends SGameUnit {
	
	public static final String BulletPath = "asset" + File.separator + "bullet";
	
	public double SpeedX = 0, SpeedY = 0;
	
	public abstract long getCoolDownTime();
	public abstract int getBulletPower();
	
	/**
	 * @param parent
	 */
	public SBullet(SGameHost parent) {
		super(parent);
	}

	public void update(long diffTime) {
		super.update(diffTime);
		// Speeds are per second and diffTime is in milliseconds; for example, SpeedY -300 over 16
		// ms moves the bullet up by 4.8.
		setX(getX() + SpeedX * diffTime / 1000f);
		setY(getY() + SpeedY * diffTime / 1000f);
	}
	
	public boolean isAlive() {
		if (getHitPoint() > 0 && !outScreen()) {
			return true;
		}
		return false;
	}

	public boolean validHit(SGameUnit u) {
		// For self
		SGameUnit side = getAttackerInfo();
		// A bullet with no recorded attacker is never a valid hit on anything.
		if (side == null) return false;
		// For bullet
		if (u instanceof SBullet) return false;
		// For player bullet
		if (side instanceof SPlayer) {
			if (u instanceof SEnemy) 
				return true;
			else 
				return false;
		}
		// For enemy bullet
		if (side instanceof SEnemy) {
			if (u instanceof SPlayer) 
				return true;
			else
				return false;
		}
		return false;
	}

	public int getScore() {
		return 0;
	}

	public void defeated() {
		
	}

	public void hit(SGameUnit u) {
		if (this.getBulletPower() < 0) return;
		
		u.gotDamaged(this.getBulletPower());
		if (!u.isAlive()) {
			// If enemy defeated, add score
			if (this.getAttackerInfo() != null && this.getAttackerInfo() instanceof SPlayer)
				this.getParent().addScore((SPlayer)this.getAttackerInfo(), u.getScore());
			u.defeated();
		}
		this.setHitPoint(-1);
		return;
	}

}
