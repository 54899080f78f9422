/*
 * Moves the controlled unit at a constant velocity per second, with diffTime taken as
 * milliseconds: a speed of 200 with a diffTime of 16 moves 3.2.
 */
package cysara.game.shooting.unitAI;

import cysara.game.shooting.interfaces.SGameUnit;
import cysara.game.shooting.interfaces.SUnitAI;

public class StraightLineMoveAI extends SUnitAI {

	public double SpeedX = 0;
	public double SpeedY = 0;
	
	public StraightLineMoveAI(double spdX, double spdY){
		SpeedX = spdX;
		SpeedY = spdY;
	}
	
	@Override
	public void update(long diffTime) {
		SGameUnit unit = getControlTarget();
		unit.setX(unit.getX()+SpeedX*diffTime/1000);
		unit.setY(unit.getY()+SpeedY*diffTime/1000);		
	}
	
}
