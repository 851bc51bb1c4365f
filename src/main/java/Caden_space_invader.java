/*
 * A falling-block shooter runs on Processing's frame loop, with the sketch owning the single
 * Player, the shared enemy list and the score that the inner classes read and change. Each draw
 * call paints the background, updates the ship, which draws, moves, checks its own collisions and
 * then advances and tests its bullets, and then updates every enemy. Enemies removed by bullets or
 * by touching the ship are topped back up one per frame. When lives reach zero a game-over screen
 * is drawn and the loop stops.
 */
import java.util.ArrayList;

import processing.core.PApplet;

public class Caden_space_invader extends PApplet{
Player spaceship;
ArrayList<Enemy> enemies = new ArrayList<Enemy>();
/**
 * Target enemy count; respawn refills the list toward it.
 */
int numEnemy = 15;
int score;
   public void setup() {
        score = 0;
        // A y of 800 plus the 100-pixel height puts the ship's bottom edge on the 900-pixel window
        // edge.
        spaceship = new Player(800,800);
        
        for(int i = 0; i < numEnemy; i = i + 1) {
            // The width is already set here because settings runs before setup; a y between -200
            // and 0 starts each enemy above the visible area so it drifts in.
            enemies.add(new Enemy((int)random(0, width), (int)random(-200 , 0)));
            
        }
        
        
    }
   public void draw() {
        background(255 ,0,9);
        if(spaceship.lives <= 0) {
            fill(3 ,59,255);
            rect(0, 0, width , height);
            fill(255 , 0,0);
            text("GAME OVER", width / 2, height/2);
            // noLoop stops further draw calls, so the game-over screen stays.
            noLoop();
            return;
        }
        
        // The ship runs before the enemies move, so its hit tests use enemy positions from the
        // previous frame.
        spaceship.update();
        for(int i = 0; i < enemies.size(); i = i + 1) {
            Enemy e = enemies.get(i);
            e.update();
        
        }
        if(enemies.size() < numEnemy) {
            // Only one enemy is added per frame, so after several removals the count recovers over
            // several frames.
            respawn();
        }
        
        text("Lives: "+spaceship.lives, 50, 50);
        text("Score:"+score, 50,70);
        
    }
   public void keyPressed() {
        if(key == ' ') {
            spaceship.fire();
        }
    }
    class Enemy {
        int x,y;
        int eHeight, eWidth;
        
        Enemy(int xPos, int yPos){
            x = xPos;
            y = yPos;
            eWidth = 50;
            eHeight = 50;
        }
        
        public void draw() {
            fill(143,97,252);
            rect(x, y, eWidth, eHeight);
        }
        
        public void update() {
            draw();
            move();
        }
        
        public void move() {
            y = y + 8;
            if(y > height) {
                // Enemies that pass the bottom are recycled far above the top rather than removed;
                // from -1000 at 8 pixels per frame they need 125 frames to reappear.
                y = (int)random(-2000, -1000);
                x = (int)random(0, width - eWidth);
            }
        }
        
    }
    class Bullet {
        int x, y, bWidth, bHeight ;
        
        Bullet(int xPos, int yPos) {
            x = xPos;
            y = yPos;
            bWidth = 25;
            bHeight = 25;
        }
        
        public void update() {
            draw();
            move();
        }
        
        public void draw() {
            fill(155, 155, 155);
            ellipse (x, y, bWidth, bHeight);  
        }
        
        public void move() {
            y = y - 5;
        }
        
        public boolean hit(Enemy e) {
            // Horizontally the bullet centre is compared with the enemy centre within (25+50)/2 =
            // 37; vertically it is compared with the enemy's top edge within 75/3 = 25.
            if(abs(x - e.x - e.eWidth / 2) < (bWidth + e.eWidth) / 2 && abs(y - e.y) < (bHeight + e.eHeight) / 3) {
                return true;
            }
            return false;
        }
        
    }
    public void respawn() {
        enemies.add(new Enemy((int)random(0, width), (int)random(-200, 0)));
    }
    class Player {
        int x, y, pWidth, pHeight, lives;
        ArrayList<Bullet> bullets = new ArrayList<Bullet>();
        
        Player(int xPos, int yPos){
            x = xPos;
            y = yPos;
            pWidth = 100;
            pHeight = 100;
            lives = 3;
        }
        
        public void fire() {
            // Adding half of pWidth puts the centred ellipse at the ship's horizontal middle,
            // since rect draws from its corner.
            bullets.add(new Bullet(x + pWidth / 2, y));
        }
        
        public void hit() {
            for(int i = 0; i < enemies.size(); i = i + 1) {
                Enemy e = enemies.get(i);
                // Centre-to-centre distance on each axis must be below half the summed sizes, 75
                // pixels for both axes here.
                if(abs(x + pWidth/2 - e.x - e.eWidth/2)< (pWidth + e.eWidth)/2 && abs(y + pHeight/2 - e.y - e.eHeight/2) < (pHeight+e.eHeight)/2) {
                    enemies.remove(i);
                    // Stepping i back keeps the element shifted into slot i from being skipped.
                    i = i - 1;
                    lives = lives - 1;
                }
            }
        }
        
        public void update() {
            draw();
            move();
            hit();
            
            for(int i = 0; i < bullets.size(); i = i + 1) {
                Bullet b = bullets.get(i);
                b.update();
                if(b.y < 0) {
                    // bullet left the screen
                    bullets.remove(i);
                    i = i - 1;
                    continue;
                }
                for(int j = 0; j < enemies.size(); j = j + 1) {
                    Enemy e = enemies.get(j);
                    if(b.hit(e) ) {
                        enemies.remove(j);
                        // One bullet removes at most one enemy; the break is needed because index
                        // i no longer refers to this bullet.
                        bullets.remove(i);
                        i = i - 1;
                        score = score + 1;
                        break;
                   }
                }
            }
            
            
        }
        
        public void draw() {
            fill(111, 211, 6);
            rect(x, y, pWidth, pHeight);
        }
        
        public void move() {
            // keyPressed reports a held key, so holding an arrow moves the ship 15 pixels every
            // frame.
            if(keyPressed) {
                if(keyCode == LEFT) {
                    x = x - 15;
                }
                if(keyCode == RIGHT) {
                    x = x + 15;
                }
                
            }
            
        }
        
    }
    
    

   public void settings(){  size(1000,900); }
   static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "Caden_space_invader" };
    if (passedArgs != null) {
      // Any command-line arguments are passed after the sketch name.
      PApplet.main(PApplet.concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
