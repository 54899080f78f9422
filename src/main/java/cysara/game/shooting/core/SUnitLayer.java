/*
 * Keeps display units in numbered layers, drawn from layer 0 upward so higher layers appear on
 * top. UList records each unit's layer, so remove goes straight to that layer's list.
 */
package cysara.game.shooting.core;

import java.awt.Graphics;
import java.util.HashMap;
import java.util.LinkedList;

import cysara.game.shooting.interfaces.SDisplayUnit;

public class SUnitLayer
{
	private SGameHost Parent;
	private LinkedList<DisplayLayer> Layer;
	private HashMap<SDisplayUnit,Integer> UList;
	
	class DisplayLayer
	{
		public LinkedList<SDisplayUnit> Units = new LinkedList<SDisplayUnit>();

		public void dispose()
		{
			Units = null;
		}
	}
	
	public SUnitLayer(SGameHost m,int numberOfLayers)
	{
		setParent(m);
		Layer = new LinkedList<DisplayLayer>();
		UList = new HashMap<SDisplayUnit,Integer>();
		for(int i=0;i<numberOfLayers;i++)
		{
			Layer.add(new DisplayLayer());
		}
	}
	
	/**
	 * An index outside the layers is printed and ignored. Adding the same unit again puts a second
	 * copy in the list, while UList keeps only the last layer.
	 */
	public void add(SDisplayUnit dis,int n)
	{
		try
		{
			Layer.get(n).Units.add(dis);
			UList.put(dis,n);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void remove(SDisplayUnit dis)
	{
		try
		{
			// A unit missing from UList gives null here, which is caught and printed.
			int index = UList.get(dis).intValue();
			Layer.get(index).Units.remove(dis);
			UList.remove(dis);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public int getLayerNumber()
	{
		if(Layer==null) return -1;
		else
		return Layer.size();
	}
	
	public void draw(Graphics g)
	{
		
		for(int i=0;i<Layer.size();i++)
		{
			DisplayLayer tmp = Layer.get(i);
			for(int j=0;j<tmp.Units.size();j++)
			{
				tmp.Units.get(j).draw(g);
			}
		}	
		
		
	}

	private void setParent(SGameHost parent)
	{
		Parent = parent;
	}

	public SGameHost getParent()
	{
		return Parent;
	}

	public void dispose()
	{

		for(int i=0;i< Layer.size();i++)
		{
			Layer.get(i).dispose();
		}
		Layer = null;
		Parent = null;
		UList = null;

	}
	
}
