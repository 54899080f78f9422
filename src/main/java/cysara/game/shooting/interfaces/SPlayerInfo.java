package cysara.game.shooting.interfaces;

import cysara.game.shooting.core.SGameHost;

/**
 * Base of information containing & controlling for a player
 */
public abstract class SPlayerInfo implements STimeChangable {

	// Parent
	private SGameHost Parent = null;
	// Remaining Life
	private int RemainLife = 1;
	// Score
	private long Score = 0;
	// Register Player
	private SPlayer regPlayer = null;
	// Reborn Count
	private long rebornTimeCount = -1;
	// Player Status
	private int PlayerStatus = PLAYERNOTINGAME;
	// Reborn Time
	private long rebornTime = 2000L;

	
	public SGameHost getParent() {
		return Parent;
	}

	public void setParent(SGameHost parent) {
		Parent = parent;
	}

	public int getRemainLife() {
		return RemainLife;
	}

	public void setRemainLife(int remainLife) {
		RemainLife = remainLife;
	}

	public long getScore() {
		return Score;
	}

	public void setScore(long score) {
		Score = score;
	}
	
	public void addScore(long addv) {
		Score += addv;
	}

	public SPlayer getRegPlayer() {
		return regPlayer;
	}

	public void setRegPlayer(SPlayer regPlayer) {
		this.regPlayer = regPlayer;
	}
	
	public long getRebornTimeCount() {
		return rebornTimeCount;
	}

	public void setRebornTimeCount(long rebornTimeCount) {
		this.rebornTimeCount = rebornTimeCount;
	}

	public int getPlayerStatus() {
		return PlayerStatus;
	}

	public void setPlayerStatus(int playerStatus) {
		PlayerStatus = playerStatus;
	}

	public long getRebornTime() {
		return rebornTime;
	}

	public void setRebornTime(long rebornTime) {
		this.rebornTime = rebornTime;
	}

	/**
	 * Ask for register player to be created 
	 * with a constructor binded to parent
	 * @return SPlayer
	 */
	public abstract SPlayer createPlayer();
	
	/**
	 * Ask for register player's UI to be created
	 * @return SPlayerUI
	 */
	public abstract SPlayerUI createUI();
	
	/**
	 * Constructor of a PlayerInfo
	 * @param parent
	 */
	public SPlayerInfo(SGameHost parent) {
		Parent = parent;
	}
	
	public boolean shouldReborn() {
		// The count starts at -1, so the first update spawns the player at once.
		if (getRebornTimeCount() <= 0L) return true;
		return false;
	}
	
	public void updateReborn(long diffTime) {
		setRebornTimeCount(getRebornTimeCount() - diffTime);
	}
	
	/**
	 * Init reborn counter when defeated
	 */
	public void PlayerDefeated() {
		// Starts the respawn wait. For example, the default 2000 ms at 16 ms ticks lasts 125
		// ticks.
		setRebornTimeCount(getRebornTime());
	}
	
	/**
	 * Create a new player and use up one life
	 */
	public void Restart() {
		// createPlayer must return a player. With the default single life, one spawn is allowed
		// before game over.
		setRegPlayer(createPlayer());
		getParent().addUnit(getRegPlayer());
		setRemainLife(getRemainLife() - 1);
	}
	
	/**
	 * Check whether it is able to rebattle
	 * @return boolean
	 */
	public boolean isRechallangeable() {
		if (getRemainLife() > 0)
			return true;
		return false;
	}
	
	/* (non-Javadoc)
	 * @see cysara.game.shooting.interfaces.STimeChangable#update(long)
	 */
	public void update(long diffTime) {
		// Not in game counts down, then spawns if lives remain or goes to game over. Game over
		// also takes the default branch and stays there only while no life remains.
		switch (getPlayerStatus()) {
		case PLAYERINGAME:
			// Restart sets regPlayer before the status becomes in-game, so it is non-null here.
			if (!getRegPlayer().isAlive())
			{
				PlayerDefeated();
				setPlayerStatus(PLAYERNOTINGAME);
			}
			break;
		default:
			if (shouldReborn())
			{
				if (isRechallangeable()) {
					Restart();
					setPlayerStatus(PLAYERINGAME);
				}
				else {
					setPlayerStatus(PLAYERGAMEOVER);
				}
			} else {
				// The countdown is only reduced while still positive, so the spawn happens on the
				// tick after it reaches zero.
				updateReborn(diffTime);
			}
			break;
		}
	}
	
	public static final int PLAYERNOTINGAME = 0;
	public static final int PLAYERINGAME = 1;
	public static final int PLAYERGAMEOVER = -1;

}
