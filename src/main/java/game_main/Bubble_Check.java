/*
 * Holds an i, j integer pair set once at construction.
 */
package game_main;

class Bubble_Check{
	int i,j;
	public Bubble_Check(int i,int j){
		this.i = i;
		this.j = j;
	}
}
