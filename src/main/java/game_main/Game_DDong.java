/*
 * Runs a right-hand menu strip and two mini-games in a 600x600 card area: a dodge game where
 * falling objects must be avoided with a paddle moved by the arrow keys, and rock-paper-scissors
 * against random picks. Each game card's paintComponent both advances state (Process_*) and draws
 * it, so game pace follows the repaint rate driven by timer_ddong. Mouse clicks and hovering on
 * the strip at x 600–800 pick actions by y band. Game_Stop resets the shared game state before
 * every menu action. Key presses only count while frame.Game_DDong_onoff is set.
 */
package game_main;

import java.awt.CardLayout;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

class Game_DDong {
	Game_Main frame;
	DDong_Bate class_bate;
	DDong_Block class_ddong;
	JPanel panel_ddong,panel_card;
	CardLayout card = new CardLayout();
	JPanel panel_main,panel_game1,panel_game2;
	JButton jbt1,jbt2,jbt3;
	/**
	 * When running, this repaints panel_ddong and its child cards every 10 ms, which is what steps
	 * the dodge game.
	 */
	Timer timer_ddong = new Timer(10, new ActionListener() { 
		public void actionPerformed(ActionEvent e) { 
			panel_ddong.repaint(); 
		} 
	});
	Font font50,font30;
	Image img_side = new ImageIcon(this.getClass().getResource("/image_ddong/Smile.GIF")).getImage();
	Image img_main = new ImageIcon(this.getClass().getResource("/image_ddong/pipa.png")).getImage();
	Image img_bate = new ImageIcon(this.getClass().getResource("/image_ddong/bate.png")).getImage();
	Image img_ddong = new ImageIcon(this.getClass().getResource("/image_ddong/ddong2.png")).getImage();
	Image img_jbt1 = new ImageIcon(this.getClass().getResource("/image_ddong/Game_Start.png")).getImage();
	Image img_jbt2 = new ImageIcon(this.getClass().getResource("/image_ddong/Game1.png")).getImage();
	Image img_jbt3 = new ImageIcon(this.getClass().getResource("/image_ddong/Game2.png")).getImage();
	Image img_jbt4 = new ImageIcon(this.getClass().getResource("/image_ddong/Game3.png")).getImage();
	Image img_jbt5 = new ImageIcon(this.getClass().getResource("/image_ddong/Exit.jpg")).getImage();
	Image img_big_mook = new ImageIcon(this.getClass().getResource("/image_ddong/big_mook.png")).getImage();
	Image img_big_jji = new ImageIcon(this.getClass().getResource("/image_ddong/big_jji.png")).getImage();
	Image img_big_bba = new ImageIcon(this.getClass().getResource("/image_ddong/big_bba.png")).getImage();
	ImageIcon img_small_mook= new ImageIcon(this.getClass().getResource("/image_ddong/small_mook.png"));
	ImageIcon img_small_jji= new ImageIcon(this.getClass().getResource("/image_ddong/small_jji.png"));
	ImageIcon img_small_bba= new ImageIcon(this.getClass().getResource("/image_ddong/small_bba.png"));
	Random ran = new Random();
	/**
	 * count_ddong_make counts ticks until the next spawn, so the first object appears 100 ticks
	 * in; speed_bate and speed_ddong are pixel steps per tick.
	 */
	int point_game1,count_ddong_make = 100,speed_bate = 10,speed_ddong = 10;
	boolean Play_Game1 = false,Game_Over = false,bate_left = false,bate_right = false;
	List<DDong_Block> list_ddong = new ArrayList<>();
	boolean Play_Game2 =false;
	/**
	 * Choice codes 1 to 3, matching ran.nextInt(3)+1; in the button listeners M beats J, J beats B
	 * and B beats M.
	 */
	final int M = 1;
	final int J = 2;
	final int B = 3;
	int win = 0,lose = 0,draw = 0,me = M,com = M;
	String res = "";
	/**
	 * Hover flags for the five strip images; the mouse-move handler sets at most one true because
	 * its y bands do not overlap.
	 */
	boolean jbt1_onoff = false,jbt2_onoff = false,jbt3_onoff = false,jbt4_onoff = false,jbt5_onoff = false;
	public Game_DDong(Game_Main fr){
		frame = fr;
		Install_Font();
		class_bate = new DDong_Bate();
		set_Panel();
	}
	public void Install_Font(){
		try {
			// Tries a fixed local font file first; if it cannot be opened, the bundled resource
			// is used instead.
			frame.file = new File("C:/nanum.ttf");
			frame.url = frame.file.toURL();
			frame.url.openStream().close();
		} catch (Exception e) {
			frame.url = this.getClass().getResource("/font/nanum.ttf");
		}try(InputStream is = frame.url.openStream()){
			frame.font = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(50f).deriveFont(Font.BOLD);
		}catch(Exception e){}font50 = frame.font;
		try(InputStream is = frame.url.openStream()){
			frame.font = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(30f).deriveFont(Font.BOLD);
		}catch(Exception e){}font30 = frame.font;
	}
	public void set_Panel(){
		panel_ddong = new JPanel(){
			// A hovered image is drawn 3 px up and left and enlarged; for example, image 2
			// normally sits at (600,253) and hovered becomes 206x166 at (597,250).
			protected void paintComponent(Graphics g){
				g.drawImage(img_side, 600, 0, null);
				if(!jbt1_onoff){
					g.drawImage(img_jbt1, 600, 180, null);
				}
				if(!jbt2_onoff){
					g.drawImage(img_jbt2, 600,  253, null);
				}
				if(!jbt3_onoff){
					g.drawImage(img_jbt3, 600,  413, null);
				}
				if(!jbt4_onoff){
					g.drawImage(img_jbt4, 600,  486, null);
				}
				if(!jbt5_onoff){
					g.drawImage(img_jbt5, 600,  553, null);
				}
				if(jbt1_onoff){
					g.drawImage(img_jbt1, 597, 177, 206, 79, null);
				}else if(jbt2_onoff){
					g.drawImage(img_jbt2, 597,  250, 206, 166, null);
				}else if(jbt3_onoff){
					g.drawImage(img_jbt3, 597,  410, 206, 79, null);
				}else if(jbt4_onoff){
					g.drawImage(img_jbt4, 597,  483, 206, 73, null);
				}else if(jbt5_onoff){
					g.drawImage(img_jbt5, 597,  550, 206, 53, null);
				}
			}
		};
		// With a null layout, panel_card keeps its setBounds box at (0,0,600,600), leaving x 600
		// and up for the menu strip.
		panel_ddong.setPreferredSize(new Dimension(frame.W,frame.H));panel_ddong.setLayout(null);
		panel_card = new JPanel();panel_card.setBounds(0,0,600,600);panel_card.setLayout(card);
		panel_main = new JPanel(){
			protected void paintComponent(Graphics g){
				g.drawImage(img_main, 0, 0, 600, 600, null);
			}
		};panel_main.setPreferredSize(new Dimension(600,600));
		panel_game1 = new JPanel(){
			protected void paintComponent(Graphics g){
				// State advances once per paint, so the dodge game only moves while this card is
				// showing and being repainted.
				if(Play_Game1){
					Process_Game1();
					Draw_Game1(g);
				}
			}
		};panel_game1.setPreferredSize(new Dimension(600,600));panel_game1.setBackground(Color.white);
		panel_game2 = new JPanel(){
			protected void paintComponent(Graphics g){
				if(Play_Game2){
					Process_Game2();
					Draw_Game2(g);
				}
			}
		};panel_game2.setPreferredSize(new Dimension(600,600));panel_game2.setBackground(Color.white);panel_game2.setLayout(null);
		jbt1 = new JButton(img_small_mook);jbt2 = new JButton(img_small_jji);jbt3 = new JButton(img_small_bba);
		jbt1.setBounds(75, 420, 130, 130);jbt2.setBounds(235, 420, 130, 130);jbt3.setBounds(395,420,130,130);
		panel_game2.add(jbt1);panel_game2.add(jbt2);panel_game2.add(jbt3);
		JButton_Listener();
		panel_card.add(panel_main,"main");panel_card.add(panel_game1,"game1");panel_card.add(panel_game2,"game2");
		panel_ddong.add(panel_card);
		Mouse_Listener();
		// The listener is attached to the frame, so the frame must hold keyboard focus for paddle
		// control to work.
		frame.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				if(frame.Game_DDong_onoff){
					if(e.getKeyCode() == KeyEvent.VK_LEFT){
						bate_left = true;
					}else if(e.getKeyCode() == KeyEvent.VK_RIGHT){
						bate_right = true;
					}
				}
			}
			public void keyReleased(KeyEvent e){
				if(frame.Game_DDong_onoff){
					if(e.getKeyCode() == KeyEvent.VK_LEFT){
						bate_left = false;
					}else if(e.getKeyCode() == KeyEvent.VK_RIGHT){
						bate_right = false;
					}
				}
			}
		});
	}
	/**
	 * Does not reset the paddle position, speed_ddong, count_ddong_make, me or com, so these carry
	 * over into the next game.
	 */
	public void Game_Stop(){
		Game_Over = false;Play_Game1 = false;bate_left = false;bate_right = false;list_ddong.clear();point_game1 = 0;
		Play_Game2 =false;win = 0;lose = 0;draw = 0;res = "";
	}
	public void Draw_Game1(Graphics g){
		g.clearRect(0, 0, 600, 600);
		Draw_Bate(g);
		Draw_Block(g);
		g.setColor(Color.red);
		g.setFont(font50);
		g.drawString(point_game1+"", 10, 60);
	}
	public void Draw_Bate(Graphics g){
		g.drawImage(img_bate, class_bate.x, class_bate.y, null);
	}
	public void Draw_Block(Graphics g){
		if(list_ddong.size() > 0){
			for(DDong_Block D:list_ddong){
				g.drawImage(img_ddong, D.x, D.y, null);
			}
		}
	}
	public void Draw_Game2(Graphics g){
		g.clearRect(0, 0, 600, 600);
		g.setColor(Color.blue);
		g.setFont(font30);
		// Arguments run in the order win, draw, lose to match the three labels.
		g.drawString(String.format("%d승    %d무    %d패", win,draw,lose), 200, 70);
		if(me == M){
			g.drawImage(img_big_mook, 20, 100, null);
		}else if(me == J){
			g.drawImage(img_big_jji, 20, 100, null);
		}else if(me == B){
			g.drawImage(img_big_bba, 20, 100, null);
		}
		if(com == M){
			g.drawImage(img_big_mook, 330, 100, null);
		}else if(com == J){
			g.drawImage(img_big_jji, 330, 100, null);
		}else if(com == B){
			g.drawImage(img_big_bba, 330, 100, null);
		}g.drawString("나",130,  370);
		g.drawString("컴퓨터", 420, 370);
		g.setColor(Color.red);
		g.drawString("V S", 280, 250);
		g.setFont(font50);
		g.drawString(res, 260, 360);
	}
	public void Process_Game1(){
		Process_Bate();
		Process_DDong();
	}
	/**
	 * Each bound is checked before the move; from x=300 at step 10, the paddle stops at exactly 0
	 * on the left and 550 on the right. Holding both keys leaves it still.
	 */
	public void Process_Bate(){
		if(bate_left){
			if(class_bate.x > 0){
				class_bate.x -= speed_bate;
			}
		}
		if(bate_right){
			if(class_bate.x < 550){
				class_bate.x += speed_bate;
			}
		}
	}
	/**
	 * Spawns at a random x from 0 to 550 and reloads the counter from speed_ddong (15 ticks for 6
	 * and up, 20 for 3–5, 25 for 2, 35 for 1). The decrement that follows in the same call makes
	 * the gap exactly that many ticks.
	 */
	public void Process_DDong(){
		if(count_ddong_make == 0){
			list_ddong.add(new DDong_Block(ran.nextInt(551)));
			if(speed_ddong >= 6){
				count_ddong_make = 15;
			}else if(speed_ddong <= 5 && speed_ddong >= 3){
				count_ddong_make = 20;
			}else if(speed_ddong == 2){
				count_ddong_make = 25;
			}else if(speed_ddong == 1){
				count_ddong_make = 35;
			}
		}count_ddong_make--;
		if(list_ddong.size() > 0){
			for(DDong_Block D:list_ddong){
				D.y += speed_ddong;
			}
		}
		// Objects are appended in spawn order and all fall at the same speed, so the head is
		// always the lowest one; at most one is removed per tick, each adding 1 point.
		if(list_ddong.size() > 0){
			if(list_ddong.get(0).y >= 600){
				list_ddong.remove(0);
				point_game1++;
			}
		}
		// The hit test is horizontal overlap of the spans x+10..x+40 (true when the x values
		// differ by less than 30, e.g. paddle 300 and object 275) and object y between 450 and
		// 490. The scan stops at the first object above y 400, since every later one is higher.
		for(DDong_Block B:list_ddong){
			if((B.x+40) > (class_bate.x+10) && (B.x+10) < (class_bate.x+40)){
				if(B.y > 450 && B.y < 490){
					Game_Over = true;
					break;
				}
			}
			if(B.y < 400){
				break;
			}
		}
		// Game_Over stays true until Game_Stop runs after the dialog is closed.
		if(Game_Over){
			card.show(panel_card, "main");
			// Modal dialog is shown once this paint is over; Game_Stop runs only after it is
			// closed.
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					JOptionPane.showMessageDialog(panel_game1, "게임오버!   점수 : "+point_game1+"점!\n"+"다시 시작은 우측 버튼을 다시 누르세요.");
					Game_Stop();
				}
			});
		}
	}
	/**
	 * Does nothing; rock-paper-scissors state changes only in the button listeners.
	 */
	public void Process_Game2(){
		
	}
	/**
	 * Click bands by y: 180–252 shows the main card, 253–412 starts the dodge game, 413–485 starts
	 * rock-paper-scissors, 486–552 shows a message, and 553 and up calls frame.Close_DDong.
	 */
	public void Mouse_Listener(){
		panel_ddong.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e){
				if(e.getX() >= 600 && e.getX() <= 800){
					if(e.getY() >= 180 && e.getY() < 253){
						Game_Stop();
						card.show(panel_card, "main");
					}else if(e.getY() >= 253 && e.getY() < 413){
						Game_Stop();
						String [] select = {"1","2","3","4","5","6","7","8","9","10","11","12"};
						// Choice becomes the fall step in pixels per tick; cancelling starts no game.
						Object choice = JOptionPane.showInputDialog(null, "왕초보:1~4\n중　수:5~8\n고　수:9~12", "난이도 조절", JOptionPane.QUESTION_MESSAGE, null,  select, "7");
						if(choice == null) return;
						// Parsing cannot fail because only the listed numeric strings can be
						// returned; the value sets both the fall step and the spawn gap.
						speed_ddong = Integer.parseInt((String)choice);
						Play_Game1 = true;card.show(panel_card, "game1");
					}else if(e.getY() >= 413 && e.getY() < 486){
						Game_Stop();
						Play_Game2 = true;card.show(panel_card, "game2");
					}else if(e.getY() >= 486 && e.getY() < 553){
						Game_Stop();
						JOptionPane.showMessageDialog(null, "미구현!");
					}else if(e.getY() >= 553 && e.getY() <= 800){
						Game_Stop();
						frame.Close_DDong();
					}
				}
			}
		});
		// Flags only change here; the hover look shows on the next timer repaint.
		panel_ddong.addMouseMotionListener(new MouseAdapter(){
			public void mouseMoved(MouseEvent e){
				if(e.getX() >= 600 && e.getX() <= 800){
					if(e.getY() >= 180 && e.getY() < 253){
						jbt1_onoff = true;
					}else{
						jbt1_onoff = false;
					}if(e.getY() >= 253 && e.getY() < 413){
						jbt2_onoff = true;
					}else{
						jbt2_onoff = false;
					}if(e.getY() >= 413 && e.getY() < 486){
						jbt3_onoff = true;
					}else{
						jbt3_onoff = false;
					}if(e.getY() >= 486 && e.getY() < 553){
						jbt4_onoff = true;
					}else{
						jbt4_onoff = false;
					}if(e.getY() >= 553 && e.getY() <= 800){
						jbt5_onoff = true;
					}else{
						jbt5_onoff = false;
					}
				}else{
					jbt1_onoff = false;jbt2_onoff = false;jbt3_onoff = false;jbt4_onoff = false;jbt5_onoff = false;
				}
			}
		});
	}
	/**
	 * Each button records the player's pick and draws the computer's from 1 to 3. For example,
	 * me=M with com=J counts a win. requestFocus gives keyboard focus back to the frame after the
	 * button click takes it.
	 */
	public void JButton_Listener(){
		jbt1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				me = M;
				com = ran.nextInt(3)+1;
				if(com == M){
					res = "무!";draw++;
				}else if(com == J){
					res = "승!";win++;
				}else if(com == B){
					res = "패!"; lose++;
				}frame.requestFocus();
			}
		});
		jbt2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				me = J;
				com = ran.nextInt(3)+1;
				if(com == M){
					res = "패!";lose++;
				}else if(com == J){
					res = "무!";draw++;
				}else if(com == B){
					res = "승!";win++;
				}frame.requestFocus();
			}
		});
		jbt3.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				me = B;
				com = ran.nextInt(3)+1;
				if(com == M){
					res = "승!";win++;
				}else if(com == J){
					res = "패!";lose++;
				}else if(com == B){
					res = "무!";draw++;
				}frame.requestFocus();
			}
		});
	}
}
