/*
 * A pickup that drifts under constant downward acceleration and, on hitting a unit, refills that
 * unit's hit points to its player maximum. create places it and gives it a random starting
 * velocity, update moves it each tick, and loadImg reads a 16x16 sprite and stores it in the
 * host's image asset table under the unit ID.
 */
package cysara.game.shooting.item;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.interfaces.SGameUnit;
import cysara.game.shooting.interfaces.SItem;
import cysara.game.shooting.interfaces.SPlayer;

public class HPRecover extends SItem {
	public double SpeedX = 0.0, SpeedY = 0.0;
	private HPRecover(SGameHost m) {
		super(m);
	}

	@Override
	public BufferedImage getNowImg() {
		return getFrame(0).getImage();
	}

	@Override
	public String getUnitID() {
		return "HPRecover";
	}

	@Override
	public void hit(SGameUnit u) {
		super.hit(u);
		// Assumes u is an SPlayer; any other unit type makes this cast throw.
		u.setHitPoint(((SPlayer) u).getMaxHP());
	}

	@Override
	public SAnimation[] loadImg() {
		SAnimation[] frame = null;
		try {
			frame = new SAnimation[1];
			frame[0] = new SAnimation(ImageIO.read(new File(ItemPath + File.separator + "HPRecover.png")),
					new long[] { 200, 200, 200 }, 3, // frame Interval, total
														// frames
					0, 0, 16, 16, 1, 3, new Color(255, 0, 255));
			getParent().getAsset().ImgAsset.put(getUnitID(), frame);
			return frame;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void update(long diffTime) {
		super.update(diffTime);
		setX(getX() + SpeedX * diffTime / 1000.0);
		setY(getY() + SpeedY * diffTime / 1000.0);
		// Speeds are pixels per second and diffTime is milliseconds, so a 16 ms tick adds about
		// 1.57 to SpeedY; position moves before the speed changes.
		SpeedY += 98.0 * diffTime / 1000.0;
	}

	public static HPRecover create(SGameHost m, double sx, double sy) {
		HPRecover tmp = new HPRecover(m);
		tmp.setX(sx);
		tmp.setY(sy);
		tmp.SpeedX = Math.random() * 100.0 - 50.0;
		// SpeedX falls in [-50, 50) and SpeedY in [-100, 50), so the pickup usually starts rising
		// before it falls.
		tmp.SpeedY = Math.random() * 150.0 - 100.0;
		return tmp;
	}
}
