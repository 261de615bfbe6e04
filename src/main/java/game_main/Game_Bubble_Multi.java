/*
 * Runs and draws a second bubble-shooter board in its own window. Game logic is driven by
 * painting: a background thread calls repaint every 10 ms, and each paint runs Process and then
 * Draw. On the first paint, Process_Ball and Process_Block build the three balls and the staggered
 * 14x14 grid. After that, Process_Ball moves a shot through the shot_ball states and starts
 * separate threads for movement, block collision and the top edge. A landed ball is written into
 * the grid and a flood fill is queued on the single-thread check_queue; groups of three or more
 * are hidden, scored and shown as an explosion, and then Process_Up_Block shifts cells upward and
 * queues fills where they end. All of these threads read and write the same plain fields
 * (class_ball, class_block, shot_ball, list_bomb, point_game).
 */
package game_main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Game_Bubble_Multi extends JFrame {
	// 화면의 최대 X, Y값을 받기 위한 틀 변수
	Game_Main frame;

	// ===== 화면의 기본변수 선언 =====//
	int W=800, MW;
	/**
	 * W is 800, but the board panel is W-200 = 600 px wide and H = 600 px tall. MW and MH are
	 * copied from the main frame and are only used here to place this window.
	 */
	int H=600, MH;
	/**
	 * Ball diameter in pixels. The spawn positions subtract half of it so that ball 0 is centred
	 * on the launch point (300, 550).
	 */
	int ball_round = 40;
	Random ran = new Random();

	JPanel panel_bubble;

	// ===== 클래스 선언 =====//
	Bubble_Ball[] class_ball = new Bubble_Ball[3]; // 게임에 사용될 공
	/**
	 * Both endpoints start at the launch point (300, 550). Process_Ball reads x2 and y2 as the aim
	 * point when a shot starts.
	 */
	Bubble_Ball_Line class_ballLine = new Bubble_Ball_Line((W-200)/2, (W-200)/2, H-50, H-50); // 공과 직선을 그릴 클래스
	/**
	 * Cell (i, j) sits at x = 41j+13 on even rows and x = 41j+33 on odd rows (a 20 px stagger),
	 * with y = 37i+13.
	 */
	Bubble_Block[][] class_block = new Bubble_Block[14][14]; // 그려질 블록. 14행 14열
	// ===== 변수 선언 =====//
	int motion_mouse=0; // 마우스 상태값
	/**
	 * Shot state: 0 idle, 2 compute direction, 4 start the movement thread, 6 start the collision
	 * and top-edge threads, 8 in flight. A landing sets -1, which the movement thread turns back
	 * into 0.
	 */
	int shot_ball=0; // 공이 쏴진 상태 값
	/**
	 * Horizontal direction of the shot; the movement thread flips it at the side walls.
	 */
	boolean move_Right;
	boolean move_Down = false;
	/**
	 * Per-tick step on each axis. The larger axis is set to 1 and the other is scaled by the aim
	 * ratio.
	 */
	double move_X, move_Y;
	/**
	 * Accumulators for move_X and move_Y. Each time one reaches 1, the ball moves 3 px on that
	 * axis and 1 is taken off.
	 */
	double move_XX=0, move_YY=0;
	/**
	 * Aim vector from the aim point to the ball centre. bx is made non-negative once its sign has
	 * been saved in move_Right.
	 */
	double bx, by; // 공의 방향을 구할 X,Y 값
	/**
	 * One-shot flags: the balls and the grid are built on the first paint and then left alone.
	 */
	boolean create_ball = true;
	boolean create_block = true;
	boolean thread_stop = false;
	/**
	 * Static, so every instance shares one worker and all queued fills run one after another.
	 */
	static ExecutorService check_queue = Executors.newSingleThreadExecutor(); // 판을 검사하는 일은 하나씩 차례로
	/**
	 * Cells of the last popped group, drawn with the explosion frames while draw_bomb is set.
	 */
	ArrayList<Bubble_Check> list_bomb;
	boolean draw_bomb = false;
	/**
	 * count_draw_bomb1 is the explosion frame index (1 to 27). count_draw_bomb2 counts paints and
	 * advances the frame every second paint.
	 */
	int count_draw_bomb1 = 1;
	int count_draw_bomb2 = 0;
	
	/**
	 * Read by Process_Delete_Block_Check, keyed by ball number 1 to 10.
	 */
	HashMap<Integer, Integer> hm_delete_block;

	/**
	 * Score added by Process_Block_Check when a group pops.
	 */
	int point_game = 0;
	int point_num1, point_num2, point_num3, point_num4, point_num5;

	// ===== 이미지 선언 =====//
	Image img_backgame = new ImageIcon(getClass().getResource("/image_bubble/Bubble_BackGame.jpg")).getImage();
	Image img_backgamelayout = new ImageIcon(getClass().getResource("/image_bubble/Bubble_BackGame_Layout.png")).getImage();
	/**
	 * Index 0 stays unset, so ball and block numbers 1 to 10 index the images directly.
	 */
	Image[] img_ball = new Image[11];
	/**
	 * Frames 1 to 27 of the explosion; index 0 stays unset.
	 */
	Image[] img_exp = new Image[28];

	/**
	 * Loads exp_01 to exp_27 and ball01 to ball10; %02d pads the index, so i = 5 gives
	 * "/image_bubble/ball05.png". This must run before the first paint, which draws from these
	 * arrays.
	 */
	public void Image_Loading() {

		for(int i=1;i<=27;i++) {
			String img_name = String.format("/image_exp/exp_%02d.png", i);
			img_exp[i] = new ImageIcon(getClass().getResource(img_name)).getImage();
		}
		
		for(int i=1;i<=10;i++) {
			String img_name = String.format("/image_bubble/ball%02d.png", i);
			img_ball[i] = new ImageIcon(getClass().getResource(img_name)).getImage();
		}
		
	}

	/**
	 * Loads the images first, then builds the panel and starts the repaint thread before the frame
	 * is shown.
	 */
	public Game_Bubble_Multi(Game_Main frame_copy) {
		
		Image_Loading();
		
		frame = frame_copy;
		MW = frame.MW;
		MH = frame.MH;

		setTitle("상대방 화면");

		panel_bubble = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				// Process must run before Draw: on the first paint it fills class_ball and
				// class_block, which Draw_Ball and Draw_Block read without null checks.
				Process();
				Draw(g);
			}
		};
		panel_bubble.setPreferredSize(new Dimension(W-200, H));
		// Repaints every 10 ms with no exit from the loop. Because each paint calls Process, this
		// is also the game's logic clock.
		Thread thread_painting = new Thread() {
			@Override
			public void run() {
				while (true) {
					panel_bubble.repaint();
					try {
						Thread.sleep(10);
					} catch (InterruptedException e1) {
					}
				}
			}
		};
		thread_painting.start();

		// ===== 프레임 속성값====//
		add(panel_bubble);
		// Places the window 650 px left of the main frame's bound MW and centres it vertically: y
		// = MH/2 - 300.
		setLocation((MW - 650), (MH / 2) - (H / 2));
		setResizable(false);// false 프레임의 크기 조절이 불가능하게 한다.
		setVisible(true);
		// pack sizes the frame to the panel's 600x600 preferred size, and setResizable(false)
		// keeps it there.
		pack(); // 컨텐츠 크기에 맞게 프레임 크기를 맞춘다.

	}

	protected void Process() {
		Process_Ball();
		Process_Block();
	}

	/**
	 * Builds the grid on the first call. Rows 0 to 7 are visible and rows 8 to 13 are hidden empty
	 * slots for later landings; every cell gets a random number from 1 to 10.
	 */
	private void Process_Block() {
		if(create_block) {
			for(int i=0;i<14;i++) {
				for(int j=0;j<14;j++) {
					if(i<8) {
						if(i%2==0) {
							class_block[i][j] = new Bubble_Block(41*j+13, 37*i+13, true, (ran.nextInt(10)+1));
						} else {
							class_block[i][j] = new Bubble_Block(41*j+33, 37*i+13, true, (ran.nextInt(10)+1));
							// The odd-row last cell is hidden because it would not fit: row 1,
							// column 13 starts at x = 41*13+33 = 566 and ends at 606, past the 600
							// px panel.
							if(j==13)
								class_block[i][j].draw_block = false;
						}
					}else {
						if(i%2==0) {
							class_block[i][j] = new Bubble_Block(41*j+13, 37*i+13, false, (ran.nextInt(10)+1));
						} else {
							class_block[i][j] = new Bubble_Block(41*j+33, 37*i+13, false, (ran.nextInt(10)+1));
							if(j==13)
								class_block[i][j].draw_block = false;
						}
					}
				}
			}
			// Runs on its own thread and re-rolls any starting group of three or more, so the
			// board does not open with a match.
			Process_Block_Create_Check();
			Process_Delete_Block();
			create_block = false;
		}
	}

	private void Process_Ball() {
		if (create_ball) {
			// Ball 0 at x 280 is the one fired; balls 1 and 2 at x 380 and 480 are the queue. All
			// three sit at y 530.
			class_ball[0] = new Bubble_Ball((W-200)/2 - ball_round / 2, H-50 - ball_round / 2, ball_round);
			class_ball[1] = new Bubble_Ball((W-200)/2 - ball_round / 2 + 100, H-50 - ball_round / 2, ball_round);
			class_ball[2] = new Bubble_Ball((W-200)/2 - ball_round / 2 + 200, H-50 - ball_round / 2, ball_round);
			create_ball = false;
		}

		if (shot_ball == 2) {
			// by is positive when the aim point lies above the ball centre. Example: centre (300,
			// 550) and aim (200, 350) give bx = 100 and by = 200, so move_Right is false and the
			// ball heads left.
			bx = class_ball[0].x + class_ball[0].ball_round / 2 - class_ballLine.x2;
			by = class_ball[0].y + class_ball[0].ball_round / 2 - class_ballLine.y2;
			if (bx < 0) {
				move_Right = true;
				bx = bx * (-1);
			} else {
				move_Right = false;
			}

			// The larger component becomes 1 so that axis steps on every tick. Continuing the
			// example, bx 100 < by 200 gives move_X = 0.5 and move_Y = 1.
			if (bx > by) {
				move_X = 1;
				move_Y = by / bx;
			} else if (bx < by) {
				move_X = bx / by;
				move_Y = 1;
			} else if (bx == by) {
				move_X = 1;
				move_Y = 1;
			}
			// Each stage adds 2, so the following if blocks run in the same call and one paint
			// takes a shot from 2 to 8.
			shot_ball += 2;
		}

		if (shot_ball == 4) {
			Process_Ball_XY();
			shot_ball += 2;
		}
		if (shot_ball == 6) {
			Process_Ball_Tic();
			Process_Ball_Out();
			shot_ball += 2;
		}
	}

	// =======================================================================================//
	// =========================== 그리는 변수 =========================== //
	// =======================================================================================//

	protected void Draw(Graphics g) {
		// Draws back to front: background, layout overlay, balls, blocks, and explosions on top.
		Draw_BackGame(g);
		Draw_Layout(g);
		Draw_Ball(g);
		Draw_Block(g);
		Draw_Bomb_Animation(g);
	}
	
	private void Draw_Layout(Graphics g) {
		g.drawImage(img_backgamelayout, 0, 0, null);
	}

	/**
	 * Each explosion frame is held for two paints, so a pop plays for 27 × 2 = 54 paints, then
	 * resets to frame 1 and stops.
	 */
	private void Draw_Bomb_Animation(Graphics g) {
		if(draw_bomb) {
			count_draw_bomb2++;
			if(count_draw_bomb2==2) {
				count_draw_bomb1++;
				count_draw_bomb2=0;
			}
			if(count_draw_bomb1>27) {
				draw_bomb=false;
				count_draw_bomb1=1;
			}
		}
		if(draw_bomb) {
			for(Bubble_Check B : list_bomb) {
				// Draws the current frame over every cell of the popped group, offset 20 px up and
				// left of the cell's corner.
				g.drawImage(img_exp[count_draw_bomb1], class_block[B.i][B.j].x-20, class_block[B.i][B.j].y-20, null);
			}
		}
	}

	private void Draw_BackGame(Graphics g) {
		g.drawImage(img_backgame, 0, 0, null);
	}

	/**
	 * Draws only visible cells, each with the ball image whose index equals block_num; a number
	 * outside 1 to 10 draws nothing.
	 */
	private void Draw_Block(Graphics g) {
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 14; j++) {
				if(class_block[i][j].draw_block) {
					if(class_block[i][j].block_num==1) {
						g.drawImage(img_ball[1], class_block[i][j].x, class_block[i][j].y, null);
					}else if(class_block[i][j].block_num==2) {
						g.drawImage(img_ball[2], class_block[i][j].x, class_block[i][j].y, null);
					}else if(class_block[i][j].block_num==3) {
						g.drawImage(img_ball[3], class_block[i][j].x, class_block[i][j].y, null);
					}else if(class_block[i][j].block_num==4) {
						g.drawImage(img_ball[4], class_block[i][j].x, class_block[i][j].y, null);
					}else if(class_block[i][j].block_num==5) {
						g.drawImage(img_ball[5], class_block[i][j].x, class_block[i][j].y, null);
					}else if(class_block[i][j].block_num==6) {
						g.drawImage(img_ball[6], class_block[i][j].x, class_block[i][j].y, null);
					}else if(class_block[i][j].block_num==7) {
						g.drawImage(img_ball[7], class_block[i][j].x, class_block[i][j].y, null);
					}else if(class_block[i][j].block_num==8) {
						g.drawImage(img_ball[8], class_block[i][j].x, class_block[i][j].y, null);
					}else if(class_block[i][j].block_num==9) {
						g.drawImage(img_ball[9], class_block[i][j].x, class_block[i][j].y, null);
					}else if(class_block[i][j].block_num==10) {
						g.drawImage(img_ball[10], class_block[i][j].x, class_block[i][j].y, null);
					}
				}
			}
		}
	}

	/**
	 * Uses the same mapping as Draw_Block for the three balls, drawn at their own x and y.
	 */
	private void Draw_Ball(Graphics g) {
		for (Bubble_Ball B : class_ball) {
			if(B.ball_num==1) {
				g.drawImage(img_ball[1], B.x, B.y, null);
			}else if(B.ball_num==2) {
				g.drawImage(img_ball[2], B.x, B.y, null);
			}else if(B.ball_num==3) {
				g.drawImage(img_ball[3], B.x, B.y, null);
			}else if(B.ball_num==4) {
				g.drawImage(img_ball[4], B.x, B.y, null);
			}else if(B.ball_num==5) {
				g.drawImage(img_ball[5], B.x, B.y, null);
			}else if(B.ball_num==6) {
				g.drawImage(img_ball[6], B.x, B.y, null);
			}else if(B.ball_num==7) {
				g.drawImage(img_ball[7], B.x, B.y, null);
			}else if(B.ball_num==8) {
				g.drawImage(img_ball[8], B.x, B.y, null);
			}else if(B.ball_num==9) {
				g.drawImage(img_ball[9], B.x, B.y, null);
			}else if(B.ball_num==10) {
				g.drawImage(img_ball[10], B.x, B.y, null);
			}
		}
	}

	// =======================================================================================//
	// =========================== 스레드로 작동할 변수 =========================== //
	// =======================================================================================//

	// ==== 공을 쏘면 작동할 변수 ====//
	// 날라가면서 방향 지정해주는 변수 - 값 4에서 쓰레드 작동
	public void Process_Ball_XY() {
		// Each 3 ms tick adds move_X and move_Y to the accumulators and moves the ball 3 px on any
		// axis whose accumulator reached 1. With move_X = 0.5 and move_Y = 1, the ball rises 3 px
		// every tick and shifts sideways 3 px every second tick.
		Thread thread_ball = new Thread() {
			@Override
			public void run() {
				while (shot_ball != 0) { // 새 판을 받으면 쏜 공도 멈춘다
					
					// Handles a landing. Ball 0 returns to the launch spot, the queue shifts
					// forward and slot 2 gets a new random number. Setting shot_ball to 0 both
					// ends this loop and lets the next shot start.
					if (shot_ball == -1) {
						class_ball[0].x = (W-200)/2 - ball_round / 2;
						class_ball[0].y = H-50 - ball_round / 2;
						class_ball[0].ball_num = class_ball[1].ball_num;
						class_ball[1].ball_num = class_ball[2].ball_num;
						class_ball[2].ball_num = ran.nextInt(10)+1;
						shot_ball = 0;
						motion_mouse = 0;
						break;
					}
					move_XX = move_XX + move_X;
					move_YY = move_YY + move_Y;

					// 움직임
					if (move_Right) {
						if (move_XX >= 1) {
							class_ball[0].x += 3;
							move_XX = move_XX - 1;
						}
						if (move_Down) {
							if (move_YY >= 1) {
								class_ball[0].y += 3;
								move_YY = move_YY - 1;
							}
						} else {
							if (move_YY >= 1) {
								class_ball[0].y -= 3;
								move_YY = move_YY - 1;
							}
						}
						// Right wall: once x reaches 800 - 40 - 213 = 547, the ball turns left.
						if (class_ball[0].x >= W - class_ball[0].ball_round - 213) {
							move_Right = false;
						}
					} else {
						if (move_XX >= 1) {
							class_ball[0].x -= 3;
							move_XX = move_XX - 1;
						}
						if (move_Down) {
							if (move_YY >= 1) {
								class_ball[0].y += 3;
								move_YY = move_YY - 1;
							}
						} else {
							if (move_YY >= 1) {
								class_ball[0].y -= 3;
								move_YY = move_YY - 1;
							}
						}
						// Left wall at x 13, the same margin as the grid's first column.
						if (class_ball[0].x <= 13) {
							move_Right = true;
						}
					}
					
					try {
						Thread.sleep(3);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		thread_ball.start();
	}

	// 충돌 체크
	public void Process_Ball_Tic() {
		// Runs every 5 ms until a landing sets shot_ball to -1. Each pass scans from the bottom
		// row up for a visible cell whose box (x-40 to x+45, y-40 to y+45) contains the ball's
		// drawing position, then tests their outlines.
		Thread thread_ball_tic = new Thread() {
			
			@Override
			public void run() {
				int bx1 = 0, bx2 = 0, by1 = 0, by2 = 0;
				int row = 0, column = 0;
				int tic_location = 0;
				while (shot_ball >= 6) { // 공이 날아가는 동안만
					Bubble_Ball class_ball_copy = class_ball[0];
					
					for(int i=13;i>=0;i--) { 
						if(class_ball_copy.y>(class_block[i][0].y-40) && class_ball_copy.y<(class_block[i][0].y+45)) {
							for(int j=0;j<14;j++) {
								if(class_ball_copy.x>(class_block[i][j].x-40) && class_ball_copy.x<(class_block[i][j].x+45) && class_block[i][j].draw_block) {
									// Samples the ball outline at even x offsets from 2 to 38,
									// skipping 20. hm gives the vertical offset above and below
									// the centre line y+20, and the block outline is built from
									// the same hm with the same offsets.
									for (int ii = 2; ii < 40; ii += 2) {
										if (ii == 20)
											continue;
										bx1 = class_ball_copy.x + ii;
										by1 = class_ball_copy.y + 20 - class_ball_copy.hm.get(ii);
										bx2 = class_ball_copy.x + ii;
										by2 = class_ball_copy.y + 20 + class_ball_copy.hm.get(ii);
										for (int jj = 2; jj < 40; jj += 2) {
											if (jj == 20)
												continue;
											int bx3 = class_block[i][j].x + jj;
											int by3 = class_block[i][j].y + 20 - class_ball_copy.hm.get(jj);
											int bx4 = class_block[i][j].x + jj;
											int by4 = class_block[i][j].y + 20 + class_ball_copy.hm.get(jj);
											
											// A ball top point within 2 px of a block's lower
											// outline column, lying between the block's centre
											// line and that outline, counts as a hit on the
											// block's underside. jj below 20 picks the left half
											// (1), otherwise the right (2). The next branch is the
											// same test for the block's top side (3, 4).
											if ((bx1 >= (bx4-2) && bx1 <= (bx4+2)) && (by1 >= (class_block[i][j].y +20) && by1 <= (by4))) {
												// 블록 하단에 충돌 - 왼쪽 1, 오른쪽 2
												row = i;
												column = j;
												if (jj < 20) {
													tic_location = 1;
												} else {
													tic_location = 2;
												}
												// -1 ends this loop and the top-edge thread's loop,
												// and makes the movement thread reload.
												shot_ball = -1;
											} else if ((bx2 >= (bx3-2) && bx2 <= (bx3+2)) && (by2 <= (class_block[i][j].y +20) && by2 >= (by3))) {
												// 블록 상단에 충돌 - 왼쪽 3, 오른쪽 4
												row = i;
												column = j;
												if (jj < 20) {
													tic_location = 3;
												} else {
													tic_location = 4;
												}
												shot_ball = -1;
											} else {
												continue;
											}

											// Underside hits place the ball in row+1 and top hits
											// in row-1. The column shifts by row parity because
											// odd rows sit half a cell to the right. Example: a
											// lower-left hit on even cell (2, 5) fills (3, 4),
											// while the same hit on odd cell (3, 5) fills (4, 5).
											try {
												if (tic_location == 1 || tic_location == 2) {
													if (row % 2 == 0) {
														// Even-row edge columns ignore the hit side: column
														// 0 goes straight below or above, and column 13 goes
														// to column 12.
														if (column == 0) {
															class_block[row + 1][column].draw_block = true;
															class_block[row + 1][column].block_num = class_ball[0].ball_num;
															Process_Block_Check(row + 1, column);
														} else if (column == 13) {
															class_block[row + 1][column - 1].draw_block = true;
															class_block[row + 1][column - 1].block_num = class_ball[0].ball_num;
															Process_Block_Check(row + 1, column - 1);
														} else if (row + 1 <= 13 && column - 1 >= 0 && tic_location == 1) {
															class_block[row + 1][column - 1].draw_block = true;
															class_block[row + 1][column - 1].block_num = class_ball[0].ball_num;
															Process_Block_Check(row + 1, column - 1);
														} else if (row + 1 <= 13 && tic_location == 2) {
															class_block[row + 1][column].draw_block = true;
															class_block[row + 1][column].block_num = class_ball[0].ball_num;
															Process_Block_Check(row + 1, column);
														}
													} else {
														if (row + 1 <= 13 && tic_location == 1) {
															class_block[row + 1][column].draw_block = true;
															class_block[row + 1][column].block_num = class_ball[0].ball_num;
															Process_Block_Check(row + 1, column);
														} else if (row + 1 <= 13 && column + 1 <= 13 && tic_location == 2) {
															class_block[row + 1][column + 1].draw_block = true;
															class_block[row + 1][column + 1].block_num = class_ball[0].ball_num;
															Process_Block_Check(row + 1, column + 1);
														}
													}
													tic_location=0;
												} else if (tic_location == 3 || tic_location == 4) {
													if(row % 2 ==0) {
														if(column==0) {
															class_block[row - 1][column].draw_block = true;
															class_block[row - 1][column].block_num = class_ball[0].ball_num;
															Process_Block_Check(row-1, column);
														}
														else if(column==13) {
															class_block[row - 1][column - 1].draw_block = true;
															class_block[row - 1][column - 1].block_num = class_ball[0].ball_num;
															Process_Block_Check(row-1, column-1);
														}
														else if(row - 1 >= 0 && column - 1 >= 0 && tic_location == 3) {
															class_block[row - 1][column - 1].draw_block = true;
															class_block[row - 1][column - 1].block_num = class_ball[0].ball_num;
															Process_Block_Check(row-1,column-1);
														}
														else if(row-1 >=0 && tic_location==4) {
															class_block[row-1][column].draw_block = true;
															class_block[row-1][column].block_num = class_ball[0].ball_num;
															Process_Block_Check(row-1,column);
														}
													}else {
														if(row-1 >= 0 && tic_location==3) {
															class_block[row-1][column].draw_block = true;
															class_block[row-1][column].block_num = class_ball[0].ball_num;
															Process_Block_Check(row-1, column);
														}else if(row-1 >=0 && column+1<=13 && tic_location==4) {
															class_block[row-1][column+1].draw_block = true;
															class_block[row-1][column+1].block_num = class_ball[0].ball_num;
															Process_Block_Check(row-1, column+1);
														}
													}
													tic_location=0;
												}
											} catch (Exception e) {
											}
											// Returns after the first hit, so one shot places at
											// most one cell from this thread.
											return;
										}
									}
								}
							}
						}
					}

					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
					}
				}
			}
		};
		thread_ball_tic.start();
	}

	// 공이 맨 위에 닿으면 첫 줄에 붙이기
	public void Process_Ball_Out() {
		// Polls every 50 ms until ball 0 reaches y 2 or less, then sticks it into row 0 at the
		// column under its centre. The loop also ends if the collision thread lands the ball
		// first.
		Thread thread_ball_out = new Thread() {
			@Override
			public void run() {
				while (shot_ball >= 6) { // 공이 날아가는 동안만
					if (class_ball[0].y > 2) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e1) {
						}
						continue;
					}
					Bubble_Ball[] class_ball_copy = new Bubble_Ball[3];
					// arraycopy copies references, so these copies point at the same ball objects
					// and row arrays as the live fields.
					System.arraycopy(class_ball, 0, class_ball_copy, 0, class_ball.length);
					Bubble_Block[][] class_block_copy = new Bubble_Block[14][14];
					System.arraycopy(class_block, 0, class_block_copy, 0, class_block.length);
					// The ball centre x is x+21. Example: x = 200 gives 221, which lies in column
					// 5's span of 218 to 258 (41*5+13 = 218).
					int num = class_ball_copy[0].x+21;
					for(int i=0;i<14;i++) {
						int x1 = class_block_copy[0][i].x;
						int x2 = x1+40;
						if(num>=x1 && num<=x2) {
							class_block[0][i].block_num = class_ball_copy[0].ball_num;
							class_block[0][i].draw_block = true;
							Process_Block_Check(0, i);
							// The movement thread sees -1 and reloads the balls; the sleep only
							// delays this thread's own exit.
							shot_ball = -1;
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
							}
							return;
						}
					}
				}
			}
		};
		thread_ball_out.start();
	}
	
	/**
	 * Flood fill from (i,j) over same-numbered visible cells using hex neighbours; 3 or more
	 * connected cells are hidden, scored and then floating cells are lifted. Fills run one at a
	 * time on check_queue, each from the cell it was called with.
	 */
	protected void Process_Block_Check(int i, int j) {
		// A breadth-first search in which list_check serves as both queue and result. A cell can
		// be appended twice when two visited neighbours see it before it is marked. check_block
		// makes the later copy a no-op, so count_block counts distinct cells.
		Runnable thread_block_check = new Runnable() {
			@Override
			public void run() {
				ArrayList<Bubble_Check> list_check = new ArrayList<Bubble_Check>();
				int count_block = 0, count_block_copy=0;
				int n, m;
				
				list_check.add(new Bubble_Check(i, j));
				while(true) {
					count_block_copy=count_block;
					
					for(int f=0;f<list_check.size(); f++) {
						n = list_check.get(f).i;
						m = list_check.get(f).j;
						
						if(!class_block[n][m].check_block) {
							class_block[n][m].check_block = true;
							count_block++;
							// Even rows touch (n-1, m-1), (n-1, m), (n+1, m-1) and (n+1, m) above
							// and below. Odd rows, shifted right, touch columns m and m+1 instead.
							// Both kinds add the same-row neighbours m-1 and m+1.
							if(n%2==0) {
								if(n-1>=0 && m-1>=0 && class_block[n-1][m-1].draw_block && !class_block[n-1][m-1].check_block && class_block[n][m].block_num==class_block[n-1][m-1].block_num)
									list_check.add(new Bubble_Check(n-1, m-1));
								if(n-1>=0 && class_block[n-1][m].draw_block && !class_block[n-1][m].check_block && class_block[n][m].block_num==class_block[n-1][m].block_num)
									list_check.add(new Bubble_Check(n-1, m));
								if(m-1>=0 && class_block[n][m-1].draw_block && !class_block[n][m-1].check_block && class_block[n][m].block_num==class_block[n][m-1].block_num)
									list_check.add(new Bubble_Check(n, m-1));
								if(m+1<=13 && class_block[n][m+1].draw_block && !class_block[n][m+1].check_block && class_block[n][m].block_num==class_block[n][m+1].block_num)
									list_check.add(new Bubble_Check(n, m+1));
								if(n+1<=13 && m-1>=0 && class_block[n+1][m-1].draw_block && !class_block[n+1][m-1].check_block && class_block[n][m].block_num==class_block[n+1][m-1].block_num)
									list_check.add(new Bubble_Check(n+1, m-1));
								if(n+1<=13 && class_block[n+1][m].draw_block && !class_block[n+1][m].check_block && class_block[n][m].block_num==class_block[n+1][m].block_num)
									list_check.add(new Bubble_Check(n+1, m));
							}else if(n%2==1) {
								if(n-1>=0 && class_block[n-1][m].draw_block && !class_block[n-1][m].check_block && class_block[n][m].block_num==class_block[n-1][m].block_num)
									list_check.add(new Bubble_Check(n-1, m));
								if(n-1>=0 && m+1<=13 && class_block[n-1][m+1].draw_block && !class_block[n-1][m+1].check_block && class_block[n][m].block_num==class_block[n-1][m+1].block_num)
									list_check.add(new Bubble_Check(n-1, m+1));
								if(m-1>=0 && class_block[n][m-1].draw_block && !class_block[n][m-1].check_block && class_block[n][m].block_num==class_block[n][m-1].block_num)
									list_check.add(new Bubble_Check(n, m-1));
								if(m+1<=13 && class_block[n][m+1].draw_block && !class_block[n][m+1].check_block && class_block[n][m].block_num==class_block[n][m+1].block_num)
									list_check.add(new Bubble_Check(n, m+1));
								if(n+1<=13 && class_block[n+1][m].draw_block && !class_block[n+1][m].check_block && class_block[n][m].block_num==class_block[n+1][m].block_num)
									list_check.add(new Bubble_Check(n+1, m));
								if(n+1<=13 && m+1<=13 && class_block[n+1][m+1].draw_block && !class_block[n+1][m+1].check_block && class_block[n][m].block_num==class_block[n+1][m+1].block_num)
									list_check.add(new Bubble_Check(n+1, m+1));
							}
						}
					}
					// The pass repeats until a full sweep marks no new cell; cells appended during
					// the sweep are visited in that same sweep.
					if(count_block_copy==count_block)
						break;
				}
				// Clears every mark so the next fill starts clean, and hides the group when the
				// list reached three entries.
				for(Bubble_Check B : list_check) {
						if(list_check.size()>=3) {
							class_block[B.i][B.j].draw_block = false;
						}
					class_block[B.i][B.j].check_block = false;
				}
				
				if(list_check.size()>=3) {
					// Points the explosion at this group. The cells keep their coordinates, so the
					// frames draw where the group was.
					list_bomb = list_check;
					draw_bomb = true;
					
					// Score by group size: 3 gives 30, 4 gives 60, 5 gives 100, 6 gives 150 and 7
					// gives 210; other sizes add nothing.
					if(count_block==3) {
						point_game += count_block*10;
					}else if(count_block==4) {
						point_game += count_block*15;
					}else if(count_block==5) {
						point_game += count_block*20;
					}else if(count_block==6) {
						point_game += count_block*25;
					}else if(count_block==7) {
						point_game += count_block*30;
					}
					
					
					// After a pop, Process_Up_Block moves the remaining cells up on its own
					// thread.
					Process_Up_Block();
				}
				
			}
		};
		// check_queue runs one fill at a time in submission order; the ball, collision and lift
		// threads keep running meanwhile.
		check_queue.execute(thread_block_check);
	}
	
	
	
	/**
	 * Fills from every cell in row-major order. A group of three or more gets new random numbers
	 * for all its cells, and after that row finishes the scan restarts at row 0. This repeats
	 * until a full pass re-rolls nothing.
	 */
	public void Process_Block_Create_Check() {
		Thread thread_block_check = new Thread() {
			// Shared by all start cells and cleared before each fill.
			ArrayList<Bubble_Check> list_check = new ArrayList<Bubble_Check>();
			boolean process_replay = false;
			int count_block = 0, count_block_copy=0;
			@Override
			public void run() {
				int n, m;
				
				for(int i=0;i<14;i++) {
					for(int j=0;j<14;j++) {
						list_check.clear();
						list_check.add(new Bubble_Check(i, j));
						count_block=0;
						
						while(true) {
							count_block_copy=count_block;
							for(int f=0;f<list_check.size(); f++) {
								n = list_check.get(f).i;
								m = list_check.get(f).j;
								if(!class_block[n][m].check_block) {
									class_block[n][m].check_block = true;
									count_block++;
									if(n%2==0) {
										if(n-1>=0 && m-1>=0 && class_block[n-1][m-1].draw_block && !class_block[n-1][m-1].check_block && class_block[n][m].block_num==class_block[n-1][m-1].block_num)
											list_check.add(new Bubble_Check(n-1, m-1));
										if(n-1>=0 && class_block[n-1][m].draw_block && !class_block[n-1][m].check_block && class_block[n][m].block_num==class_block[n-1][m].block_num)
											list_check.add(new Bubble_Check(n-1, m));
										if(m-1>=0 && class_block[n][m-1].draw_block && !class_block[n][m-1].check_block && class_block[n][m].block_num==class_block[n][m-1].block_num)
											list_check.add(new Bubble_Check(n, m-1));
										if(m+1<=13 && class_block[n][m+1].draw_block && !class_block[n][m+1].check_block && class_block[n][m].block_num==class_block[n][m+1].block_num)
											list_check.add(new Bubble_Check(n, m+1));
										if(n+1<=13 && m-1>=0 && class_block[n+1][m-1].draw_block && !class_block[n+1][m-1].check_block && class_block[n][m].block_num==class_block[n+1][m-1].block_num)
											list_check.add(new Bubble_Check(n+1, m-1));
										if(n+1<=13 && class_block[n+1][m].draw_block && !class_block[n+1][m].check_block && class_block[n][m].block_num==class_block[n+1][m].block_num)
											list_check.add(new Bubble_Check(n+1, m));
									}else if(n%2==1) {
										if(n-1>=0 && class_block[n-1][m].draw_block && !class_block[n-1][m].check_block && class_block[n][m].block_num==class_block[n-1][m].block_num)
											list_check.add(new Bubble_Check(n-1, m));
										if(n-1>=0 && m+1<=13 && class_block[n-1][m+1].draw_block && !class_block[n-1][m+1].check_block && class_block[n][m].block_num==class_block[n-1][m+1].block_num)
											list_check.add(new Bubble_Check(n-1, m+1));
										if(m-1>=0 && class_block[n][m-1].draw_block && !class_block[n][m-1].check_block && class_block[n][m].block_num==class_block[n][m-1].block_num)
											list_check.add(new Bubble_Check(n, m-1));
										if(m+1<=13 && class_block[n][m+1].draw_block && !class_block[n][m+1].check_block && class_block[n][m].block_num==class_block[n][m+1].block_num)
											list_check.add(new Bubble_Check(n, m+1));
										if(n+1<=13 && class_block[n+1][m].draw_block && !class_block[n+1][m].check_block && class_block[n][m].block_num==class_block[n+1][m].block_num)
											list_check.add(new Bubble_Check(n+1, m));
										if(n+1<=13 && m+1<=13 && class_block[n+1][m+1].draw_block && !class_block[n+1][m+1].check_block && class_block[n][m].block_num==class_block[n+1][m+1].block_num)
											list_check.add(new Bubble_Check(n+1, m+1));
									}
								}
							}
							// A sweep that marked nothing means the fill is complete; the marks
							// for each listed cell are cleared here.
							if(count_block_copy==count_block) {
								for(Bubble_Check B : list_check) {
									if(list_check.size()>=3) {
										class_block[B.i][B.j].block_num = ran.nextInt(10)+1;
										process_replay = true;
									}
									class_block[B.i][B.j].check_block = false;
								}
								break;
							}
						}
					}
					if(process_replay) {
						// Set to -1 so that the loop's i++ restarts the scan at row 0.
						i=-1;
						process_replay=false;
					}
				}
				
			}
		};
		thread_block_check.start();
	}
	
	/**
	 * Every 50 ms, scans rows 13 up to 1, moves the first visible cell whose upper slots are empty
	 * one row up, and ends the pass. When a pass moves nothing, it queues a fill from each
	 * recorded landing.
	 */
	public void Process_Up_Block() {
		
		Thread thread_block_update = new Thread() {
			
			@Override
			public void run() {
				boolean process_block_up = false;
				boolean location;
				int i=0, j=0;
				// Maps a row to the column last moved into it. Moving a cell out of row i drops
				// row i's entry, so the map follows a cell as it climbs. With one entry per row, a
				// later move into the same row replaces the earlier column.
				Map<Integer, Integer> hm_up_block = new HashMap<Integer, Integer>();
				
				do {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
					}
					out:
					for(i=13;i>0;i--) {
						in:
						for(j=0;j<14;j++) {
							// Reset for every cell, so it is still true after the loop only when
							// the pass ended with break out after a move.
							process_block_up = false;
							if(i%2==0) {
								if(class_block[i][j].draw_block) {
									// Even rows: column 0 needs only (i-1, 0) empty and column 13
									// only (i-1, 12). These two moves also queue a fill at once.
									if(j==0) {
										if(i-1>=0 && !class_block[i-1][j].draw_block) {
											class_block[i-1][j].block_num = class_block[i][j].block_num;
											class_block[i-1][j].draw_block = true;
											class_block[i][j].draw_block = false;
											hm_up_block.put(i-1, j);
											if(hm_up_block.get(i)!=null)
												hm_up_block.remove(i);
											Process_Block_Check(i-1, j);
											
											process_block_up = true;
											break out;
										}
									}else if(j==13) {
										if(i-1>=0 && j-1>=0 && !class_block[i-1][j-1].draw_block) {
											class_block[i-1][j-1].block_num = class_block[i][j].block_num;
											class_block[i-1][j-1].draw_block = true;
											class_block[i][j].draw_block = false;
											hm_up_block.put(i-1, j-1);
											if(hm_up_block.get(i)!=null)
												hm_up_block.remove(i);
											Process_Block_Check(i-1, j-1);
											process_block_up = true;
											break out;
										}
									}else {
										// Interior even cells need both upper slots empty and pick
										// one of them at random.
										if(i-1>=0 && j-1>=0 && !class_block[i-1][j-1].draw_block && !class_block[i-1][j].draw_block) {
											location = ran.nextBoolean();
											if(location) {
												class_block[i-1][j-1].block_num = class_block[i][j].block_num;
												class_block[i-1][j-1].draw_block = true;
												class_block[i][j].draw_block = false;
												hm_up_block.put(i-1, j-1);
												if(hm_up_block.get(i)!=null)
													hm_up_block.remove(i);
												
												process_block_up = true;
												break out;
											}
											else if(!location) {
												class_block[i-1][j].block_num = class_block[i][j].block_num;
												class_block[i-1][j].draw_block = true;
												class_block[i][j].draw_block = false;
												hm_up_block.put(i-1, j);
												if(hm_up_block.get(i)!=null)
													hm_up_block.remove(i);
												
												process_block_up = true;
												break out;
											}
										}
									}
								}
							}else {
								if(class_block[i][j].draw_block) {
									// A visible cell in the odd-row last column is skipped by this
									// pass.
									if(j==13)
										continue in;
									if(i-1>=0 && j+1<=13) {
										// Odd cells need both (i-1, j) and (i-1, j+1) empty, then
										// pick one of them at random.
										if(!class_block[i-1][j].draw_block && !class_block[i-1][j+1].draw_block) {
											location = ran.nextBoolean();
											if(location) {
												class_block[i-1][j].block_num = class_block[i][j].block_num;
												class_block[i-1][j].draw_block = true;
												class_block[i][j].draw_block = false;
												hm_up_block.put(i-1, j);
												if(hm_up_block.get(i)!=null)
													hm_up_block.remove(i);
												
												process_block_up = true;
												break out;
											}
											else if(!location) {
												class_block[i-1][j+1].block_num = class_block[i][j].block_num;
												class_block[i-1][j+1].draw_block = true;
												class_block[i][j].draw_block = false;
												hm_up_block.put(i-1, j+1);
												if(hm_up_block.get(i)!=null)
													hm_up_block.remove(i);
												
												process_block_up = true;
												break out;
											}
										}
									}
								}
							}
						}
					}
				}while(process_block_up);
				
				// Fills for the final landing positions go to check_queue once the upward moves
				// have settled.
				Iterator<Integer> it = hm_up_block.keySet().iterator();
				while(it.hasNext()) {
					i = it.next();
					j = hm_up_block.get(i);
					Process_Block_Check(i, j);
				}
			}
		};
		thread_block_update.start();
	}
	
	public void Process_Delete_Block() {
		Thread thread_delete_block = new Thread() {
			
			@Override
			public void run() {
			}
		};
		thread_delete_block.start();
	}
	
	/**
	 * Every second, checks each ball number from 1 to 10 whose hm_delete_block value is 1. Any of
	 * the three balls holding that number is re-rolled until it draws a different one.
	 */
	public void Process_Delete_Block_Check(HashMap<Integer, Integer> hm) {
		Thread thread_check_delete_block = new Thread() {
			
			@Override
			public void run() {
				while(true) {
					for(int i=1;i<=10;i++) {
						if(hm_delete_block.get(i)==1) {
							if(class_ball[0].ball_num==i) {
								while(class_ball[0].ball_num==i)
									class_ball[0].ball_num = ran.nextInt(10)+1;
							}
							if(class_ball[1].ball_num==i) {
								while(class_ball[1].ball_num==i)
									class_ball[1].ball_num = ran.nextInt(10)+1;
							}
							if(class_ball[2].ball_num==i) {
								while(class_ball[2].ball_num==i)
									class_ball[2].ball_num = ran.nextInt(10)+1;
							}
						}
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
				}
			}
		};
		thread_check_delete_block.start();
	}

}
