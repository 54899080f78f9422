package cysara.game.shooting.interfaces;

/*
 * The interface for background scene
 */
public abstract class SBackGround implements SDisplayUnit,STimeChangable {

}
