/*
 * Paddle position, starting at x=300 and y=470; Game_DDong changes x.
 */
package game_main;

class DDong_Bate {
	int x = 300,y = 470;
	public DDong_Bate(){}
}
