/*
 * Opens the connect dialog from the Bubble & Bubble menu and checks that a blank or non-numeric
 * port is refused with the same warning, whether the dialog's button is pressed or Enter is
 * pressed in the port field. The board's ip, name and port stay as they were.
 */
package game_main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class ConnectDialogTest {
	@Test
	void aBlankOrNonNumericPortIsRefusedByTheButtonAndByEnter() throws Exception {
		Game_Bubble b = Program.bubble();
		Network_Connect old = b.class_connect;
		String ip = b.ip, name = b.name_host;
		int port = b.port;
		Program.click(b.panel_bubble, 650, 570);
		Program.answer("네트워크접속");
		// Each use of the menu entry builds a new dialog, so the old one is kept to tell them
		// apart.
		Program.until(() -> b.class_connect != old && b.class_connect.isShowing());
		Network_Connect c = b.class_connect;
		EventQueue.invokeAndWait(() -> c.jt3.setText(" "));
		EventQueue.invokeLater(c.jbt_connect::doClick);
		assertEquals("ID, IP, Port를 정확히 입력해주세요.", Program.answer(JOptionPane.OK_OPTION));
		Program.press(c.jt3, KeyEvent.VK_ENTER);
		assertEquals("ID, IP, Port를 정확히 입력해주세요.", Program.answer(JOptionPane.OK_OPTION));
		// A port that is only partly numeric is refused as well.
		EventQueue.invokeAndWait(() -> c.jt3.setText("80a0"));
		EventQueue.invokeLater(c.jbt_connect::doClick);
		assertEquals("ID, IP, Port를 정확히 입력해주세요.", Program.answer(JOptionPane.OK_OPTION));
		assertEquals(ip, b.ip);
		assertEquals(name, b.name_host);
		assertEquals(port, b.port);
		// The dialog stays open after refusing, so the test closes it.
		EventQueue.invokeAndWait(c::dispose);
		Program.quitBubble();
	}
}
