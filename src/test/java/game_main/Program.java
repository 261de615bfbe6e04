package game_main;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** The one Game_Main of the test run, built as main() builds it, and the player's hands on it. */
final class Program {
	/**
	 * Set once by get() and kept for the whole run.
	 */
	static Game_Main frame;

	static synchronized Game_Main get() throws Exception {
		if (frame == null) {
			// main runs on its own thread because its dialogs block it until they are answered.
			Thread main = new Thread(() -> Game_Main.main(new String[0]));
			main.start();
			// Copy_Font: no C: drive here, so the program says so twice before it goes on.
			assertTrue(answer(JOptionPane.OK_OPTION).contains("C드라이브"));
			answer(JOptionPane.OK_OPTION);
			// Waits at most 60 seconds for main to finish.
			main.join(60000);
			// main() returns nothing, so the frame is taken from the open windows.
			for (Window w : Window.getWindows()) {
				if (w instanceof Game_Main) frame = (Game_Main) w;
			}
			until(() -> frame.panel_main.isShowing());
		}
		return frame;
	}

	interface Condition {
		boolean met() throws Exception;
	}

	static void until(Condition condition) throws Exception {
		// Gives up after 30 seconds, checking every 20 ms.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.met()) {
			if (System.currentTimeMillis() > end) fail("condition not met in time");
			pause(20);
		}
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Rethrown unchecked so callers need no catch.
			throw new IllegalStateException(e);
		}
	}

	/** The showing option pane, or null. */
	static JOptionPane pane() {
		for (Window w : Window.getWindows()) {
			// Only showing dialogs count; hidden ones may still be listed.
			if (w instanceof JDialog && w.isShowing()) {
				JOptionPane p = find(((JDialog) w).getContentPane());
				if (p != null) return p;
			}
		}
		return null;
	}

	private static JOptionPane find(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JOptionPane) return (JOptionPane) k;
			if (k instanceof Container) {
				JOptionPane p = find((Container) k);
				if (p != null) return p;
			}
		}
		return null;
	}

	/** The showing pane, once its dialog's shown event, which resets the pane's value, is handled. */
	static JOptionPane shown() throws Exception {
		until(() -> pane() != null);
		// The pause and the empty invokeAndWait let the dialog's shown event run first; a value
		// set before it would be reset.
		pause(100);
		EventQueue.invokeAndWait(() -> {});
		return pane();
	}

	/** Waits for a dialog, answers it with value and returns its message. */
	static String answer(Object value) throws Exception {
		JOptionPane p = shown();
		String message = String.valueOf(p.getMessage());
		// Setting the value on the event thread closes the dialog.
		EventQueue.invokeAndWait(() -> p.setValue(value));
		until(() -> !p.isShowing());
		return message;
	}

	/**
	 * Whether the pane is drawn on the screen: a dialog left blank is one colour. With no window
	 * manager a dialog's recorded location can stay at 0,0 while X shows it where it was placed, so
	 * the screen's centre, where a dialog with no showing parent goes, is looked at too.
	 */
	static boolean drawn(JOptionPane p) throws Exception {
		// Centre of the screen, shifted by half the pane's size.
		Point centred = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		centred.translate(-p.getWidth() / 2, -p.getHeight() / 2);
		return colours(new Rectangle(p.getLocationOnScreen(), p.getSize())) > 1 || colours(new Rectangle(centred, p.getSize())) > 1;
	}

	private static int colours(Rectangle area) throws Exception {
		// Needs a real display; Robot cannot capture in headless mode.
		BufferedImage shot = new Robot().createScreenCapture(area);
		Set<Integer> colours = new HashSet<>();
		for (int x = 0; x < shot.getWidth(); x++) {
			for (int y = 0; y < shot.getHeight(); y++) colours.add(shot.getRGB(x, y));
		}
		return colours.size();
	}

	/** The threads, the event thread left out, now running code of the named class's inner classes. */
	static int threads(String outer) {
		int n = 0;
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			// The event thread is skipped; it runs every handler and would always count.
			if (t.getKey().getName().startsWith("AWT-")) continue;
			for (StackTraceElement e : t.getValue()) {
				// The "$" keeps only inner and anonymous classes, not the outer class itself.
				if (e.getClassName().startsWith("game_main." + outer + "$")) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	/** Answers an input dialog with input. */
	static String input(Object input) throws Exception {
		JOptionPane p = shown();
		String message = String.valueOf(p.getMessage());
		EventQueue.invokeAndWait(() -> {
			// The input value must be set before OK so the dialog returns it.
			p.setInputValue(input);
			p.setValue(JOptionPane.OK_OPTION);
		});
		until(() -> !p.isShowing());
		return message;
	}

	/** A press and release at x,y, handed to the event thread as the player's mouse would. */
	static void click(Component c, int x, int y) {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
	}

	static void mouse(Component c, int id, int x, int y) {
		// Left button, one click, no modifiers.
		MouseEvent e = new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1);
		// Queued rather than dispatched here, so a modal dialog opened by the handler does not
		// block the caller.
		EventQueue.invokeLater(() -> c.dispatchEvent(e));
	}

	static void key(Component c, int id, int code) {
		// No KEY_TYPED is sent; handlers see only press and release.
		KeyEvent e = new KeyEvent(c, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
		EventQueue.invokeLater(() -> c.dispatchEvent(e));
	}

	static void press(Component c, int code) {
		key(c, KeyEvent.KEY_PRESSED, code);
		key(c, KeyEvent.KEY_RELEASED, code);
	}

	/** A press on a title entry, and the wait for its game's card and running flag. */
	static void open(int y, Component card) throws Exception {
		Game_Main f = get();
		until(() -> f.panel_main.isShowing());
		// x 400 lies across every title entry.
		click(f.panel_main, 400, y);
		// Any game's running flag counts, since this serves all three entries.
		until(() -> card.isShowing() && (f.Game_Bubble_onoff || f.Game_Snake_onoff || f.Game_DDong_onoff));
	}

	/** Bubble & Bubble opened from the title, its board and balls built. */
	static Game_Bubble bubble() throws Exception {
		Game_Bubble b = get().class_bubble;
		open(465, b.panel_bubble);
		// Both build flags must clear before the board can be used.
		until(() -> !b.create_block && !b.create_ball);
		return b;
	}

	/** The quit bar's "yes": back to the title. */
	static void quitBubble() throws Exception {
		Game_Bubble b = frame.class_bubble;
		// (750, 570) is the quit bar.
		click(b.panel_bubble, 750, 570);
		assertTrue(answer(JOptionPane.YES_OPTION).contains("종료하시겠습니까?"));
		until(() -> frame.panel_main.isShowing() && "내 게임".equals(frame.getTitle()));
		// Quitting stops the timer, zeroes the score and raises both build flags again.
		assertTrue(b.create_block && b.create_ball && b.point_game == 0 && !b.timer_bubble.isRunning());
	}
}
