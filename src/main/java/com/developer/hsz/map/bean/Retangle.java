/*
 * Holds six public Point fields and a string id, with no behaviour.
 */
package com.developer.hsz.map.bean;

public class Retangle {
	public Point A;
	public Point B;
	public Point C;
	public Point D;
	public Point E;
	public Point F;
	public String id;
	public Retangle(){

	}

}
