/*
 * Base for a time-driven controller of a single game unit. The target may be set after
 * construction, as SEnemy.addAI does.
 */
package cysara.game.shooting.interfaces;

/*
 * Base class for AI controlling a game unit
 */
public abstract class SUnitAI implements STimeChangable {
	
	private SGameUnit ControlTarget;
	
	public SUnitAI() {
		ControlTarget = null;
	}
	
	public SUnitAI(SGameUnit target) {
		setControlTarget(target);
	}
	
	public SGameUnit getControlTarget() { return ControlTarget; }

	public void setControlTarget(SGameUnit controlTarget) {
		ControlTarget = controlTarget;
	}
}
