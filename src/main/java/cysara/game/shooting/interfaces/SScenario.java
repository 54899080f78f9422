/*
 * Base for a time-driven scenario that keeps its game host; subclasses supply update.
 */
package cysara.game.shooting.interfaces;

import cysara.game.shooting.core.SGameHost;

/*
 * The Abstract class for game play scenario
 */
public abstract class SScenario implements STimeChangable {
	private SGameHost Parent = null;

	public SScenario(SGameHost parent) {
		setParent(parent);
	}

	public void setParent(SGameHost parent) {
		Parent = parent;
	}

	public SGameHost getParent() {
		return Parent;
	}
}
