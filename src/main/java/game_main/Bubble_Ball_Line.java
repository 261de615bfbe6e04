/*
 * Holds a line's end points; the constructor takes both x values, then both y values.
 */
package game_main;

class Bubble_Ball_Line{
	int x1,y1,x2,y2,x3,y3;
	public Bubble_Ball_Line(int x1,int x2,int y1,int y2){
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
	}
}
