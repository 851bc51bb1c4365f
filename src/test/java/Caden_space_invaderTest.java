/*
 * Tests a Processing space-invader sketch by running it frame by frame without a window. newGame
 * builds the sketch at 1000x900, gives it an offscreen Java2D renderer that records each text call
 * into the shared texts list, and runs setup. Each test then sets key state or fields, calls draw
 * or keyPressed directly, and checks fields, pixel colours read back through g.get, or the
 * recorded text. Any game built within one test appends to the same texts list.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;

public class Caden_space_invaderTest {
    /**
     * Entries read like "Score:4 at 50,70", with coordinates cut to int.
     */
    ArrayList<String> texts = new ArrayList<String>();

    // The sketch as the game runs it, on an offscreen renderer that also notes each text drawn.
    Caden_space_invader newGame() {
        Caden_space_invader game = new Caden_space_invader();
        game.width = 1000;
        game.height = 900;
        // Only text(String, float, float) is overridden, and it still calls super, so recording
        // never stops text from being drawn.
        PGraphicsJava2D renderer = new PGraphicsJava2D() {
            public void text(String str, float x, float y) {
                texts.add(str + " at " + (int)x + "," + (int)y);
                super.text(str, x, y);
            }
        };
        renderer.setParent(game);
        // With setPrimary(false) the renderer is a plain offscreen buffer, not tied to a window.
        renderer.setPrimary(false);
        renderer.setSize(1000, 900);
        game.g = renderer;
        // beginDraw comes before setup so that drawing in setup and in later draw calls lands in
        // the buffer that g.get reads.
        renderer.beginDraw();
        game.setup();
        return game;
    }

    @Test
    void startPutsShipLivesScoreAndEnemies() {
        Caden_space_invader game = newGame();
        assertEquals(800, game.spaceship.x);
        assertEquals(800, game.spaceship.y);
        assertEquals(3, game.spaceship.lives);
        assertEquals(0, game.score);
        assertEquals(15, game.enemies.size());
        for(int i = 0; i < game.enemies.size(); i = i + 1) {
            assertTrue(game.enemies.get(i).y <= 0);
        }
        // The added enemy sits on screen at 100,400, so one frame later pixel 125,420 falls inside
        // it.
        game.enemies.add(game.new Enemy(100, 400));
        game.draw();
        assertEquals(game.color(111, 211, 6), game.g.get(850, 850));
        assertEquals(game.color(143, 97, 252), game.g.get(125, 420));
        assertEquals(game.color(255, 0, 9), game.g.get(500, 600));
    }

    @Test
    void heldArrowMovesShip15PerFrame() {
        Caden_space_invader game = newGame();
        // The held-key fields are set directly, and draw reads them each frame: 800 - 15 = 785,
        // then two frames right give 785 + 30 = 815.
        game.keyPressed = true;
        game.keyCode = PApplet.LEFT;
        game.draw();
        assertEquals(785, game.spaceship.x);
        game.keyCode = PApplet.RIGHT;
        game.draw();
        game.draw();
        assertEquals(815, game.spaceship.x);
        // Once the key is released, a frame leaves x unchanged.
        game.keyPressed = false;
        game.draw();
        assertEquals(815, game.spaceship.x);
    }

    @Test
    void spaceFiresBulletThatRisesAndIsDroppedPastTop() {
        Caden_space_invader game = newGame();
        game.key = 'a';
        // Only a space fires, so 'a' adds no bullet.
        game.keyPressed();
        assertEquals(0, game.spaceship.bullets.size());
        game.key = ' ';
        game.keyPressed();
        assertEquals(1, game.spaceship.bullets.size());
        Caden_space_invader.Bullet b = game.spaceship.bullets.get(0);
        // The bullet starts 50 to the right of the ship's x (800 + 50) at the ship's y.
        assertEquals(850, b.x);
        assertEquals(800, b.y);
        game.draw();
        assertEquals(795, b.y);
        assertEquals(game.color(155, 155, 155), game.g.get(850, 800));
        // From y 3 the bullet rises 5 to -2, above the top, and is dropped in that frame.
        b.y = 3;
        game.draw();
        assertEquals(0, game.spaceship.bullets.size());
    }

    @Test
    void bulletOnEnemyRemovesBothAndScores() {
        Caden_space_invader game = newGame();
        game.enemies.clear();
        Caden_space_invader.Enemy target = game.new Enemy(400, 400);
        Caden_space_invader.Enemy beside = game.new Enemy(100, 400);
        game.enemies.add(target);
        game.enemies.add(beside);
        // The shot hits at offset 40,5 from the target. wide is 20 left of the other enemy and low
        // is 35 below it, so both miss.
        Caden_space_invader.Bullet shot = game.new Bullet(440, 405);
        Caden_space_invader.Bullet behind = game.new Bullet(600, 700);
        Caden_space_invader.Bullet wide = game.new Bullet(80, 405);
        Caden_space_invader.Bullet low = game.new Bullet(100, 435);
        game.spaceship.bullets.add(shot);
        game.spaceship.bullets.add(behind);
        game.spaceship.bullets.add(wide);
        game.spaceship.bullets.add(low);
        game.draw();
        assertEquals(1, game.score);
        assertFalse(game.enemies.contains(target));
        assertTrue(game.enemies.contains(beside));
        assertFalse(game.spaceship.bullets.contains(shot));
        // the bullet that moved up into the shot's slot still rises this frame
        assertEquals(695, behind.y);
        // Four bullets less the shot leaves 3.
        assertEquals(3, game.spaceship.bullets.size());
    }

    @Test
    void enemiesFallRecycleAndRefill() {
        Caden_space_invader game = newGame();
        Caden_space_invader.Enemy e = game.enemies.get(0);
        e.x = 100;
        e.y = 100;
        game.draw();
        // Enemies fall 8 per frame, so 100 becomes 108.
        assertEquals(108, e.y);
        // 895 + 8 = 903 passes the 900 height, so the enemy respawns above the screen between
        // -2000 and -1000.
        e.y = 895;
        game.draw();
        assertTrue(e.y <= -1000 && e.y >= -2000);
        assertTrue(e.x >= 0 && e.x <= 950);
        // This leaves 13 enemies. Each frame adds one until there are 15 (14, then 15), and no
        // more are added after that.
        game.enemies.remove(1);
        game.enemies.remove(1);
        game.draw();
        assertEquals(14, game.enemies.size());
        game.draw();
        assertEquals(15, game.enemies.size());
        game.draw();
        assertEquals(15, game.enemies.size());
    }

    @Test
    void enemyOnShipIsRemovedAndCostsALife() {
        Caden_space_invader game = newGame();
        // The ship is at 800,800. Only left misses it, and each of the other three costs a life,
        // taking lives from 3 to 0.
        Caden_space_invader.Enemy e = game.new Enemy(820, 760);
        Caden_space_invader.Enemy left = game.new Enemy(745, 760);
        Caden_space_invader.Enemy right = game.new Enemy(890, 760);
        Caden_space_invader.Enemy low = game.new Enemy(820, 880);
        game.enemies.add(e);
        game.enemies.add(left);
        game.enemies.add(right);
        game.enemies.add(low);
        game.draw();
        assertFalse(game.enemies.contains(e));
        assertTrue(game.enemies.contains(left));
        assertFalse(game.enemies.contains(right));
        assertFalse(game.enemies.contains(low));
        assertEquals(0, game.spaceship.lives);
    }

    @Test
    void hudShowsLivesAndScore() {
        Caden_space_invader game = newGame();
        game.score = 4;
        game.draw();
        assertTrue(texts.contains("Lives: 3 at 50,50"));
        // The score label has no space after the colon.
        assertTrue(texts.contains("Score:4 at 50,70"));
    }

    @Test
    void noLivesEndsOnGameOverScreen() {
        Caden_space_invader game = newGame();
        // With lives already at 0, the frame stops the loop without moving enemies or drawing the
        // HUD. It shows GAME OVER centred at 500,450.
        game.spaceship.lives = 0;
        Caden_space_invader.Enemy e = game.new Enemy(800, 800);
        game.enemies.add(0, e);
        game.draw();
        assertFalse(game.isLooping());
        assertEquals(0, game.spaceship.lives);
        assertSame(e, game.enemies.get(0));
        assertEquals(800, e.y);
        assertTrue(texts.contains("GAME OVER at 500,450"));
        assertFalse(texts.contains("Lives: 0 at 50,50"));
        assertEquals(game.color(3, 59, 255), game.g.get(850, 850));
        // two enemies on the ship in one frame with one life left still end the game
        Caden_space_invader last = newGame();
        last.spaceship.lives = 1;
        // Both enemies overlap the ship, so a single life would be lost twice.
        last.enemies.add(0, last.new Enemy(820, 780));
        last.enemies.add(last.new Enemy(860, 780));
        last.draw();
        // The check comes after a second frame, so the end may come on either frame.
        last.draw();
        assertFalse(last.isLooping());
    }
}
