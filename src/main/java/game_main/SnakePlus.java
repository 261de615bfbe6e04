/*
 * Holds a start point and size, defaulting to the origin and 10 by 10.
 */
package game_main;

class SnakePlus {
	public int snakeStart_x=0,snakeStart_y=0,diameter_x=10,diameter_y=10;
	public SnakePlus() {}
	public SnakePlus(int x,int y,int dx,int dy) {
		this.snakeStart_x=x;
		this.snakeStart_y=y;
		this.diameter_x=dx;
		this.diameter_y=dy;
	}
}
