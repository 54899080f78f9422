/*
 * Spawns spiders at random, more often as the first player's score grows. Each update computes a
 * spawn chance from that score, and RandomAddSpider rolls once against it, creating at most one
 * spider at a random x on the top edge.
 */
package cysara.game.shooting.scenario;

import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.enemy.SimpleSpider;
import cysara.game.shooting.interfaces.SEnemy;
import cysara.game.shooting.interfaces.SScenario;

public class SpiderHell extends SScenario {
	
	public long count=0;
	public SpiderHell(SGameHost parent) {
		super(parent);
	}

	
	public void RandomAddSpider(double chance)
	{
		double rnd = Math.random();
		if (rnd<chance)
		{
			int type = (int)(Math.random()*4);
			double spdx=0,spdy=0;
			if (type==0)
			{
				spdx = Math.random()*400-200;
				spdy = Math.random()*300+100;
			}
			else if (type==1)
			{
				spdx = Math.random()*400;
				spdy = Math.random()*300;
			}
			else if (type==2)
			{
				spdx = Math.random()*400-200;
				spdy = Math.random()*300+100;
			}else if (type==3)
			{
				spdx = Math.random()*400;
				spdy = Math.random()*300;
			}
			SEnemy spider = SimpleSpider.create(getParent(),
					(int) (Math.random()*getParent().getWindowCanvas().getWidth())
					,0,spdx,spdy,(int)(4*Math.random()));
			getParent().addUnit(spider);
		}
	}
	
	@Override
	public void update(long diffTime) {
		// Needs at least one player info. At score 0 the chance is 0.05 per update. At 12000 the
		// base is 12^1.1/120 ≈ 0.128, giving about 0.178. The chance is capped at 0.4.
		double spawnBase =Math.max( Math.pow(getParent().getPlayerInfos().get(0).getScore()/1000.0,1.1)/120.0,0);

		RandomAddSpider(Math.min(0.05+spawnBase,0.4));
	}

	
}
