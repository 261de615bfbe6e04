/*
 * Holds a wall's position and size; the no-argument constructor leaves them zero.
 */
package game_main;

class WallPlus {
	public int wallP_x,wallP_y,wallW,wallH;
	public WallPlus() {}
	public WallPlus(int wallX,int wallY,int wallW,int wallH) {
		this.wallP_x=wallX;
		this.wallP_y=wallY;
		this.wallW=wallW;
		this.wallH=wallH;
	}
}
