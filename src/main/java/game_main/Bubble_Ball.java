/*
 * Holds a ball's x, y, ball_round and a random ball_num from 1 to 10, plus a width table that only
 * the three-argument constructor fills.
 */
package game_main;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Random;

class Bubble_Ball implements Serializable{
	Random ran = new Random();
	int x,y,ball_round,ball_num = ran.nextInt(10)+1;
	HashMap<Integer,Integer> hm = new HashMap<Integer,Integer>();
	public Bubble_Ball(int x,int y, int ball_round){
		this.x = x;
		this.y = y;
		this.ball_round = ball_round;
		Hash();
	}
	public Bubble_Ball(){}
	/**
	 * Maps each even offset i from 2 to 38 to round(sqrt(400 - (i-20)^2)), the half-width of a
	 * radius-20 circle; for example, i=10 gives round(sqrt(300)) = 17.
	 */
	private void Hash(){
		for(int i=2;i<40;i+=2){
			if(i == 20){
				hm.put(i, 20);
			}else if(i < 20){
				hm.put(i, (int)Math.round(Math.sqrt(400-(20-i) * (20-i))));
			}else{
				hm.put(i, (int)Math.round(Math.sqrt(400-(i-20) * (i-20))));
			}
		}
	}
}
