/*
 * Holds a block's position, block_num and draw_block flag, and a check_block flag that starts
 * false, plus a radius-20 circle width table that the constructor fills.
 */
package game_main;

import java.io.Serializable;
import java.util.HashMap;

class Bubble_Block implements Serializable{
	int x,y,block_num;
	boolean draw_block = false;
	HashMap<Integer,Integer> hm = new HashMap<Integer,Integer>();
	boolean check_block = false;
	public Bubble_Block(int x,int y,boolean draw_block,int block_num){
		this.x = x;
		this.y = y;
		this.block_num = block_num;
		this.draw_block = draw_block;
		Hash();
	}
	private void Hash(){
		for(int i=2;i<40;i+=2){
			if(i == 20){
				hm.put(i, 20);
			}else if(i < 20){
				// Worked value: i=4 gives 400 - 16*16 = 144, and sqrt(144) = 12.
				hm.put(i, (int)Math.round(Math.sqrt(400-(20-i) * (20-i))));
			}else{
				hm.put(i, (int)Math.round(Math.sqrt(400-(i-20) * (i-20))));
			}
		}
	}
}
