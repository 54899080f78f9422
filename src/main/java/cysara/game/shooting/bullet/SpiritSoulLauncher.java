/*
 * An invisible emitter with no images and zero power. Each update moves it onto its attacker.
 * Every step ms it throws a SpiritSoul 16 below itself with the same attacker, and plays a throw
 * sound. After times throws it sets its own hit point to -1.
 */
package cysara.game.shooting.bullet;

import java.awt.image.BufferedImage;
import java.io.File;

import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.interfaces.SBullet;

public class SpiritSoulLauncher extends SBullet{

	public long count = 0;
	public long step = 150;
	/**
	 * With a 150 ms step, eight throws span about 1.2 seconds.
	 */
	public int times = 8;
	
	private SpiritSoulLauncher(SGameHost host) {
		super(host);
	}

	// Follows the attacker and throws a SpiritSoul every step until times runs out
	public void update(long diffTime){
		
		super.update(diffTime);
		
		// Attacker info must be set before the first update, because it is read here.
		this.setX(getAttackerInfo().getX());
		this.setY(getAttackerInfo().getY());
		
		count += diffTime;
		if( count >= step ){
			
			// The remainder carries over, but each update throws at most once, even if diffTime
			// spans several steps.
			count -= step ;
			
			times--;
			
			SpiritSoul tmp = SpiritSoul.create(getParent() , getX() , getY()+16);
			
			tmp.setAttackerInfo(getAttackerInfo());
			
			this.getParent().addUnit(tmp);
			
			getParent().getAsset().PlayClip("asset"+File.separator+"audio"+File.separator+"THROW.WAV", 1);
			
			if(times<=0){
				// After the last throw the hit point drops to -1.
				this.setHitPoint(-1);
			}
			
		}
		
	}
	
	@Override
	public SAnimation[] loadImg() {
		return null;
	}

	@Override
	public BufferedImage getNowImg() {
		return null;
	}

	@Override
	public String getUnitID() {
		return "SpiritSoulLauncher";
	}

	@Override
	public int getBulletPower() {
		return 0;
	}

	@Override
	public long getCoolDownTime() {
		return 4000;
	}
	
	public static SpiritSoulLauncher create(SGameHost host , double x , double y){
		
		SpiritSoulLauncher tmp = new SpiritSoulLauncher(host);
		
		tmp.setX(x);
		tmp.setY(y);
		
		return tmp;
	}

}
