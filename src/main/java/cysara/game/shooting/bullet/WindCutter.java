/*
 * A bullet that flies in a spiral. Each update moves it along its current heading at its current
 * speed, then turns the heading by aAngle and adds aSpeed. It counts as alive until 1500 ms of
 * update time have passed. It is drawn only while on screen. validHit also cancels bullets fired
 * by the opposing side.
 */
package cysara.game.shooting.bullet;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.interfaces.SBullet;
import cysara.game.shooting.interfaces.SEnemy;
import cysara.game.shooting.interfaces.SGameUnit;
import cysara.game.shooting.interfaces.SPlayer;

public class WindCutter extends SBullet{

	public double Speed = 50 ;
	public double aSpeed = 10;
	
	/**
	 * sin(-π/2) is -1, so it starts moving toward negative y.
	 */
	public double Angle = - Math.PI/2 ;
	public double aAngle = 0.1 ;
	
	public long aliveTime = 0;
	public long aliveLimit = 1500;
	
	private WindCutter(SGameHost host) {
		super(host);
	}

	@Override
	public SAnimation[] loadImg() {
		
		SAnimation[] frame = null ;
		int skip = 30;
		try {
			frame = new SAnimation[1];
			frame[0] = new SAnimation(ImageIO.read(new File(BulletPath+File.separator+"WindCutter.png")),
					new long[]{skip,skip,skip,skip,skip,skip,skip,skip},8,0,0,32,32,2,4,new Color(255,0,255));
			getParent().getAsset().ImgAsset.put(getUnitID(), frame);
			return frame ;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
			
	}

	@Override
	public String getUnitID() {
		return "WindCutter";
	}

	@Override
	public int getBulletPower() {
		return 1;
	}

	@Override
	public long getCoolDownTime() {
		return 1000;
	}

	@Override
	public BufferedImage getNowImg() {
		return this.getFrame(0).getImage();
	}

	public boolean isAlive() {
		
		if(  this.aliveTime < this.aliveLimit ){
			return true ;
		}
		
		return false;
	}
	
	// Moves along a spiral: the heading turns and the speed grows every update
	public void update(long diffTime){
		
		super.update(diffTime);
		
		// Velocity comes from the values before this update's turn. With the defaults, the first
		// step moves 0 in x and -50 per second in y, and the next step uses speed 60 at -π/2+0.1.
		double nSpeedX = Speed*Math.cos(Angle);
		double nSpeedY = Speed*Math.sin(Angle);
		
		// These change by a fixed amount per call, not per ms, so the spiral's shape depends on
		// how often update runs.
		Angle += aAngle;
		Speed += aSpeed;
		
		setX( getX() + nSpeedX*diffTime/1000 );
		setY( getY() + nSpeedY*diffTime/1000 );
		
		aliveTime += diffTime;
	}

	public void draw(Graphics g){
		if(!outScreen())
			drawCenter(g);
	}
	
	public void hit(SGameUnit u){
		super.hit(u);
		// The hit point is set back to 1 after whatever super.hit did.
		this.setHitPoint(1);
	}

	// Also destroys bullets fired by the opposing side
	public boolean validHit(SGameUnit u) {
		
		if(u instanceof SBullet){
			if( u.getAttackerInfo() instanceof  SPlayer &&
					this.getAttackerInfo() instanceof SEnemy ){
				
				// The other bullet's hit point becomes -1 and the hit counts. Same-side bullets
				// and non-bullets fall through to super.validHit.
				u.setHitPoint(-1);
				return true;
			}
			
			if( u.getAttackerInfo() instanceof  SEnemy &&
					this.getAttackerInfo() instanceof SPlayer ){
				
				u.setHitPoint(-1);
				return true;
			}
		}
		
		return super.validHit(u);
	}
	
	public static WindCutter create(SGameHost host , double x, double y ,double sp , double ang , double asp , double aang){
		
		WindCutter tmp = new WindCutter(host) ;
		// Collision order 3 is set only through this factory.
		tmp.setCollisionOrder(3);
		tmp.setX(x);
		tmp.setY(y);
		
		tmp.Speed = sp ;
		tmp.aSpeed = asp;
		tmp.Angle = ang ;
		tmp.aAngle = aang ;
		
		return tmp;
	}
	
	public static WindCutter create(SGameHost host , double x, double y){
		return WindCutter.create(host, x, y, 50, - Math.PI/2, 10, 0.1);
	}
}
