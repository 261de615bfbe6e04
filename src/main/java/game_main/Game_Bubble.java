/*
 * Runs a bubble-shooter game on a 600-pixel-wide play field with a side panel for score, items,
 * chat and menus, and can mirror play to one peer over TCP. A 10 ms Swing Timer asks for repaints,
 * and each paint first advances the game in Process (ball setup, the shot_ball state machine,
 * board creation) and then draws it. A shot hands work to background threads that move the ball,
 * detect where it lands in the staggered 14x14 block grid, and queue flood-fill checks on a
 * single-thread executor that pop groups of three or more, award points and pull blocks upward.
 * Every thread reads and writes this object's fields directly. Peers exchange one short text
 * message per connection on port 8000 and serialized ball and board arrays on port 8100, received
 * by two listener threads started in the constructor.
 */
package game_main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

public class Game_Bubble {
	Game_Main frame;
	Game_Bubble frame_bubble;
	/**
	 * W and H are the panel size in pixels; MW and MH are copied from the frame and used to centre
	 * it, as in the x position MW/2 - W/2.
	 */
	int W = 800, MW;
	int H = 600, MH;

	/**
	 * Diameter of a shooter ball in pixels; half of it, 20, turns a ball's top-left x,y into its
	 * centre.
	 */
	int ball_round = 40;

	Random ran = new Random();

	JPanel panel_bubble, panel_chat;
	JTextArea jtext_area;
	JScrollPane jscroll;
	JTextField jtext_field;
	/**
	 * Index 0 is the ball that gets fired; 1 and 2 wait in line. After a landing, 1 moves into 0,
	 * 2 into 1, and 2 gets a new random colour from list_delete_ball.
	 */
	Bubble_Ball[] class_ball = new Bubble_Ball[3];
	/**
	 * The fixed end x1,y1 of the aim line is the centre of the resting ball, built from (W-200)/2
	 * = 300 and H-50 = 550; x2,y2 follow the mouse and x3,y3 are the drawn end.
	 */
	Bubble_Ball_Line class_ball_line = new Bubble_Ball_Line((W - 200) / 2, (W - 200) / 2, H - 50, H - 50);
	/**
	 * Even rows start at x = 13 and odd rows at x = 33, 20 pixels further right, so column 13 of
	 * every odd row would run past the field and is kept hidden.
	 */
	Bubble_Block[][] class_block = new Bubble_Block[14][14];
	Network_Connect class_connect;
	Game_Bubble_Multi class_multi;
	
	/**
	 * Counts presses within one aim: 1 shows the aim line, 2 fires.
	 */
	int motion_mouse = 0;
	/**
	 * Shot state: 0 idle, 1 aiming, 2 fire requested, 4 direction set, 6 mover started, 8 flying,
	 * -1 landed. Process_Ball moves 2 to 8 within one call; a contact thread sets -1, and the
	 * mover thread then resets the ball and sets 0.
	 */
	int shot_ball = 0;
	boolean line_ball_line = false;
	boolean move_Right, move_Down = false;
	/**
	 * move_X and move_Y are per-step shares of the direction, the larger one being 1; move_XX and
	 * move_YY accumulate them, and a pixel step is taken each time an accumulator reaches 1.
	 */
	double move_X, move_Y;
	double move_XX = 0, move_YY = 0;
	/**
	 * Offset from the resting ball's centre to the aim point, made non-negative in x with the sign
	 * kept in move_Right.
	 */
	double bx, by;
	/**
	 * When set, the next Process call rebuilds the three balls or the whole board; restarts and
	 * game over set both.
	 */
	boolean create_ball = true, create_block = true;
	/**
	 * Process_Block_Check and Process_Block_Create_Check both mark visited cells with check_block
	 * and clear the marks when done, so running them one after another on this single worker keeps
	 * each fill from seeing another fill's marks.
	 */
	ExecutorService check_queue = Executors.newSingleThreadExecutor(); // 판을 검사하는 일은 하나씩 차례로
	/**
	 * Cells removed by the most recent match; Draw_Bomb_Animation draws an explosion frame over
	 * each of them.
	 */
	ArrayList<Bubble_Check> list_bomb;
	boolean draw_bomb = false;
	/**
	 * count_draw_bomb1 is the explosion frame, 1 to 27, indexing img_exp; count_draw_bomb2 counts
	 * paints, and the frame advances on every second one.
	 */
	int count_draw_bomb1 = 1, count_draw_bomb2 = 0;
	HashMap<Integer, Integer> hm_delete_block;
	/**
	 * point_game is the spendable score that items deduct from; point_client is the peer's score
	 * as last reported in its class_ball message.
	 */
	int point_game = 0, point_game_total = 0, point_shot_ball = 0, point_client = 0;
	/**
	 * Scratch digits for Draw_Point, reused for both score rows.
	 */
	int point_num1, point_num2, point_num3, point_num4, point_num5;
	/**
	 * Shots landed since new rows were last added; when it reaches level_point, Process_Block_New
	 * pushes two fresh rows in.
	 */
	int point_block = 0;
	/**
	 * Hover flags set by mouseMoved that switch the item buttons to their highlighted images.
	 */
	boolean item_onoff1 = false, item_onoff2 = false, item_onoff3 = false;
	boolean menu_quit = false;
	int level_point = 100;
	/**
	 * Set when item 3 is bought; the next Network_Send_Ball tags its message item3 and clears it,
	 * and the receiver adds rows to its own board.
	 */
	boolean network_item3 = false;
	/**
	 * list_delete_ball holds the colours still in play, refilled with 1 to 10 on each new board;
	 * list_delete_ball_num holds colours removed with item 2; delete_ball asks the
	 * Process_Delete_Ball thread to recolour.
	 */
	ArrayList<Integer> list_delete_ball = new ArrayList<>();
	ArrayList<Integer> list_delete_ball_num = new ArrayList<>();
	boolean delete_ball = false;
	int count_backstate = 1;
	/**
	 * Number of rows filled when a board is created; rows from this index down start empty.
	 */
	int game_level = 8;
	/**
	 * Pixels the fired ball moves on each mover step along either axis.
	 */
	int speed_ball = 2;

	boolean boom_sound = false;
	Image img_backgame = new ImageIcon(getClass().getResource("/image_bubble/Bubble_BackGame.jpg")).getImage();
	Image img_backgamelayout = new ImageIcon(getClass().getResource("/image_bubble/Bubble_BackGame_Layout.png")).getImage();
	Image img_backstate1 = new ImageIcon(getClass().getResource("/image_bubble/Bubble_BackState_01.gif")).getImage();
	Image img_backstate2 = new ImageIcon(getClass().getResource("/image_bubble/Bubble_BackState_02.gif")).getImage();
	Image img_point_game = new ImageIcon(getClass().getResource("/image_bubble/Point_Game.png")).getImage();
	Image img_point_client = new ImageIcon(getClass().getResource("/image_bubble/Point_Client.png")).getImage();
	Image img_net_back = new ImageIcon(getClass().getResource("/image_bubble/Net_Back.jpg")).getImage();
	Image img_menu_quit1 = new ImageIcon(getClass().getResource("/image_bubble/Menu_Quit_1.png")).getImage();
	Image img_menu_quit2 = new ImageIcon(getClass().getResource("/image_bubble/Menu_Quit_2.png")).getImage();
	Image img_item1 = new ImageIcon(getClass().getResource("/image_bubble/Item1.jpg")).getImage();
	Image img_item2 = new ImageIcon(getClass().getResource("/image_bubble/Item2.jpg")).getImage();
	Image img_item3 = new ImageIcon(getClass().getResource("/image_bubble/Item3.jpg")).getImage();
	Image img_item_back = new ImageIcon(getClass().getResource("/image_bubble/Item_Back.png")).getImage();
	Image img_item_point1_1 = new ImageIcon(getClass().getResource("/image_bubble/Item_Point_1-1.png")).getImage();
	Image img_item_point2_1 = new ImageIcon(getClass().getResource("/image_bubble/Item_Point_2-1.png")).getImage();
	Image img_item_point3_1 = new ImageIcon(getClass().getResource("/image_bubble/Item_Point_3-1.png")).getImage();
	Image img_item_point1_2 = new ImageIcon(getClass().getResource("/image_bubble/Item_Point_1-2.png")).getImage();
	Image img_item_point2_2 = new ImageIcon(getClass().getResource("/image_bubble/Item_Point_2-2.png")).getImage();
	Image img_item_point3_2 = new ImageIcon(getClass().getResource("/image_bubble/Item_Point_3-2.png")).getImage();
	/**
	 * img_ball and img_exp are indexed from 1, matching block_num 1 to 10 and explosion frames 1
	 * to 27; img_number is indexed by digit from 0.
	 */
	Image[] img_ball = new Image[11];
	Image[] img_exp = new Image[28];
	Image[] img_number = new Image[10];

	/**
	 * Builds each resource path with String.format, so frame 3 loads "/image_exp/exp_03.png" and
	 * digit 4 loads "/image_bubble/Number_Point (4).png"; a missing resource makes getResource
	 * return null and the ImageIcon constructor throw.
	 */
	public void Image_Loading() {
		for (int i = 1; i <= 27; i++) {
			String img_name = String.format("/image_exp/exp_%02d.png", i);
			img_exp[i] = new ImageIcon(getClass().getResource(img_name)).getImage();
		}
		for (int i = 1; i <= 10; i++) {
			String img_name = String.format("/image_bubble/ball%02d.png", i);
			img_ball[i] = new ImageIcon(getClass().getResource(img_name)).getImage();
		}
		for (int i = 0; i < 10; i++) {
			String img_name = String.format("/image_bubble/Number_Point (%d).png", i);
			img_number[i] = new ImageIcon(getClass().getResource(img_name)).getImage();
		}
	}

	/**
	 * Every 10 ms asks for a repaint; since paintComponent also runs the game logic, this timer
	 * sets the game's tick rate.
	 */
	Timer timer_bubble = new Timer(10, new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			Timer_Repaint();
		}
	});

	/**
	 * repaint only schedules a paint, so paintComponent still runs on the Swing event thread.
	 */
	private void Timer_Repaint() {
		new Thread() {

			@Override
			public void run() {
				panel_bubble.repaint();
			}

		}.start();
	}

	/**
	 * network_onoff is true while a peer game is open; ip is that peer's address, and only
	 * messages from it are acted on.
	 */
	boolean network_onoff = false;
	boolean network_mouse = false;
	String ip = null;
	/**
	 * Random display names with a suffix from 01 to 99; name_host labels this player's own chat
	 * lines.
	 */
	String name_client = String.format("유저%02d", ran.nextInt(99) + 1);
	String name_host = String.format("유저%02d", ran.nextInt(99) + 1);
	/**
	 * Text messages use this port and board objects use port + 100, both as listening ports here
	 * and as targets on the peer.
	 */
	int port = 8000;
	/**
	 * Addresses refused with Network_Disconnect; Network_Read clears ip when it matches one, so
	 * their messages are ignored.
	 */
	ArrayList<String> list_blacklist = new ArrayList<String>();
	/**
	 * Last chat line typed; Network_Send_Message reads it later from its own thread.
	 */
	String message = null;

	/**
	 * Builds the panels, chat box and mouse handlers, then starts the two network listener
	 * threads, so each instance binds ports 8000 and 8100 for as long as those threads run.
	 */
	public Game_Bubble(Game_Main frame_main) 
	{
		frame = frame_main;
		MW = frame.MW;
		MH = frame.MH;
		frame_bubble = this;

		Image_Loading();

		// Each paint runs Process before Draw, so game state advances once per repaint; the
		// background image covers the whole panel.
		panel_bubble = new JPanel() 
		{

			@Override
			protected void paintComponent(Graphics g)
			{
				Process();
				Draw(g);
			}

		};
		panel_bubble.setPreferredSize(new Dimension(W, H));
		// A null layout lets panel_chat sit at the absolute bounds set below.
		panel_bubble.setLayout(null);
		
		panel_chat = new JPanel();
		// Puts the chat box at x 620..780, y 300..540, over the lower side panel.
		panel_chat.setBounds(620, 300, 160, 240);
		panel_chat.setLayout(new BorderLayout());
		
		// Opening and closing the stream only tests that the local font file exists; any failure
		// switches to the font bundled as a resource.
		try {
			frame.file = new File("C:/nanum.ttf");
			frame.url = frame.file.toURL();
			frame.url.openStream().close();
		} catch (Exception e) {
			frame.url = getClass().getResource("/font/nanum.ttf");
		}
		// try-with-resources closes the font stream; if creating the font fails, frame.font keeps
		// its earlier value.
		try (InputStream is = frame.url.openStream()) {
			frame.font = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(15f).deriveFont(Font.BOLD);
		} catch (Exception e1) {
		}
		jtext_area = new JTextArea();
		jtext_area.setEditable(false);
		jtext_area.setLineWrap(true);
		jtext_area.setForeground(Color.orange);
		jtext_area.setBackground(Color.black);
		jtext_area.setFont(frame.font);
		jscroll = new JScrollPane(jtext_area);
		jtext_field = new JTextField();
		jtext_field.setForeground(Color.orange);
		jtext_field.setBackground(Color.black);
		jtext_field.setFont(frame.font);
		// Enter in this field sends or posts the chat line.
		JText_Field_Listener();

		panel_chat.add(jscroll, BorderLayout.CENTER);
		panel_chat.add(jtext_field, BorderLayout.SOUTH);
		panel_bubble.add(panel_chat);

		panel_bubble.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mousePressed(MouseEvent e) {
				// Presses count toward aiming only inside the play field above the ball row and
				// only while idle or aiming: the first press makes shot_ball 1, the second makes
				// it 2, which Process_Ball then fires.
				if ((shot_ball == 0 || shot_ball == 1) && e.getX() < 600 && e.getY() < 540) {
					motion_mouse++;
					shot_ball++;
				}
				// JOptionPane returns the index of the chosen entry, 0 to 2, or -1 when the dialog
				// is closed, which matches no branch below.
				if (e.getX() >= 610 && e.getX() <= 700 && e.getY() >= 550 && e.getY() <= 600) { // 네트워크 메뉴바
					int choice;
					if (network_onoff == false) {
						Object[] selec = { "네트워크접속", "서버접속", "게임재시작" };
						choice = JOptionPane.showOptionDialog(null, "네트워크접속, 서버접속, 게임재시작", "Menu",
								JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, selec, "네트워크");
					} else {
						Object[] selec = { "네트워크끊기", "서버접속", "게임재시작" };
						choice = JOptionPane.showOptionDialog(null, "네트워크끊기, 서버접속, 게임재시작", "Menu",
								JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, selec, "네트워크");
					}

					// Index 0 means disconnect when connected and connect otherwise.
					if (choice == 0) { // 네트워크접속 & 끊기
						if (network_onoff == true) {
							// Any exception during teardown, such as class_multi not existing, is
							// swallowed so the state resets stay best-effort.
							try {
								class_multi.dispose();
								frame.setLocation(MW / 2 - W / 2, MH / 2 - H / 2);
								ip = null;
								name_client = null;
								network_onoff = false;
								level_point = 100;
								class_connect.dispose();
							} catch (Exception exx) {
							}

						} else if (network_onoff == false) {
							// Starts a new connection attempt through Network_Connect, which is
							// given this game and the frame.
							class_connect = new Network_Connect(frame_bubble, frame);
						}
					} else if (choice == 1) { // 서버접속
						JOptionPane.showMessageDialog(null, "미구현...ㅠ_ㅠ");
					} else if (choice == 2) { // 게임재시작
						// Resetting shot_ball to 0 ends any mover thread, and the create flags
						// make the next paint rebuild the balls and board; the new board objects
						// also end the previous Game_Over and Process_Delete_Ball watchers, which
						// loop only while class_block[0][0] is the object they started with.
						if (network_onoff == true) {
							class_multi.dispose();
							ip = null;
							name_client = null;
							network_onoff = false;
						}
						create_ball = true;
						create_block = true;
						point_game = 0;
						shot_ball = 0;
						motion_mouse = 0;
						point_game_total = 0;
						point_shot_ball = 0;
						level_point = 100;
					}
				}
				// Quit area in the bottom-right corner, x 720..790, y 550..600.
				if (e.getX() >= 720 && e.getX() <= 790 && e.getY() >= 550 && e.getY() <= 600) { // 게임종료
					int choice = JOptionPane.showConfirmDialog(null, "종료하시겠습니까?", "게임 종료",
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
							new ImageIcon(getClass().getResource("/image_bubble/JOption_Quit.gif")));
					if (choice == JOptionPane.YES_OPTION) {
						// Stopping the timer halts painting and therefore all game processing
						// before returning to the main screen.
						timer_bubble.stop();
						create_ball = true;
						create_block = true;
						point_game = 0;
						shot_ball = 0;
						motion_mouse = 0;
						name_client = null;
						point_game_total = 0;
						point_shot_ball = 0;
						level_point = 100;
						if (network_onoff == true) {
							// The peer is told it won before its view is closed.
							Network_Send_Game_Over();
							class_multi.dispose();
							network_onoff = false;
						}
						ip = null;
						frame.timer_panel_main.start();
						frame.card.show(frame.panel_card, "Main");
						frame.setLocation(MW / 2 - W / 2, MH / 2 - H / 2);
						frame.Close_Bubble();
					}
				}
				// Item 1 costs 2000 points and lifts the board two rows through
				// Process_Delete_Block.
				if (e.getX() >= 620 && e.getX() <= 740 && e.getY() >= 180 && e.getY() <= 210) { // 블럭한줄삭제
					if (point_game >= 2000) {
						point_game -= 2000;
						Process_Delete_Block();
						JOptionPane.showMessageDialog(null, "블럭 한줄이 삭제되었습니다!", "블럭 한줄 삭제 아이템", JOptionPane.ERROR_MESSAGE);
					} else {
						JOptionPane.showMessageDialog(null, "포인트가 부족합니다.\r\n2000포인트를 모으세요!", "블럭 한줄 삭제 아이템",
								JOptionPane.ERROR_MESSAGE,
								new ImageIcon(getClass().getResource("/image_bubble/JOption_01.gif")));
					}
				}
				// Item 2 costs 3000 points and removes one colour for the rest of the board's
				// life.
				if (e.getX() >= 620 && e.getX() <= 740 && e.getY() >= 220 && e.getY() <= 250) { // 볼색종류1개삭제
					if (point_game >= 3000) {
						// Lists the colours still in play as strings; choosing "3" moves 3 from
						// list_delete_ball to list_delete_ball_num.
						String[] selec = new String[list_delete_ball.size()];
						for (int i = 0; i < list_delete_ball.size(); i++) {
							selec[i] = list_delete_ball.get(i) + "";
						}
						String choice = (String) JOptionPane.showInputDialog(null,
								"영구삭제할 볼 번호를 선택해주세요.", "볼 영구삭제",
								JOptionPane.QUESTION_MESSAGE,
								new ImageIcon(getClass().getResource("/image_bubble/JOption_ball_choice.png")), selec,
								"1");
						// A null choice means the dialog was cancelled, so nothing is charged.
						if (choice != null) {
							int index = 0;
							for (int i = 0; i < list_delete_ball.size(); i++) {
								if (list_delete_ball.get(i) == Integer.parseInt(choice)) {
									index = i;
									break;
								}
							}
							list_delete_ball.remove(index);
							list_delete_ball_num.add(Integer.parseInt(choice));
							point_game -= 3000;
							// The recolouring is done by the Process_Delete_Ball thread, which
							// checks this flag every 5 seconds.
							delete_ball = true;
						}
					} else {
						JOptionPane.showMessageDialog(null, "포인트가 부족합니다.\r\n3000포인트를 모으세요!", "볼 종류 1개 영구삭제 아이템",
								JOptionPane.ERROR_MESSAGE,
								new ImageIcon(getClass().getResource("/image_bubble/JOption_01.gif")));
					}
				}
				// Item 3 costs 2000 points and works only while connected; the rows are added on
				// the peer's board when the next shot is sent.
				if (e.getX() >= 620 && e.getX() <= 740 && e.getY() >= 260 && e.getY() <= 290) { // 상대편 블럭한줄 생성
					if (point_game >= 2000 && network_onoff == true) {
						point_game -= 2000;
						network_item3 = true;
						JOptionPane.showMessageDialog(null, "상대편의 블럭이 추가되었습니다.", "상대편 블럭 한줄 생성 아이템", JOptionPane.ERROR_MESSAGE);
					} else if (point_game < 2500 && network_onoff == true) {
						JOptionPane.showMessageDialog(null, "포인트가 부족합니다.\r\n2000포인트를 모으세요!", "상대편 블럭 한줄 생성 아이템",
								JOptionPane.ERROR_MESSAGE,
								new ImageIcon(getClass().getResource("/image_bubble/JOption_01.gif")));
					} else if (network_onoff == false) {
						JOptionPane.showMessageDialog(null, "네트워크가 연결되어있지 않습니다.", "상대편 블럭 한줄 생성 아이템", JOptionPane.ERROR_MESSAGE,
								new ImageIcon(getClass().getResource("/image_bubble/JOption_01.gif")));
					}

				}
			}

			// Releasing the first press shows the aim line ending at the release point; releasing
			// the second hides it.
			@Override
			public void mouseReleased(MouseEvent e) {
				if (motion_mouse == 1 && e.getX() < 600) {
					line_ball_line = true;
					class_ball_line.x2 = e.getX();
					class_ball_line.y2 = e.getY();
				} else if (motion_mouse == 2 && e.getX() < 600) {
					line_ball_line = false;
				}
			}
		});
		// Mouse moves steer the aim end while the line is visible and set the hover flags that
		// Draw_BackState uses for the menu and item buttons.
		panel_bubble.addMouseMotionListener(new MouseAdapter() {

			@Override
			public void mouseMoved(MouseEvent e) {
				if (line_ball_line && e.getX() < 600 && e.getY() < 540) {
					class_ball_line.x2 = e.getX();
					class_ball_line.y2 = e.getY();
				}
				if (e.getX() >= 610 && e.getX() <= 790 && e.getY() >= 550 && e.getY() <= 600) {
					menu_quit = true;
				} else {
					menu_quit = false;
				}
				if (e.getX() >= 620 && e.getX() <= 740 && e.getY() >= 180 && e.getY() <= 210) {
					item_onoff1 = true;
				} else {
					item_onoff1 = false;
				}
				if (e.getX() >= 620 && e.getX() <= 740 && e.getY() >= 220 && e.getY() <= 250) {
					item_onoff2 = true;
				} else {
					item_onoff2 = false;
				}
				if (e.getX() >= 620 && e.getX() <= 740 && e.getY() >= 260 && e.getY() <= 290) {
					item_onoff3 = true;
				} else {
					item_onoff3 = false;
				}
			}

		});

		// If either port cannot be bound, that listener's outer catch ends its thread without
		// notice.
		Network_Read();
		Network_Read_Object();

	}

	/**
	 * Enter posts the trimmed text as this player's line; only while connected is it also sent to
	 * the peer, and empty input is dropped.
	 */
	public void JText_Field_Listener() {
		jtext_field.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER && network_onoff == true) {
					// Clearing the field right after reading it lets the next line be typed while
					// the send thread runs.
					message = jtext_field.getText().trim();
					jtext_field.setText("");
					if (message != null && !message.isEmpty() && !message.equals("")) {
						Network_Send_Message();
						jtext_area.append(String.format("[%s]%s\n", name_host, message));
						jtext_area.setCaretPosition(jtext_area.getDocument().getLength());
					}
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER && network_onoff == false) {
					message = jtext_field.getText().trim();
					jtext_field.setText("");
					if (message != null && !message.isEmpty() && !message.equals("")) {
						jtext_area.append(String.format("[%s]%s\n", name_host, message));
						jtext_area.setCaretPosition(jtext_area.getDocument().getLength());
					}
				}
			}
		});
	}

	/**
	 * Sends "Connect/<name>" as one write on a new socket and closes it; the receiver reads each
	 * connection once, so one connection carries exactly one message.
	 */
	public void Network_Send_Connect() {
		new Thread() {

			@Override
			public void run() {
				try {
					Socket sock = new Socket(ip, port);
					String msg = String.format("Connect/%s", name_host);
					OutputStream os = sock.getOutputStream();
					os.write(msg.getBytes());
					sock.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}.start();
	}

	/**
	 * Tells the requester the connection is accepted, then sends this board to it.
	 */
	public void Network_Send_Accept() {
		new Thread() {

			@Override
			public void run() {
				try {
					Socket sock = new Socket(ip, port);
					OutputStream os = sock.getOutputStream();
					String msg = String.format("Accept/%s", name_host);
					os.write(msg.getBytes());
					sock.close();

					// Gives the peer's text listener time to handle Accept and create class_multi,
					// which its object listener writes into; objects arriving first would meet no
					// class_multi and be dropped by that listener's catch.
					Thread.sleep(100);

					Network_Send_Object();

					JOptionPane.showMessageDialog(null, String.format("[%s]님(%s)과 연결되었습니다.", name_client, ip), "접속알림",
							JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}.start();
	}

	/**
	 * Refuses a connection request and records the peer's address so its later messages are
	 * ignored.
	 */
	public void Network_Disconnect() {
		new Thread() {

			@Override
			public void run() {
				try {
					Socket sock = new Socket(ip, port);
					OutputStream os = sock.getOutputStream();
					String msg = "Disconnect/you";
					os.write(msg.getBytes());
					sock.close();

					list_blacklist.add(ip);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}.start();
	}

	/**
	 * Sends "class_ball/x2/y2/b0/b1/b2/score/tag", fields 1 to 7 in the order Network_Read parses
	 * them, where tag is item3 or noitem.
	 */
	public void Network_Send_Ball() {
		new Thread() {

			@Override
			public void run() {
				try {
					Socket sock = new Socket(ip, port);
					OutputStream os = sock.getOutputStream();
					if (network_item3 == true) {
						String msg = String.format("class_ball/%d/%d/%d/%d/%d/%d/%s",
								class_ball_line.x2, class_ball_line.y2, class_ball[0].ball_num, class_ball[1].ball_num,
								class_ball[2].ball_num, point_game, "item3");
						os.write(msg.getBytes());
						// Clearing the flag here makes one purchase carry over exactly one shot.
						network_item3 = false;
					} else {
						String msg = String.format("class_ball/%d/%d/%d/%d/%d/%d/%s",
								class_ball_line.x2, class_ball_line.y2, class_ball[0].ball_num, class_ball[1].ball_num,
								class_ball[2].ball_num, point_game, "noitem");
						os.write(msg.getBytes());
					}
					sock.close();

				} catch (Exception e) {
				}
			}

		}.start();
	}

	/**
	 * Sends the ball array and then the block array on port + 100; Network_Read_Object reads them
	 * back in the same order.
	 */
	public void Network_Send_Object() {
		new Thread() {

			@Override
			public void run() {
				try {
					Socket sock = new Socket(ip, port + 100);
					ObjectOutputStream oos = new ObjectOutputStream(sock.getOutputStream());
					oos.writeObject(class_ball);
					oos.writeObject(class_block);
					oos.close();
				} catch (Exception e) {
				}
			}

		}.start();
	}

	/**
	 * Tells the peer this player lost so the peer shows its win dialog.
	 */
	public void Network_Send_Game_Over() {
		new Thread() {
			// The field is initialised on the calling thread, which matters because the quit
			// handler and the game-over path set ip to null right after calling this.
			String ip_peer = ip; // 요청한 때의 상대방 주소

			@Override
			public void run() {
				try {
					Socket sock = new Socket(ip_peer, port);
					OutputStream os = sock.getOutputStream();
					String msg = "game_over";
					os.write(msg.getBytes());
					sock.close();
				} catch (Exception e) {
				}
			}

		}.start();
	}

	/**
	 * The trailing newline is added here because the receiver appends the text to the chat area
	 * without one.
	 */
	public void Network_Send_Message() {
		new Thread() {

			@Override
			public void run() {
				try {
					Socket sock = new Socket(ip, port);
					OutputStream os = sock.getOutputStream();
					String msg = String.format("Message/%s\n", message);
					os.write(msg.getBytes());
					sock.close();
				} catch (Exception e) {
				}
			}

		}.start();
	}

	/**
	 * Listens on port 8000 for one-message connections: reads up to 1024 bytes once, closes the
	 * socket, and dispatches on the first "/"-separated field. Each message is handled on this one
	 * thread, so a modal dialog here holds back later messages until it is answered.
	 */
	public void Network_Read() {
		new Thread() 
		{
			@Override
			public void run() {
				try {
					ServerSocket server = new ServerSocket(port);
					while (true) {
						Socket sock = server.accept();
						try {
							InputStream is = sock.getInputStream();
							byte[] buff = new byte[1024];
							int len = is.read(buff);
							InetAddress inet = sock.getInetAddress();
							sock.close();
							// With no peer yet, the first sender's address becomes the peer.
							if (ip == null || ip.isEmpty() || ip.equals("localhost")) {
								ip = inet.getHostAddress();
							}
							// A blacklisted sender clears ip, so the address check below skips its
							// message.
							for (String S : list_blacklist) {
								if (S.equals(ip)) {
									ip = null;
								}
							}
							// A read of -1 means the peer closed the connection without sending
							// anything, which is taken as the peer leaving.
							if (len == -1) {
								class_multi.dispose();
								frame.setLocation(MW / 2 - W / 2, MH / 2 - H / 2);
								ip = null;
								name_client = null;
								network_onoff = false;
								JOptionPane.showMessageDialog(null, "상대방과 네트워크 연결이 끊어졌습니다.", "네트워크 종료 알림",
										JOptionPane.ERROR_MESSAGE);
								continue;
							}
							// Splitting on "/" also splits chat text, so a Message line shows only
							// what came before its first slash.
							String msg = new String(buff, 0, len);
							String[] msgs = msg.split("/");

							// Only the current peer's messages are acted on; others are read and
							// discarded.
							if (ip != null && ip.equals(inet.getHostAddress())) {
								if (msgs[0].equals("Connect")) {
									name_client = msgs[1];
									int choice = JOptionPane.showConfirmDialog(null,
											"[" + name_client + "]님께서 접속을 요청하였습니다.\n" + "접속을 허용하시겠습니까?", "네트워크 접속 알림",
											JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
									// Index 0 is YES: opens the peer view, moves this frame left
									// to make room, and answers with Accept.
									if (choice == 0) {
										class_multi = new Game_Bubble_Multi(frame);
										frame.setLocation(50, MH / 2 - H / 2);
										class_multi.panel_bubble.repaint();
										Network_Send_Accept();
										network_onoff = true;
									} else {
										Network_Disconnect();
									}
								} else if (msgs[0].equals("Accept")) {
									class_multi = new Game_Bubble_Multi(frame);
									network_onoff = true;
									frame.setLocation(50, MH / 2 - H / 2);
									name_client = msgs[1];
									level_point = 100;

									Thread.sleep(100);

									Network_Send_Object();

									JOptionPane.showMessageDialog(null, String.format("[%s]님(%s)과 연결되었습니다.", name_client, ip),
											"접속알림", JOptionPane.INFORMATION_MESSAGE);
								} else if (msgs[0].equals("Disconnect")) {
									JOptionPane.showMessageDialog(null, "상대방이 접속을 거절하였습니다.\r\n더이상 접속이 불가능합니다.");
								} else if (msgs[0].equals("class_ball")) {
									if (msgs[7].equals("item3")) {
										Process_Block_New();
									} else {
										class_multi.class_ballLine.x2 = Integer.parseInt(msgs[1]);
										class_multi.class_ballLine.y2 = Integer.parseInt(msgs[2]);
										class_multi.class_ball[0].ball_num = Integer.parseInt(msgs[3]);
										class_multi.class_ball[1].ball_num = Integer.parseInt(msgs[4]);
										class_multi.class_ball[2].ball_num = Integer.parseInt(msgs[5]);
										point_client = Integer.parseInt(msgs[6]);
										class_multi.shot_ball = 2;
									}
								} else if (msgs[0].equals("game_over")) {
									int choice = JOptionPane.showConfirmDialog(null,
											"승리하셨습니다. 축하합니다!\n상대방과 한판 더 하시겠습니까?", "승리", JOptionPane.YES_NO_OPTION,
											JOptionPane.QUESTION_MESSAGE);
									if (choice == JOptionPane.YES_OPTION) {
										create_ball = true;
										create_block = true;
										point_game = 0;
										shot_ball = 0;
										motion_mouse = 0;
										point_game_total = 0;
										point_shot_ball = 0;
										level_point = 100;
									} else {
										frame.setLocation(MW / 2 - W / 2, MH / 2 - H / 2);
										ip = null;
										name_client = null;
										network_onoff = false;
										class_multi.dispose();
									}
								} else if (msgs[0].equals("Message")) {
									jtext_area.append(String.format("[%s]%s", name_client, msgs[1]));
									jtext_area.setCaretPosition(jtext_area.getDocument().getLength());
								}
							}
						} catch (Exception e) { // 잘못된 메시지 하나로 수신을 멈추지 않는다
						}

					}

				} catch (Exception e) {
				}
			}

		}.start();
	}

	/**
	 * Listens on port 8100 for the peer's ball and board arrays and puts them into the peer view,
	 * resetting its shot state first so a replayed shot does not keep running on the old board.
	 */
	public void Network_Read_Object() {
		new Thread() {

			@Override
			public void run() {
				try {
					ServerSocket server = new ServerSocket(port + 100);
					// The pattern lets through classes in game_main and the listed number, map and
					// Random types, and its final !* rejects every other class in the stream.
					ObjectInputFilter board_filter = ObjectInputFilter.Config.createFilter(
							"game_main.*;java.lang.Number;java.lang.Integer;java.lang.Double;java.util.HashMap;java.util.Map$Entry;java.util.Random;!*");

					while (true) {
						Socket sock = server.accept();
						try {
							ObjectInputStream ois = new ObjectInputStream(sock.getInputStream());
							ois.setObjectInputFilter(board_filter);
							class_multi.shot_ball = 0;
							class_multi.motion_mouse = 0;
							class_multi.class_ball = (Bubble_Ball[]) ois.readObject();
							class_multi.class_block = (Bubble_Block[][]) ois.readObject();
							sock.close();
						} catch (Exception e) { // 끊긴 연결 하나로 수신을 멈추지 않는다
						}
					}

				} catch (Exception e) {
				}
			}

		}.start();
	}

	/**
	 * Balls are set up before the board; both steps do nothing unless their create flag is set or
	 * a shot is in progress.
	 */
	protected void Process()
	{
		Process_Ball();
		Process_Block();
	}

	/**
	 * When create_block is set, builds a new board of Bubble_Block objects and starts the watchers
	 * tied to it.
	 */
	private void Process_Block() 
	{
		if(create_block)
		{
			for(int i = 0; i < 14; i++)	
			{
				for(int j = 0; j < 14; j++) 
				{
					if(i < game_level)
					{
						// Cell (i, j) sits at y = 37*i + 13 and x = 41*j + 13 on even rows; odd
						// rows add 20, so (1, 13) would be at x = 566 and reach 606, past the
						// 600-pixel field, which is why it stays hidden.
						if(i%2 == 0) class_block[i][j] = new Bubble_Block(41*j+13, 37*i+13, true, ran.nextInt(10)+1);
						else 
						{
							class_block[i][j] = new Bubble_Block(41*j+33, 37*i+13, true, ran.nextInt(10)+1);
							if(j == 13) class_block[i][j].draw_block = false;
						}
					}
					else
					{
						// Rows below game_level get a colour too but are not drawn, so later
						// placements only need to switch draw_block on.
						if(i%2 == 0) class_block[i][j] = new Bubble_Block(41*j+13, 37*i+13, false, ran.nextInt(10)+1);
						else 
						{
							class_block[i][j] = new Bubble_Block(41*j+33, 37*i+13, false, ran.nextInt(10)+1);
							if(j == 13) class_block[i][j].draw_block = false;
						}
					}
				}
			}
			
			// Clearing the flag first keeps the next paint from rebuilding again.
			create_block = false;
			point_block = 0;
			// The game-over watcher and Process_Delete_Ball start before the create check is
			// queued, so list_delete_ball already holds 1 to 10 when that check picks replacement
			// colours from it.
			Game_Over();
			Process_Delete_Ball();
			Process_Block_Create_Check();
		}
		
	}

	/**
	 * Creates the three balls on request and moves a fired shot through its states.
	 */
	private void Process_Ball() 
	{
		if(create_ball)
		{
			// The balls sit at x = 280, 380 and 480, y = 530: 300 - 20 puts the first ball's
			// centre on the aim line's anchor (300, 550).
			class_ball[0] = new Bubble_Ball((W-200)/2-ball_round/2, H-50-ball_round/2, ball_round);
			class_ball[1] = new Bubble_Ball((W-200)/2-ball_round/2+100, H-50-ball_round/2, ball_round);
			class_ball[2] = new Bubble_Ball((W-200)/2-ball_round/2+200, H-50-ball_round/2, ball_round);

			create_ball = false;
		}
		// While aiming, only the end of the aim line is updated.
		if(shot_ball == 1) 
		{
			Process_BallLineXY();
		}
		if(shot_ball == 2)
		{
			// Example: centre (300, 550) and aim (400, 350) give bx = -100, so move_Right is set
			// and bx becomes 100, with by = 200; since by is larger, move_Y = 1 and move_X = 0.5.
			bx = class_ball[0].x+class_ball[0].ball_round/2 - class_ball_line.x2; 
			by = class_ball[0].y+class_ball[0].ball_round/2 - class_ball_line.y2; 
			if(bx < 0) {
				move_Right = true;
				bx = -bx;
			}
			else move_Right = false;
			
			// The larger axis gets one unit per step and the smaller a fraction, so the ball keeps
			// the aimed slope when the accumulators are stepped.
			if(bx > by) { move_X = 1; move_Y = by / bx; }
			else if(bx < by) { move_X = bx / by; move_Y = 1; }
			else if(bx == by) {move_X = 1; move_Y = 1;}
			
			// The peer is told about the shot before it moves, so it can replay it from the same
			// aim.
			if(network_onoff ==true) Network_Send_Ball();
			
			// The state checks below are separate ifs, so 2 runs on through 4 and 6 within this
			// one call.
			shot_ball = shot_ball + 2;
		}
		if(shot_ball == 4)
		{
			// Starts the mover thread, which runs until shot_ball returns to 0.
			Process_Ball_XY();
			shot_ball = shot_ball + 2;
		}
		if(shot_ball == 6) {
			// Starts the block-contact and top-wall threads, which run while shot_ball is 6 or
			// more and set -1 on landing.
			Process_Ball_Tic();
			Process_Ball_Out();
			shot_ball = shot_ball +2;
			point_shot_ball++;
		}
	}

	/**
	 * Later calls paint over earlier ones, so explosions and score are drawn on top of blocks and
	 * balls.
	 */
	protected void Draw(Graphics g) 
	{
		Draw_BackGame(g);
		Draw_BackState(g);
		Draw_Layout(g);
		Draw_BallLine(g);
		Draw_Ball(g);
		Draw_Block(g);
		Draw_Bomb_Animation(g);
		Draw_Point(g);
	}

	/**
	 * Draws point_game as five digit images and, while connected, point_client below it.
	 */
	private void Draw_Point(Graphics g) 
	{
		g.drawImage(img_point_game,  600,   -8,  null);
		// The digits are taken by division and subtraction: 12345 gives 1, 2, 3, 4 and 5. A
		// leading value of 10 or more matches no image and draws nothing.
		point_num1 = point_game/10000;
		point_num2 = point_game/1000-(point_num1*10);
		point_num3 = point_game/100-(point_num1*100)-(point_num2*10);
		point_num4 = point_game/10-(point_num1*1000)-(point_num2*100)-(point_num3*10);
		point_num5 = point_game-(point_num1*10000)-(point_num2*1000)-(point_num3*100)-(point_num4*10);
		int num = 0;
		for(int i = 0; i < 5; i++)
		{
			if(i == 0) num = point_num1;
			else if(i == 1) num = point_num2;
			else if(i == 2) num = point_num3;
			else if(i == 3) num = point_num4;
			else if(i == 4) num = point_num5;
			if(num == 0) g.drawImage(img_number[0], 610+(i*36), 35, null);
			else if(num == 1) g.drawImage(img_number[1], 610+(i*36), 35, null);
			else if(num == 2) g.drawImage(img_number[2], 610+(i*36), 35, null);
			else if(num == 3) g.drawImage(img_number[3], 610+(i*36), 35, null);
			else if(num == 4) g.drawImage(img_number[4], 610+(i*36), 35, null);
			else if(num == 5) g.drawImage(img_number[5], 610+(i*36), 35, null);
			else if(num == 6) g.drawImage(img_number[6], 610+(i*36), 35, null);
			else if(num == 7) g.drawImage(img_number[7], 610+(i*36), 35, null);
			else if(num == 8) g.drawImage(img_number[8], 610+(i*36), 35, null);
			else if(num == 9) g.drawImage(img_number[9], 610+(i*36), 35, null);
		}
		if(network_onoff)
		{
			g.drawImage(img_point_client,  600,   75,  null);
			point_num1 = point_client/10000;
			point_num2 = point_client/1000-(point_num1*10);
			point_num3 = point_client/100-(point_num1*100)-(point_num2*10);
			point_num4 = point_client/10-(point_num1*1000)-(point_num2*100)-(point_num3*10);
			point_num5 = point_client-(point_num1*10000)-(point_num2*1000)-(point_num3*100)-(point_num4*10);
			int num1 = 0;
			for(int i = 0; i < 5; i++)
			{
				if(i == 0) num1 = point_num1;
				else if(i == 1) num1 = point_num2;
				else if(i == 2) num1 = point_num3;
				else if(i == 3) num1 = point_num4;
				else if(i == 4) num1 = point_num5;
				if(num1 == 0) g.drawImage(img_number[0], 610+(i*36), 118, null);
				else if(num1 == 1) g.drawImage(img_number[1], 610+(i*36), 118, null);
				else if(num1 == 2) g.drawImage(img_number[2], 610+(i*36), 118, null);
				else if(num1 == 3) g.drawImage(img_number[3], 610+(i*36), 118, null);
				else if(num1 == 4) g.drawImage(img_number[4], 610+(i*36), 118, null);
				else if(num1 == 5) g.drawImage(img_number[5], 610+(i*36), 118, null);
				else if(num1 == 6) g.drawImage(img_number[6], 610+(i*36), 118, null);
				else if(num1 == 7) g.drawImage(img_number[7], 610+(i*36), 118, null);
				else if(num1 == 8) g.drawImage(img_number[8], 610+(i*36), 118, null);
				else if(num1 == 9) g.drawImage(img_number[9], 610+(i*36), 118, null);
			}
		}
	}

	/**
	 * The red number is level_point - point_block, the shots left before two new rows arrive, for
	 * example 100 - 37 = 63.
	 */
	private void Draw_Layout(Graphics g) 
	{
		g.drawImage(img_backgamelayout, 0, 0, null);
		g.setColor(Color.red);
		g.drawString(String.format("%d", level_point-point_block), 5, H-5);
	}

	/**
	 * Plays a sound on the first frame, then steps through explosion frames 1 to 27 at one frame
	 * per two paints and resets the counters after frame 27.
	 */
	private void Draw_Bomb_Animation(Graphics g) 
	{
		if(draw_bomb)
		{
			if(count_draw_bomb2 == 0) {
				// boom_sound selects which of the frame's two sound clips is played.
				if(boom_sound)frame.ac_boom1.play();
				else frame.ac_boom2.play();
			}
			count_draw_bomb2++;
			if(count_draw_bomb2%2 == 1) count_draw_bomb1++;
			if(count_draw_bomb1 > 27) {	draw_bomb = false; count_draw_bomb1 = 1; count_draw_bomb2 = 0; }
		}
		if(draw_bomb)
		{
			for(Bubble_Check B : list_bomb) 
			{
				// Each explosion is drawn 20 pixels up and left of its cell so it spreads around
				// the removed block.
				g.drawImage(img_exp[count_draw_bomb1], class_block[B.i][B.j].x-20, class_block[B.i][B.j].y-20, null);
			}
		}
	}

	/**
	 * A hovered item button gets its highlighted cost image and a backing image; the menu bar
	 * switches images the same way.
	 */
	private void Draw_BackState(Graphics g) 
	{
		g.drawImage(img_backstate1, 600,   0,  null);
		g.drawImage(img_backstate2, 600, 300,  null);
		if(item_onoff1) {
			g.drawImage(img_item_point1_1, 660, 180,  null);
			g.drawImage(img_item_back, 610, 170,  null);
		}
		else  g.drawImage(img_item_point1_2, 660, 180,  null);
		if(item_onoff2) {
			g.drawImage(img_item_point2_1, 660, 220,  null);
			g.drawImage(img_item_back, 610, 210,  null);
		}
		else  g.drawImage(img_item_point2_2, 660, 220,  null);
		if(item_onoff3) {
			g.drawImage(img_item_point3_1, 660, 260,  null);
			g.drawImage(img_item_back, 610, 250,  null);
		}
		else  g.drawImage(img_item_point3_2, 660, 260,  null);
		g.drawImage(img_item1, 620, 180,  null);
		g.drawImage(img_item2, 620, 220,  null);
		g.drawImage(img_item3, 620, 260,  null);
		if(menu_quit) g.drawImage(img_menu_quit1, 600, 550,  null);
		else g.drawImage(img_menu_quit2, 600, 550,  null);
	}

	private void Draw_BackGame(Graphics g) 
	{
		g.drawImage(img_backgame, 0,   0,  null);
	}

	/**
	 * Draws every visible cell using the image indexed by its block_num; a number outside 1 to 10
	 * draws nothing.
	 */
	private void Draw_Block(Graphics g) 
	{
		for(int i = 0; i < 14; i++)
		{
			for(int j = 0; j < 14; j++)
			{
				if(class_block[i][j].draw_block)
				{
					if(class_block[i][j].block_num == 1)	g.drawImage(img_ball[1], class_block[i][j].x, class_block[i][j].y, null);
					else if(class_block[i][j].block_num == 2)	g.drawImage(img_ball[2], class_block[i][j].x, class_block[i][j].y, null);
					else if(class_block[i][j].block_num == 3)	g.drawImage(img_ball[3], class_block[i][j].x, class_block[i][j].y, null);
					else if(class_block[i][j].block_num == 4)	g.drawImage(img_ball[4], class_block[i][j].x, class_block[i][j].y, null);
					else if(class_block[i][j].block_num == 5)	g.drawImage(img_ball[5], class_block[i][j].x, class_block[i][j].y, null);
					else if(class_block[i][j].block_num == 6)	g.drawImage(img_ball[6], class_block[i][j].x, class_block[i][j].y, null);
					else if(class_block[i][j].block_num == 7)	g.drawImage(img_ball[7], class_block[i][j].x, class_block[i][j].y, null);
					else if(class_block[i][j].block_num == 8)	g.drawImage(img_ball[8], class_block[i][j].x, class_block[i][j].y, null);
					else if(class_block[i][j].block_num == 9)	g.drawImage(img_ball[9], class_block[i][j].x, class_block[i][j].y, null);
					else if(class_block[i][j].block_num == 10)	g.drawImage(img_ball[10], class_block[i][j].x, class_block[i][j].y, null);
					
				}
			}
		}
	}

	/**
	 * Three lines one pixel apart make the aim line three pixels wide, from the anchor to the end
	 * computed by Process_BallLineXY.
	 */
	private void Draw_BallLine(Graphics g) 
	{
		if(line_ball_line)
		{
			g.setColor(Color.white);
			g.drawLine(class_ball_line.x1-1, class_ball_line.y1, class_ball_line.x3-1, class_ball_line.y3);
			g.drawLine(class_ball_line.x1, class_ball_line.y1, class_ball_line.x3, class_ball_line.y3);
			g.drawLine(class_ball_line.x1+1, class_ball_line.y1, class_ball_line.x3+1, class_ball_line.y3);
		}
	}

	/**
	 * Each of the three balls is drawn using the image matching its ball_num.
	 */
	private void Draw_Ball(Graphics g) 
	{
		for(Bubble_Ball B : class_ball)
		{
			if(B.ball_num == 1) g.drawImage(img_ball[1], B.x, B.y, null);
			else if(B.ball_num == 2) g.drawImage(img_ball[2], B.x, B.y, null);
			else if(B.ball_num == 3) g.drawImage(img_ball[3], B.x, B.y, null);
			else if(B.ball_num == 4) g.drawImage(img_ball[4], B.x, B.y, null);
			else if(B.ball_num == 5) g.drawImage(img_ball[5], B.x, B.y, null);
			else if(B.ball_num == 6) g.drawImage(img_ball[6], B.x, B.y, null);
			else if(B.ball_num == 7) g.drawImage(img_ball[7], B.x, B.y, null);
			else if(B.ball_num == 8) g.drawImage(img_ball[8], B.x, B.y, null);
			else if(B.ball_num == 9) g.drawImage(img_ball[9], B.x, B.y, null);
			else if(B.ball_num == 10) g.drawImage(img_ball[10], B.x, B.y, null);
		}
	}	

	/**
	 * Sets the aim line's drawn end 150 pixels from the anchor toward the mouse, and only while
	 * the mouse is above the anchor, so lower positions keep the last upward direction.
	 */
	public void Process_BallLineXY() 
	{	
		if(line_ball_line)
		{
			double r = 150;
			double sin,cos;
			double x = class_ball_line.x1 - class_ball_line.x2;
			double y = class_ball_line.y1 - class_ball_line.y2;
			// Example: anchor (300, 550) and mouse (420, 390) give x = -120 and y = 160; x becomes
			// 120 with hypotenuse 200, so cos = 0.6, sin = 0.8, x3 = 300 + 90 = 390 and y3 = 550 -
			// 120 = 430.
			if(y>0)
			{
				if(x < 0) 
				{
					x = -x;
					sin = y / Math.sqrt(x*x + y*y);
					cos = x / Math.sqrt( x*x + y*y);
					class_ball_line.x3 = (int)Math.round(cos * r) + class_ball_line.x1;
					class_ball_line.y3 = -(int)Math.round(sin * r) + class_ball_line.y1;

				}else
				{
					sin = y / Math.sqrt(x*x + y*y);
					cos = x / Math.sqrt( x*x + y*y);
					class_ball_line.x3 = -(int)Math.round(cos * r) + class_ball_line.x1;
					class_ball_line.y3 = -(int)Math.round(sin * r) + class_ball_line.y1;	
				}
			}		
		}
	}

	/**
	 * Moves the fired ball every 3 ms until shot_ball becomes 0, and on landing resets it and
	 * advances the ball queue.
	 */
	public void Process_Ball_XY() 
	{
		new Thread()
		{

			@Override
			public void run() {
				while(shot_ball != 0) // 판을 다시 시작하면 쏜 공도 멈춘다
				{
					// -1 is set by Process_Ball_Tic or Process_Ball_Out once the ball has been
					// placed in the grid.
					if(shot_ball == -1)
					{
						// The fired ball goes back to the launch point and takes the next colour,
						// while the last slot draws a colour still in play.
						class_ball[0].x = (W-200)/2-ball_round/2;
						class_ball[0].y = H-50-ball_round/2;
						class_ball[0].ball_num = class_ball[1].ball_num;
						class_ball[1].ball_num = class_ball[2].ball_num;
						class_ball[2].ball_num = list_delete_ball.get(ran.nextInt(list_delete_ball.size()));
						shot_ball = 0;
						motion_mouse = 0;
						point_block++;
						// Reaching level_point landed shots pushes two new rows in;
						// Process_Block_New also resets point_block.
						if(point_block == level_point) Process_Block_New();
						break;
					} 
					// With move_X = 0.5 and move_Y = 1, y steps every iteration and x every second
					// one, each step being speed_ball pixels.
					move_XX = move_XX + move_X;
					move_YY = move_YY + move_Y;

					if(move_Right == true)
					{ 
						if(move_XX >= 1) { class_ball[0].x = class_ball[0].x + speed_ball; move_XX = move_XX - 1; }
						if(move_Down) { if(move_YY >= 1) { class_ball[0].y = class_ball[0].y + speed_ball; move_YY = move_YY - 1; }}
						else { if(move_YY >= 1) { class_ball[0].y = class_ball[0].y - speed_ball; move_YY = move_YY - 1; }}
						// The right wall flips direction once x reaches W - 40 - 213 = 547, and
						// the left wall at x 13.
						if(class_ball[0].x >= W-class_ball[0].ball_round-213) move_Right = false;
					}
					else
					{ 
						if(move_XX >= 1) { class_ball[0].x = class_ball[0].x - speed_ball; move_XX = move_XX - 1; }
						if(move_Down) { if(move_YY >= 1) { class_ball[0].y = class_ball[0].y + speed_ball; move_YY = move_YY - 1; }}
						else { if(move_YY >= 1) { class_ball[0].y = class_ball[0].y - speed_ball; move_YY = move_YY - 1; }}
						if(class_ball[0].x <= 13) move_Right = true;
					}

					try {
						Thread.sleep(3);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Watches the flying ball for contact with a visible block, puts it in the neighbouring cell
	 * and queues a match check.
	 */
	public void Process_Ball_Tic() 
	{
		new Thread()
		{
			// Anonymous-class fields give each contact thread its own scratch state.
			int bx1 = 0, bx2 = 0, by1 = 0, by2 = 0;
			int row = 0, column = 0;
			int tic_location = 0;
			@Override
			public void run() 
			{
				while(shot_ball >= 6) // 공이 날아가는 동안만
				{
					Bubble_Ball class_ball_copy = class_ball[0];
					// Rows are scanned from the bottom up, and only rows whose y band, -40 to +45
					// around the row, holds the ball are looked at further.
					for(int i = 13; i >= 0; i--) 
					{
						if(class_ball_copy.y > class_block[i][0].y - 40 && class_ball_copy.y < class_block[i][0].y + 45)
						{
							for(int j = 0; j < 14; j++)
							{
								if(class_ball_copy.x > class_block[i][j].x - 40 && class_ball_copy.x < class_block[i][j].x + 45 && class_block[i][j].draw_block)
								{
									// Points are sampled at even x offsets 2 to 38, skipping 20,
									// across both the ball and the block; the vertical spread at
									// each offset comes from class_ball_copy.hm.
									for(int ii = 2; ii < 40; ii += 2)
									{
										if(ii != 20)
										{
											bx1 = class_ball_copy.x + ii;
											by1 = class_ball_copy.y + 20 - class_ball_copy.hm.get(ii);
											bx2 = class_ball_copy.x + ii;
											by2 = class_ball_copy.y + 20 + class_ball_copy.hm.get(ii);

											for(int jj = 2; jj < 40; jj += 2)
											{
												if(jj != 20)
												{
													int bx3 = class_block[i][j].x + jj;
													int by3 = class_block[i][j].y + 20 - class_ball_copy.hm.get(jj);
													int bx4 = class_block[i][j].x + jj;
													int by4 = class_block[i][j].y + 20 + class_ball_copy.hm.get(jj);

													// The ball's upper edge meeting the block's lower
													// half within 2 pixels sideways is a hit from below:
													// 1 on the block's left half, 2 on its right.
													if(bx1 >= bx4-2 && bx1 <= bx4+2 && by1 >= class_block[i][j].y + 20 && by1 <= by4) 
													{
														row = i; column = j;
														if(jj < 20) { tic_location = 1; shot_ball = -1; }
														else { tic_location = 2; shot_ball = -1; }
													}
													else if(bx2 >= bx3-2 && bx2 <= bx3+2 && by2 <= class_block[i][j].y + 20 && by2 >= by3)
													{
														row = i; column = j;
														if(jj < 20) { tic_location = 3; shot_ball = -1; }
														else { tic_location = 4; shot_ball = -1; }	
													}
													else { continue; }
													// Index errors from neighbour cells outside the grid
													// are swallowed, so such a contact places nothing.
													try
													{
														// A hit from below puts the ball in the row
														// underneath. From an even row, the left half lands
														// at column - 1 and the right half at the same
														// column; from an odd row, at the same column and
														// column + 1. Columns 0 and 13 each have one choice.
														if(tic_location == 1 || tic_location == 2)
														{
															if(row%2 == 0)
															{
																if(column == 0) 
																{
																	class_block[row+1][column].draw_block = true;
																	class_block[row+1][column].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row+1, column); 
																}
																else if(column == 13) 
																{
																	class_block[row+1][column-1].draw_block = true;
																	class_block[row+1][column-1].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row+1, column-1); 
																}
																else if(row+1 <= 13 && column-1 >= 0 && tic_location == 1) 
																{
																	class_block[row+1][column-1].draw_block = true;
																	class_block[row+1][column-1].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row+1, column-1); 
																}
																else if(row+1 <= 13 && tic_location == 2) 
																{
																	class_block[row+1][column].draw_block = true;
																	class_block[row+1][column].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row+1, column); 
																} 
															}
															else
															{
																if(row+1 <= 13 && tic_location == 1) 
																{
																	class_block[row+1][column].draw_block = true;
																	class_block[row+1][column].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row+1, column); 
																}
																else if(row+1 <= 13 && column+1 <= 13 && tic_location == 2) 
																{
																	class_block[row+1][column+1].draw_block = true;
																	class_block[row+1][column+1].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row+1, column+1); 
																}
															}
															tic_location = 0;
														}
														else if(tic_location == 3 || tic_location == 4) 
														{
															if(row%2 == 0)
															{
																if(column == 0) 
																{
																	class_block[row-1][column].draw_block = true;
																	class_block[row-1][column].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row-1, column); 
																}
																else if(column == 13) 
																{
																	class_block[row-1][column-1].draw_block = true;
																	class_block[row-1][column-1].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row-1, column-1); 
																}
																else if(row-1 >= 0 && column-1 >= 0 && tic_location == 3) 
																{
																	class_block[row-1][column-1].draw_block = true;
																	class_block[row-1][column-1].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row-1, column-1); 
																}
																else if(row-1 >= 0 && tic_location == 4) 
																{
																	class_block[row-1][column].draw_block = true;
																	class_block[row-1][column].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row-1, column); 
																}
															}
															else
															{
																if(row-1 >= 0 && tic_location == 3) 
																{
																	class_block[row-1][column].draw_block = true;
																	class_block[row-1][column].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row-1, column); 
																}
																else if(row-1 >= 0 && column+1 <= 13 && tic_location == 4) 
																{
																	class_block[row-1][column+1].draw_block = true;
																	class_block[row-1][column+1].block_num = class_ball[0].ball_num;
																	Process_Block_Check(row-1, column+1); 
																}
															}
															tic_location = 0;
														}
													}catch(Exception e)
													{

													}
													// The thread ends at the first touching sample pair;
													// shot_ball is already -1, so the mover resets the
													// ball.
													return;
												}
											}
										}
									}
								}
							}
						}
					}
					// Polls about every 5 ms while the ball flies.
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
					}
				}
			}

		}.start();
	}

	/**
	 * Catches a ball reaching the top edge and puts it in row 0 under its centre.
	 */
	public void Process_Ball_Out() 
	{
		new Thread()
		{

			@Override
			public void run() {
				while(shot_ball >= 6) // 공이 날아가는 동안만
				{
					if(class_ball[0].y <= 2)
					{
						// x + 21 is taken as the ball's centre: a ball at x = 100 gives 121, which
						// falls in the span 95..135 of column 2, since 41*2 + 13 = 95.
						int num = class_ball[0].x + 21;
						for(int i = 0; i < 14; i++)
						{
							int x1 = class_block[0][i].x;
							int x2 = class_block[0][i].x + 40;
							if(num >= x1 && num <= x2)
							{
								class_block[0][i].block_num = class_ball[0].ball_num;
								class_block[0][i].draw_block = true;
								Process_Block_Check(0, i);
								shot_ball = -1;
								return;
							}
						}
						// If the centre lies in no cell's span, the thread waits 1 second before
						// checking again.
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
						}
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
					}
				}
			}

		}.start();
	}

	/**
	 * Queues a flood fill from (i, j) over touching visible cells of the same colour; a group of
	 * three or more is removed, scored, and followed by an upward pull and a board sync.
	 */
	protected void Process_Block_Check(int i, int j) 
	{
		check_queue.execute(new Runnable()
		{

			@Override
			public void run() 
			{
				ArrayList<Bubble_Check> list_check = new ArrayList<Bubble_Check>();
				int count_block =0, count_block_copy = 0;
				// The start cell goes in without a visibility test, since it was just placed.
				list_check.add(new Bubble_Check(i, j));
				// Each pass rescans the whole list and adds same-coloured neighbours of cells not
				// yet marked; the loop ends when a pass marks nothing new.
				while(true)
				{
					count_block_copy = count_block;
					for(int f = 0; f < list_check.size(); f++)
					{
						int n = list_check.get(f).i;
						int m = list_check.get(f).j;
						// A cell can enter the list twice if two neighbours add it before it is
						// marked; check_block skips the second copy, so count_block counts
						// distinct cells.
						if(!class_block[n][m].check_block)
						{
							class_block[n][m].check_block = true;
							count_block++;
							// Even rows touch up-left, up, left, right, down-left and down; odd
							// rows, shifted 20 pixels right, touch up, up-right, left, right, down
							// and down-right.
							if(n%2 == 0)
							{

								if(n-1 >= 0 && m-1 >= 0)
									if(class_block[n-1][m-1].draw_block && !class_block[n-1][m-1].check_block)
										if(class_block[n][m].block_num == class_block[n-1][m-1].block_num) 
											list_check.add(new Bubble_Check(n-1, m-1));
								if(n-1 >= 0)
									if(class_block[n-1][m].draw_block && !class_block[n-1][m].check_block)
										if(class_block[n][m].block_num == class_block[n-1][m].block_num) 
											list_check.add(new Bubble_Check(n-1, m));
								if(m-1 >= 0)
									if(class_block[n][m-1].draw_block && !class_block[n][m-1].check_block)
										if(class_block[n][m].block_num == class_block[n][m-1].block_num) 
											list_check.add(new Bubble_Check(n, m-1));
								if(m+1 <= 13)
									if(class_block[n][m+1].draw_block && !class_block[n][m+1].check_block)
										if(class_block[n][m].block_num == class_block[n][m+1].block_num) 
											list_check.add(new Bubble_Check(n, m+1));
								if(n+1 <= 13 && m-1 >= 0)
									if(class_block[n+1][m-1].draw_block && !class_block[n+1][m-1].check_block)
										if(class_block[n][m].block_num == class_block[n+1][m-1].block_num) 
											list_check.add(new Bubble_Check(n+1, m-1));
								if(n+1 <= 13)
									if(class_block[n+1][m].draw_block && !class_block[n+1][m].check_block)
										if(class_block[n][m].block_num == class_block[n+1][m].block_num) 
											list_check.add(new Bubble_Check(n+1, m));	

							}
							else if(n%2 == 1)
							{

								if(n-1 >= 0)
									if(class_block[n-1][m].draw_block && !class_block[n-1][m].check_block)
										if(class_block[n][m].block_num == class_block[n-1][m].block_num) 
											list_check.add(new Bubble_Check(n-1, m));
								if(n-1 >= 0 && m+1 <= 13)
									if(class_block[n-1][m+1].draw_block && !class_block[n-1][m+1].check_block)
										if(class_block[n][m].block_num == class_block[n-1][m+1].block_num) 
											list_check.add(new Bubble_Check(n-1, m+1));
								if(m-1 >= 0)
									if(class_block[n][m-1].draw_block && !class_block[n][m-1].check_block)
										if(class_block[n][m].block_num == class_block[n][m-1].block_num) 
											list_check.add(new Bubble_Check(n, m-1));
								if(m+1 <= 13)
									if(class_block[n][m+1].draw_block && !class_block[n][m+1].check_block)
										if(class_block[n][m].block_num == class_block[n][m+1].block_num) 
											list_check.add(new Bubble_Check(n, m+1));
								if(n+1 <= 13)
									if(class_block[n+1][m].draw_block && !class_block[n+1][m].check_block)
										if(class_block[n][m].block_num == class_block[n+1][m].block_num) 
											list_check.add(new Bubble_Check(n+1, m));	
								if(n+1 <= 13 && m+1 <= 13)
									if(class_block[n+1][m+1].draw_block && !class_block[n+1][m+1].check_block)
										if(class_block[n][m].block_num == class_block[n+1][m+1].block_num) 
											list_check.add(new Bubble_Check(n+1, m+1));	
							}
						}
					}
					if(count_block_copy == count_block) break;
				}
				// Marks are cleared for every listed cell whether or not it was removed, so the
				// next fill starts unmarked.
				for(Bubble_Check B : list_check) 
				{
					if(list_check.size() >= 3) 
					{
						class_block[B.i][B.j].draw_block = false;
					}
					class_block[B.i][B.j].check_block = false;
				}				
				if(list_check.size() >= 3) 
				{
					// Handing the list to list_bomb starts the explosion at each removed cell.
					list_bomb = list_check;
					draw_bomb = true;
					// A group of n cells scores n*n*10 for n from 3 to 7: 3 gives 90 and 7 gives
					// 490; larger groups add nothing.
					if(count_block == 3) {point_game = point_game + (count_block*30); point_game_total = point_game_total + (count_block*30);}
					else if(count_block == 4) {point_game = point_game + (count_block*40); point_game_total = point_game_total + (count_block*40);}
					else if(count_block == 5) {point_game = point_game + (count_block*50); point_game_total = point_game_total + (count_block*50);}
					else if(count_block == 6) {point_game = point_game + (count_block*60); point_game_total = point_game_total + (count_block*60);}
					else if(count_block == 7) {point_game = point_game + (count_block*70); point_game_total = point_game_total + (count_block*70);}
					// Removing cells can leave empty cells above lower blocks, so the board is
					// pulled upward and the result checked again.
					Process_Block_Up();
					try {
						// The pause gives the upward pull a head start before the board is sent to
						// the peer.
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
					if(network_onoff == true) Network_Send_Object();
				}
			}

		});

	}

	/**
	 * Queues a pass that recolours every group of three or more so a fresh or changed board starts
	 * without ready-made matches, then syncs the peer.
	 */
	public void Process_Block_Create_Check() 
	{
		check_queue.execute(new Runnable()
		{
			ArrayList<Bubble_Check> list_check = new ArrayList<Bubble_Check>();
			boolean process_replay = false;
			int count_block =0, count_block_copy = 0;

			@Override
			public void run() 
			{
				for(int i = 0; i < 14; i++)
				{
					for(int j = 0; j < 14; j++)
					{
						// Every cell is a seed, visible or not; neighbours join only if visible
						// and the same colour.
						list_check.clear();
						list_check.add(new Bubble_Check(i, j));
						count_block = 0;
						while(true)
						{
							count_block_copy = count_block;
							for(int f = 0; f < list_check.size(); f++)
							{
								int n = list_check.get(f).i;
								int m = list_check.get(f).j;
								if(!class_block[n][m].check_block)
								{
									class_block[n][m].check_block = true;
									count_block++;
									if(n%2 == 0)
									{

										if(n-1 >= 0 && m-1 >= 0)
											if(class_block[n-1][m-1].draw_block && !class_block[n-1][m-1].check_block)
												if(class_block[n][m].block_num == class_block[n-1][m-1].block_num) 
													list_check.add(new Bubble_Check(n-1, m-1));
										if(n-1 >= 0)
											if(class_block[n-1][m].draw_block && !class_block[n-1][m].check_block)
												if(class_block[n][m].block_num == class_block[n-1][m].block_num) 
													list_check.add(new Bubble_Check(n-1, m));
										if(m-1 >= 0)
											if(class_block[n][m-1].draw_block && !class_block[n][m-1].check_block)
												if(class_block[n][m].block_num == class_block[n][m-1].block_num) 
													list_check.add(new Bubble_Check(n, m-1));
										if(m+1 <= 13)
											if(class_block[n][m+1].draw_block && !class_block[n][m+1].check_block)
												if(class_block[n][m].block_num == class_block[n][m+1].block_num) 
													list_check.add(new Bubble_Check(n, m+1));
										if(n+1 <= 13 && m-1 >= 0)
											if(class_block[n+1][m-1].draw_block && !class_block[n+1][m-1].check_block)
												if(class_block[n][m].block_num == class_block[n+1][m-1].block_num) 
													list_check.add(new Bubble_Check(n+1, m-1));
										if(n+1 <= 13)
											if(class_block[n+1][m].draw_block && !class_block[n+1][m].check_block)
												if(class_block[n][m].block_num == class_block[n+1][m].block_num) 
													list_check.add(new Bubble_Check(n+1, m));	

									}
									else if(n%2 == 1)
									{

										if(n-1 >= 0)
											if(class_block[n-1][m].draw_block && !class_block[n-1][m].check_block)
												if(class_block[n][m].block_num == class_block[n-1][m].block_num) 
													list_check.add(new Bubble_Check(n-1, m));
										if(n-1 >= 0 && m+1 <= 13)
											if(class_block[n-1][m+1].draw_block && !class_block[n-1][m+1].check_block)
												if(class_block[n][m].block_num == class_block[n-1][m+1].block_num) 
													list_check.add(new Bubble_Check(n-1, m+1));
										if(m-1 >= 0)
											if(class_block[n][m-1].draw_block && !class_block[n][m-1].check_block)
												if(class_block[n][m].block_num == class_block[n][m-1].block_num) 
													list_check.add(new Bubble_Check(n, m-1));
										if(m+1 <= 13)
											if(class_block[n][m+1].draw_block && !class_block[n][m+1].check_block)
												if(class_block[n][m].block_num == class_block[n][m+1].block_num) 
													list_check.add(new Bubble_Check(n, m+1));
										if(n+1 <= 13)
											if(class_block[n+1][m].draw_block && !class_block[n+1][m].check_block)
												if(class_block[n][m].block_num == class_block[n+1][m].block_num) 
													list_check.add(new Bubble_Check(n+1, m));	
										if(n+1 <= 13 && m+1 <= 13)
											if(class_block[n+1][m+1].draw_block && !class_block[n+1][m+1].check_block)
												if(class_block[n][m].block_num == class_block[n+1][m+1].block_num) 
													list_check.add(new Bubble_Check(n+1, m+1));	
									}
								}
							}
							if(count_block_copy == count_block) break;
						}

						for(Bubble_Check B : list_check) 
						{
							if(list_check.size() >= 3) 
							{
								// Each cell of the group gets a random colour still in play, which
								// may form a new group, so the scan must run again.
								class_block[B.i][B.j].block_num = list_delete_ball.get(ran.nextInt(list_delete_ball.size()));
								process_replay = true;
							}
							class_block[B.i][B.j].check_block = false;
						}

					}
					// Setting i to -1 makes the loop's i++ restart the scan at row 0 once the
					// current row is done, repeating until a full scan recolours nothing.
					if(process_replay) { i = -1; process_replay = false; }
				}
				if(network_onoff) Network_Send_Object();
			}
		});
	}

	/**
	 * Adds two random rows at the top after moving existing blocks down two rows, then pulls
	 * blocks up, rechecks groups and syncs the peer.
	 */
	public void Process_Block_New() 
	{
		new Thread()
		{

			@Override
			public void run() {
				try {
					// Waits a moment before changing the board.
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				// Moving by two rows keeps each block on a row of the same parity, so its x offset
				// stays the same; a block moves only into an empty cell, and rows are handled from
				// 11 upward.
				for(int i = 11; i > 1; i--)
				{
					for(int j = 0; j < 14; j++)
						if(i%2 == 0 || j != 13)
						{
							if(!class_block[i][j].draw_block && class_block[i-2][j].draw_block)
							{
								class_block[i][j].block_num = class_block[i-2][j].block_num;
								class_block[i-2][j].draw_block = false;
								class_block[i][j].draw_block = true;
							}
						}
				}
				// Rows 0 and 1 are refilled completely, skipping odd-row column 13.
				for(int i = 0; i < 2; i++)
				{
					for(int j = 0; j < 14; j++)
						if(i%2 == 0 || j != 13)
						{
							class_block[i][j].block_num = list_delete_ball.get(ran.nextInt(list_delete_ball.size()));
							class_block[i][j].draw_block = true;
						}
				}
				// Resetting the counter here restarts the countdown shown by Draw_Layout.
				point_block = 0;
				Process_Block_Up();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				Process_Block_Create_Check();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				if(network_onoff) Network_Send_Object();
			}

		}.start();
	}

	/**
	 * Pulls visible blocks up into empty cells one step at a time, every 50 ms, until a full scan
	 * moves nothing, then checks where the moved blocks ended up.
	 */
	public void Process_Block_Up() 
	{
		new Thread()
		{

			@Override
			public void run() {
				boolean process_block_up = false;
				Map<Integer, Integer> hm_up_block = new HashMap<>();

				do
				{
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
					}
					for(int i = 13; i > 0; i--)
					{
						for(int j = 0; j < 14; j++)
						{
							// Reset per cell; after a move the loop breaks right away, so the flag
							// is still true when the outer loop tests it.
							process_block_up = false;
							if(i%2 == 0)
							{
								if(class_block[i][j].draw_block)
								{
									// An even-row block in column 0 or 13 has a single cell above
									// it: column 0 for column 0 and column 12 for column 13. These
									// moves are checked for matches at once.
									if(j == 0)
									{
										if(i-1 >= 0 && !class_block[i-1][j].draw_block) 
										{
											class_block[i-1][j].block_num = class_block[i][j].block_num;
											class_block[i-1][j].draw_block = true;
											class_block[i][j].draw_block = false;
											// hm_up_block keeps one landing cell per row, keyed by
											// row; the entry for the row the block left is
											// removed, so a block moving up several steps leaves
											// only its final cell.
											hm_up_block.put(i-1, j);
											if(hm_up_block.get(i) != null) hm_up_block.remove(i);
											Process_Block_Check(i-1, j);
											process_block_up = true;
											break;		
										}	
									}
									else if(j == 13)
									{
										if(i-1 >= 0 && j-1 >= 0 && !class_block[i-1][j-1].draw_block) 
										{
											class_block[i-1][j-1].block_num = class_block[i][j].block_num;
											class_block[i-1][j-1].draw_block = true;
											class_block[i][j].draw_block = false;
											hm_up_block.put(i-1, j-1);
											if(hm_up_block.get(i) != null) hm_up_block.remove(i);
											Process_Block_Check(i-1, j-1);
											process_block_up = true;
											break;
										}
									}
									else
									{
										// An interior even-row block moves only if both cells
										// above, column - 1 and column, are empty, and picks one
										// at random.
										if(i-1 >= 0 && j-1 >= 0 && !class_block[i-1][j-1].draw_block && !class_block[i-1][j].draw_block) 
										{
											boolean location = ran.nextBoolean();
											if(location == true)
											{
												class_block[i-1][j-1].block_num = class_block[i][j].block_num;
												class_block[i-1][j-1].draw_block = true;
												class_block[i][j].draw_block = false;	
												hm_up_block.put(i-1, j-1);
												if(hm_up_block.get(i) != null) hm_up_block.remove(i);
												process_block_up = true;
												break;
											}
											else if(!location)
											{
												class_block[i-1][j].block_num = class_block[i][j].block_num;
												class_block[i-1][j].draw_block = true;
												class_block[i][j].draw_block = false;	
												hm_up_block.put(i-1, j);
												if(hm_up_block.get(i) != null) hm_up_block.remove(i);
												process_block_up = true;
												break;
											}
										}
									}
								}
							}
							else
							{
								// An odd-row block moves only if both cells above, column and
								// column + 1, are empty, and picks one at random.
								if(class_block[i][j].draw_block && j != 13)
								{
									if(i-1 >= 0 && j+1 <= 13 && !class_block[i-1][j].draw_block && !class_block[i-1][j+1].draw_block) 
									{
										boolean location = ran.nextBoolean();
										if(location == true)
										{
											class_block[i-1][j].block_num = class_block[i][j].block_num;
											class_block[i-1][j].draw_block = true;
											class_block[i][j].draw_block = false;	
											hm_up_block.put(i-1, j);
											if(hm_up_block.get(i) != null) hm_up_block.remove(i);
											process_block_up = true;
											break;
										}
										else if(!location)
										{
											class_block[i-1][j+1].block_num = class_block[i][j].block_num;
											class_block[i-1][j+1].draw_block = true;
											class_block[i][j].draw_block = false;	
											hm_up_block.put(i-1, j+1);
											if(hm_up_block.get(i) != null) hm_up_block.remove(i);
											process_block_up = true;
											break;
										}
									}
								}
							}

						}
						// one block moved: rescan the board from the bottom
						if(process_block_up) break;
					}
				}while(process_block_up);

				// Each remembered landing cell is queued for a match check; because the map keys
				// on the row, a later landing in the same row replaces an earlier one.
				Iterator<Integer> iter = hm_up_block.keySet().iterator();
				while(iter.hasNext())
				{
					int i = iter.next();
					int j = hm_up_block.get(i);
					Process_Block_Check(i, j);
				}

			}

		}.start();
	}

	/**
	 * Moves the board up two rows: each visible cell in rows 2 to 13 is copied into the cell two
	 * rows above, which keeps its own block when the source is empty. The peer is then synced.
	 */
	public void Process_Delete_Block() 
	{
		new Thread()
		{

			@Override
			public void run() {
				for(int i = 0; i < 12; i++)
				{
					for(int j = 0; j < 14; j++)
						if(i%2 == 0 || j != 13)
						{
							if(class_block[i+2][j].draw_block)
							{
								class_block[i][j].block_num = class_block[i+2][j].block_num;
								class_block[i+2][j].draw_block = false;
								class_block[i][j].draw_block = true;
							}
						}
				}
				if(network_onoff) Network_Send_Object();

			}
		}.start();
	}

	/**
	 * Refills the colours in play with 1 to 10 for a new board, then starts a thread that applies
	 * item 2 removals to this board every 5 seconds.
	 */
	public void Process_Delete_Ball() 
	{
		// This runs on the painting thread before the create check is queued, so that check always
		// draws from a filled list.
		list_delete_ball.clear();
		for(int i = 1; i <= 10; i++) list_delete_ball.add(i);

		new Thread()
		{
			Bubble_Block block_first = class_block[0][0]; // 이 쓰레드가 맡은 판

			@Override
			public void run() {
				boolean change = false;
				// A restart builds new Bubble_Block objects, so this identity test ends the thread
				// once its board is replaced.
				while(class_block[0][0] == block_first) 
				{
					if(list_delete_ball_num.size() > 0 && delete_ball)
					{
						// Queued balls and visible blocks whose colour was removed get a random
						// colour still in play.
						for(int i = 0; i < 3; i++)
						{
							change = false;
							for(int j = 0; j < list_delete_ball_num.size(); j++)
							{
								if(class_ball[i].ball_num == list_delete_ball_num.get(j))
									change = true;
							}
							if(change) class_ball[i].ball_num = list_delete_ball.get(ran.nextInt(list_delete_ball.size()));
						}

						for(int i = 0; i < 14; i++)
						{
							for(int j = 0; j < 14; j++)
							{
								if(class_block[i][j].draw_block)
								{
									change = false;
									for(int x = 0; x < list_delete_ball_num.size(); x++)
									{
										if(class_block[i][j].block_num == list_delete_ball_num.get(x))
											change = true;
									}
									if(change) class_block[i][j].block_num = list_delete_ball.get(ran.nextInt(list_delete_ball.size()));
								}
							}
						}
						// The recolouring can create groups of three, so they are recoloured again
						// on the check queue.
						Process_Block_Create_Check();
						delete_ball = false;
					}
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}

			}
		}.start();
	}

	/**
	 * Watches the board every 100 ms and ends the game when any block becomes visible in row 13,
	 * the bottom row.
	 */
	public void Game_Over() 
	{
		new Thread()
		{
			Bubble_Block block_first = class_block[0][0]; // 이 쓰레드가 감시하는 판

			@Override
			public void run() 
			{
				while(class_block[0][0] == block_first)
				{
					for(int i = 0; i < 14; i++)
					{
						if(class_block[13][i].draw_block)
						{
							// The timer stops before the resets so no paint runs with half-reset
							// state; the create flags rebuild everything on the next paint after a
							// restart.
							timer_bubble.stop();
							create_ball = true;
							create_block = true;
							point_game = 0;
							point_game_total = 0;
							shot_ball = 0;
							point_shot_ball = 0;
							motion_mouse = 0;
							level_point = 100;
							if(network_onoff == true) Network_Send_Game_Over();
							int choice = JOptionPane.showConfirmDialog(null, "G A M E  O V E R !!\n다시 시작하시겠습니까?", "Game Over", JOptionPane.YES_NO_OPTION);
							// YES restarts painting, and the next paint builds a new board, which
							// starts new watchers for it.
							if(choice == JOptionPane.YES_OPTION) { 
								timer_bubble.start(); 
							}
							else if(choice == JOptionPane.CLOSED_OPTION || choice == JOptionPane.NO_OPTION)
							{
								frame.timer_panel_main.start();
								frame.card.show(frame.panel_card, "Main");
								frame.setLocation(MW/2 - W/2, MH/2 - H/2);
								ip = null; name_client = null;
								if(network_onoff==true) {class_multi.dispose(); network_onoff = false; }
								frame.Close_Bubble(); 
							}
							// The watcher ends after one game over.
							return;
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
			}
		}.start();
	}
}
