/*
 * Defines a one-hit spider enemy worth 100 points whose movement and firing come from SUnitAI
 * objects attached by the create overloads. The private constructor sets the hit points, so
 * instances come only from create, and the shorter overloads delegate to the one taking an AI
 * array. On defeat it always spawns an explosion and rarely a health pickup at its position.
 */
package cysara.game.shooting.enemy;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.effect.Explode;
import cysara.game.shooting.interfaces.SEnemy;
import cysara.game.shooting.interfaces.SUnitAI;
import cysara.game.shooting.item.HPRecover;
import cysara.game.shooting.unitAI.MoveShootHide;
import cysara.game.shooting.unitAI.RandomFireAI;
import cysara.game.shooting.unitAI.StraightLineMoveAI;

public class SimpleSpider extends SEnemy {

		
	private SimpleSpider(SGameHost parent) {
		super(parent);
		this.setHitPoint(1);
	}
	@Override
	public SAnimation[] loadImg() {
		SAnimation[] frame = null;
		try {
			frame = new SAnimation[1];
			// Three frames with delays of 300 each; the result is cached in ImgAsset under
			// "SimpleSpider", and on failure null is returned after printing the stack trace.
			frame[0] = new SAnimation(ImageIO.read(new File(EnemyPath+File.separator+"SimpleSpider.png")),
					new long[] { 300, 300, 300 }, 3,
					0, 0, 32, 32, 1, 3,
					new Color(0xff, 0x00, 0xff));
			this.getParent().getAsset().ImgAsset.put(this.getUnitID(), frame);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return frame;
	}

	@Override
	public BufferedImage getNowImg() {
		return this.getFrame(0).getImage();
	}
	
	public static SimpleSpider create(SGameHost parent,int destPositionX,int destPositionY){
		return create(parent, destPositionX, destPositionY, 0.0, 300.0);
	}

	// the speed arguments are not used; a random MoveShootHide AI is given
	public static SimpleSpider create(SGameHost parent,int destPositionX,int destPositionY,double speedX,double speedY){
		SUnitAI[] AIs = new SUnitAI[1];
		// The first two arguments are drawn at random in [0, 400) and [0, 300), so spiders made
		// here differ from one another.
		AIs[0] = new MoveShootHide(Math.random()*400,Math.random()*300,1.5,1.0,2000);
		return create(parent,destPositionX,destPositionY,AIs);
	}
	
	
	public static SimpleSpider create(SGameHost parent,int destPositionX,int destPositionY,SUnitAI[] AIs){
		SimpleSpider tmp = new SimpleSpider(parent);
		tmp.setX(destPositionX);
		tmp.setY(destPositionY);
		// AIs are added in array order; an empty array leaves the spider with none.
		for(int i=0;i<AIs.length;i++){
			tmp.addAI(AIs[i]);
		}
		return tmp;
	}

	public static SimpleSpider create(SGameHost parent,int destPositionX,int destPositionY,double speedX,double speedY,int pattern){
		SimpleSpider tmp = new SimpleSpider(parent);
		tmp.setX(destPositionX);
		tmp.setY(destPositionY);
		SUnitAI[] AIs = null;
		// Pattern 0 moves in a straight line, 1 uses MoveShootHide, 2 adds RandomFireAI(1000,
		// 3000) to straight movement, and 3 adds a default RandomFireAI to MoveShootHide; speedX
		// and speedY feed the first AI each time.
		if(pattern==0){
		   AIs = new SUnitAI[1];
		   AIs[0] = new StraightLineMoveAI(speedX,speedY);
		}else if(pattern==1){
			AIs = new SUnitAI[1];
		    AIs[0] = new MoveShootHide(speedX,speedY,1.5,1.0,2000);
		}else if(pattern==2){
			AIs = new SUnitAI[2];
		    AIs[0] = new StraightLineMoveAI(speedX,speedY);
		    AIs[1] = new RandomFireAI(1000,3000);
		}else if(pattern==3){
			AIs = new SUnitAI[2];
			AIs[0] = new MoveShootHide(speedX,speedY,1.5,1.0,2000);
			AIs[1] = new RandomFireAI();
		}
		for(int i=0;i<AIs.length;i++){
			tmp.addAI(AIs[i]);
		}
		return tmp;
	}

	@Override
	public String getUnitID() {
		return "SimpleSpider";
	}
	@Override
	public int getScore() {
		return 100;
	}
	@Override
	public void defeated() {
		// A 0.005 chance, about one defeat in 200, drops an HPRecover where the spider was.
		if(Math.random()<0.005){
			this.getParent().addUnit(HPRecover.create(this.getParent(),
										  this.getX(),
										  this.getY()), 2);
		}
		// The explosion is added on every defeat, with the same second argument 2 as the drop.
		this.getParent().addUnit(Explode.create(this.getParent(),this.getX(),this.getY()), 2);
	}
	@Override
	public int getHitPower() {
		return 1;
	}
}
