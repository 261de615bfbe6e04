/*
 * Falling object position: x comes from the constructor, and y starts at -50, above the top edge.
 */
package game_main;

class DDong_Block{
	int x,y = -50;
	public DDong_Block(int x){
		this.x = x;
	}
}
