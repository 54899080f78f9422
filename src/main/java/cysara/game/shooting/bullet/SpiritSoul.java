/*
 * A particle bullet that falls under gravity. The private constructor gives it a random velocity,
 * and create places it. loadImg draws its frames in code instead of reading a file. Each update
 * adds a constant acceleration to SpeedY. It also counts elapsed time and spawns a
 * SpiritSoulEffect at its position every 200 ms. Each hit lowers SHP and writes it into the hit
 * point.
 */
package cysara.game.shooting.bullet;

import java.awt.image.BufferedImage;

import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.core.SUtility;
import cysara.game.shooting.effect.SpiritSoulEffect;
import cysara.game.shooting.interfaces.SBullet;
import cysara.game.shooting.interfaces.SGameUnit;

public class SpiritSoul extends SBullet{

	public int SHP = 4;
	
	// Builds three white discs, each frame more transparent than the last
	public SAnimation[] loadImg() {
		
		SAnimation[] tmp = new SAnimation[1];
		
		BufferedImage[] bimgs = new BufferedImage[3];
		
		int w = 20;
		int h = 20;
		
		for(int i = 0 ; i < bimgs.length ; i++){
			
			bimgs[i] = new BufferedImage(w, h ,BufferedImage.TYPE_4BYTE_ABGR);
			
			for(int x = 0 ; x < w ; x++){
				
				for(int y = 0 ; y < h ; y++){
					
					// Pixels whose squared distance from the center exceeds 100 lie outside radius
					// 10 and become fully transparent.
					if(  ( (x-w/2)*(x-w/2)+(y-h/2)*(y-h/2) ) > (w/2)*(h/2) ){
						bimgs[i].setRGB(x, y, SUtility.ARGB(0, 255, 255, 255));
					}else{
						// Alpha is 255, 205 and 155 for frames 0 to 2.
						bimgs[i].setRGB(x, y, SUtility.ARGB(255 - (i*50) , 255, 255, 255));
					}	
				}
			}
		}
		
		tmp[0] = new SAnimation(bimgs , new long[]{200,200,200});

		return tmp;
	}

	public BufferedImage getNowImg() {
		return this.getFrame(0).getImage();
	}

	public String getUnitID() {
		return "SpiritSoul";
	}

	public int getBulletPower() {
		return 1;
	}

	public long getCoolDownTime() {
		return 100;
	}

	public void hit(SGameUnit u) {
		super.hit(u);
		// The hit point is set from SHP after super.hit, so it steps 3, 2, 1, 0 over four hits.
		SHP -- ;
		this.setHitPoint(SHP);
	}

	public static SpiritSoul create(SGameHost host , double x , double y){
		
		SpiritSoul tmp = new SpiritSoul(host);
		
		tmp.setX(x);
		tmp.setY(y);
		
		return tmp;
	}
	
	private SpiritSoul(SGameHost host) {
		super(host);
		
		// SpeedX lies in [-150, 150) and SpeedY in [0, 300).
		SpeedX = Math.random()*300 - 150;
		SpeedY = Math.random()*300;
		
	}
	
	public long count = 0;
	
	public void update(long diffTime){
		super.update(diffTime);
		
		// gravity
		SpeedY -= 980.0*diffTime/1000.0;
		
		count+=diffTime;
		
		if(count > 200){
			// Subtracting instead of zeroing keeps the leftover, so a count of 250 spawns once and
			// carries 50.
			count -= 200;
			this.getParent().addUnit(SpiritSoulEffect.create(this.getParent(),getX(), getY()));
		}
		
	}
}
