/*
 * Runs a space shooter on the SGameHost lifecycle. initial wires the canvas, starfield, audio
 * asset, SpiderHell script and UI. gameReady rebuilds the layer, controller and player lists,
 * gameStart adds one ship and starts the music, and gameOver stops it. main builds a 400×700
 * window and turns clicks and keys into state or player commands.
 */
package cysara.game.shooting.demo;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.LinkedList;

import javax.swing.JFrame;

import cysara.game.shooting.backgrounds.StarFly;
import cysara.game.shooting.core.SAsset;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.core.SUnitControler;
import cysara.game.shooting.core.SUnitLayer;
import cysara.game.shooting.gameUI.SimpleGameUI;
import cysara.game.shooting.playerinfo.SpaceShipInfo;
import cysara.game.shooting.scenario.SpiderHell;

public class SpaceShootingDemo extends SGameHost {

	@Override
	public void initial() {
		setWindowCanvas(new Canvas());
		setBg(new StarFly(this,40,Color.GRAY));
		getWindowCanvas().setBackground(Color.BLACK);
		setAsset(new SAsset());
		// Registered under the key "bgm", which gameStart and gameOver use to play and stop it.
		getAsset().loadAudio("bgm", "asset"+File.separator+"audio"+File.separator+"bgm.mp3");
		setScript(new SpiderHell(this));
		setGameUI(new SimpleGameUI(this));
	}

	@Override
	public void gameStart() {
		getPlayerInfos().add(new SpaceShipInfo(this));
		// Index 0 is the ship just added, since gameReady leaves the list empty; the key listeners
		// in main also address player 0.
		getPlayerInfos().get(0).setRemainLife(3);
		getPlayerUIs().add(getPlayerInfos().get(0).createUI());
		getAsset().playAudio("bgm", true);
	}

	@Override
	public void gameOver() {
		getAsset().stopAudio("bgm");
	}

	@Override
	public void gamePause() {
		
	}

	@Override
	public void gameResume() {
		
	}

	@Override
	public void gameReady() {
		// Disposes the previous round's controller and layer before replacing them, so old units
		// do not carry over; the checks cover none being set yet.
		if(this.getControler()!=null)this.getControler().dispose();
		if(this.getLayer()!=null)this.getLayer().dispose();
		setLayer(new SUnitLayer(this,3));
		setControler(new SUnitControler(this));
		// Fresh lists are needed because gameStart appends to them, which would otherwise stack a
		// second ship and UI after a restart.
		setPlayerInfos(new LinkedList<>());
		setPlayerUIs(new LinkedList<>());
	}

	@Override
	public boolean isGameOver() {
		// status 1: game running
		if(this.getGameStatus()==GAMESTARTED && isAllPlayerOver())
			return true;
		return false;
	}
	
	public static void main(String[] args){
	   JFrame window = new JFrame();
	   window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	   SpaceShootingDemo test = new SpaceShootingDemo();
	   test.getWindowCanvas().addMouseListener( new MouseAdapter(){
		@Override
		public void mouseClicked(MouseEvent me) {
			// Only the left button acts: from ready it requests start, from game over it requests
			// ready, so two clicks after a loss begin a new round.
			if(me.getButton()==MouseEvent.BUTTON1){
				if(test.getGameStatus()==GAMEREADY){
				  test.setStateChangeCMD(CHANGESTATESTART);
				}else if(test.getGameStatus()==GAMEOVERD){
				  test.setStateChangeCMD(CHANGESTATEREADY);
				}
			}
		}   
	   });
	   test.getWindowCanvas().addKeyListener(new KeyListener(){
		public void keyTyped(KeyEvent e) {}
		// Each key sends paired commands, "_up" or "_stop" on release matching "_down" or "_start"
		// on press.
		public void keyReleased(KeyEvent e) {
			if(e.getKeyCode()==KeyEvent.VK_LEFT){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("l_up");
			} else if(e.getKeyCode()==KeyEvent.VK_RIGHT){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("r_up");
			} else if(e.getKeyCode()==KeyEvent.VK_UP){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("u_up");
			} else if(e.getKeyCode()==KeyEvent.VK_DOWN){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("d_up");
			} else if(e.getKeyCode()==KeyEvent.VK_X){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("fire_stop");
			} else if(e.getKeyCode()==KeyEvent.VK_Z){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("fire2_stop");
			} else if(e.getKeyCode()==KeyEvent.VK_C){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("fire3_stop");
			}
		}
		public void keyPressed(KeyEvent e) {
			if(e.getKeyCode()==KeyEvent.VK_LEFT){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("l_down");
			} else if(e.getKeyCode()==KeyEvent.VK_RIGHT){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("r_down");
			} else if(e.getKeyCode()==KeyEvent.VK_UP){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("u_down");
			} else if(e.getKeyCode()==KeyEvent.VK_DOWN){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("d_down");
			} else if(e.getKeyCode()==KeyEvent.VK_X){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("fire_start");
			} else if(e.getKeyCode()==KeyEvent.VK_Z){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("fire2_start");
			} else if(e.getKeyCode()==KeyEvent.VK_C){
			  test.getPlayerInfos().get(0).getRegPlayer().exeCmd("fire3_start");
			}
		}
	   });
	   window.add(test.getWindowCanvas());
	   window.setSize(400, 700);
	   window.setVisible(true);
	   test.start();
	   // Called once the window is visible, because the canvas gets key events only while focused.
	   test.getWindowCanvas().requestFocus();
	}
}
