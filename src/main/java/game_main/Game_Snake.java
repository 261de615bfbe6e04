package game_main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.Border;

// 스네이크 게임 클래스
// 메인 프레임의 키 이벤트로 스네이크를 조종하고, Ctrl+X로 게임을 닫는다.

public class Game_Snake {

	final int W = 800;
	final int H = 600;
	
	final int LEFT = 1;
	final int UP = 2;
	final int RIGHT = 3;
	final int DOWN = 4;
	
	boolean key_Ctr = false;	// 컨트롤 버튼이 눌렸는지 안눌렸는지 확인하는 변수
	boolean key_x = false;		// x 버튼이 눌렸는지 안눌렸는지 확인하는 변수
	
	boolean gameStart = false; 		// 게임이 시작 되었는지 여부를 판별해주는 변수
	boolean gameEnd = false; 		// 게임이 끝났는지 여부를 판별해주는 변수 
	boolean gameClear = false; 		// 모든 스테이지를 클리어했는지 여부를 판별해주는 변수
	
	int keyState;					// 눌려진 키가 무엇인지 판별해주는 변수
	int moveState;					// 스네이크가 마지막으로 움직인 방향
	/**
	 * Changing this without changing diameter_x and diameter_y makes pieces overlap or leave gaps,
	 * and the exact-equality food and body checks stop matching.
	 */
	int gan = 10;					// 스네이크의 이동 간격		// 스네이크의 크기와 일치 시켜야 겉으로 보기에 단위 이동처럼 보인다.
	int score = 0;					// 먹이를 먹은 개체수로 결정되는 점수 변수
	int wallP_x = 400;				// 벽의 시작 x 좌표
	int wallP_y = 100;				// 벽의 시작 y 좌표
	int wallW =  10;				// 벽의 너비
	int wallH = 300;				// 벽의 높이
	/**
	 * Both offsets stay 0, so a new piece starts on the tail's position and then moves from there.
	 */
	int snakeStart_x = 0;			// 새 스네이크 조각을 붙일 때 더해지는 x 오프셋
	int snakeStart_y = 0;			// 새 스네이크 조각을 붙일 때 더해지는 y 오프셋
	/**
	 * The position is a multiple of 10 so the head, which also moves in steps of 10, can land
	 * exactly on it; x ranges 0 to 800 and y 0 to 500, with edge values moved inward by
	 * snakeFoodDraw.
	 */
	int food_x = (int) Math.round(Math.random() * W / 10) * 10;	// 스네이크의 먹이 x 좌표
	int food_y = (int) Math.round(Math.random() * 500 / 10) * 10;	// 스네이크의 먹이 y 좌표
	int diameter_x = 10;
	int diameter_y = 10;
	
	
	SnakeFood food = new SnakeFood(food_x, food_y, SnakeFood.foodDi_x, SnakeFood.foodDi_y);
	SnakePlus snakePlus = new SnakePlus(snakeStart_x, snakeStart_y, diameter_x, diameter_y);
	WallPlus wall = new WallPlus(wallP_x, wallP_y, wallW, wallH);
	JPanel main;		 		// 메인패널
	JPanel snake; 				// 게임패널
	JPanel info; 				// 정보패널
	JLabel gameInfo; 			// 시작키 정보
	JLabel gameStage; 			// 단계 
	JLabel gameScore; 			// 점수
	JTextField gameStageNum; 	// 단계 수
	JTextField gameScoreNum; 	// 점수
	
	/**
	 * 시간에 따라 게임패널을 새로 그리는 타이머
	 */
	Timer gameTimer = new Timer(80, new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			process(); // 게임이 진행되기 위한 동작, 타이머 한 번에 한 칸
			snake.repaint();	// 게임패널이 다시 jPanel을 그림...
		}
	});
	
	ArrayList<SnakeFood> foodList = new ArrayList<>(); // 먹이 조각 모음 리스트
	ArrayList<SnakePlus> snakeList = new ArrayList<>(); // 스네이크 조각 모음 리스트
	ArrayList<WallPlus> wallList = new ArrayList<>(); // 벽 조각 모음 리스트
	
	/**
	 * All game state is reached through this frame: the Game_Snake_onoff flag gates key handling
	 * and the close watcher, and file, url and font are overwritten by every message draw.
	 */
	Game_Main frame;						// 프레임 클래스
	
	public Game_Snake(Game_Main frame_main) {
		
		frame = frame_main;			// 프레임을 통해 게임 상태를 관리 하기 위해
		
		initMainPanel();	// 메인 패널 생성하는 메서드
		initKey();			// 키이벤트 설정하는 메서드
		
		Snake_Close();
	}
	
	
	
	/////////////////////////////////////
	/**
	 * 컨트롤 키 + x 버튼의 신호를 감지하고 그 신호를 프레임에 전달하여 Close_Snake() 메서드를 동작시키는 메서드
	 */
	public void Snake_Close() {
		// This watcher never exits and is started once per Game_Snake, so each new instance adds
		// another polling thread that checks the Ctrl and X flags every 50 ms.
		new Thread() {
			public void run() {

				while(true) {
					
					// Both flags are cleared before Close_Snake() so a held key combination
					// triggers the close once, not on every 50 ms poll.
					if(key_Ctr && key_x && frame.Game_Snake_onoff) {
						// 두개의 키가 눌려졌는지 확인
						key_Ctr = false;
						key_x = false;
						
						frame.Close_Snake();
					}
					
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
		/////////////////////////////////////
	/**
	 * 메인 패널 생성시 GamePanel과 infoPanel을 세팅하는 서브 메서드 설계 
	 */
	private void initMainPanel() {
		
		// 메인패널 및 서브패널 생성
		main = new JPanel();
		initGamePanel();			// 게임패널 세팅
		initInfoPanel();			// 정보패널 세팅

		// 메인패널에 서브패널들 설정
		main.setLayout(new BorderLayout());
		main.add(info, "North");
		main.add(snake, "Center");

		// 메인 패널 속성 설정
		main.setPreferredSize(new Dimension(W, H));

	}
	
	/**
	 * 정보 패널을 세팅하는 메서드
	 */
	private void initInfoPanel() {

		info = new JPanel(new GridLayout(1, 5));

		Border b = BorderFactory.createEmptyBorder();

		gameInfo = new JLabel(
				"<html>시작키 : S <br> 뱀 움직임 : 방향키<br>종료키 : Ctrl+X</html>",
				JLabel.CENTER);
		gameStage = new JLabel("Stage", JLabel.RIGHT);
		gameStageNum = new JTextField();
		gameStageNum.setBorder(b);
		gameStageNum.setEditable(false);
		gameStageNum.setFocusable(false);
		gameScore = new JLabel("score", JLabel.RIGHT);
		gameScoreNum = new JTextField();
		gameScoreNum.setBorder(b);
		gameScoreNum.setEditable(false);
		gameScoreNum.setFocusable(false);

		info.add(gameInfo);
		info.add(gameStage);
		info.add(gameStageNum);
		info.add(gameScore);
		info.add(gameScoreNum);

		info.setPreferredSize(new Dimension(W, 100));
	}
	
	
	
	/**
	 * 키 이벤트 설정 메서드
	 */
	private void initKey() {
		KeyAdapter key = new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				if(frame.Game_Snake_onoff) {
					
					if (e.getKeyCode() == KeyEvent.VK_LEFT) {
						// A reversal straight into the body is refused: LEFT is ignored while
						// moving RIGHT, or about to, and the same holds for each opposite pair below.
						if (keyState != RIGHT && moveState != RIGHT) {
							keyState = LEFT;
						}
					} else if (e.getKeyCode() == KeyEvent.VK_UP) {
						if (keyState != DOWN && moveState != DOWN) {
							keyState = UP;
						}
					} else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
						if (keyState != LEFT && moveState != LEFT) {
							keyState = RIGHT;
						}
					} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
						if (keyState != UP && moveState != UP) {
							keyState = DOWN;
						}
					}
					else if(e.getKeyCode() == KeyEvent.VK_S){
						// gameStart() runs before the flag is set, because it returns at once when
						// gameStart is already true; swapping these lines would make S never start
						// a game.
						gameStart();
						gameStart = true;
						gameEnd = false;
						gameClear = false;
					} else if(e.getKeyCode() == KeyEvent.VK_CONTROL) {
						key_Ctr = true;
					} else if(e.getKeyCode() == KeyEvent.VK_X) {
						key_x = true;
					}
				}
			}// keyPressed 끝

			public void keyReleased(KeyEvent e) {
				if(frame.Game_Snake_onoff) {
					// Releasing either key clears both flags, so Ctrl and X must be held together
					// at one time to close.
					if(e.getKeyCode() == KeyEvent.VK_CONTROL || e.getKeyCode() == KeyEvent.VK_X) {
							
						key_Ctr = false;
						key_x = false;
					}
				}
			} // keyRelease 끝
		};
		frame.addKeyListener(key);
	}// initKey() 끝
	
	///////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////
		// 게임 패널 설정부분 start!!

		protected void gameStart() {

			// A press of S during play is ignored, so the snake and food are not reset in
			// mid-game.
			if (gameStart) {
				return;
			// return값이 void여서 return만 하면 메서드가 끝나게 된다.
			} else {
				// The timer starts before the lists are refilled, but both run on the event
				// thread, so no tick runs in between.
				snakeList.removeAll(snakeList);
			}
			gameTimer.setDelay(80); // 1단계 속도
			gameTimer.start();
			initSnake(); // 스네이크 초기화 메서드
			initFood(); // 스네이크의 먹이 초기화 메서드
			initWall(); // 초기의 벽 초기화 메서드
			score = 0; // 스코어의 경우 먹이의 개체수에 따라 달라지므로 초기화
			keyState = RIGHT;

		}// gameStart 끝

		private void initWall() {
			wallList.removeAll(wallList);
			wall = new WallPlus(wallP_x, wallP_y, wallW, wallH);
			wallList.add(wall);
		}// initWall 끝

		private void initFood() {
			foodList.removeAll(foodList);
			food_x = (int) Math.round(Math.random() * W / 10) * 10;
			food_y = (int) Math.round(Math.random() * 500 / 10) * 10;
			food = new SnakeFood(food_x, food_y, SnakeFood.foodDi_x, SnakeFood.foodDi_y);
			foodList.add(food);
		}// initFood 끝

		private void initSnake() {
			snakePlus = new SnakePlus(0, 0, diameter_x, diameter_y); 

			// All ten entries are the same object, so until moveSnake replaces them the body
			// occupies one square at the origin.
			for(int i=1;i<=10;i++) snakeList.add(snakePlus);
		}// initSnake 끝

		public void initGamePanel() {	// 스네이크 클래스의 메인패널의 재료중 snake 부분을 구현하는 부분
			snake = new JPanel() {
				private static final long serialVersionUID = 1L;

				@Override
				protected void paintComponent(Graphics g) {
					// Only draws; the timer advances the game before it asks for this paint, so a
					// repaint from the window itself moves nothing.
					g.clearRect(0, 0, W, H);
					draw(g); // draw 동작
					endGameMessage(g);
					clearGameMessage(g);

				}// paintComponent 끝

			};// 게임패널 끝
			snake.setPreferredSize(new Dimension(W, 500));
		}// initGamePanel 끝

	protected void clearGameMessage(Graphics g) {
		if (gameClear) {
			String msg = "All Stage Clear!!!!";
			
			try {
				frame.file = new File("C:/nanum.ttf");
				frame.url = frame.file.toURL();
				frame.url.openStream().close();
			} catch (Exception e) {
				frame.url = getClass().getResource("/font/nanum.ttf");
			}
			try (InputStream is = frame.url.openStream()) {
				frame.font = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(30f).deriveFont(Font.BOLD);
			} catch (Exception e) {
				
			}
			
			Font big = frame.font;
			FontMetrics metr = this.frame.getFontMetrics(big);
			g.setColor(Color.blue);
			g.setFont(big);
			g.drawString(msg, (W - metr.stringWidth(msg)) / 2, 300 - metr.getHeight());

		} // if(gameClear) 끝

	}// clearGameMessage

	protected void process() {
		moveSnake(); // 스네이크의 이동을 담당하는 메서드
		insertSnake(); // 먹이 개체수의 수에 따라 동작하는 메서드
		collisionWallSnake(); // 벽과 스네이크의 충돌을 판정하는 메서드
		collisionItSelf();
		// The stage is derived from the score: 0 to 4 shows stage 1 and 5 to 9 shows stage 2, up
		// to stage 6 at 25.
		gameStageNum.setText("     " + String.valueOf(score / 5 + 1));
		gameScoreNum.setText("     " + String.valueOf(score));
	}// process 끝

	private void collisionItSelf() {
		// 스네이크 블록의 좌표와 머리의 좌표가 같으면 게임오버
		if(snakeList.size()>0) {
			for(int i=1;i<snakeList.size()-1;i++) {
				// While the head sits at the origin, the start position, the check is skipped so
				// the stacked start pieces do not end the game at once.
				if(snakePlus.snakeStart_x==0 && snakePlus.snakeStart_y==0) return;
				else {
					// The head is compared with entries up to size minus 3, which leaves out the
					// last index and the head's own position.
					if(snakePlus.snakeStart_x==snakeList.get(i-1).snakeStart_x && snakePlus.snakeStart_y==snakeList.get(i-1).snakeStart_y) {
						endGame();
					}
				}
			}
		} else return;
	}// collisionItSelf 끝

	private void collisionWallSnake() {
		
		// Hit boxes are fixed coordinates for each score range and must match the walls placed by
		// stage_2 to stage_5; the horizontal walls are only hit when y equals the wall's y
		// exactly.
		if (score <= 4) {
			if (snakePlus.snakeStart_x > wallP_x - wallW && snakePlus.snakeStart_x < wallP_x + wallW) {
				if (snakePlus.snakeStart_y >= wallP_y && snakePlus.snakeStart_y <= (wallP_y + wallH - wallW)) {
					endGame();
				}
			}
		} else if (score >= 5) {
			if ((snakePlus.snakeStart_x > 200 - wallW && snakePlus.snakeStart_x < 200 + wallW
					&& snakePlus.snakeStart_y >= wallP_y && snakePlus.snakeStart_y <= wallP_y + wallH - wallW)
					|| (snakePlus.snakeStart_x > 600 - wallW && snakePlus.snakeStart_x < 600 + wallW
							&& snakePlus.snakeStart_y >= wallP_y && snakePlus.snakeStart_y <= wallP_y + wallH - wallW)) {
				endGame();
			}

			if (score >= 10) {
				if (snakePlus.snakeStart_x > 300 - wallW && snakePlus.snakeStart_x < 500
						&& snakePlus.snakeStart_y >= 250 && snakePlus.snakeStart_y <= 250) {
					endGame();
				}
			}

			if (score >= 15) {
				if ((snakePlus.snakeStart_x > 300 - wallW && snakePlus.snakeStart_x < 500
						&& snakePlus.snakeStart_y >= 100 && snakePlus.snakeStart_y <= 100)
						|| (snakePlus.snakeStart_x > 300 - wallW && snakePlus.snakeStart_x < 500
								&& snakePlus.snakeStart_y >= 390 && snakePlus.snakeStart_y <= 390)) {
					endGame();
				}
			}

			if (score >= 20) {
				if ((snakePlus.snakeStart_x > 50 - wallW && snakePlus.snakeStart_x < 150
						&& snakePlus.snakeStart_y >= 250 && snakePlus.snakeStart_y <= 250)
						|| (snakePlus.snakeStart_x > 650 - wallW && snakePlus.snakeStart_x < 750
								&& snakePlus.snakeStart_y >= 250 && snakePlus.snakeStart_y <= 250)) {
					endGame();
				}
			}
		}

	}// collisionWallSnake() 끝

	private void insertSnake() {
		// Eating is exact equality, so it depends on head and food both staying on the 10-pixel
		// grid.
		if (snakePlus.snakeStart_x == food.snakeFood_x && snakePlus.snakeStart_y == food.snakeFood_y) { // 먹이를 먹었을 때
			score++; // 점수 올리고
			foodList.remove(food); // 리스트에서 먹이를 지우고
			
			food_x = (int) Math.round(Math.random() * W / 10) * 10;
			food_y = (int) Math.round(Math.random() * 500 / 10) * 10;
			
			food = new SnakeFood(food_x, food_y, SnakeFood.foodDi_x, SnakeFood.foodDi_y);
			foodList.add(food);

			// 점수에 따른 난이도 상승 구현 부분
			if (score == 5)
				stage_2();
			if (score == 10)
				stage_3();
			if (score == 15)
				stage_4();
			if (score == 20)
				stage_5();
			// At 25 the timer stops and gameStart clears, so S starts a fresh game; the piece
			// below is still appended.
			if (score == 25) {
				gameTimer.stop();
				gameClear = true;
				gameStart = false;
			}

			// The new piece repeats the tail's position, so it grows the body by one once the
			// snake moves on.
			snakePlus = new SnakePlus(snakeList.get(snakeList.size() - 1).snakeStart_x + snakeStart_x, snakeList.get(snakeList.size() - 1).snakeStart_y + snakeStart_y, diameter_x, diameter_y);

			snakeList.add(snakePlus); // 그리고 스네이크의 객체는 하나 늘리면 된다.
		}
	}// insertSnake 끝

	private void stage_2() {
		wallList.removeAll(wallList);
		// The body is rebuilt at the origin with 20 copies (2 times 10), and the direction resets
		// to RIGHT; later stages use 30, 40 and 50.
		snakeList.removeAll(snakeList);

		gameTimer.setDelay(60);

		for(int i=1;i<=2;i++) initSnake();

		keyState = RIGHT;

		wall = new WallPlus(200, 100, 10, 300);
		wallList.add(wall);
		wall = new WallPlus(600, 100, 10, 300);
		wallList.add(wall);
	}// stage_2 끝

	private void stage_3() {
		// Earlier walls stay in wallList, so walls pile up from stage to stage, matching the
		// cumulative checks in collisionWallSnake.
		snakeList.removeAll(snakeList);

		gameTimer.setDelay(50);

		for(int i=1;i<=3;i++) initSnake();
		
		keyState = RIGHT;

		wall = new WallPlus(300, 250, 200, 10);
		wallList.add(wall);
	}// stage_3 끝

	private void stage_4() {
		snakeList.removeAll(snakeList);

		gameTimer.setDelay(40);

		for(int i=1;i<=4;i++) initSnake();
		keyState = RIGHT;

		wall = new WallPlus(300, 100, 200, 10);
		wallList.add(wall);
		wall = new WallPlus(300, 390, 200, 10);
		wallList.add(wall);
	}// stage_4 끝

	private void stage_5() {
		snakeList.removeAll(snakeList);

		gameTimer.setDelay(30);

		for(int i=1;i<=5;i++) initSnake();
		keyState = RIGHT;

		wall = new WallPlus(50, 250, 100, 10);
		wallList.add(wall);
		wall = new WallPlus(650, 250, 100, 10);
		wallList.add(wall);
	}// stage_5 끝

	private void endGame() {
		gameEnd = true;
		gameStart = false;
		gameTimer.stop();
	}// endGame 끝

	private void moveSnake() {	// 스네이크를 이동시키는 메소드 구현 부분
		if(snakeList.size()>0) {
			// One step is to add a new head at the end copied from the last piece and drop the
			// tail at index 0, so the length stays the same.
			snakePlus = new SnakePlus(snakeList.get(snakeList.size()-1).snakeStart_x + snakeStart_x, snakeList.get(snakeList.size()-1).snakeStart_y + snakeStart_y, diameter_x, diameter_y);
			snakeList.add(snakePlus);
			snakeList.remove(0);
		} 
		
		// 스네이크의 좌표가 게임판을 벗어날 시 (외곽선에 대한 이동 처리)
		if (snakePlus.snakeStart_x > W) {
			snakePlus.snakeStart_x = -10;
		} else if (snakePlus.snakeStart_x < 0) {
			snakePlus.snakeStart_x = 810;
		}
		if (snakePlus.snakeStart_y > 500) {
			snakePlus.snakeStart_y = -10;
		} else if (snakePlus.snakeStart_y < 0) {
			snakePlus.snakeStart_y = 510;
		}
		// x- 는 서쪽(왼쪽)으로 이동
		// y- 는 북쪽(위쪽)으로 이동
		// x+ 는 동쪽(오른쪽)으로 이동
		// y+ 는 남쪽(아래쪽)로 이동
		
		if (keyState == LEFT) {			// 눌려진 키값이 LEFT인 경우 
			snakePlus.snakeStart_x -= gan;	// 튜닝포인트 - x값을 튜닝(x축 방향 이동속도조절)
		} else if (keyState == UP) {	// 눌려진 키값이 UP인 경우
			snakePlus.snakeStart_y -= gan;	// 튜닝포인트 - y값을 튜닝(y축 방향 이동속도조절)
		} else if (keyState == RIGHT) { // 눌려진 키값이 RIGHT인 경우 
			snakePlus.snakeStart_x += gan;	// 튜닝포인트 - x값을 튜닝(x축 방향 이동속도조절)
		} else if (keyState == DOWN) {	// 눌려진 키값이 DOWN인 경우 
			snakePlus.snakeStart_y += gan;	// 튜닝포인트 - y값을 튜닝(y축 방향 이동속도조절)
		}// keyState의 방향마다 각 값들을 += -= gan 해주어 SnakeList들의 이동을 구현
		moveState = keyState;
	}// moveSnake() 끝

	protected void draw(Graphics g) {

		snakeDraw(g); // 스네이크 보여주는 메서드

		wallDraw(g); // 벽을 보여주는 메서드

		snakeFoodDraw(g); // 먹이를 보여주는 메서드
	}// draw(Graphics g) 끝

	private void endGameMessage(Graphics g) {
		if(gameEnd) {
		String msg = "Game Over";
		
		
		try {
			frame.file = new File("C:/nanum.ttf");
			frame.url = frame.file.toURL();
			frame.url.openStream().close();
		} catch (Exception e) {
			frame.url = getClass().getResource("/font/nanum.ttf");
		}
		try (InputStream is = frame.url.openStream()) {
			// Same font loading as clearGameMessage at 14 points; a failure keeps whatever font
			// the frame held before.
			frame.font = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(14f).deriveFont(Font.BOLD);
		} catch (Exception e) {
			
		}
	
		Font small = frame.font;
		FontMetrics metr = this.frame.getFontMetrics(small);

		g.setColor(Color.red);
		g.setFont(small);
		g.drawString(msg, (W - metr.stringWidth(msg)) / 2, (H - metr.stringWidth(msg)*2) / 2);
		} // if(gameEnd) 
	}// endGameMessage 끝

	private void snakeFoodDraw(Graphics g) {
		// 먹이 쌓인거 보여주는 메서드 부분
		for (SnakeFood sf : foodList) {
			g.setColor(Color.black); // 먹이는 black으로 색 지정
			// Food outside the board (x above 790 or y above 490) is pulled to the corner at 790,
			// 490.
			if (sf.snakeFood_x < 0 || sf.snakeFood_y < 0 || sf.snakeFood_x > W - 10 || sf.snakeFood_y > 490) {
				sf.snakeFood_x = W - 10;
				sf.snakeFood_y = 490;
			}
			
			// 벽 두께와 x, y와 먹이의 오브젝트의 좌표와 비교하여 블록과 먹이가 겹치거나 붙어있을 시 벽 옆으로 옮긴다.
			if (score <= 4) {
				if (sf.snakeFood_x > wallP_x - wallW && sf.snakeFood_x < wallP_x + wallW) {
					if (sf.snakeFood_y >= wallP_y && sf.snakeFood_y <= (wallP_y + wallH - wallW)) {
						sf.snakeFood_x = wallP_x - wallW;
					}
				}
			} else if (score >= 5) {
				if ((sf.snakeFood_x > 200 - wallW && sf.snakeFood_x < 200 + wallW && sf.snakeFood_y >= wallP_y
						&& sf.snakeFood_y <= wallP_y + wallH - wallW) || (sf.snakeFood_x > 600 - wallW
								&& sf.snakeFood_x < 600 + wallW && sf.snakeFood_y >= wallP_y && sf.snakeFood_y <= wallP_y + wallH - wallW)) {
					sf.snakeFood_x = 200 - wallW;
				}

				if (score >= 10) {
					if (sf.snakeFood_x > 300 - wallW && sf.snakeFood_x < 500 && sf.snakeFood_y >= 250 && sf.snakeFood_y <= 250) {
						sf.snakeFood_x = 300 - wallW;
					}
				}

				if (score >= 15) {
					if ((sf.snakeFood_x > 300 - wallW && sf.snakeFood_x < 500 && sf.snakeFood_y >= 100 && sf.snakeFood_y <= 100) || (sf.snakeFood_x > 300 - wallW
							&& sf.snakeFood_x < 500 && sf.snakeFood_y >= 390 && sf.snakeFood_y <= 390)) {
						sf.snakeFood_x = 300 - wallW;
					}
				}

				if (score >= 20) {
					if ((sf.snakeFood_x > 50 - wallW && sf.snakeFood_x < 150 && sf.snakeFood_y >= 250 && sf.snakeFood_y <= 250)
							|| (sf.snakeFood_x > 650 - wallW && sf.snakeFood_x < 750 && sf.snakeFood_y >= 250 && sf.snakeFood_y <= 250)) {
						sf.snakeFood_x = 50 - wallW;
					}
				}
			}
			
			g.fillOval(sf.snakeFood_x, sf.snakeFood_y, SnakeFood.foodDi_x, SnakeFood.foodDi_y); // 먹이를 채워 그려준다.
		}// for 끝
	}// snakeFoodDraw 끝

	private void wallDraw(Graphics g) {
		// 벽 쌓인거 보여주는 메서드 부분
		for (WallPlus wp : wallList) {

			g.setColor(Color.orange);
			g.fillRect(wp.wallP_x, wp.wallP_y, wp.wallW, wp.wallH); // 지정된 값으로 사각형의 벽을 만들어 준다.
		}
	}// wallDraw 끝

	private void snakeDraw(Graphics g) { // 스네이크의 각 객체들을 보여주는 메서드 부분

		for (SnakePlus sp : snakeList) {
			g.setColor(Color.red); // 스네이크는 red 색으로 색상 지정
			g.fillRect(sp.snakeStart_x, sp.snakeStart_y, diameter_x, diameter_y); // 스네이크는 사각형 형태로 생성
		}

	}// snakeDraw 끝
}
