/*
 * Shows a small window where the player enters an ID, IP and port for the bubble game, prefilled
 * from frame_bubble with the IP set to localhost. Pressing the button, or Enter in any field,
 * checks the input; if it passes, set_Data copies the values into frame_bubble, asks it to connect
 * and closes the window. Fonts are loaded into the shared frame.font field, so whatever this
 * window loads stays there afterwards.
 */
package game_main;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class Network_Connect extends JFrame {

	JPanel panel_connect;

	JTextField jt1; // ID
	JTextField jt2; // ip
	JTextField jt3; // port
	
	JLabel jl1; 
	JLabel jl2;
	JLabel jl3;

	JButton jbt_connect;

	Game_Bubble frame_bubble;
	Game_Main frame;
	
	final int W = 300;
	final int H = 200;
	
	public Network_Connect(Game_Bubble frame_bubble_copy, Game_Main frame_main) {
		frame_bubble = frame_bubble_copy;
		frame = frame_main;
		
		setTitle("네트워크 접속");

		panel_connect = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				g.drawImage(frame_bubble.img_net_back, 0, 0, null); // 패널이 새로 그려질 때 이미지 add
			}
		};
		panel_connect.setPreferredSize(new Dimension(W, H));
		panel_connect.repaint();
		
		// With no layout manager each component keeps the bounds set below; the three rows start
		// at y 20 and are 35 pixels apart.
		panel_connect.setLayout(null);

			
		jt1 = new JTextField();
		jt1.setBounds(75, 20, 200, 30);
		jt1.setText(frame_bubble.name_host);

		jt2 = new JTextField();
		jt2.setBounds(75, 55, 200, 30);
		jt2.setText("localhost");

		jt3 = new JTextField();
		jt3.setBounds(75, 90, 200, 30);
		jt3.setText(String.valueOf(frame_bubble.port));

		jl1 = new JLabel("I  D");
		jl1.setBounds(18, 20, 60, 30);
		
		jl2 = new JLabel("I  P");
		jl2.setBounds(18, 55, 60, 30);
		
		jl3 = new JLabel("Port");
		jl3.setBounds(18, 90, 60, 30);

		jbt_connect = new JButton("접  속");
		jbt_connect.setBounds(105, 135, 120, 40);
		jbt_connect.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				String net_name = jt1.getText().trim();
				String net_ip = jt2.getText().trim();
				String net_port = jt3.getText().trim();
				// Fields are trimmed first so that blank text counts as empty; the port must be
				// one to five digits, so 0 to 99999 pass and the parseInt in set_Data cannot
				// throw.
				if(net_name.isEmpty() || net_ip.isEmpty() || !net_port.matches("[0-9]{1,5}")) {
					JOptionPane.showMessageDialog(null, "ID, IP, Port를 정확히 입력해주세요.", "입력오류", JOptionPane.WARNING_MESSAGE, new ImageIcon(getClass().getResource("/image_bubble/JOption_01.gif" )));
					return;
				}
				set_Data(net_name, net_ip, net_port);
			}// 리스너	
		});

		KeyListener key = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode()==KeyEvent.VK_ENTER) {
					// Enter in any of the three fields runs the same check as a mouse click.
					jbt_connect.doClick();
				}
			}
		};// 리스너
		
		jt1.addKeyListener(key);
		jt2.addKeyListener(key);
		jt3.addKeyListener(key);
	
		// Opening the file on the C: drive only tests that it exists; any failure switches to the
		// bundled font resource.
		try {
			frame.file = new File("C:/bit.ttf");
			frame.url = frame.file.toURL();
			frame.url.openStream().close();
		} catch (Exception e) {
			frame.url = getClass().getResource("/font/bit.ttf");
		}
		// createFont reads a stream to its end, so each font gets a fresh stream; if loading
		// fails, the empty catch leaves frame.font at its earlier value.
		try (InputStream is = frame.url.openStream()) {
			frame.font = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(15f);
		} catch (Exception e) {
		
		}
		
		
		jt1.setFont(frame.font);
		jt2.setFont(frame.font);
		jt3.setFont(frame.font);
		
		// The labels and button get a bold form of the same 15 point font.
		try (InputStream is = frame.url.openStream()) {
			frame.font = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(15f).deriveFont(Font.BOLD);
		} catch (Exception e) {
		
		}
		
		jl1.setFont(frame.font);
		jl2.setFont(frame.font);
		jl3.setFont(frame.font);
		jbt_connect.setFont(frame.font);
	
		
		
		panel_connect.add(jt1);
		panel_connect.add(jt2);
		panel_connect.add(jt3);

		panel_connect.add(jl1);
		panel_connect.add(jl2);
		panel_connect.add(jl3);
		
		panel_connect.add(jbt_connect);

		add(panel_connect);
	
		// Places the window's top-left corner so that the window is centered on frame_bubble's MW
		// by MH area.
		setLocation((frame_bubble.MW / 2) - W / 2, (frame_bubble.MH / 2) - H / 2);
		setResizable(false);
		setVisible(true);
		pack();
	
	}

	/**
	 * Runs only after the check in the button listener, then connects and closes this window.
	 */
	protected void set_Data(String net_name, String net_ip, String net_port) {
		// 닉네임 설정 부분
		frame_bubble.name_host = net_name;
		// ip설정 부분
		frame_bubble.ip = net_ip;
		// port설정 부분
		frame_bubble.port = Integer.parseInt(net_port);
		frame_bubble.Network_Send_Connect();
		
		this.dispose();
	}

}
