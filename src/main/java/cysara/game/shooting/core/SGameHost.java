/*
 * Runs the game loop on its own thread. Each tick applies any pending state command, then updates
 * the background, player infos, player UIs, unit controller and game UI, plus the scenario but
 * only while started. It then draws to a double-buffered canvas and sleeps out the rest of
 * FramePeriod. Units go to both the SUnitLayer for drawing and the SUnitControler for updates and
 * collisions, so both must be set before addUnit. The constructor calls initial and then
 * gameReady, so these subclass hooks run before subclass field initializers.
 */
package cysara.game.shooting.core;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferStrategy;
import java.util.LinkedList;

import cysara.game.shooting.interfaces.SBackGround;
import cysara.game.shooting.interfaces.SBullet;
import cysara.game.shooting.interfaces.SEffect;
import cysara.game.shooting.interfaces.SEnemy;
import cysara.game.shooting.interfaces.SGameUI;
import cysara.game.shooting.interfaces.SGameUnit;
import cysara.game.shooting.interfaces.SItem;
import cysara.game.shooting.interfaces.SPlayer;
import cysara.game.shooting.interfaces.SPlayerInfo;
import cysara.game.shooting.interfaces.SPlayerUI;
import cysara.game.shooting.interfaces.SScenario;

public abstract class SGameHost implements Runnable
{
	//游戏控制基类 管理UI 场景 人物等
	private static final long serialVersionUID = 3254763523949628l;
	
	/**
	 * Game states held in GameStatus, changed only by StateChange: ready to started, started to
	 * paused and back, started to over, over to ready.
	 */
	public static final int GAMEREADY=0;
	public static final int GAMESTARTED = 1;
	public static final int GAMEPAUSED=2;
	public static final int GAMEOVERD = 3;
	
	/**
	 * Commands stored in StateChangeCMD and applied at the start of the next update, where
	 * DONOTHING marks an empty slot.
	 */
	public static final int CHANGESTATESTART = 4;
	public static final int CHANGESTATEPAUSE = 5;
	public static final int CHANGESTATERESUME = 6;
	public static final int CHANGESTATEOVER = 7;
	public static final int CHANGESTATEREADY = 8;
	public static final int DONOTHING = 9;

	private int GameStatus = GAMEREADY;
	/**
	 * -1 matches no command, so the first StateChange just replaces it with DONOTHING.
	 */
	private int StateChangeCMD = -1;

	public int getGameStatus()
	{
		return GameStatus;
	}

	private boolean isRunning = false;
	private Thread gameThread = null;

	/**
	 * Target tick length in milliseconds, also passed to every update as the elapsed time, so game
	 * speed follows ticks rather than wall time.
	 */
	private long FramePeriod=15;
	private SBackGround GameBackground = null;
	public SBackGround getBg()
	{
		return GameBackground;
	}
	
	private SUnitLayer GameLayer = null;
	public SUnitLayer getLayer()
	{
		return GameLayer;
	}
	public void setLayer(SUnitLayer layer)
	{
		GameLayer = layer;
	}
	
	private SUnitControler GameControler = null;
	
	public SUnitControler getControler()
	{
		return GameControler;
	}
	public void setControler(SUnitControler c)
	{
		GameControler = c;
	}
	
	private SAsset GameAsset = null;
	private SGameUI GameUI = null;
	private LinkedList<SPlayerInfo> PlayerInfos=null;
	private LinkedList<SPlayerUI> PlayerUIs=null;
	private SScenario Script=null;
	private Canvas WindowCanvas = null;
	
	public void setBg(SBackGround bg)
	{
		GameBackground = bg;
	}
	
	public void setFramePeriod(long framePeriod)
	{
		FramePeriod = framePeriod;
	}
	
	public long getFramePeriod()
	{
		return FramePeriod;
	}
	
	public void setAsset(SAsset asset)
	{
		GameAsset=asset;
	}

	public SAsset getAsset()
	{
		return GameAsset;
	}
	
	public LinkedList<SPlayerInfo> getPlayerInfos()
	{
		return PlayerInfos;
	}
	public LinkedList<SPlayerUI> getPlayerUIs()
	{
		return PlayerUIs;
	}

	public void setStateChangeCMD(int stateChangeCMD)
	{
		StateChangeCMD = stateChangeCMD;
	}

	public int getStateChangeCMD()
	{
		return StateChangeCMD;
	}

	public void setWindowCanvas(Canvas windowCanvas)
	{
		WindowCanvas = windowCanvas;
	}

	public Canvas getWindowCanvas()
	{
		return WindowCanvas;
	}
	public void setGameUI(SGameUI gameUI)
	{
		GameUI = gameUI;
	}

	public SGameUI getGameUI()
	{
		return GameUI;
	}
	
	public void setScript(SScenario script)
	{
		Script = script;
	}

	public SScenario getScript()
	{
		return Script;
	}
	
	public void setPlayerInfos(LinkedList<SPlayerInfo> playerInfos)
	{
		PlayerInfos = playerInfos;
	}
	
	public void setPlayerUIs(LinkedList<SPlayerUI> playerUIs)
	{
		PlayerUIs = playerUIs;
	}

	public SGameHost()
	{
		initial();
		gameReady();
	}
	
	/**
	 * Enemies go to layer 0 and everything else to layer 2, so enemies are drawn beneath other
	 * units. With fewer than three layers, SUnitLayer.add prints an error, but the unit still
	 * joins the controller.
	 */
	public void addUnit(SGameUnit u)
	{
		if (u instanceof SPlayer)
		{
			addUnit(u,2);
		}
		else if (u instanceof  SEnemy)
		{
			addUnit(u,0);
		}
		else if (u instanceof SBullet)
		{
			addUnit(u,2);
		}
		else if (u instanceof SEffect)
		{
			addUnit(u,2);
		}
		else if (u instanceof SItem)
		{
			addUnit(u,2);
		}
		else
		{
			addUnit(u,2);
		}
	}
	public void addUnit(SGameUnit u,int layer_i)
	{
		GameLayer.add(u,layer_i);
		GameControler.add(u);
	}

	/**
	 * SUnitLayer.remove prints and ignores a unit it does not hold, while the controller removes
	 * the first matching entry.
	 */
	public void removeUnit(SGameUnit u)
	{
		getLayer().remove(u);
		getControler().remove(u);
	}
	/**
	 * Matches the player by identity, and returns false when there is no info list or no info
	 * registered for p.
	 */
	public boolean addScore(SPlayer p,int s)
	{
		if (PlayerInfos == null)
		{
			return false;
		}
		else
		{
			for (int i = 0; i < PlayerInfos.size(); i++)
			{
				SPlayerInfo tmpInfo = PlayerInfos.get(i);
				if (tmpInfo.getRegPlayer() == p)
				{
					tmpInfo.addScore(s);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * With a null list nothing happens and false is returned, while an empty list returns true.
	 */
	public boolean addAllScore(int s)
	{
		if (PlayerInfos == null)
		{
			return false;
		}
		else
		{
			for (int i = 0; i < PlayerInfos.size(); i++)
			{
				SPlayerInfo tmpInfo = PlayerInfos.get(i);
				tmpInfo.addScore(s);
			}
		}
		return true;
	}

	public void start()
	{
		// A call while the loop flag is still set is ignored.
		if(isRunning) return;
		
		isRunning = true;
		gameThread = new Thread(this);
		gameThread.start();	
	}
	
	public void stop()
	{
		if(!isRunning) return; 
		// Clearing the flag ends the loop after the current tick, and interrupt cuts short the
		// sleep, whose InterruptedException is caught and printed in run.
		isRunning = false;
		try
		{
			gameThread.interrupt();
		}
		catch(Exception e)
		{
		}
		gameThread = null;
	}

	/**
	 * True when there is no info list, and also when the list is empty.
	 */
	public boolean isAllPlayerOver()
	{

		if (getPlayerInfos() == null)
		{
			return true;
		}
		else
		{
			for(int i=0;i<getPlayerInfos().size();i++)
			{

				if (getPlayerInfos().get(i).getPlayerStatus() != SPlayerInfo.PLAYERGAMEOVER)
				{
					return false;
				}

			}
			return true;
		}
	}

	public abstract void initial();
	public abstract void gameStart();
	public abstract void gameOver();
	public abstract void gamePause();
	public abstract void gameResume();
	public abstract void gameReady();
	public abstract boolean isGameOver();

	/**
	 * Applies the queued command only if the current status allows it. For example,
	 * CHANGESTATEPAUSE while GAMESTARTED calls gamePause, then sets GAMEPAUSED, so the hook still
	 * sees the old status. A command that does not fit is dropped, since the slot is reset either
	 * way.
	 */
	public void StateChange()
	{
		int changeCMD = this.getStateChangeCMD();
		if (changeCMD == DONOTHING) return;

		if (changeCMD == CHANGESTATESTART && getGameStatus() == GAMEREADY)
		{
			gameStart();
			GameStatus = GAMESTARTED;
		}
		else if (changeCMD == CHANGESTATEPAUSE && getGameStatus() == GAMESTARTED)
		{
			gamePause();
			GameStatus = GAMEPAUSED;
		}
		else if (changeCMD == CHANGESTATERESUME && getGameStatus() == GAMEPAUSED)
		{
			gameResume();
			GameStatus = GAMESTARTED;
		}
		else if (changeCMD == CHANGESTATEOVER && getGameStatus() == GAMESTARTED)
		{
			gameOver();
			GameStatus = GAMEOVERD;
		}
		else if (changeCMD == CHANGESTATEREADY && getGameStatus() == GAMEOVERD)
		{
			gameReady();
			GameStatus = GAMEREADY;
		}
		setStateChangeCMD(DONOTHING);

	}

	@Override
	public void run()
	{
		try
		{
			long StartTime;
			long DiffTime;
			// Frames are drawn off screen and flipped into view. The canvas must be displayable by
			// now, or createBufferStrategy throws and the loop never starts.
			getWindowCanvas().createBufferStrategy(2);
			BufferStrategy bf = getWindowCanvas().getBufferStrategy();
		while(isRunning)
		{
			StartTime = System.currentTimeMillis();
	
			update(FramePeriod);
			

			// redraw until the buffer contents are neither restored nor lost
			do
			{
				do
				{
					draw(bf.getDrawGraphics());
				}
				while(bf.contentsRestored());

				bf.show();
			}
			while (bf.contentsLost());
			DiffTime = System.currentTimeMillis() - StartTime;

			// A tick that took longer than FramePeriod sleeps zero, so the loop runs late rather
			// than skipping updates.
			Thread.sleep(Math.max(0,FramePeriod - DiffTime));
		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void updatePlayerInfo(long diffTime)
	{
		if(getPlayerInfos()==null) return;
		for(int i=0;i<getPlayerInfos().size();i++)
		{
			if (getPlayerInfos().get(i) == null) {
				continue;
			}
			getPlayerInfos().get(i).update(diffTime);
		}
	}
	
	public void updateUI(long diffTime)
	{
		if(getPlayerUIs()==null) return;
		for(int i=0;i<getPlayerUIs().size();i++)
		{
			if (getPlayerUIs().get(i) == null) {
				continue;
			}
			getPlayerUIs().get(i).update(diffTime);
		}
	}

	public void updateBackground(long diffTime)
	{
		if (getBg() != null)
		getBg().update(diffTime);
	}

	public void updateControler(long diffTime)
	{
		if (getControler() != null)
		getControler().update(diffTime);
	}

	public void updateGameUI(long diffTime)
	{
		if (getGameUI() != null)
		getGameUI().update(diffTime);
	}

	public void updateScript(long diffTime)
	{
		if (getScript() != null)
		getScript().update(diffTime);
	}

	public void update(long diffTime)
	{
		StateChange();
		// While paused nothing updates, but StateChange and the game-over test still run, so a
		// resume command is applied.
		if (getGameStatus() != GAMEPAUSED)
		{
			updateBackground(diffTime);
			updatePlayerInfo(diffTime);
			updateUI(diffTime);



			updateControler(diffTime);

			updateGameUI(diffTime);

			if (getGameStatus() == GAMESTARTED)
			updateScript(diffTime);
		}

		// Queues CHANGESTATEOVER for the next tick. It only takes effect while GAMESTARTED, so
		// repeats in other states are dropped.
		if (isGameOver())
		{
			StateChangeCMD = CHANGESTATEOVER;
		}
	}
	
	/**
	 * Draw order sets stacking: background, or a cleared canvas when there is none, then unit
	 * layers, then player UIs, with the game UI on top.
	 */
	public void draw(Graphics g)
	{

		if (getBg() != null)
		{
			getBg().draw(g);

		}
		else
		{
			g.clearRect(0,0,getWindowCanvas().getWidth(),getWindowCanvas().getHeight());
		}

		if (getLayer() != null)
		getLayer().draw(g);
		if(getPlayerUIs()!=null)
		{
			for(int i=0;i<getPlayerUIs().size();i++)
			{
				if (getPlayerUIs().get(i) == null) {
					continue;
				}
				getPlayerUIs().get(i).draw(g);
			}
		}

		if (getGameUI() != null)
		getGameUI().draw(g);

	}
	
	

}
