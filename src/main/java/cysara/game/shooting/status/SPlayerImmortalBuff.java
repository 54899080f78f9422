/*
 * Timed status tagged "immortal". Its add and remove hooks change nothing on the unit; it carries
 * only the tag and the duration passed to the base class.
 */
package cysara.game.shooting.status;

import cysara.game.shooting.interfaces.SGameUnit;
import cysara.game.shooting.interfaces.STimeStatus;

public class SPlayerImmortalBuff extends STimeStatus {
	public SPlayerImmortalBuff(long time) {
		super(time);	
	}

	@Override
	public void addOn(SGameUnit unit) {
		
	}

	@Override
	public void removeFrom(SGameUnit unit) {
		
	}

	@Override
	public String getTag() {
		return "immortal";
	}
}
