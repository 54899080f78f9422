/*
 * Moves a unit out from its start position toward a target point, slowing until it stops, then
 * waits and moves back while speeding up. BackFlag holds the phase, and setControlTarget records
 * the start used for both directions.
 */
package cysara.game.shooting.unitAI;

import cysara.game.shooting.interfaces.SGameUnit;
import cysara.game.shooting.interfaces.SUnitAI;

public class MoveShootHide extends SUnitAI {

	public double StartX = 0, StartY = 0;
	public double TargetX = 0, TargetY = 0;
	public double AllSpeed = 100.0, MinusSpeed = 10;
	public long waitCount = 1000;
	// 0: moving out, 1: waiting, 2: moving back
	public int BackFlag = 0; 
	
	public MoveShootHide(double targetX,double targetY,double speed,double minusSpeed,long waitTime) {
		TargetX = targetX;
		TargetY = targetY;
		AllSpeed = speed;
		MinusSpeed = minusSpeed;
		waitCount = waitTime;
	}

	@Override
	public void setControlTarget(SGameUnit unit) {
		super.setControlTarget(unit);
		StartX = getControlTarget().getX();
		StartY = getControlTarget().getY();

	}
	@Override
	public void update(long diffTime) {
		if (BackFlag==0)
		{
			// Displacement scales with the whole start-to-target offset, so AllSpeed is a fraction
			// of that offset per second: an offset of 200 with AllSpeed 1 moves 200 per second.
			double x = (TargetX-StartX)*AllSpeed*diffTime/1000.0;
			double y = (TargetY-StartY)*AllSpeed*diffTime/1000.0;
			getControlTarget().setX(getControlTarget().getX()+x);
			getControlTarget().setY(getControlTarget().getY()+y);		
			AllSpeed-=MinusSpeed*diffTime/1000.0;
			// With speed 2 and MinusSpeed 1, the outward phase lasts two seconds of updates.
			if (AllSpeed<=0) BackFlag=1;
		}
		else if (BackFlag==1)
		{
			waitCount -= diffTime;
			if (waitCount<=0)
			{
				BackFlag=2;
				// The return starts at MinusSpeed rather than zero, so the unit moves on the first
				// return tick. There is no phase after this one.
				AllSpeed = MinusSpeed;
			}
		}
		else
		{
			double x = -(TargetX-StartX)*AllSpeed*diffTime/1000.0;
			double y = -(TargetY-StartY)*AllSpeed*diffTime/1000.0;
			getControlTarget().setX(getControlTarget().getX()+x);
			getControlTarget().setY(getControlTarget().getY()+y);		
			AllSpeed += MinusSpeed*diffTime/1000.0;
		}
	}
	
}
