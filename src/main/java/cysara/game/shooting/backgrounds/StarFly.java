/*
 * Draws a falling star field as a game background. Each star stores x and y as fractions of the
 * canvas, so draw multiplies them by the current canvas width and height. update moves every star
 * down by elapsed time times its own speed and the shared Speed factor, and sends it back to the
 * top once it passes the bottom.
 */
package cysara.game.shooting.backgrounds;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.interfaces.SBackGround;

public class StarFly extends SBackGround{

	class Stars{
		double x = 0 ;
		double y = 0 ;
		double speed = 0 ;
		int size = 1;
		
		public Stars() {
		}
	}
	
	public SGameHost Parent;
	public Color StarColor ;
	public ArrayList<Stars> slist ;
	public double Speed ;
	
	// Respawns the star at the top edge with a random column, size and speed
	public void initStar(Stars star){
		star.x = Math.random();
		star.y = 0 ;
		// Random times 5 truncates to 0..4, so sizes run from 4 to 8 pixels.
		star.size = (int) (Math.random()*5)+4;
		// star.size/2 is integer division, so a size-5 star gets a speed in [2, 4.5).
		star.speed = Math.random()*star.size/2+(star.size/2);
	}
	
	public StarFly(SGameHost host , int StarNumber , Color color) {
		
		Parent = host;
		StarColor = color;
		Speed = 1 ;
		slist = new ArrayList<Stars>() ;
		for(int i = 0 ; i < StarNumber ; i++){
			
			Stars tmp = new Stars();
			initStar(tmp);
			
			// Starting stars are spread over the whole height instead of all beginning at the top.
			tmp.y = Math.random();
			
			slist.add(tmp);
		}
		
	}
	
	@Override
	public void draw(Graphics g) {
		
		int w = this.Parent.getWindowCanvas().getWidth();
		int h = this.Parent.getWindowCanvas().getHeight();
		
		g.clearRect(0, 0, w , h);
		g.setColor(StarColor);
		for(int i = 0 ; i < this.slist.size() ; i ++){
			
			Stars tmp = this.slist.get(i);
			
			g.fillOval((int)(tmp.x*w), (int)(tmp.y*h), tmp.size, tmp.size);

		}
	}

	@Override
	public void update(long diffTime) {
		
		for(int i = 0 ; i < this.slist.size() ; i ++){
			
			Stars tmp = this.slist.get(i);
			// For example, 16 ms at speed 3 with Speed 1 moves 0.0024 of the height.
			tmp.y += diffTime*0.00005*tmp.speed*Speed;
			
			if( tmp.y > 1)
				initStar(tmp);
			
		}
		
	}

}
