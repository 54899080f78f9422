/*
 * Fires bullets from the controlled unit at random intervals. setControlTarget draws the first
 * delay, and each update counts it down, firing and drawing a new delay when it expires.
 */
package cysara.game.shooting.unitAI;

import cysara.game.shooting.bullet.SimpleBullet;
import cysara.game.shooting.interfaces.SGameUnit;
import cysara.game.shooting.interfaces.SUnitAI;

public class RandomFireAI extends SUnitAI {

	public long minCD = 100;
	public long maxCD = 2000;
	public long nextCount = 0;

	public RandomFireAI() {
	}

	public RandomFireAI(long min, long max) {
		minCD = min;
		maxCD = max;
	}

	public void randomNextTime() {
		// With the defaults 100 and 2000, the delay falls from 100 to just under 2000.
		nextCount = minCD + ((long) ((maxCD - minCD) * Math.random()));
	}

	@Override
	public void setControlTarget(SGameUnit unit) {
		super.setControlTarget(unit);
		randomNextTime();
	}

	@Override
	public void update(long diffTime) {
		nextCount -= diffTime;
		if (nextCount <= 0) {
			// Bullets spawn 32 below the unit, drift sideways at -50 to 50 and move at 300 in y.
			// At most one fires per update, even after a long pause.
			SimpleBullet b = SimpleBullet.create(getControlTarget().getParent(), getControlTarget().getX(), getControlTarget().getY() + 32,
					Math.random() * 100 - 50, 300);
			b.setAttackerInfo(getControlTarget());
			getControlTarget().getParent().addUnit(b);
			randomNextTime();
		}
	}

}
