/*
 * Drives the space shooting demo through its host's update loop and checks what a player sees:
 * start, ship movement and clamping, the three weapons and their cool-downs, spider waves, hits
 * and respawn, game over, pause and the HUD. The static helpers build a ready or started game,
 * find the player's ship and the units of one type, and plant enemy bullets; the other test
 * classes reuse them. A state change requested with setStateChangeCMD only takes effect during the
 * next update call, so every request here is followed by an update. A unit that dies in one update
 * is still listed until the update after it.
 */
package cysara.game.shooting.demo;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import cysara.game.shooting.bullet.SimpleBullet;
import cysara.game.shooting.bullet.SpiritSoul;
import cysara.game.shooting.bullet.SpiritSoulLauncher;
import cysara.game.shooting.bullet.WindCutter;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.effect.Explode;
import cysara.game.shooting.enemy.SimpleSpider;
import cysara.game.shooting.interfaces.SGameUnit;
import cysara.game.shooting.interfaces.SPlayerInfo;
import cysara.game.shooting.interfaces.SUnitAI;
import cysara.game.shooting.item.HPRecover;
import cysara.game.shooting.player.SpaceShip;
import cysara.game.shooting.playerUI.SpaceShipUI;
import cysara.game.shooting.playerinfo.SpaceShipInfo;
import cysara.game.shooting.scenario.SpiderHell;
import cysara.game.shooting.unitAI.MoveShootHide;
import cysara.game.shooting.unitAI.RandomFireAI;
import cysara.game.shooting.unitAI.StraightLineMoveAI;

public class SpaceShootingDemoTest {

	/** A demo built as main builds it, its canvas laid out 400x700, before the first click. */
	public static SpaceShootingDemo readyGame() {
		SpaceShootingDemo host = new SpaceShootingDemo();
		// With this size the ship starts at (200, 670), as clickStartsGameWithShipAtBottomCentre
		// checks.
		host.getWindowCanvas().setSize(400, 700);
		return host;
	}

	/** A started game; the random spider waves are left out so that results are certain. */
	public static SpaceShootingDemo startedGame() {
		SpaceShootingDemo host = readyGame();
		host.setScript(null);
		host.setStateChangeCMD(SGameHost.CHANGESTATESTART);
		// The update applies the start request, and the ship and its player info exist only after
		// it.
		host.update(15);
		return host;
	}

	static SPlayerInfo info(SGameHost host) {
		return host.getPlayerInfos().get(0);
	}

	public static SpaceShip ship(SGameHost host) {
		return (SpaceShip) info(host).getRegPlayer();
	}

	/**
	 * The filter uses isInstance, so subclasses of type match too, and the controller's list order
	 * is kept.
	 */
	static <T> List<T> units(SGameHost host, Class<T> type) {
		List<T> found = new LinkedList<T>();
		for (SGameUnit u : host.getControler().getUnits())
			if (type.isInstance(u))
				found.add(type.cast(u));
		return found;
	}

	/** A bullet of the enemy side, standing still at (x, y). */
	static SimpleBullet enemyBullet(SGameHost host, double x, double y) {
		// Zero speed keeps the bullet on (x, y). The spider is never added to the host; it only
		// gives the bullet an enemy attacker, which makes the hit rules treat the bullet as
		// hostile.
		SimpleBullet b = SimpleBullet.create(host, x, y, 0, 0);
		b.setAttackerInfo(SimpleSpider.create(host, 0, 0, new SUnitAI[0]));
		host.addUnit(b);
		return b;
	}

	/**
	 * Draws only the HP bar into a fresh image the size of the canvas, then counts green pixels
	 * from ui.startX along the row 15 pixels above the bottom, stopping at the first pixel that
	 * isn't green. With a canvas 408 wide, full HP gives 184 and 3 of 5 HP gives 110, about three
	 * fifths of 184.
	 */
	static int hpBarLength(SpaceShipUI ui) {
		Canvas canvas = ui.getParent().getWindowCanvas();
		BufferedImage img = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		ui.drawHP(img.getGraphics());
		int length = 0;
		while (img.getRGB(ui.startX + length, canvas.getHeight() - 15) == Color.GREEN.getRGB())
			length++;
		return length;
	}

	public static void dropImmortality(SpaceShip ship) {
		// Expects at least one immortal status on the ship, as there is right after start or after
		// a hit.
		ship.removeStatus(ship.getStatusWithTag("immortal").get(0));
	}

	@Test
	public void clickStartsGameWithShipAtBottomCentre() {
		SpaceShootingDemo host = readyGame();
		assertEquals(SGameHost.GAMEREADY, host.getGameStatus());
		host.setStateChangeCMD(SGameHost.CHANGESTATESTART);
		host.update(15);

		assertEquals(SGameHost.GAMESTARTED, host.getGameStatus());
		assertEquals(1, host.getPlayerInfos().size());
		assertTrue(info(host) instanceof SpaceShipInfo);
		assertEquals(2, info(host).getRemainLife());
		SpaceShip ship = ship(host);
		assertTrue(host.getControler().getUnits().contains(ship));
		assertEquals(200, ship.getX(), 0);
		assertEquals(670, ship.getY(), 0);
		assertEquals(5, ship.getHitPoint());
		assertTrue(ship.hasStatusTag("immortal"));
		assertTrue(host.getPlayerUIs().get(0) instanceof SpaceShipUI);
		// The start sets the bgm replay flag, and gameOverStopsMusicAndClickRestarts checks that
		// game over clears it.
		assertTrue(host.getAsset().AudioAsset.get("bgm").replay);
	}

	@Test
	public void arrowsMoveShipAtItsSpeedInsideCanvas() {
		SpaceShootingDemo host = startedGame();
		SpaceShip ship = ship(host);
		ship.exeCmd("l_down");
		// 500 ms at the ship's speed moves it from 200 to 100, so the ship moves at 200 pixels a
		// second.
		host.update(500);
		assertEquals(100, ship.getX(), 1e-9);
		// Another second would take x to -100, so the ship is held at the left edge, 0.
		host.update(1000);
		assertEquals(0, ship.getX(), 0);
		ship.exeCmd("l_up");
		ship.exeCmd("u_down");
		host.update(250);
		assertEquals(0, ship.getX(), 0);
		// 250 ms at 200 pixels a second lifts y from 670 to 620.
		assertEquals(620, ship.getY(), 1e-9);
		ship.exeCmd("u_up");
		ship.exeCmd("d_down");
		ship.exeCmd("r_down");
		// Three seconds down-right pushes far past both edges, and the ship stops at the corner
		// (400, 700).
		host.update(3000);
		assertEquals(400, ship.getX(), 0);
		assertEquals(700, ship.getY(), 0);
	}

	@Test
	public void tripleShotWaitsForItsCoolDown() {
		SpaceShootingDemo host = startedGame();
		SpaceShip ship = ship(host);
		ship.exeCmd("fire_start");
		host.update(15);
		List<SimpleBullet> shots = units(host, SimpleBullet.class);
		assertEquals(3, shots.size());
		Set<Double> spreads = new HashSet<Double>();
		for (SimpleBullet b : shots) {
			assertSame(ship, b.getAttackerInfo());
			assertEquals(-400, b.SpeedY, 0);
			spreads.add(b.SpeedX);
		}
		assertEquals(Set.of(-50.0, 0.0, 50.0), spreads);
		// The fire key stays held. No new volley has come 215 ms after the first shot, but one has
		// by 315 ms, so the cool-down ends between those times.
		host.update(200);
		assertEquals(3, units(host, SimpleBullet.class).size());
		host.update(100);
		assertEquals(6, units(host, SimpleBullet.class).size());
	}

	@Test
	public void cutterRingCoolsDownWithScoreAndWipesEnemyBullets() {
		SpaceShootingDemo host = startedGame();
		SpaceShip ship = ship(host);
		ship.exeCmd("fire2_start");
		host.update(15);
		List<WindCutter> ring = units(host, WindCutter.class);
		assertEquals(6, ring.size());
		assertSame(ship, ring.get(0).getAttackerInfo());
		// The first use of the ring starts a 60-second cool-down for the next one.
		assertEquals(60000, ship.getCoolDownTime("CutterArray"));

		assertTrue(host.addScore(ship, 1000));
		assertEquals(1000, info(host).getScore());
		// Scoring 1000 points took 1000 ms off the cool-down: 60000 - 1000 = 59000.
		assertEquals(59000, ship.getCoolDownTime("CutterArray"));

		WindCutter right = null;
		// Keeps the last cutter right of x 230, to the right of the ship at 200.
		for (WindCutter w : ring)
			if (w.getX() > 230)
				right = w;
		SimpleBullet shot = enemyBullet(host, right.getX(), right.getY());
		host.update(15);
		// The first update finds the cutter meeting the bullet, and the second drops the dead
		// bullet from the list; the cutters themselves survive.
		host.update(15);
		assertFalse(host.getControler().getUnits().contains(shot));
		assertEquals(6, units(host, WindCutter.class).size());
	}

	@Test
	public void spiritLauncherFollowsShipThrowsEightSoulsThenCoolsDown() {
		SpaceShootingDemo host = startedGame();
		SpaceShip ship = ship(host);
		ship.exeCmd("fire3_start");
		host.update(15);
		// The cool-down starts when the launcher is thrown, not when it ends.
		assertEquals(4000, ship.getCoolDownTime("SpiritSoulLauncher"));
		SpiritSoulLauncher launcher = units(host, SpiritSoulLauncher.class).get(0);
		ship.setX(120);
		host.update(15);
		assertEquals(120, launcher.getX(), 0);

		// A set counts each soul once, even though the same soul shows up in several of the
		// snapshots taken below.
		Set<SpiritSoul> souls = new HashSet<SpiritSoul>();
		for (int i = 0; i < 10; i++) {
			host.update(150);
			souls.addAll(units(host, SpiritSoul.class));
		}
		assertEquals(8, souls.size());
		assertFalse(host.getControler().getUnits().contains(launcher));
		assertTrue(units(host, SpiritSoulLauncher.class).isEmpty());
		// fire3 is still held. 15 + 15 + 1500 + 2000 = 3530 ms have passed since the throw, less
		// than the 4000 ms cool-down, so no launcher yet.
		host.update(2000);
		assertTrue(units(host, SpiritSoulLauncher.class).isEmpty());
		host.update(500);
		// With 500 ms more the total is 4030 ms, past the cool-down, so the held key throws a new
		// launcher.
		assertEquals(1, units(host, SpiritSoulLauncher.class).size());
	}

	@Test
	public void spiderWavesAndPatterns() {
		// readyGame rather than startedGame keeps the SpiderHell script. Spiders the script may
		// already have added in the start update are counted in before.
		SpaceShootingDemo host = readyGame();
		host.setStateChangeCMD(SGameHost.CHANGESTATESTART);
		host.update(15);
		SpiderHell hell = (SpiderHell) host.getScript();
		int before = units(host, SimpleSpider.class).size();
		hell.RandomAddSpider(0);
		assertEquals(before, units(host, SimpleSpider.class).size());
		hell.RandomAddSpider(1);
		List<SimpleSpider> spiders = units(host, SimpleSpider.class);
		assertEquals(before + 1, spiders.size());
		SimpleSpider added = spiders.get(spiders.size() - 1);
		assertEquals(0, added.getY(), 0);
		assertTrue(added.getX() >= 0 && added.getX() < 400);

		// Each pattern index maps to an AI list. The odd patterns move with MoveShootHide and the
		// even ones in a straight line, and patterns 2 and 3 add RandomFireAI.
		Class<?>[][] expected = {
				{ StraightLineMoveAI.class }, { MoveShootHide.class },
				{ StraightLineMoveAI.class, RandomFireAI.class }, { MoveShootHide.class, RandomFireAI.class } };
		for (int p = 0; p < 4; p++) {
			SimpleSpider s = SimpleSpider.create(host, 100, 0, 50, 100, p);
			assertEquals(expected[p].length, s.getAI().size());
			for (int i = 0; i < expected[p].length; i++) {
				assertSame(expected[p][i], s.getAI().get(i).getClass());
				assertSame(s, s.getAI().get(i).getControlTarget());
			}
		}
	}

	@Test
	public void shootingSpiderScoresAndExplodes() {
		SpaceShootingDemo host = startedGame();
		SpaceShip ship = ship(host);
		SimpleSpider spider = SimpleSpider.create(host, 200, 300, new SUnitAI[0]);
		host.addUnit(spider);
		ship.fireBullet(SimpleBullet.create(host, 200, 300, 0, 0));
		// One update is enough for the hit: the spider dies, the player gains 100 points and one
		// explosion appears.
		host.update(15);
		assertFalse(spider.isAlive());
		assertEquals(100, info(host).getScore());
		assertEquals(1, units(host, Explode.class).size());
		host.update(15);
		assertFalse(host.getControler().getUnits().contains(spider));
		// The bullet is gone as well, so a hit uses up a SimpleBullet.
		assertTrue(units(host, SimpleBullet.class).isEmpty());
	}

	@Test
	public void hitCostsHpGivesImmortalityAndShipRespawns() {
		SpaceShootingDemo host = startedGame();
		SpaceShip ship = ship(host);
		dropImmortality(ship);
		enemyBullet(host, ship.getX(), ship.getY());
		host.update(15);
		assertEquals(4, ship.getHitPoint());
		// A hit costs one HP and makes the ship immortal again.
		assertTrue(ship.hasStatusTag("immortal"));
		enemyBullet(host, ship.getX(), ship.getY());
		host.update(15);
		// The second bullet does no damage while the ship is immortal, and it stays in place
		// because its hit was refused.
		assertEquals(4, ship.getHitPoint());
		host.update(1000);
		// Immortality runs out within the next second, and a bullet still standing on the ship
		// takes the third HP.
		assertEquals(3, ship.getHitPoint());

		dropImmortality(ship);
		ship.setHitPoint(1);
		enemyBullet(host, ship.getX(), ship.getY());
		host.update(15);
		assertEquals(0, ship.getHitPoint());
		assertFalse(units(host, Explode.class).isEmpty());
		host.update(15);
		assertFalse(host.getControler().getUnits().contains(ship));
		// 19 × 100 = 1900 ms after the ship is removed there is still no ship.
		for (int i = 0; i < 19; i++)
			host.update(100);
		assertTrue(units(host, SpaceShip.class).isEmpty());
		host.update(100);
		// After 2000 ms the respawn happens, and this update shows it: a new ship object with full
		// HP, paid for with one of the two lives.
		host.update(15);
		SpaceShip next = ship(host);
		assertNotSame(ship, next);
		assertEquals(5, next.getHitPoint());
		assertEquals(1, info(host).getRemainLife());
		assertTrue(host.getControler().getUnits().contains(next));
	}

	@Test
	public void gameOverStopsMusicAndClickRestarts() {
		SpaceShootingDemo host = startedGame();
		info(host).setRemainLife(0);
		ship(host).setHitPoint(0);
		// With no lives left, the death and the 2000 ms wait end in player game over instead of a
		// respawn. The host turns that into GAMEOVERD one update later.
		host.update(15);
		host.update(2000);
		host.update(15);
		assertEquals(SPlayerInfo.PLAYERGAMEOVER, info(host).getPlayerStatus());
		host.update(15);
		assertEquals(SGameHost.GAMEOVERD, host.getGameStatus());
		assertFalse(host.getAsset().AudioAsset.get("bgm").replay);

		host.setStateChangeCMD(SGameHost.CHANGESTATEREADY);
		host.update(15);
		assertEquals(SGameHost.GAMEREADY, host.getGameStatus());
		// Going back to ready clears the players, their HUDs and every unit.
		assertTrue(host.getPlayerInfos().isEmpty());
		assertTrue(host.getPlayerUIs().isEmpty());
		assertTrue(host.getControler().getUnits().isEmpty());

		host.setStateChangeCMD(SGameHost.CHANGESTATESTART);
		host.update(15);
		assertEquals(SGameHost.GAMESTARTED, host.getGameStatus());
		assertEquals(1, host.getPlayerInfos().size());
		assertEquals(2, info(host).getRemainLife());
		assertTrue(ship(host).isAlive());
	}

	@Test
	public void pausedGameStandsStillUntilResumed() {
		SpaceShootingDemo host = startedGame();
		SpaceShip ship = ship(host);
		ship.exeCmd("l_down");
		host.setStateChangeCMD(SGameHost.CHANGESTATEPAUSE);
		// The pause is applied before any movement in this update, so the held left key moves
		// nothing.
		host.update(500);
		assertEquals(SGameHost.GAMEPAUSED, host.getGameStatus());
		assertEquals(200, ship.getX(), 0);
		host.setStateChangeCMD(SGameHost.CHANGESTATESTART);
		host.update(500);
		// A start request is ignored while the game is paused; only resume unpauses it.
		assertEquals(SGameHost.GAMEPAUSED, host.getGameStatus());
		host.setStateChangeCMD(SGameHost.CHANGESTATERESUME);
		host.update(500);
		assertEquals(SGameHost.GAMESTARTED, host.getGameStatus());
		// After resume the still-held key moves the ship for the full 500 ms: 200 - 100 = 100.
		assertEquals(100, ship.getX(), 1e-9);
	}

	@Test
	public void hpItemRestoresFullHp() {
		SpaceShootingDemo host = startedGame();
		SpaceShip ship = ship(host);
		ship.setHitPoint(2);
		HPRecover item = HPRecover.create(host, ship.getX(), ship.getY());
		host.addUnit(item);
		host.update(15);
		// The item gives back full HP, not a fixed amount: 2 rises to 5.
		assertEquals(5, ship.getHitPoint());
		host.update(15);
		assertFalse(host.getControler().getUnits().contains(item));
	}

	@Test
	public void hudShowsHpShareAndScoreClimbsToRealScoreWithoutPassingIt() {
		SpaceShootingDemo host = startedGame();
		SpaceShipUI ui = (SpaceShipUI) host.getPlayerUIs().get(0);
		host.getWindowCanvas().setSize(408, 700);
		assertEquals(184, hpBarLength(ui));
		ship(host).setHitPoint(3);
		assertEquals(110, hpBarLength(ui));

		host.addScore(ship(host), 1234);
		long shown = 0;
		// The cap of 500 updates (7.5 s) makes a stuck score fail the test instead of hanging it.
		// Each step checks that the shown score never falls and never passes the real one.
		for (int i = 0; i < 500 && ui.fakeScore < 1234; i++) {
			host.update(15);
			assertTrue(ui.fakeScore >= shown && ui.fakeScore <= 1234);
			shown = ui.fakeScore;
		}
		assertEquals(1234, ui.fakeScore);
	}
}
