/*
 * Moves a unit toward another unit's position at a velocity fixed when control starts.
 * setControlTarget computes the speed once, and update applies it each tick, so later target
 * movement is not followed.
 */
package cysara.game.shooting.unitAI;

import cysara.game.shooting.interfaces.SGameUnit;
import cysara.game.shooting.interfaces.SUnitAI;

public class LockMoveAI extends SUnitAI {

	public double SpeedX = 0;
	public double SpeedY = 0;
	public SGameUnit target = null;
	public LockMoveAI(SGameUnit targetUnit) {
		target = targetUnit;
	}

	public void CalculateSpeed()
	{
		if (getControlTarget()==null) return ;
		if (target==null) return ;
		// Speed per second is one fifth of the offset, so an offset of 500 gives 100 per second.
		// The gap closes after five seconds, and the unit then keeps going past the point.
		SpeedX = (target.getX()-getControlTarget().getX())/5;
		SpeedY = (target.getY()-getControlTarget().getY())/5;
	}
	
	@Override
	public void setControlTarget(SGameUnit unit) {
		super.setControlTarget(unit);
		CalculateSpeed();
	}
	
	@Override
	public void update(long diffTime) {
		SGameUnit unit = getControlTarget();
		unit.setX(unit.getX()+SpeedX*diffTime/1000);
		unit.setY(unit.getY()+SpeedY*diffTime/1000);		
	}
	
}
