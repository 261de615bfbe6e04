/*
 * Starts Snake from the title with the S key and drives it with arrow keys sent to the frame. One
 * test steers the snake into the first stage's wall and checks the game-over screen's font; the
 * other checks that a reversing arrow is refused, that food at score 4 raises the stage, and that
 * a new game returns to the first speed. Ctrl+X closes the game back to the title.
 */
package game_main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// A game left running is resumed, not restarted, by S; the wall test needs the fresh one.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SnakeTest {
	Game_Main f;
	Game_Snake s;

	void start() throws Exception {
		f = Program.get();
		s = f.class_snake;
		Program.open(510, s.main);
		Program.press(f, KeyEvent.VK_S);
		// A fresh game has a score of 0, ten segments and one food.
		Program.until(() -> s.gameStart && s.score == 0 && s.snakeList.size() == 10 && s.foodList.size() == 1);
	}

	void paint() throws Exception {
		// Painting into an off-screen image on the event thread lets a test call the game's paint
		// without a window repaint.
		BufferedImage image = new BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> {
			Graphics g = image.getGraphics();
			s.snake.paint(g);
			g.dispose();
		});
	}

	void closeWithCtrlX() throws Exception {
		// Control is held while X is pressed; both releases are sent only after the title shows,
		// in reverse order.
		Program.key(f, KeyEvent.KEY_PRESSED, KeyEvent.VK_CONTROL);
		Program.key(f, KeyEvent.KEY_PRESSED, KeyEvent.VK_X);
		Program.until(() -> f.panel_main.isShowing() && !s.gameTimer.isRunning());
		Program.key(f, KeyEvent.KEY_RELEASED, KeyEvent.VK_X);
		Program.key(f, KeyEvent.KEY_RELEASED, KeyEvent.VK_CONTROL);
	}

	@Test
	@Order(1)
	void theStageOneWallEndsTheGameAndGameOverIsDrawnInTheBundledFont() throws Exception {
		start();
		Program.press(f, KeyEvent.VK_DOWN);
		// Going down to y 200 or more puts the snake in line with the stage-one wall before it
		// turns right into it.
		Program.until(() -> s.snakePlus.snakeStart_y >= 200);
		Program.press(f, KeyEvent.VK_RIGHT);
		Program.until(() -> s.gameEnd);
		SnakePlus head = s.snakePlus;
		paint(); // a repaint from the window moves nothing
		// The head is the same object after painting, so paint does not move the snake.
		assertEquals(head, s.snakePlus);
		Font nanum = Font.createFont(Font.TRUETYPE_FONT, getClass().getResourceAsStream("/font/nanum.ttf"));
		assertEquals(nanum.getFontName(), f.font.getFontName());
		// The font must match the one bundled at /font/nanum.ttf, at size 14.
		assertEquals(14, f.font.getSize());
		closeWithCtrlX();
	}

	@Test
	@Order(2)
	void arrowsTurnButNeverBackEvenTwoInOneStepFoodScoresUpToTheSecondStageAndANewGameStartsAtTheFirstSpeed() throws Exception {
		start();
		Program.press(f, KeyEvent.VK_DOWN);
		Program.press(f, KeyEvent.VK_UP);
		EventQueue.invokeAndWait(() -> {});
		// DOWN is taken and the UP that follows is refused as a turn straight back.
		assertEquals(s.DOWN, s.keyState);
		Program.until(() -> s.snakePlus.snakeStart_y >= 100 && s.snakePlus.snakeStart_y <= 400);
		EventQueue.invokeAndWait(() -> {
			s.gameTimer.stop();
			s.score = 4;
			SnakePlus head = s.snakeList.get(s.snakeList.size() - 1);
			s.food.snakeFood_x = head.snakeStart_x;
			s.food.snakeFood_y = head.snakeStart_y + 10;
			// With the timer stopped, one step moves the head down 10 pixels onto the food,
			// raising the score from 4 to 5.
			s.process();
		});
		assertEquals(5, s.score);
		assertEquals("2", s.gameStageNum.getText().trim());
		assertEquals(2, s.wallList.size());
		assertEquals(200, s.wallList.get(0).wallP_x);
		assertEquals(600, s.wallList.get(1).wallP_x);
		// Stage 2 brings two walls at x 200 and 600 and a 60 ms step, and a new food is in the
		// list.
		assertEquals(60, s.gameTimer.getDelay());
		assertTrue(s.foodList.contains(s.food));
		EventQueue.invokeAndWait(s.gameTimer::start);
		Program.press(f, KeyEvent.VK_DOWN);
		Program.until(() -> s.snakePlus.snakeStart_y >= 200);
		EventQueue.invokeAndWait(() -> { // both before the next step: UP would turn straight back
			f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
			f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
		});
		// Both keys are handled in one event-thread task, so no step runs between them and UP is
		// still measured against DOWN.
		assertEquals(s.RIGHT, s.keyState);
		Program.until(() -> s.gameEnd);
		Program.press(f, KeyEvent.VK_S);
		Program.until(() -> s.gameStart && s.score == 0);
		// A new game goes back to the first stage's 80 ms step.
		assertEquals(80, s.gameTimer.getDelay());
		closeWithCtrlX();
	}
}
