/*
 * Static helpers that pack and unpack 32-bit ARGB colours, make one colour transparent, and cut a
 * sprite sheet into frames.
 */
package cysara.game.shooting.core;

import java.awt.Color;
import java.awt.image.BufferedImage;

/*通用的功能类 不继承 不实现*/
public class SUtility
{
	/**
	 * Splits a packed int into {A, R, G, B}, each from 0 to 255. The unsigned shift keeps alpha
	 * positive, so 0x80FF0000 gives {128,255,0,0}.
	 */
	public static int[] RGB2Int(int rgb)
	{
		int[] res=new int[4];
		res[0] = (rgb  & 0xff000000) >>> 24;
        res[1] = (rgb & 0x00ff0000) >> 16;
        res[2] = (rgb & 0x0000ff00) >> 8;
        res[3] = (rgb & 0x000000ff);
		return res;
	}
	
	public static int ARGB(int A,int R,int G,int B)
	{
		// Masks keep each channel to its own byte, so values above 255 lose their high bits.
		return (((A<<24) & 0xFF000000) | ((R << 16) & 0x00FF0000) | ((G << 8) & 0x0000FF00) | (B & 0x000000FF));
	}
	
	public static BufferedImage transparencBackground(BufferedImage input,int RGB)
	{

        int w = input.getWidth();
        int h = input.getHeight();

        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < w; i++)
        {
            for (int j = 0; j < h; j++)
            {
        		int inrgb = input.getRGB(i, j);
                // Compares only RGB, ignoring alpha, and turns matching pixels fully transparent,
                // while other pixels keep their value.
                if ((inrgb & 0x00ffffff) == (RGB & 0x00ffffff))
                {
                    result.setRGB(i, j, SUtility.ARGB( 0, 255, 255, 255));
                }
                else
                {
                    result.setRGB(i, j, inrgb);
                }
            }
        }
        return result;
	}
	
	public static BufferedImage[] splitImage(BufferedImage img,int fNumber,int startX,int startY,int w,int h,int rows,int cols,Color trans)
	{
		BufferedImage[] result = new BufferedImage[fNumber];
		try
		{
			int count = 0;
			// Reads cells row by row, left to right, from (startX,startY). For example, two
			// columns of width 32 take x 0 and 32 on each row. Returns once fNumber frames are
			// filled, and gives null if the grid holds fewer cells or a cell runs past the image
			// edge.
			for(int j=0;j<rows;j++)
			{
				for(int i=0;i<cols;i++)
				{
					BufferedImage   sub = img.getSubimage(startX + i*w,startY + j*h,w,h);
					if(trans!=null)
					{
						//把背景变成透明
						int argb = SUtility.ARGB(trans.getAlpha(),trans.getRed(),trans.getGreen(),trans.getBlue());
						sub = transparencBackground(sub,argb);
						
					}
	                result[count] = sub;
	                count++;
	                if(count >= fNumber)
	                {
	                	return result;
	                }
				}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return null;
	}


	
}
