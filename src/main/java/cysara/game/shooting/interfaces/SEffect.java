package cysara.game.shooting.interfaces;

import java.awt.Rectangle;
import java.io.File;

import cysara.game.shooting.core.SGameHost;

/*
 * Interface for full animation based unit
 */
public abstract class SEffect extends SGameUnit {
	
	private long TimeCount = 0L;
	public static final String EffectPath = "asset" + File.separator + "effect";
	
	/**
	 * When this effect is running, use getTimeCount to check current frame.
	 * @return long
	 */
	public long getTimeCount() { return TimeCount; }
	/**
	 * Max count of needing
	 * 0 for no auto time out function
	 * @return long
	 */
	public abstract long getMaxCount();
	
	/**
	 * Constructor
	 * @param parent
	 */
	public SEffect(SGameHost parent) {
		super(parent);
	}

	/* 
	 * Return whether it is still alive or not
	 */
	public boolean isAlive() {
		// Effects do not expire by leaving the screen, unlike bullets, enemies and items.
		if (getHitPoint() > 0) {
			return true;
		}
		return false;
	}

	public boolean validHit(SGameUnit u) {
		return false;
	}

	public int getScore() {
		return 0;
	}

	public void hit(SGameUnit u) {
		
	}
	
	/**
	 * A null box keeps effects out of collision, because isCollision treats a null box as no hit.
	 */
	public Rectangle getAABB() {
		return null;
	}

	public void defeated() {
		
	}
	
	public void update(long diffTime) {
		super.update(diffTime);
		TimeCount += diffTime;
		// Auto time out
		if (getMaxCount() > 0L && TimeCount >= getMaxCount()) {
			setHitPoint(-1);
		}
	}

}
