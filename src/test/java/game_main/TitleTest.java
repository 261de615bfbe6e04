/*
 * Moves the mouse over the three title entries and a point that is none of them, checking that
 * only the hovered entry is lit, then opens Snake and closes it back to the title.
 */
package game_main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class TitleTest {
	@Test
	void hoverLightsOnlyItsEntryAndAPressOpensTheGameOnceTheTitleHasRewound() throws Exception {
		Game_Main f = Program.get();
		// The entries sit at y 465, 510 and 560; y 100 lights none of them.
		int[] entries = { 465, 510, 560, 100 };
		for (int i = 0; i < entries.length; i++) {
			Program.mouse(f.panel_main, MouseEvent.MOUSE_MOVED, 400, entries[i]);
			boolean[] lit = { i == 0, i == 1, i == 2 };
			Program.until(() -> f.playbubble_onoff == lit[0] && f.playsnake_onoff == lit[1] && f.playbobble_onoff == lit[2]);
		}
		Program.open(510, f.class_snake.main);
		assertEquals("스네이크", f.getTitle());
		// count_draw_main is back at 1 once a game has opened.
		assertEquals(1, f.count_draw_main);
		assertTrue(f.class_snake.gameTimer.isRunning() && !f.timer_panel_main.isRunning());
		// Close_Snake runs on the event thread, as the game's own key handling would run it.
		EventQueue.invokeAndWait(f::Close_Snake);
		assertTrue(f.panel_main.isShowing() && f.timer_panel_main.isRunning());
	}
}
