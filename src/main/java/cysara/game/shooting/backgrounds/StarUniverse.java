/*
 * Draws a star field that flies outward from a center point. Positions are fractions of the
 * canvas. Each star starts at a random spot in a box around the born center whose half-width on
 * each side is half the distance from the center to that edge. The star then moves in a straight
 * line away from the center, faster the farther out it started. Stars grow as they move away from
 * the center. When a star leaves the unit square it is placed again by iniStar.
 */
package cysara.game.shooting.backgrounds;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.interfaces.SBackGround;

public class StarUniverse extends SBackGround{

	public class Stars{
		
		public double s_x = 0 ;
		public double s_y = 0 ;
		public double x = 0 ;
		public double y = 0 ;
		public double speed = 0 ;
		public double distance = 0 ;
		
		public void ini(){
			this.speed = Math.random()/8+(0.125);
			s_x = Math.random()-0.5;
			s_x/=2;
			s_y = Math.random()-0.5;
			s_y/=2;
			distance = 0;
		}
	}
	
	public int StarNumber ;
	
	public Color StarColor ;
	
	public double bornCenterX;
	public double bornCenterY;
	
	// Places the star at a random spot around the born center; it then drifts outward
	public void iniStar(Stars s){
		
		double range = 0.5;
		
		// Speed lies in [1, 2).
		s.speed = Math.random()+1.0;
		
		double x_sig = Math.random();	
		if(x_sig > 0.5){
			// With the center at 0.5 and range 0.5, this branch gives s_x in [0.5, 0.75) and the
			// else branch gives (0.25, 0.5].
			s.s_x = bornCenterX + (1-bornCenterX)*range*Math.random();
		}else{
			s.s_x = bornCenterX - bornCenterX*range*Math.random();
		}
		s.x = s.s_x;
		
		double y_sig = Math.random();
		if(y_sig > 0.5){
			s.s_y = bornCenterY + (1-bornCenterY)*range*Math.random();
		}else{
			s.s_y = bornCenterY - bornCenterY*range*Math.random();
		}
		s.y = s.s_y;
			
	}
	
	public SGameHost parent;
	public ArrayList<Stars> slist ;
	
	public StarUniverse(SGameHost host , int StarNumber , Color color) {
		
		parent = host;
		this.StarNumber = StarNumber;
		StarColor = color;
		this.bornCenterX = 0.5;
		this.bornCenterY = 0.5;
		slist = new ArrayList<Stars>() ;
		for(int i = 0 ; i < StarNumber ; i++){
			
			Stars tmpStar = new Stars();
			iniStar(tmpStar);
			
			slist.add(tmpStar);
		}
		
	}
	
	@Override
	public void draw(Graphics g) {
				
		int w = this.parent.getWindowCanvas().getWidth();
		int h = this.parent.getWindowCanvas().getHeight();
		
		g.clearRect(0, 0, w , h);
		g.setColor(StarColor);
		for(int i = 0 ; i < slist.size() ; i ++){
			
			Stars s = slist.get(i);
			
			int realX = (int) (s.x*w);
			int realY = (int) (s.y*h);
			
			// Stars grow with their distance from the born center
			int size = (int)(Math.pow( Math.pow(s.x - this.bornCenterX, 2) + Math.pow(s.y - this.bornCenterY, 2),0.5)*3.5)+2;
			
			g.fillOval(realX, realY, size, size);
	
		}
		
	}

	@Override
	public void update(long diffTime) {
		
		for(int i = 0 ; i < slist.size() ; i ++){
		
			Stars s = slist.get(i);
			// Velocity is the start offset from the center times speed, per second. For example,
			// s_x 0.7 with speed 1.5 moves 0.3 of the width each second. The offset never changes,
			// so the star keeps a constant velocity.
			s.x += ((s.s_x - this.bornCenterX)*(s.speed)*(diffTime))/1000;
			s.y += ((s.s_y - this.bornCenterY)*(s.speed)*(diffTime))/1000;
			
			// A star that leaves any edge is respawned near the center.
			if(s.x >1 || s.x < 0 || s.y > 1 || s.y < 0){
				iniStar(s);
			}
			
		}
		
	}

}
