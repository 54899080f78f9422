/*
 * A basic bullet built only through the static factories. One factory takes a position and
 * velocity, and the short form passes no horizontal speed and SpeedY -400. loadImg reads a sprite
 * sheet and stores the frames in the host's image asset map under the unit ID.
 */
package cysara.game.shooting.bullet;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.interfaces.SBullet;

public class SimpleBullet extends SBullet{

	/**
	 * Private, so instances come only from create.
	 */
	private SimpleBullet(SGameHost host) {
		super(host);
	}

	@Override
	public SAnimation[] loadImg() {
		
		SAnimation[] frame = null ;
		
		try {
			frame = new SAnimation[1];
			// Cuts a three-frame animation from the sheet, with 50 ms per frame.
			frame[0] = new SAnimation(ImageIO.read(new File(BulletPath+File.separator+"SimplePlayerBullet.png")),
					new long[]{50,50,50},3, 0 , 0 , 16 ,16 ,2 ,2, new Color(255,0,255));
			getParent().getAsset().ImgAsset.put(getUnitID(), frame);
			return frame ;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	@Override
	public BufferedImage getNowImg() {
		return getFrame(0).getImage();
	}

	public static SimpleBullet create(SGameHost host , double x , double y , double speedX , double speedY){
		
		SimpleBullet tmp = new SimpleBullet(host);
		tmp.setX(x);
		tmp.setY(y);
		tmp.SpeedX = speedX;
		tmp.SpeedY = speedY;
		return tmp;
	}
	
	public static SimpleBullet create(SGameHost host , double x , double y){
		
		return SimpleBullet.create(host, x, y, 0, -400);
	}

	@Override
	public String getUnitID() {
		return "SimplePlayerBullet";
	}

	@Override
	public int getBulletPower() {
		return 1;
	}
	
	@Override
	public long getCoolDownTime() {
		// The cooldown is 300 ms, against 1000 for WindCutter and 4000 for SpiritSoulLauncher.
		return 300;
	}
}
