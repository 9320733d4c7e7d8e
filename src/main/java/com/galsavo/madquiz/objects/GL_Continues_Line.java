/*
 * Builds a thick polyline from a list of points by joining each consecutive pair with a GL_Line
 * and placing a GL_Circle dot on every point, so joints and ends look round. The constructors,
 * init and addPoint keep the two lists in step: with n points there are n dots and n-1 segments.
 * Drawing, hit tests, moving and the bounding box all work by looping over these child shapes
 * rather than over any geometry of its own.
 */
package com.galsavo.madquiz.objects;

import android.graphics.Color;

import com.galsavo.madquiz.data.CGPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A polyline made of line segments, with round dots at every point to join them.
 */
public class GL_Continues_Line extends GL_Colored_Shape {

	/**
	 * Segment i joins point i+1 to point i, so after any points exist this list holds one fewer
	 * entry than dots.
	 */
	private List<GL_Line> lines;
	private List<GL_Circle> dots;
	/**
	 * Also sets the dot radius as half the width, truncated by the int cast, e.g. width 5 gives
	 * radius 2.
	 */
	private float strokeWidth;
	
	public GL_Continues_Line(float pLineWidth) { 
		super(0, 0); 
		lines = new ArrayList<GL_Line>();
		dots = new ArrayList<GL_Circle>();
		init(null, pLineWidth, Color.BLACK);
	}

	public GL_Continues_Line(float pLineWidth, int pLineColor) { 
		super(0, 0); 
		lines = new ArrayList<GL_Line>();
		dots = new ArrayList<GL_Circle>();
		init(null, pLineWidth, pLineColor);
	}
	
	public GL_Continues_Line(List<CGPoint> pPoints, float pLineWidth) { 
		super(0, 0); 
		lines = new ArrayList<GL_Line>();
		dots = new ArrayList<GL_Circle>();
		init(pPoints, pLineWidth, Color.BLACK);
	}

	public GL_Continues_Line(List<CGPoint> pPoints, float pLineWidth, int pLineColor) { 
		super(0, 0); 
		lines = new ArrayList<GL_Line>();
		dots = new ArrayList<GL_Circle>();
		init(pPoints, pLineWidth, pLineColor);
	}
		
	/**
	 * Left empty: this shape has no vertices of its own, and its children draw themselves in draw.
	 */
	@Override
	protected void generateVertexArray() {		
		
	}
	
	/**
	 * The shape's position becomes the first point; an empty or null list leaves both lists empty.
	 */
	private void init(List<CGPoint> pPoints, float pLineWidth, int pLineColor)
	{
		setColor(pLineColor);
		strokeWidth = pLineWidth;
		
		if ((pPoints != null) && (pPoints.size() > 0))
		{
			setPosition(pPoints.get(0).getX(), pPoints.get(0).getY());
			
			dots.add(new GL_Circle(pPoints.get(0), (int)(strokeWidth/2), pLineColor));
			
			for (int i=1; i<pPoints.size(); i++)
			{
				dots.add(new GL_Circle(pPoints.get(i), (int)(strokeWidth/2), pLineColor));					
				lines.add(new GL_Line(pPoints.get(i), pPoints.get(i - 1), pLineColor, strokeWidth));
			}
		}
	}
	
	/**
	 * Joins the new point to the last dot's position; the first point added only creates a dot.
	 * Uses the current color field, so later setColor calls affect only new pieces.
	 */
	public void addPoint(CGPoint pPoint)
	{
		if (dots.size() > 0)
			lines.add(new GL_Line(pPoint, dots.get(dots.size() - 1).getPos(), color, strokeWidth));
		
		dots.add(new GL_Circle(pPoint, (int)(strokeWidth/2), color));
	}
	
	public void clearAllPoints()
	{
		lines.clear();
		dots.clear();
	}
	
	public int getLineCount()
	{
		return lines.size();
	}
	
	@Override
	public void draw(float[] m)
	{
		// Dots go first so the segments are painted over them.
		if (visible)
		{
			for (GL_Circle c : dots)
				c.draw(m);
			
			for (GL_Line l : lines)
				l.draw(m);			
		}
	}

	@Override
	public boolean collidesWithPoint(int x, int y)
	{
		for (GL_Circle c : dots)
			if (c.collidesWithPoint(x, y))
				return true;

		for (GL_Line l : lines)
			if (l.collidesWithPoint(x, y))
				return true;
				
		return false;
	}
	
	@Override
	public boolean collidesWithRectangle(int x, int y, int width, int height)
	{
		for (GL_Circle c : dots)
			if (c.collidesWithRectangle(x, y, width, height))
				return true;
		
		for (GL_Line l : lines)
			if (l.collidesWithRectangle(x, y, width, height))
				return true;
		
		return false;
	}
	
	public boolean collidesWithCircle(CGPoint pos, int r)
	{
		// Dots are tested as circles, segments through their polygon outline.
		for (GL_Circle c : dots)
			if (circleCircleCollision(c.getPosX(), c.getPosY(), c.getRadius(),
										pos.getX(), pos.getY(), r))
				return true;
		

		for (GL_Line l : lines)
			if (l.toPolygon().intersects(r, pos))
				return true;
				
		return false;
	}
	
	/**
	 * Shifts every dot and both ends of every segment by the same offset.
	 */
	public void move(int dx, int dy)
	{
		for (GL_Circle c : dots)
			c.setPosition(c.getPosX() + dx, c.getPosY() + dy);
				
		for (GL_Line l : lines) {
			l.setPosition(l.getPosX() + dx, l.getPosY() + dy);
			l.setPos2(new CGPoint(l.getPos2().getX() + dx, 
								  l.getPos2().getY() + dy));
		}
	}
	
	@Override
	public CGPoint getPosTopLeft()
	{
		// Only the dots are scanned; an empty line returns Integer.MAX_VALUE for both coordinates.
		int x=Integer.MAX_VALUE;
		int y=Integer.MAX_VALUE;
		
		for (GL_Circle c : dots) {
			if (x > c.getPosTopLeft().getX())
				x = c.getPosTopLeft().getX();
			if (y > c.getPosTopLeft().getY())
				y = c.getPosTopLeft().getY();			          
		}
		 
		return new CGPoint(x, y);
	}

	@Override
	public CGPoint getPosBottomRight()
	{
		// With no dots, both coordinates stay Integer.MIN_VALUE.
		int x=Integer.MIN_VALUE;
		int y=Integer.MIN_VALUE;

		for (GL_Circle c : dots) {
			if (x < c.getPosBottomRight().getX())
				x = c.getPosBottomRight().getX();
			if (y < c.getPosBottomRight().getY())
				y = c.getPosBottomRight().getY();			          
		}
		
		return new CGPoint(x, y);
	}

}
