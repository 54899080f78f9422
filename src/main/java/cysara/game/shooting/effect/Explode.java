/*
 * Builds a one-shot explosion effect at a point; the private constructor leaves create as the only
 * way to make one, and its frames come from Explode.png under EffectPath.
 */
package cysara.game.shooting.effect;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.interfaces.SEffect;

public class Explode extends SEffect {

	private Explode(SGameHost parent) {
		super(parent);
	}

	@Override
	public BufferedImage getNowImg() {
		return this.getFrame(0).getImage();
	}

	@Override
	public String getUnitID() {
		return "Explode";
	}

	@Override
	public SAnimation[] loadImg() {
		SAnimation[] frame = null;
		try {
			frame = new SAnimation[1];
			// Four delays of 125 match the frame count 4; on any failure the stack trace is
			// printed, null is returned and nothing is cached.
			frame[0] = new SAnimation(ImageIO.read(new File(EffectPath+File.separator+"Explode.png")),
					new long[] { 125, 125, 125, 125 }, 4,
					0, 0, 32, 32, 1, 4,
					new Color(0xff, 0x00, 0xff));

			this.getParent().getAsset().ImgAsset.put(this.getUnitID(), frame);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return frame;
	}
	public static Explode create(SGameHost parent,double x,double y) {
		Explode tmp = new Explode(parent);
		tmp.setX(x);
		tmp.setY(y);
		return tmp;
	}

	@Override
	public long getMaxCount() {
		// 500 equals the sum of the four frame delays, 4 × 125.
		return 500;
	}
}
