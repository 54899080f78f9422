/*
 * The player-controlled ship. exeCmd turns press and release commands into flags in KeyPressing
 * and firing, and update reads those flags each tick to move the ship within the canvas and fire
 * up to three weapons. Damage that leaves the ship alive adds a 1000 ms immortal status; while it
 * lasts, validHit ignores bullets and enemies and draw makes the sprite blink. Defeat spawns an
 * explosion and plays a sound.
 */
package cysara.game.shooting.player;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cysara.game.shooting.bullet.SimpleBullet;
import cysara.game.shooting.bullet.SpiritSoulLauncher;
import cysara.game.shooting.bullet.WindCutter;
import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.effect.Explode;
import cysara.game.shooting.interfaces.SBullet;
import cysara.game.shooting.interfaces.SEnemy;
import cysara.game.shooting.interfaces.SGameUnit;
import cysara.game.shooting.interfaces.SPlayer;
import cysara.game.shooting.status.SPlayerImmortalBuff;

public class SpaceShip extends SPlayer {
	public double speedX = 200, speedY = 200;
	public boolean wflag = false;
	public boolean[] firing = null;
	/**
	 * Index 0 is up, 1 down, 2 left and 3 right; each holds 1 while its key is down and 0
	 * otherwise.
	 */
	public int[] KeyPressing = new int[4];
	/**
	 * Cooldowns in milliseconds: [0] for the triple shot, [1] for the cutter ring; SpaceShipUI
	 * divides by these to size its bars.
	 */
	public long[] wCD = new long[2];
	private SpaceShip(SGameHost m) {
		super(m);
		wCD[0] = 300;
		wCD[1] = 60000;
		firing = new boolean[3];
		for (int i = 0; i < firing.length; i++)
			firing[i] = false;
	}

	public SAnimation[] loadImg() {
		SAnimation[] frame = null;
		try {
			frame = new SAnimation[1];
			frame[0] = new SAnimation(ImageIO.read(new File(PlayerPath + File.separator + "ship.png")),
					new long[] { 1000, 1000 }, 2, // frame interval, total
														// frames
					0, 0, 32, 32, 1, 2, new Color(255, 0, 255));
			getParent().getAsset().ImgAsset.put(getUnitID(), frame);
			return frame;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void draw(Graphics g) {
		// Draws only when the remaining immortal time mod 200 is at most 100: 620 ms left gives 20
		// and is shown, 750 gives 150 and is hidden, which makes the sprite blink.
		if (!hasStatusTag("immortal") || getStatusWithTag("immortal").get(0).getRemainTime() % 200 <= 100) {
			drawCenter(g);
		}
	}
	public void update(long diffTime) {
		super.update(diffTime);
		// Opposite keys cancel, so holding left and right together gives x_move 0.
		int x_move = KeyPressing[3] - KeyPressing[2], y_move = KeyPressing[1] - KeyPressing[0];
		double newX = getX() + (speedX * x_move * diffTime) / 1000.0;
		// Keeps the centre inside [0, width]; at 200 px/s a 16 ms tick moves 3.2 px.
		newX = Math.max(Math.min(newX, getParent().getWindowCanvas().getWidth()), 0);
		double newY = getY() + (speedY * y_move * diffTime) / 1000.0;
		newY = Math.max(Math.min(newY, getParent().getWindowCanvas().getHeight()), 0);
		setX(newX);
		setY(newY);
		if (firing[0] && getCoolDownTime("triShoot") == 0) {
			setBulletCDTime("triShoot", wCD[0]);
			// One volley is three bullets at 400 px/s upward: one straight, then the loop adds a
			// pair at +50 and -50 px/s sideways, since t is 1.
			SimpleBullet b = SimpleBullet.create(getParent(), getX(), getY() - 16, 0, -400);
			fireBullet(b);
			int t = 1;
			for (int i = 0; i < t; i++) {
				SimpleBullet a = SimpleBullet.create(getParent(), getX(), getY() - 16, 50 * (i + 1), -400);
				fireBullet(a);
				SimpleBullet c = SimpleBullet.create(getParent(), getX(), getY() - 16, -50 * (i + 1), -400);
				fireBullet(c);
			}
			getParent().getAsset().PlayClip("asset" + File.separator + "audio" + File.separator + "BANGGUN.WAV", 1);
		}
		if (firing[1] && getCoolDownTime("CutterArray") == 0) {
			setBulletCDTime("CutterArray", wCD[1]);
			int wn = 6;
			for (int i = 0; i < wn; i++) {
				// Six cutters spaced by PI/3 (60 degrees), each started 32 px out from the ship's
				// centre.
				double angle = Math.PI * 2 / wn * i;
				WindCutter w = WindCutter.create(getParent(), getX() + 32 * Math.cos(angle), getY() + 32 * Math.sin(angle), 100, angle, 20, 0.1);
				fireBullet(w);
			}
			getParent().getAsset().PlayClip("asset" + File.separator + "audio" + File.separator + "wind2.WAV", 1);
		}
		// Unlike the two weapons above, no cooldown is checked here; the call is made on every
		// tick the flag is set.
		if (firing[2])
			fireBulletCD(SpiritSoulLauncher.create(getParent(), getX(), getY()));
		
	}

	public String exeCmd(String cmd) {
		if (cmd.equals("r_down")) {
			KeyPressing[3] = 1;
		} else if (cmd.equals("l_down")) {
			KeyPressing[2] = 1;
		} else if (cmd.equals("r_up")) {
			KeyPressing[3] = 0;
		} else if (cmd.equals("l_up")) {
			KeyPressing[2] = 0;
		} else if (cmd.equals("d_down")) {
			KeyPressing[1] = 1;
		} else if (cmd.equals("u_down")) {
			KeyPressing[0] = 1;
		} else if (cmd.equals("d_up")) {
			KeyPressing[1] = 0;
		} else if (cmd.equals("u_up")) {
			KeyPressing[0] = 0;
		} else if (cmd.equals("fire_start")) {
			firing[0] = true;
		} else if (cmd.equals("fire_stop")) {
			firing[0] = false;
		} else if (cmd.equals("fire2_start")) {
			firing[1] = true;
		} else if (cmd.equals("fire2_stop")) {
			firing[1] = false;
		} else if (cmd.equals("fire3_start")) {
			firing[2] = true;
		} else if (cmd.equals("fire3_stop")) {
			firing[2] = false;
		}
		// Always returns null; commands that match no branch change nothing.
		return null;
	}

	public boolean validHit(SGameUnit u) {
		// Only bullets and enemies are blocked while immortal; any other unit type still goes to
		// the parent check.
		if (hasStatusTag("immortal")) {
			if (u instanceof SBullet)
				return false;
			if (u instanceof SEnemy)
				return false;
		}
		return super.validHit(u);
	}

	public void gotDamaged(int x) {
		super.gotDamaged(x);
		// The buff is added only if this hit did not kill the ship.
		if (isAlive())
			addonStatus(new SPlayerImmortalBuff(1000));
	}

	@Override
	public BufferedImage getNowImg() {
		return getFrame(0).getImage();
	}

	@Override
	public String getUnitID() {
		return "SpaceShip";
	}

	public static SpaceShip create(SGameHost m) {
		return new SpaceShip(m);
	}

	@Override
	public void defeated() {
		getParent().addUnit(Explode.create(getParent(), getX(), getY()));
		getParent().getAsset().PlayClip("asset" + File.separator + "audio" + File.separator + "BOMBA.WAV", 1);
	}

	public int getMaxHP() {
		return 5;
	}

}
