/*
 * Draws the heads-up display for one registered player: a green health bar, life icons, three
 * weapon cooldown bars for a SpaceShip, and a score made of per-digit sprites. update advances
 * those sprites and moves the displayed score toward the real one in random steps, so the number
 * counts up rather than jumping. draw calls health, lives, cooldowns and score in that order each
 * frame.
 */
package cysara.game.shooting.playerUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.interfaces.SPlayerInfo;
import cysara.game.shooting.interfaces.SPlayerUI;
import cysara.game.shooting.player.SpaceShip;

public class SpaceShipUI extends SPlayerUI {
	/**
	 * The score as displayed; it trails getScore() and the update step never lets it pass that
	 * value.
	 */
	public long fakeScore = 0;
	public int startX = 20;
	public SAnimation numbers[] = null, Lifepic[] = null;
	public SpaceShipUI(SGameHost m, SPlayerInfo s) {
		super(m, s);
		numbers = new SAnimation[10];
		try {
			BufferedImage img = ImageIO.read(new File("asset" + File.separator + "UI" + File.separator + "numbers.png"));
			for (int i = 0; i < 10; i++)
				numbers[i] = new SAnimation(img,
					new long[] { 1000, 100, 100, 100 }, 4, // frame Interval, total
														// frames
					i * 16, 0, 16, 16, 4, 1, new Color(255, 0, 255));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void drawHP(Graphics g) {
		if (getRegInfo().getPlayerStatus() == SPlayerInfo.PLAYERINGAME) {
			int h = getParent().getWindowCanvas().getHeight();
			int w = getParent().getWindowCanvas().getWidth();
			int totalL = w / 2 - startX;
			if (totalL <= 0) return;
			// Width scales with HP over max HP: a 640 px canvas gives totalL 300, and 3 of 5 HP
			// draws 180 px.
			int nowHPL = (int) (((double) totalL) / getRegInfo().getRegPlayer().getMaxHP() * getRegInfo().getRegPlayer().getHitPoint());
			g.setColor(Color.GREEN);
			g.fillRect(startX,  h - 20, nowHPL, 10);
		}
	}
	public void drawCD(Graphics g) {
		if (getRegInfo().getPlayerStatus() == SPlayerInfo.PLAYERINGAME) {
			int h = getParent().getWindowCanvas().getHeight();
			int w = getParent().getWindowCanvas().getWidth();
			int totalL = w / 2 - startX * 2;
			if (totalL <= 0) return;
			if (!(getRegInfo().getRegPlayer() instanceof SpaceShip)) return;
			SpaceShip sp = (SpaceShip) getRegInfo().getRegPlayer();
			// The bar fills as the cooldown runs down and turns blue only at zero remaining; with
			// totalL 280 and 150 of 300 ms left it is 140 px.
			int nowHPL = totalL - (int) (((double) totalL) / sp.wCD[0] * sp.getCoolDownTime("triShoot"));
			if (nowHPL == totalL)
				g.setColor(Color.BLUE);
			else
				g.setColor(Color.YELLOW);
			g.fillRect(startX + w / 2,  h - 40, nowHPL, 10);
			nowHPL = totalL - (int) (((double) totalL) / sp.wCD[1] * sp.getCoolDownTime("CutterArray"));
			if (nowHPL == totalL)
				g.setColor(Color.lightGray);
			else
				g.setColor(Color.YELLOW);
			g.fillRect(startX + w / 2,  h - 20, nowHPL, 10);
			// Uses a fixed 4000 ms as the full span of the third weapon's cooldown.
			nowHPL = totalL - (int) (((double) totalL) / 4000.0 * sp.getCoolDownTime("SpiritSoulLauncher"));
			if (nowHPL == totalL)
				g.setColor(Color.RED);
			else
				g.setColor(Color.YELLOW);
			g.fillRect(startX + w / 2,  h - 60, nowHPL, 10);
		}
	}
	public void drawLife(Graphics g) {
		if (getRegInfo().getPlayerStatus() == SPlayerInfo.PLAYERGAMEOVER)
			return;
		int h = getParent().getWindowCanvas().getHeight();
		if (Lifepic == null)
			Lifepic = getRegInfo().getRegPlayer().loadImg();
		for (int i = 0; i < getRegInfo().getRemainLife(); i++)
			g.drawImage(Lifepic[0].getImage(), startX + 40 * i, h - 60, null);
	}
	public void drawScore(Graphics g) {
		String ns = String.valueOf(fakeScore);
		for (int i = 0; i < ns.length(); i++) {
			// Each decimal digit picks its sprite, drawn 16 px apart along the top edge.
			int index = Integer.parseInt(ns.substring(i, i+1));
			g.drawImage(numbers[index].getImage(), i * 16, 0, null);
		}
	}
	public void draw(Graphics g) {
		drawHP(g);
		drawLife(g);
		drawCD(g);
		drawScore(g);
	}
	
	public void update(long diffTime) {
		if (Lifepic != null)
			Lifepic[0].update(diffTime);
		long diffScore = getRegInfo().getScore() - fakeScore;
		if (diffScore > 0) {
			// The cast happens before the multiply: a gap of 1000 gives (int)6.9 = 6, times 15 is
			// 90, so each tick adds 1 to 90; a gap of 1 gives 0, yet rndCount still adds 1.
			int maxCount = (int) Math.log(diffScore) * 15;
			int rndCount = (int) (Math.random() * maxCount) + 1;
			fakeScore = Math.min(fakeScore + rndCount, getRegInfo().getScore());
		}
		for (int i = 0; i < 10; i++)
			numbers[i].update(diffTime);
	}
}
