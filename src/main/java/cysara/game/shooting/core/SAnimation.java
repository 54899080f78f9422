/*
 * Steps a looping frame animation by elapsed time. Frames are either cut from a sprite sheet by
 * SUtility.splitImage or taken from a given array, and each frame shows for its own FrameStay
 * time. update advances NowFrameIndex, and getImage returns the frame at that index.
 */
package cysara.game.shooting.core;

import java.awt.Color;
import java.awt.image.BufferedImage;

import cysara.game.shooting.interfaces.STimeChangable;

/*动画处理类*/
public class SAnimation implements STimeChangable
{


	public BufferedImage[] Frames;
	public long[] FrameStay;
	public long FrameCount;
	public int NowFrameIndex;

	public SAnimation()
	{
		Frames = null;
		FrameStay = null;
		FrameCount = 0;
		NowFrameIndex = 0;
	}
	
	public SAnimation (
		BufferedImage img,
		long[]  fs,
		int fNumber,
		int rows,
		int cols,
		Color trans)
	{
		int w = img.getWidth() / cols;
		int h = img.getHeight() / rows;
		Frames = SUtility.splitImage(img,fNumber,0,0,w,h,rows,cols,trans);
		FrameStay = fs;
		FrameCount = 0;
		NowFrameIndex = 0;
	}
	
	public SAnimation (
		BufferedImage img,
		long[]  fs,
		int fNumber,
		int startX,
		int startY,
		int w,
		int h,
		int rows,
		int cols,Color trans)
	{
		Frames = new BufferedImage[fNumber];
		Frames = SUtility.splitImage(img,fNumber,startX,startY,w,h,rows,cols,trans);
		FrameStay = fs;
		FrameCount = 0;
		NowFrameIndex = 0;
	}
	
	


	public SAnimation(BufferedImage[] imgs, long[] fs)
	{
		Frames = imgs;
		FrameStay = fs;
		FrameCount = 0;
		NowFrameIndex = 0;
	}

	@Override
	public SAnimation clone()
	{
		return new SAnimation(Frames,FrameStay);

	}
	
	public void update(long timeStep)
	{
		FrameCount += timeStep;
		// Leftover time carries over, so one large step can pass several frames. For example, with
		// stays {100,50} and a step of 170: 170 becomes 70 on frame 1, then 20 after wrapping to
		// frame 0.
		while (FrameCount >= FrameStay[NowFrameIndex])
		{
			FrameCount -= FrameStay[NowFrameIndex];
			NowFrameIndex++;
			if (NowFrameIndex >= Frames.length)
			{
				NowFrameIndex = 0;
			}
		}
	}
	
	public BufferedImage getImage()
	{
		return Frames[NowFrameIndex];
	}

	public void dispose()
	{
		FrameStay = null;
	}

}
