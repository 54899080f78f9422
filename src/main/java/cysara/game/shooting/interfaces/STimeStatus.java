package cysara.game.shooting.interfaces;

/*
 * Interface for game unit of status
 */
public abstract class STimeStatus implements STimeChangable {
	private long RemainTime;
	
	public STimeStatus(long time) {
		RemainTime=time;
	}
	
	public void setRemainTime(long t) {
		RemainTime = t;
	}
	
	public long getRemainTime() {
		return RemainTime;
	}
	
	public boolean isTimeOut() { 
		// Zero counts as expired, so a status created with time 0 is removed on its first buff
		// update.
		if (RemainTime <= 0)
			return true;
		return false;
	}
	
	/* (non-Javadoc)
	 * @see cysara.game.shooting.interfaces.STimeChangable#update(long)
	 */
	public void update(long diffTime) {
		// Counting stops once expired, so the remaining time falls at most one tick below zero.
		if (RemainTime > 0)
			RemainTime -= diffTime;
	}
	/**
	 * Return the tag of current status
	 * @return
	 */
	public abstract String getTag();
	/**
	 * Config the status to the Unit
	 * @param unit
	 */
	public abstract void addOn(SGameUnit unit);
	/**
	 * Remove current status from unit
	 * @param unit
	 */
	public abstract void removeFrom(SGameUnit unit);
	
	
}
