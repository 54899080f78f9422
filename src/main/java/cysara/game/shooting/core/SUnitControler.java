/*
 * Holds the active game units. Each tick it updates every unit and removes dead ones through the
 * host, then tests each pair of live units for collision.
 */
package cysara.game.shooting.core;

import java.util.LinkedList;

import cysara.game.shooting.interfaces.SGameUnit;

public class SUnitControler
{
	private SGameHost Parent;
	private LinkedList<SGameUnit> Units;
	
	public SUnitControler(SGameHost m)
	{
		Parent = m;
		Units = new LinkedList<SGameUnit>();
	}
	public void add(SGameUnit u)
	{
		Units.add(u);
	}
	public void remove(SGameUnit u)
	{
		Units.remove(u);
	}
	
	public void updateAndCheck(long diffTime)
	{
		//更新每一个单元
		//除去Dead单元
		for(int i=Units.size()-1;i>=0;i--)
		{
			Units.get(i).update(diffTime);
			if(!Units.get(i).isAlive())
			{
				//先dispose再从管理器中移除
				Units.get(i).dispose();
				getParent().removeUnit(Units.get(i));
			}
		}
	}
	
	public void updateCollision(long diffTime)
	{
		//碰撞检测

		for(int i=0;i< Units.size()-1;i++)
		{
			SGameUnit uA = Units.get(i);
			for (int j = i + 1; j < Units.size(); j++) {

				SGameUnit uB = Units.get(j);

				// Once uA is dead the inner loop stops, so a unit killed by a hit meets no further
				// units this tick.
				if (!uA.isAlive()) break;
				if (!uB.isAlive()) continue;
				//碰撞顺序高的一方进行检测
				if (uA.getCollisionOrder() > uB.getCollisionOrder())
				{

					if (uA.isCollision(uB) == true&&uA.validHit(uB)&&uB.validHit(uA))
					{
						uA.hit(uB);
						uB.hit(uA);
					}
				}
				else
				{
					if (uB.isCollision(uA) == true&& uB.validHit(uA)&&uA.validHit(uB))
					{

						uA.hit(uB);
						uB.hit(uA);

					}

				}
			}
		}
	}
	
	public void update(long diffTime)
	{
		updateAndCheck(diffTime);
		updateCollision(diffTime);
	}

	public SGameHost getParent()
	{
		return Parent;
	}
	
	public LinkedList<SGameUnit> getUnits()
	{
		return Units;
	}

	public void dispose()
	{
		// Backward for the same reason as in updateAndCheck, since removeUnit shrinks this list.
		for(int i=Units.size()-1;i>=0;i--)
		{

			//先dispose再从管理器中移除
			Units.get(i).dispose();
			getParent().removeUnit(Units.get(i));

		}
		Parent=null;
		Units=null;
	}
	
}
