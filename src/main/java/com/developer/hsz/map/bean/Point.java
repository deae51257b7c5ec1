package com.developer.hsz.map.bean;

/**
 * A point in bitmap pixels.
 */
public class Point {
	public int x;
	public int y;
	public Point(int x, int y){
		this.x = x;
		this.y = y;
	}

}
