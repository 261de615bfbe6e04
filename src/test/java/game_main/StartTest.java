/*
 * Checks that the program starts on the title card titled by its Korean name, with all three game
 * panels added to the card panel and the title animation running.
 */
package game_main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void startEndsOnTheTitleCardWithTheThreeGamesAdded() throws Exception {
		Game_Main f = Program.get();
		assertEquals("내 게임", f.getTitle());
		assertTrue(f.panel_main.isShowing());
		assertSame(f.panel_card, f.class_bubble.panel_bubble.getParent());
		assertSame(f.panel_card, f.class_snake.main.getParent());
		assertSame(f.panel_card, f.class_ddong.panel_ddong.getParent());
		assertTrue(f.timer_panel_main.isRunning());
	}
}
