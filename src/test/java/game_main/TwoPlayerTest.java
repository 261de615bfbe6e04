/*
 * Plays Bubble & Bubble over real sockets on the loopback network. The board connects to its own
 * listener on port 8000, so both sides are this one program, and the test checks board mirroring,
 * chat, a win and a disconnect. Other tests use a server socket as the peer, send raw messages
 * through send, or build a mirror window by hand, then compare boards through sameBoard.
 */
package game_main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class TwoPlayerTest {
	/**
	 * Two boards match when every cell exists on both and is shown on both or hidden on both; the
	 * colour is compared only for shown cells.
	 */
	static boolean sameBoard(Bubble_Block[][] a, Bubble_Block[][] b) {
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 14; j++) {
				if (a[i][j] == null || b[i][j] == null || a[i][j].draw_block != b[i][j].draw_block) return false;
				if (a[i][j].draw_block && a[i][j].block_num != b[i][j].block_num) return false;
			}
		}
		return true;
	}

	static void send(String msg, String from) throws Exception {
		// Binding the local end to the address named by from sets the source address the listener
		// sees, which the blacklist test depends on.
		try (Socket sock = new Socket(InetAddress.getLoopbackAddress(), 8000, InetAddress.getByName(from), 0)) {
			sock.getOutputStream().write(msg.getBytes());
		}
	}

	@Test
	void aProgramConnectedToItselfMirrorsTheBoardCarriesChatRestartsOnAWinAndTheAcceptingSideLeaves() throws Exception {
		Game_Bubble b = Program.bubble();
		Game_Main f = Program.frame;
		Point centre = f.getLocation();
		b.class_connect = null; // the accepting side never opened the connect dialog
		b.ip = "localhost";
		b.port = 8000;
		// Connecting to itself raises three dialogs: the request, then a connected notice for each
		// side.
		b.Network_Send_Connect();
		assertTrue(Program.answer(JOptionPane.YES_OPTION).contains("접속을 요청하였습니다"));
		assertTrue(Program.answer(JOptionPane.OK_OPTION).contains("연결되었습니다"));
		assertTrue(Program.answer(JOptionPane.OK_OPTION).contains("연결되었습니다"));
		Program.until(() -> b.network_onoff && b.class_multi != null && sameBoard(b.class_block, b.class_multi.class_block));

		String line = "[" + b.name_host + "]hi\n";
		EventQueue.invokeAndWait(() -> b.jtext_field.setText("hi"));
		Program.press(b.jtext_field, KeyEvent.VK_ENTER);
		// Talking to itself, the line appears twice: once echoed locally and once received from
		// the peer.
		Program.until(() -> b.jtext_area.getText().endsWith(line + line));

		Bubble_Block old = b.class_block[0][0];
		// Game over sent to itself reaches its own listener as a win.
		b.Network_Send_Game_Over();
		JOptionPane win = Program.shown();
		assertTrue(String.valueOf(win.getMessage()).contains("승리"));
		EventQueue.invokeAndWait(() -> {
			win.setValue(JOptionPane.YES_OPTION);
			Program.pause(500); // the paint that builds the new board comes after the answer
		});
		// Answering Yes restarts with a new board, which the mirror must match.
		Program.until(() -> b.class_block[0][0] != old && sameBoard(b.class_block, b.class_multi.class_block));

		Program.click(b.panel_bubble, 650, 570);
		Program.answer("네트워크끊기");
		Program.until(() -> !b.network_onoff);
		assertFalse(b.class_multi.isDisplayable());
		// Disconnecting disposes the mirror and leaves the main window where it was.
		assertEquals(centre, f.getLocation());
		// connected to itself, the program also opened the requesting side's mirror window
		for (Window w : Window.getWindows()) {
			if (w instanceof Game_Bubble_Multi) EventQueue.invokeAndWait(w::dispose);
		}
		Program.quitBubble();
	}

	@Test
	void quittingWhileConnectedTellsThePeerItWon() throws Exception {
		Game_Bubble b = Program.bubble();
		try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.2"))) {
			EventQueue.invokeAndWait(() -> b.class_multi = new Game_Bubble_Multi(Program.frame));
			b.ip = "127.0.0.2";
			b.port = peer.getLocalPort();
			b.network_onoff = true;
			Program.quitBubble();
			peer.setSoTimeout(30000);
			byte[] buff = new byte[1024];
			// Quitting while connected sends the peer exactly game_over.
			int len = peer.accept().getInputStream().read(buff);
			assertEquals("game_over", new String(buff, 0, len));
		} finally {
			// The board's port goes back to 8000 for the tests after this one.
			b.port = 8000;
		}
	}

	@Test
	void aRefusedPeerAskingAgainOrAMessageCutShortIsIgnoredAndTheListenerGoesOn() throws Exception {
		Game_Bubble b = Program.bubble();
		b.list_blacklist.add("127.0.0.2");
		try {
			// A request from the blacklisted address is ignored; a Message with no slash part is
			// cut short and ignored.
			send("Connect/유저99", "127.0.0.2");
			send("Message", "127.0.0.1");
			send("Message/again\n", "127.0.0.1");
			// The last message still arrives, so neither of the first two stopped the listener.
			Program.until(() -> b.jtext_area.getText().endsWith("]again\n"));
		} finally {
			b.list_blacklist.remove("127.0.0.2");
		}
		Program.quitBubble();
	}

	static boolean shown(Game_Bubble_Multi m, int i, int j) {
		return m.class_block[i][j].draw_block;
	}

	@Test
	void theMirrorGetsABoardAfterAnEmptyConnectionAndReplaysShotsToTheTopRowAndAgainstIt() throws Exception {
		Game_Bubble b = Program.bubble();
		EventQueue.invokeAndWait(() -> b.class_multi = new Game_Bubble_Multi(Program.frame));
		Game_Bubble_Multi m = b.class_multi;
		Program.until(() -> !m.create_block && !m.create_ball);
		// The mirror's start-up threads settle first, so the thread count taken next is a
		// baseline.
		Program.pause(300);
		int threads = Program.threads("Game_Bubble_Multi");
		b.ip = "127.0.0.1";
		// An empty connection to port 8100 is opened and closed before the board is sent; the
		// mirror must still get the board.
		new Socket(InetAddress.getLoopbackAddress(), 8100).close();
		b.Network_Send_Object();
		Program.until(() -> sameBoard(b.class_block, m.class_block));

		for (Bubble_Block[] row : m.class_block) {
			for (Bubble_Block block : row) block.draw_block = false;
		}
		// (0,6), (0,7) and (1,6) touch each other: one group of three
		m.class_block[0][7].block_num = 5;
		m.class_block[0][7].draw_block = true;
		m.class_block[1][6].block_num = 5;
		m.class_block[1][6].draw_block = true;
		m.class_ball[0].x = 238; // 238 + 21 = 259, the left edge of cell (0,6)
		// The mirror replays the shot from port 8000, landing at (0,6) and popping the three
		// cells.
		send("class_ball/258/300/5/4/4/0/noitem", "127.0.0.1");
		Program.until(() -> m.shot_ball == 0 && !shown(m, 0, 6) && !shown(m, 0, 7) && !shown(m, 1, 6));
		// A group of three scores 30 on the mirror.
		assertEquals(30, m.point_game);

		m.class_block[0][7].block_num = 3;
		m.class_block[0][7].draw_block = true;
		// This shot stops against the colour-3 block in row 1, at column 6 or 7, and the top block
		// keeps its colour.
		send("class_ball/300/300/4/4/4/0/noitem", "127.0.0.1");
		Program.until(() -> m.shot_ball == 0 && (shown(m, 1, 6) || shown(m, 1, 7)));
		assertEquals(3, m.class_block[0][7].block_num);
		// Once the shots are done, the mirror's thread count falls back to the baseline or below.
		Program.until(() -> Program.threads("Game_Bubble_Multi") <= threads);
		EventQueue.invokeAndWait(m::dispose);
		Program.quitBubble();
	}
}
