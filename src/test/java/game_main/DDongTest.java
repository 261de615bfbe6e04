/*
 * Opens the third title entry and plays its two games: a falling-block game that ends when a block
 * reaches the paddle, and rock-paper-scissors with win, draw and loss counters. Each test leaves
 * through the exit entry and waits for the title and a stopped game timer.
 */
package game_main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DDongTest {
	Game_Main f;
	Game_DDong d;

	@BeforeEach
	void open() throws Exception {
		f = Program.get();
		d = f.class_ddong;
		// The third title entry sits at y 560.
		Program.open(560, d.panel_ddong);
	}

	void exit() throws Exception {
		Program.click(d.panel_ddong, 700, 570);
		Program.until(() -> f.panel_main.isShowing() && "내 게임".equals(f.getTitle()) && !d.timer_ddong.isRunning());
	}

	@Test
	void game1EndsWhenABlockReachesThePaddleWithOneDialogThatShowsTheScore() throws Exception {
		Program.click(d.panel_ddong, 700, 300);
		// The level input dialog's message names the levels; any level text accepted here starts
		// game 1.
		assertTrue(Program.input("12").contains("왕초보"));
		Program.until(() -> d.Play_Game1 && d.panel_game1.isShowing());
		assertEquals(50, d.font50.getSize()); // the bundled font, with no C: drive here
		// A block dropped at the paddle's x ends the game on its next step.
		EventQueue.invokeAndWait(() -> d.list_ddong.add(new DDong_Block(d.class_bate.x)));
		JOptionPane shown = Program.shown();
		// The screenshot check in Program.drawn proves the game-over dialog is painted, not left
		// blank.
		Program.until(() -> Program.drawn(shown));
		// The score is read before answering, since it is reset to 0 after the dialog closes.
		int score = d.point_game1;
		String message = Program.answer(JOptionPane.OK_OPTION);
		assertTrue(message.contains("게임오버!   점수 : " + score + "점!"), message);
		Program.until(() -> !d.Play_Game1);
		assertTrue(d.list_ddong.isEmpty());
		assertEquals(0, d.point_game1);
		assertTrue(d.panel_main.isShowing());
		assertNull(Program.pane());
		exit();
	}

	/**
	 * Each of 1, 2 and 3 beats the next, and 3 beats 1.
	 */
	static boolean beats(int a, int b) {
		return a == 1 && b == 2 || a == 2 && b == 3 || a == 3 && b == 1;
	}

	@Test
	void game2CountsRockPaperScissorsAndTheOtherEntriesAnswer() throws Exception {
		Program.click(d.panel_ddong, 700, 450);
		Program.until(() -> d.Play_Game2 && d.panel_game2.isShowing());
		JButton[] hands = { d.jbt1, d.jbt2, d.jbt3 };
		int[] codes = { d.M, d.J, d.B };
		// Nine clicks on each of the three hands; each click must raise exactly one of the three
		// counters.
		for (int h = 0; h < 3; h++) {
			for (int n = 0; n < 9; n++) {
				int win = d.win, draw = d.draw, lose = d.lose;
				JButton hand = hands[h];
				EventQueue.invokeAndWait(hand::doClick);
				assertEquals(codes[h], d.me);
				boolean won = beats(d.me, d.com), lost = beats(d.com, d.me);
				assertEquals(won ? "승!" : lost ? "패!" : "무!", d.res);
				assertEquals(win + (won ? 1 : 0), d.win);
				assertEquals(lose + (lost ? 1 : 0), d.lose);
				assertEquals(draw + (won || lost ? 0 : 1), d.draw);
			}
		}
		Program.click(d.panel_ddong, 700, 520);
		assertEquals("미구현!", Program.answer(JOptionPane.OK_OPTION));
		// By the time the unimplemented entry has answered, all three counters read zero.
		assertEquals(0, d.win + d.draw + d.lose);
		exit();
	}
}
