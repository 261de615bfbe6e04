/*
 * Plays Bubble & Bubble through the shared Program helper. Each test opens the board from the
 * title, lays out cells of the 14 by 14 block grid directly or clicks at panel coordinates, then
 * polls until the game's own threads and timers reach the expected state. The helpers clear, put,
 * shown and count read and write draw_block and block_num on b.class_block, so a test can build
 * exact groups before a check runs. Every test but the game-over one ends by quitting back to the
 * title.
 */
package game_main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BubbleTest {
	Game_Main f;
	Game_Bubble b;

	@BeforeEach
	void open() throws Exception {
		// Waits until both create flags are false, so every test starts with the board and ball
		// queue already built.
		b = Program.bubble();
		f = Program.frame;
	}

	void clear() {
		// Only hides cells and leaves block_num as it was, so a cell shown again needs put to give
		// it a colour.
		for (Bubble_Block[] row : b.class_block) {
			for (Bubble_Block block : row) block.draw_block = false;
		}
	}

	void put(int i, int j, int num) {
		b.class_block[i][j].block_num = num;
		b.class_block[i][j].draw_block = true;
	}

	boolean shown(int i, int j) {
		return b.class_block[i][j].draw_block;
	}

	int count() {
		int n = 0;
		// Scans all 14 columns of every row, including column 13 of odd rows, which the new-row
		// check shows stays empty.
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 14; j++) if (shown(i, j)) n++;
		}
		return n;
	}

	/** A board keeps four threads of its own: two network listeners, the colour-item watcher and the row-13 watcher. */
	void onlyTheBoardsOwnThreadsStay() throws Exception {
		// Program.until polls for up to thirty seconds, so threads started by a shot or a pop have
		// time to end before the count settles.
		Program.until(() -> Program.threads("Game_Bubble") == 4);
	}

	@Test
	void aShotComesToRestAndTheNextBallsMoveUp() throws Exception {
		// The second queued ball should become the current ball once the shot is fired.
		int next = b.class_ball[1].ball_num;
		// This difference falls by one per shot, so it counts the shots left.
		int left = b.level_point - b.point_block;
		int before = count();
		// The first click only sets the aim line; the second, at the same point, fires.
		Program.click(b.panel_bubble, 300, 300);
		Program.until(() -> b.line_ball_line);
		Program.click(b.panel_bubble, 300, 300);
		// shot_ball back at 0 marks the ball as landed.
		Program.until(() -> b.level_point - b.point_block == left - 1 && b.shot_ball == 0);
		assertEquals(next, b.class_ball[0].ball_num);
		// The landing ball may add a block or pop a group, so only a change in the count is
		// checked.
		Program.until(() -> count() != before);
		onlyTheBoardsOwnThreadsStay();
		Program.quitBubble();
	}

	@Test
	void aShotUpAnEmptyColumnSticksToTheTopRowEvenOnACellsEdgePopsItsGroupThereAndItsThreadsEnd() throws Exception {
		clear();
		put(0, 7, 5);
		put(1, 6, 5);
		b.point_game = 0;
		b.class_ball[0].ball_num = 5;
		// Placing the ball so it travels straight up on a cell's edge checks that it still settles
		// in the top row.
		b.class_ball[0].x = 238; // 238 + 21 = 259, the left edge of cell (0,6)
		Program.click(b.panel_bubble, 258, 300);
		Program.until(() -> b.line_ball_line);
		Program.click(b.panel_bubble, 258, 300);
		// The ball lands at (0,6) and forms a group of three with (0,7) and (1,6), so all three
		// vanish.
		Program.until(() -> b.shot_ball == 0 && !shown(0, 6) && !shown(0, 7) && !shown(1, 6));
		// A group of three scores 90, the same as in the check test below.
		assertEquals(90, b.point_game);
		onlyTheBoardsOwnThreadsStay();
		Program.quitBubble();
	}

	@Test
	@Order(Integer.MAX_VALUE) // after the boards that the other tests quit
	void groupsOfThreePopAndScoreHangingBlocksRiseNewRowsComeAndRow13EndsTheGame() throws Exception {
		clear();
		b.point_game = 0;
		// A pair of colour 9 is too small to pop; it must still be there once the other groups are
		// gone.
		put(0, 7, 9);
		put(0, 8, 9);
		b.Process_Block_Check(0, 8);
		// odd row 1: its neighbours above are (0,3) and (0,4)
		put(0, 3, 5);
		put(0, 4, 5);
		put(1, 3, 5);
		// Rows alternate offsets, so an odd row's cell touches the two cells above it at the same
		// column and one to the left.
		b.Process_Block_Check(1, 3);
		Program.until(() -> !shown(0, 3) && !shown(0, 4) && !shown(1, 3));
		Program.until(() -> b.point_game == 90);
		// even row 2: its neighbours above are (1,4) and (1,5)
		put(0, 5, 6);
		put(1, 4, 6);
		put(1, 5, 6);
		put(2, 5, 6);
		b.Process_Block_Check(2, 5);
		// Four blocks pop here for 160 more points, and only the pair of 9s is left.
		Program.until(() -> count() == 2 && b.point_game == 250);
		assertTrue(shown(0, 7) && shown(0, 8));

		// two checks called together each start from their own cell
		clear();
		put(0, 0, 3);
		put(0, 1, 3);
		put(0, 2, 3);
		put(0, 10, 4);
		put(0, 11, 4);
		put(0, 12, 4);
		b.Process_Block_Check(0, 1);
		b.Process_Block_Check(0, 11);
		// Both groups clear, so neither check reads the other's cell as its start.
		Program.until(() -> count() == 0);

		clear();
		put(3, 4, 2);
		// A lone block at (3,4) with nothing above it rises into row 0, somewhere in columns 3 to
		// 6.
		b.Process_Block_Up();
		Program.until(() -> count() == 1 && (shown(0, 3) || shown(0, 4) || shown(0, 5) || shown(0, 6)));

		clear();
		put(0, 5, 1);
		put(1, 5, 1);
		b.point_block = 10;
		// Two new rows arrive at the top and push the old blocks down two rows: 14 plus 13 new
		// cells plus the two moved ones make 29.
		b.Process_Block_New();
		Program.until(() -> shown(2, 5) && shown(3, 5) && count() == 29);
		for (int j = 0; j < 14; j++) assertTrue(shown(0, j) && (j == 13 || shown(1, j)));
		// Adding rows resets the block counter from 10 to 0.
		assertEquals(0, b.point_block);

		// the board full down to row 13: nothing there can rise
		for (int i = 0; i < 14; i++) {
			// Odd rows have no cell at column 13, so it stays hidden while every real cell is
			// filled.
			for (int j = 0; j < 14; j++) b.class_block[i][j].draw_block = i % 2 == 0 || j != 13;
		}
		// Answering No to the game-over dialog leads back to the title rather than a new game.
		assertTrue(Program.answer(JOptionPane.NO_OPTION).contains("G A M E  O V E R"));
		Program.until(() -> f.panel_main.isShowing() && "내 게임".equals(f.getTitle()));
		// The board's timer stops and the title's animation timer runs again.
		assertTrue(!b.timer_bubble.isRunning() && f.timer_panel_main.isRunning());
		Program.pause(300); // a board left by an earlier quit or restart would bring a dialog of its own
		assertNull(Program.pane());
	}

	@Test
	void itemsCostTheirPointsAndWarnWhenShort() throws Exception {
		b.point_game = 1999;
		Program.click(b.panel_bubble, 650, 195);
		// 1999 is one point short of the 2000 the item costs, so it warns and keeps the points.
		assertTrue(Program.answer(JOptionPane.OK_OPTION).contains("2000포인트를 모으세요"));
		assertEquals(1999, b.point_game);

		clear();
		put(2, 4, 3);
		put(3, 4, 3);
		b.point_game = 2000;
		Program.click(b.panel_bubble, 650, 195);
		assertEquals("블럭 한줄이 삭제되었습니다!", Program.answer(JOptionPane.OK_OPTION));
		// After the row item the two blocks sit in rows 0 and 1 with nothing else on the board,
		// and the whole 2000 is spent.
		Program.until(() -> shown(0, 4) && shown(1, 4) && count() == 2);
		assertEquals(0, b.point_game);

		b.point_game = 3000;
		Program.click(b.panel_bubble, 650, 235);
		// The colour item takes 3000 and removes colour 4 from the ten in list_delete_ball,
		// leaving nine.
		Program.input("4");
		Program.until(() -> b.point_game == 0);
		assertFalse(b.list_delete_ball.contains(4));
		assertEquals(9, b.list_delete_ball.size());
		// The queued balls are recoloured by another thread, so the test waits for none of the
		// three to hold colour 4.
		Program.until(() -> b.class_ball[0].ball_num != 4 && b.class_ball[1].ball_num != 4 && b.class_ball[2].ball_num != 4);

		Program.click(b.panel_bubble, 650, 275);
		// The network item only warns while no peer is connected.
		assertEquals("네트워크가 연결되어있지 않습니다.", Program.answer(JOptionPane.OK_OPTION));
		Program.quitBubble();
	}

	@Test
	void chatEchoesALineWithoutAPeerAndTheMenuRestartsTheGame() throws Exception {
		String before = b.jtext_area.getText();
		EventQueue.invokeAndWait(() -> b.jtext_field.setText(" hello "));
		Program.press(b.jtext_field, KeyEvent.VK_ENTER);
		// The typed line is trimmed and added with the host name in brackets and a newline, and
		// the field is emptied.
		Program.until(() -> b.jtext_area.getText().equals(before + "[" + b.name_host + "]hello\n"));
		assertEquals("", b.jtext_field.getText());
		EventQueue.invokeAndWait(() -> b.jtext_field.setText("   "));
		Program.press(b.jtext_field, KeyEvent.VK_ENTER);
		Program.until(() -> b.jtext_field.getText().isEmpty());
		// A blank line empties the field but adds nothing to the chat.
		assertEquals(before + "[" + b.name_host + "]hello\n", b.jtext_area.getText());

		Bubble_Block block = b.class_block[0][0];
		Bubble_Ball ball = b.class_ball[0];
		b.point_game = 500;
		b.point_block = 25;
		Program.click(b.panel_bubble, 650, 570);
		Program.answer("게임재시작");
		// Restart builds new block and ball objects, so checking identity shows the board was
		// rebuilt and not just cleared.
		Program.until(() -> b.class_block[0][0] != block && b.class_ball[0] != ball && !b.create_block);
		assertEquals(0, b.point_game);
		assertEquals(10, b.list_delete_ball.size());
		// The score is back to 0, all ten colours are back, and the shot counter is back to 100.
		assertEquals(100, b.level_point - b.point_block);
		onlyTheBoardsOwnThreadsStay();
		Program.quitBubble();
	}
}
