/*
 * Checks two enemy movement AIs by stepping a lone spider's update directly, outside the host
 * loop: LockMoveAI reaching a locked unit, and MoveShootHide going out, waiting and coming back
 * up.
 */
package cysara.game.shooting.unitAI;

import static org.junit.Assert.*;

import org.junit.Test;

import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.demo.SpaceShootingDemoTest;
import cysara.game.shooting.enemy.SimpleSpider;
import cysara.game.shooting.interfaces.SUnitAI;

public class UnitAITest {

	@Test
	public void lockMoveReachesLockedTargetInFiveSeconds() {
		SGameHost host = SpaceShootingDemoTest.startedGame();
		SimpleSpider target = SimpleSpider.create(host, 300, 450, new SUnitAI[0]);
		SimpleSpider hunter = SimpleSpider.create(host, 100, 50, new SUnitAI[0]);
		hunter.addAI(new LockMoveAI(target));
		// 100 steps of 50 ms make 5000 ms, enough to go from (100, 50) to the target at (300,
		// 450).
		for (int i = 0; i < 100; i++)
			hunter.update(50);
		assertEquals(300, hunter.getX(), 1e-6);
		assertEquals(450, hunter.getY(), 1e-6);
	}

	@Test
	public void moveShootHideGoesOutWaitsAndComesBack() {
		SGameHost host = SpaceShootingDemoTest.startedGame();
		SimpleSpider spider = SimpleSpider.create(host, 100, 0, new SUnitAI[0]);
		MoveShootHide ai = new MoveShootHide(100, 200, 1.5, 1.0, 2000);
		spider.addAI(ai);
		// BackFlag is 0 while going out, 1 while waiting and 2 while returning.
		while (ai.BackFlag == 0)
			spider.update(10);
		double out = spider.getY();
		assertTrue(out > 200);
		assertEquals(100, spider.getX(), 0);
		// 199 steps of 10 ms make 1990 ms, still short of the 2000 ms wait, so the spider stays
		// put.
		for (int i = 0; i < 199; i++)
			spider.update(10);
		assertEquals(1, ai.BackFlag);
		assertEquals(out, spider.getY(), 0);
		spider.update(10);
		spider.update(10);
		assertEquals(2, ai.BackFlag);
		assertTrue(spider.getY() < out);
		for (int i = 0; i < 300; i++)
			spider.update(10);
		// Coming back, the spider climbs past its start at y 0.
		assertTrue(spider.getY() < 0);
	}
}
