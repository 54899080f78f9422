/*
 * Generates a fading white circle effect in code, with no image file, and places it at a point
 * through create.
 */
package cysara.game.shooting.effect;

import java.awt.image.BufferedImage;

import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.core.SUtility;
import cysara.game.shooting.interfaces.SEffect;

public class SpiritSoulEffect extends SEffect {

	private SpiritSoulEffect(SGameHost parent) {
		super(parent);
	}

	@Override
	public BufferedImage getNowImg() {
		return this.getFrame(0).getImage();
	}

	@Override
	public String getUnitID() {
		return "SpiritSoulEffect";
	}

	@Override
	public SAnimation[] loadImg() {
		SAnimation[] tmp = new SAnimation[1];
		
		// shrinking, fading white circles
		BufferedImage[] bimgs = new BufferedImage[4];
		int w = 20;
		int h = 20;
		int s = 4;
		// step = 255 / 4 = 63, so alpha inside the circle runs 255, 192, 129, 66.
		int step = 255/bimgs.length;
		for (int i = 0; i < bimgs.length; i++) {
			bimgs[i] = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
			for(int x=0;x<w;x+=1)for(int y=0;y<h;y+=1){
				  // Since w equals h, (w/2)*(h/2) is the squared radius; pixels beyond it are
				  // fully transparent.
				  if((x-w/2)*(x-w/2)+(y-h/2)*(y-h/2) > (w/2)*(h/2)){
					  bimgs[i].setRGB(x,y,SUtility.ARGB(0x00,0xff,0xff,0xff));
				  }else{
				      bimgs[i].setRGB(x,y,SUtility.ARGB(0xff-i*step,0xff,0xff,0xff));
				  }
			}
			// Each frame shrinks by 4 per side, giving 20, 16, 12, 8; the floor of 1 keeps the
			// size valid if more frames are added.
			w = Math.max(1,w-s);
			h = Math.max(1,h-s);
		}
		tmp[0] = new SAnimation(bimgs,new long[]{100,100,100,100});
		return tmp;
	}

	public static SpiritSoulEffect create(SGameHost parent, double x, double y) {
		SpiritSoulEffect tmp = new SpiritSoulEffect(parent);
		tmp.setX(x);
		tmp.setY(y);
		return tmp;
	}

	@Override
	public long getMaxCount() {
		return 350;
	}

}
