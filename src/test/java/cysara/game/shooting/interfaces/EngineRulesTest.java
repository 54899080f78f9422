/*
 * Checks engine rules that every unit shares: pixel collision in which a key colour counts as
 * transparent, how SAnimation times and wraps its frames, which pairs of units may hit each other,
 * and timed statuses whose tags are split on semicolons.
 */
package cysara.game.shooting.interfaces;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import cysara.game.shooting.bullet.SimpleBullet;
import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.core.SUtility;
import cysara.game.shooting.demo.SpaceShootingDemoTest;
import cysara.game.shooting.enemy.SimpleSpider;
import cysara.game.shooting.player.SpaceShip;
import cysara.game.shooting.status.SPlayerImmortalBuff;

public class EngineRulesTest {

	/**
	 * ARGB values: MAGENTA is the key colour, and RED is opaque.
	 */
	static final int MAGENTA = 0xFFFF00FF, RED = 0xFFFF0000;

	@Test
	public void collisionUsesPixelMaskWithMagentaTransparent() {
		SGameHost host = SpaceShootingDemoTest.startedGame();
		// a 32x32 sprite whose left half is magenta
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 32; x++)
			for (int y = 0; y < 32; y++)
				img.setRGB(x, y, x < 16 ? MAGENTA : RED);
		SAnimation half = new SAnimation(img, new long[] { 100 }, 1, 0, 0, 32, 32, 1, 1, new Color(255, 0, 255));
		// Passing magenta as the key colour makes those pixels fully transparent (alpha 0), while
		// red pixels keep their value.
		assertEquals(0, half.getImage().getRGB(0, 0) >>> 24);
		assertEquals(RED, half.getImage().getRGB(31, 0));

		SimpleSpider spider = SimpleSpider.create(host, 100, 100, new SUnitAI[0]);
		spider.setFrame(0, half);
		SimpleBullet bullet = SimpleBullet.create(host, 92, 100, 0, 0);
		// At x 92 the bounding boxes overlap, but the bullet lies over the transparent half, so
		// neither unit reports a hit.
		assertNotNull(spider.getAABB().intersection(bullet.getAABB()));
		assertFalse(spider.isCollision(bullet));
		assertFalse(bullet.isCollision(spider));
		bullet.setX(108);
		// At x 108 the bullet lies over red pixels and collides. At x 130 it has left the sprite.
		assertTrue(spider.isCollision(bullet));
		bullet.setX(130);
		assertFalse(spider.isCollision(bullet));
	}

	@Test
	public void animationKeepsEachFrameForItsTimeAndWraps() {
		BufferedImage[] frames = new BufferedImage[3];
		// The frames stay null; update only counts time against the three durations.
		SAnimation ani = new SAnimation(frames, new long[] { 100, 200, 300 });
		ani.update(99);
		assertEquals(0, ani.NowFrameIndex);
		ani.update(1);
		assertEquals(1, ani.NowFrameIndex);
		ani.update(200);
		assertEquals(2, ani.NowFrameIndex);
		ani.update(300);
		assertEquals(0, ani.NowFrameIndex);
		// One cycle lasts 100 + 200 + 300 = 600 ms. 650 ms is a full cycle plus 50, so frame 0 is
		// shown again with 50 ms already spent in it.
		ani.update(650);
		assertEquals(0, ani.NowFrameIndex);
		assertEquals(50, ani.FrameCount);
	}

	@Test
	public void hitsOnlyCrossSides() {
		SGameHost host = SpaceShootingDemoTest.startedGame();
		SpaceShip ship = SpaceShootingDemoTest.ship(host);
		SpaceShootingDemoTest.dropImmortality(ship);
		SimpleSpider spider = SimpleSpider.create(host, 0, 0, new SUnitAI[0]);
		SimpleSpider other = SimpleSpider.create(host, 0, 0, new SUnitAI[0]);
		SimpleBullet mine = SimpleBullet.create(host, 0, 0), theirs = SimpleBullet.create(host, 0, 0);
		SimpleBullet nobodys = SimpleBullet.create(host, 0, 0);
		mine.setAttackerInfo(ship);
		theirs.setAttackerInfo(spider);

		// A bullet hits only the side opposite its attacker, and the check agrees whichever unit
		// asks. A ship and a spider also hit each other by contact.
		assertTrue(mine.validHit(spider) && spider.validHit(mine));
		assertTrue(theirs.validHit(ship) && ship.validHit(theirs));
		assertTrue(spider.validHit(ship) && ship.validHit(spider));
		assertFalse(mine.validHit(ship) || ship.validHit(mine));
		assertFalse(theirs.validHit(other) || other.validHit(theirs));
		// Two bullets never hit each other, even when they come from opposite sides.
		assertFalse(mine.validHit(theirs) || theirs.validHit(mine));
		assertFalse(spider.validHit(other));
		// A bullet with no attacker set belongs to no side and hits nothing.
		assertFalse(nobodys.validHit(spider) || nobodys.validHit(ship) || ship.validHit(nobodys));

		ship.addonStatus(new SPlayerImmortalBuff(1000));
		// An immortal ship refuses both enemy bullets and contact with spiders.
		assertFalse(ship.validHit(theirs) || ship.validHit(spider));
	}

	@Test
	public void buffsEndOnTimeAndTagsSplitOnSemicolon() {
		SGameHost host = SpaceShootingDemoTest.startedGame();
		SimpleSpider spider = SimpleSpider.create(host, 0, 0, new SUnitAI[0]);
		final int[] removed = { 0 };
		STimeStatus slowBurn = new STimeStatus(500) {
			public String getTag() { return "slow;burn"; }
			public void addOn(SGameUnit unit) {}
			public void removeFrom(SGameUnit unit) { removed[0]++; }
		};
		spider.addonStatus(slowBurn);
		spider.addonStatus(new SPlayerImmortalBuff(1000));
		assertTrue(spider.hasStatusTag("burn") && spider.hasStatusTag("slow"));
		// Tags match only as whole parts after splitting on ";", so neither the unsplit string nor
		// a prefix counts.
		assertFalse(spider.hasStatusTag("slow;burn") || spider.hasStatusTag("bur"));
		assertEquals(1, spider.getStatusWithTag("slow").size());
		assertSame(slowBurn, spider.getStatusWithTag("burn").get(0));

		spider.update(499);
		assertTrue(spider.hasStatusTag("burn"));
		spider.update(1);
		// The 500 ms status ends exactly when its time is used up, and removeFrom runs once.
		assertFalse(spider.hasStatusTag("burn"));
		assertEquals(1, removed[0]);
		assertTrue(spider.hasStatusTag("immortal"));
		spider.update(500);
		// The immortal buff used 500 + 500 = 1000 ms, its full length, and is gone.
		assertFalse(spider.hasStatusTag("immortal"));
	}
}
