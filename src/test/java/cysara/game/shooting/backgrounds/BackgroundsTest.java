/*
 * Checks how the two star backgrounds recycle a star that has left its field. A falling star comes
 * back at the top in a new column, and a star flying outward restarts at a new spawn point inside
 * the central half.
 */
package cysara.game.shooting.backgrounds;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

import cysara.game.shooting.demo.SpaceShootingDemoTest;

public class BackgroundsTest {

	@Test
	public void starFlyStarLeavingBottomIsBornAtTop() {
		StarFly bg = (StarFly) SpaceShootingDemoTest.readyGame().getBg();
		StarFly.Stars star = bg.slist.get(0);
		// 0.999 is just above the bottom edge, so one second of movement is enough to carry the
		// star past 1.
		star.y = 0.999;
		bg.update(1000);
		assertEquals(0, star.y, 0);
		assertTrue(star.x >= 0 && star.x < 1);
		for (StarFly.Stars s : bg.slist)
			assertTrue(s.y >= 0 && s.y <= 1);
	}

	@Test
	public void starUniverseStarLeavingFieldIsBornNearCentre() {
		StarUniverse bg = new StarUniverse(SpaceShootingDemoTest.readyGame(), 5, Color.WHITE);
		StarUniverse.Stars star = bg.slist.get(0);
		star.s_x = 0.9;
		star.x = 0.999;
		bg.update(1000);
		assertEquals(star.s_x, star.x, 0);
		assertTrue(star.x >= 0.25 && star.x <= 0.75);
		assertTrue(star.y >= 0.25 && star.y <= 0.75);
	}
}
