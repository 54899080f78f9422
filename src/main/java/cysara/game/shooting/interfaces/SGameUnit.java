package cysara.game.shooting.interfaces;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.LinkedList;

import cysara.game.shooting.core.SAnimation;
import cysara.game.shooting.core.SGameHost;
import cysara.game.shooting.core.SUtility;

/*
 * The interface for game unit
 */
public abstract class SGameUnit implements SDisplayUnit,STimeChangable {	
	// Parent
	private SGameHost Parent = null;
	// Frames
	private SAnimation[] Frames = null;
	// Buffs
	private LinkedList<STimeStatus> Buffs = null;
	// HitPoint
	private int HitPoint = 1;
	// Position
	private double posX = 0, posY = 0;
	// Collision order
	private int CollisionOrder = 1; // 2 is bullet
	// Killer or Collision information
	private SGameUnit AttackerInfo = null; // ONLY record who killed this or hit this unit
	
	/**
	 * Everytime tries to access or use, this function will called.
	 * Override it for usage.
	 * @return SAnimation[]
	 */
	public abstract SAnimation[] loadImg();
	/**
	 * Return the ID of this unit, should be an non-null and consistent string. 
	 * Usually use the class' name.
	 * @return String
	 */
	public abstract String getUnitID();
	/**
	 * Return the score of this unit is defeated
	 * @return int
	 */
	public abstract int getScore();
	/**
	 * Return current frame's image
	 * @return BufferedImage
	 */
	public abstract BufferedImage getNowImg();
	
	/**
	 * For current unit hit a unit (HitPoint also be considered)
	 * @param u
	 */
	public abstract void hit(SGameUnit u);
	/**
	 * Can be overriden if something happens when defeated
	 */
	public abstract void defeated();
	/**
	 * Can be overriden for Checking whether current unit can hit another unit or not.
	 * Simple hit check, leave unit's priority check to Program
	 * @param u
	 * @return boolean
	 */
	public abstract boolean validHit(SGameUnit u);

	/**
	 * Constructor without a game scene host
	 */
	public SGameUnit() {
		// With no host, anything that uses getParent, such as outScreen, fails.
		Parent = null;
		Buffs = new LinkedList<STimeStatus>();
	}
	
	/**
	 * A constructor, create a Unit with a game host.
	 * @param parent
	 */
	public SGameUnit(SGameHost parent) {
		// loadImg and getUnitID run here, before subclass fields are set, so they must not depend
		// on them.
		Parent = parent;		
		Buffs = new LinkedList<STimeStatus>();
		// Load assets
		if (getParent().getAsset() == null) {
			Frames = loadImg();
		} else {
			if (getParent().getAsset().ImgAsset.get(getUnitID()) == null) {
				SAnimation[] tmpAsset = loadImg();
				// A null load is not cached, so loadImg is tried again for the next unit with this
				// ID.
				if (tmpAsset != null)
					getParent().getAsset().ImgAsset.put(getUnitID(), tmpAsset);
			}
			readImgFromAsset();
		}
	}
	/**
	 * Get collision order for sub-frames
	 * @return int
	 */
	public int getCollisionOrder() {
		return CollisionOrder;
	}
	/**
	 * Set collision order, when pass parent into arrar
	 * @param collisionOrder
	 */
	public void setCollisionOrder(int collisionOrder) {
		CollisionOrder = collisionOrder;
	}
	/**
	 * Set Position X
	 * @param x
	 */
	public void setX(double x) { posX = x; }
	/**
	 * Get Position X
	 * @return double
	 */
	public double getX() { return posX; }
	/**
	 * Set Position Y
	 * @param y
	 */
	public void setY(double y) { posY = y; }
	/**
	 * Get Position Y
	 * @return double
	 */
	public double getY() { return posY; }
	/**
	 * Quickly get frame
	 * @param x
	 * @return SAnimation
	 */
	public SAnimation getFrame(int x) {
		// A missing array or an out-of-range index gives null instead of throwing.
		if (Frames == null) return null;
		if (x >= 0 && x < Frames.length)
			return Frames[x];
		return null;
	}
	/**
	 * Quickly Set frame
	 * @param x
	 */
	public void setFrame(int x, SAnimation ani) {
		// Does nothing before createFrames or for an out-of-range index.
		if (Frames == null) return;
		if (x >= 0 && x < Frames.length)
			Frames[x] = ani;
	}
	/**
	 * Read image from what defines in ImgAsset of parent
	 */
	public void readImgFromAsset()
	{
		SAnimation[] assetImg = getParent().getAsset().ImgAsset.get(getUnitID());
		if (assetImg != null) {
			// Replaces any existing frames. Null entries in the asset stay null.
			createFrames(assetImg.length);
			for (int i=0; i< assetImg.length; i++) {
				if (assetImg[i] == null)
					setFrame(i, null);
				else
					setFrame(i, assetImg[i].clone());
			}
		}
	}

	
	/**
	 * Get current HitPoint
	 * @return int
	 */
	public int getHitPoint() { return HitPoint; }
	/**
	 * Set current HitPoint
	 * @param hitPoint
	 */
	public void setHitPoint(int hitPoint) { HitPoint = hitPoint; }
	/**
	 * Basic check for whether this unit is alive.
	 * @return boolean
	 */
	public boolean isAlive() {
		// Zero hit points counts as dead.
		if (HitPoint > 0)
			return true;
		return false;
	}
	
	/**
	 * Set Who got hit on this unit (last) or who kills it .
	 * @param attackerInfo
	 */
	public void setAttackerInfo(SGameUnit attackerInfo) { AttackerInfo = attackerInfo; }
	/**
	 * Get who got hit on this unit or who kills it.
	 * @return GameUnit
	 */
	public SGameUnit getAttackerInfo() { return AttackerInfo; }
	/**
	 * Get parent of this GameUnit
	 * @return GameHost
	 */
	public SGameHost getParent() {
		return Parent;
	}
	

	/**
	 * Get AABB of this object, for collision check
	 * @return
	 */
	public Rectangle getAABB() {
		BufferedImage img = getNowImg();
		if (img == null)
			return null;
		// The box is centred on the position, with integer halves. For example, width 33 at x 100
		// gives left edge 84.
		return new Rectangle((int)(getX()-img.getWidth()/2), (int)(getY()-img.getHeight()/2), img.getWidth(), img.getHeight());
	}
	
	/**
	 * Set length of image frames
	 * @param n
	 */
	public void createFrames(int n) {
		// Discards the existing frames without disposing them.
		Frames = new SAnimation[n];
	}
	
	/**
	 * Add status to this game unit
	 * @param st
	 */
	public void addonStatus(STimeStatus st)
	{
		// Duplicates are allowed, so the same status added twice is applied twice.
		Buffs.add(st);
		st.addOn(this);
	}
	/**
	 * Remove status from this game unit
	 * @param st
	 */
	public void removeStatus(STimeStatus st) {
		// removeFrom runs only if the status was in the list, so removing it twice does not undo
		// it twice.
		if (Buffs.remove(st))
			st.removeFrom(this);
	}
	
	/**
	 * Check whether this unit contains given status tag 
	 * @param target
	 */
	public boolean hasStatusTag(String target) {
		for (int i=0; i<Buffs.size(); i++)
		{
			// Tags are separated by semicolons and matched exactly. A tag "a;b" matches "a" or
			// "b".
			String[] tags = Buffs.get(i).getTag().split(";");
			for (int j=0; j< tags.length; j++) {
				if (target.equals(tags[j]))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * List all STimeStatus using given tag
	 * @param target
	 * @return
	 */
	public LinkedList<STimeStatus> getStatusWithTag(String target) {
		LinkedList<STimeStatus> tmp = new LinkedList<STimeStatus>();
		for (int i=0; i<Buffs.size(); i++) {
			String[] tags = Buffs.get(i).getTag().split(";");
			for (int j=0; j<tags.length; j++) {
				if (target.equals(tags[j])) {
					tmp.add(Buffs.get(i));
					// Each status is listed once, even if the tag repeats in it.
					break;
				}
			}
		}
		return tmp;
	}
	
	/**
	 * Check whether if it has gone out of screen.
	 * It only checks if have points on scene at all.
	 * @return boolean
	 */
	public boolean outScreen() {
		Rectangle rec1 = new Rectangle(0, 0,
				getParent().getWindowCanvas().getWidth(), 
				getParent().getWindowCanvas().getHeight());
		
		BufferedImage img = getNowImg();
		// With no current image, a unit never counts as off screen.
		if (img == null) return false;
		
		Rectangle rec2 = new Rectangle((int)(getX()-img.getWidth()/2), (int)(getY()-img.getHeight()/2), img.getWidth(), img.getHeight());
		
		// A unit stays on screen while any part of its box overlaps the canvas.
		return !rec1.intersects(rec2);
	}

	/**
	 * Update for frames of this unit
	 * @param diffTime
	 */
	public void updateFrame(long diffTime) {
		if (Frames != null)
			for (int i=0; i<Frames.length; i++)
				if (Frames[i]!=null)
					Frames[i].update(diffTime);
	}
	
	/**
	 * Update for buffs of this unit
	 * @param diffTime
	 */
	public void updateBuff(long diffTime) {
		// Walks backwards so that removing a timed-out status does not skip the next one.
		for (int i=Buffs.size()-1; i>=0; i--) {
			STimeStatus st = Buffs.get(i);
			st.update(diffTime);
			if (st.isTimeOut())
				removeStatus(st);
		}
	}
	
	/* (non-Javadoc)
	 * @see cysara.game.shooting.interfaces.STimeChangable#update(long)
	 */
	public void update(long diffTime) {
		updateFrame(diffTime);
		updateBuff(diffTime);
	}
	
	/* (non-Javadoc)
	 * @see cysara.game.shooting.interfaces.SDisplayUnit#draw(java.awt.Graphics)
	 */
	public void draw(Graphics g) {
		drawCenter(g);
	}
	
	/**
	 * Draw current frame's image
	 * with the center point is on (x,y)
	 * @param g
	 */
	public void drawCenter(Graphics g)
	{
		if (getNowImg() == null) return;
		drawCenter(g, getNowImg());
	}
	
	/**
	 * Draw defined frame's image
	 * with the center point is on (x,y)
	 * @param g
	 */
	public void drawCenter(Graphics g, BufferedImage img)
	{
		if (img == null) return;
		int w = img.getWidth();
		int h = img.getHeight();
		g.drawImage(img,(int)getX()-w/2,(int)getY()-h/2, w, h, null,null);
	}
	
	public BufferedImage getCollisionMask(Rectangle intersection) {
		// The intersection must lie inside this unit's box, or getSubimage throws. It is only
		// called after both boxes were found non-null.
		Rectangle range = getAABB();
		
		return getNowImg()
				.getSubimage(intersection.x - range.x, intersection.y - range.y, intersection.width, intersection.height);
	}
	
	public boolean isMaskCollision(BufferedImage mask1, BufferedImage mask2) {
		for (int i=0; i<mask1.getWidth(); i++) {
			for (int j=0; j<mask1.getHeight(); j++) {
				// A pixel counts when the first value from SUtility.RGB2Int is non-zero. mask2
				// must be at least as large as mask1, which holds when both are cut from one
				// intersection.
				int parA = SUtility.RGB2Int(mask1.getRGB(i, j))[0];
				int parB = SUtility.RGB2Int(mask2.getRGB(i, j))[0];
				
				if ((parA != 0) && (parB != 0)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Check if other unit is collide on this one.
	 * Using mask detection.
	 * @param u
	 * @return boolean
	 */
	public boolean isCollision(SGameUnit u) {
		Rectangle rangeA = getAABB();
		Rectangle rangeB = u.getAABB();
		
		// Units without a current image never collide.
		if (rangeA == null || rangeB == null) return false;
		
		if (!rangeA.intersects(rangeB))
			return false;
		
		// Get the intersection area
		Rectangle intersection = rangeA.intersection(rangeB);
		
		// Create sub-Images
		BufferedImage subA = getCollisionMask(intersection);
		BufferedImage subB = u.getCollisionMask(intersection);

		return isMaskCollision(subA, subB);
	}
	
	/**
	 * deal damage by int
	 * @param x
	 */
	public void gotDamaged(int x)
	{
		// There is no floor, so hit points can go below zero, and a negative x heals.
		setHitPoint(getHitPoint() - x);
	}
	
	/**
	 * After dispose, Parent and Buffs are null, so update, drawing against the host, and the
	 * status methods fail.
	 */
	public void dispose() {
		Parent = null;
		if (Frames != null) {
			for (int i=0; i<Frames.length; i++) {
				if (Frames[i] != null)
					Frames[i].dispose();
				Frames[i] = null;
			}
			Frames = null;
		}
		Buffs.clear();
		Buffs = null;
	}
		
}
