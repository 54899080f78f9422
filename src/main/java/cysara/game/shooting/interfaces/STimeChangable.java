package cysara.game.shooting.interfaces;

/*
 * Interface for objects performing time-related actions
 */
public interface STimeChangable {
	/*
	 * Time changed
	 * Input the difference of time in mill-second.
	 */
	public void update(long diffTime);
}
