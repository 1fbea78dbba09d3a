/*
 * Shows a scrollable world map of 24 named points and lets the player move a cursor between them.
 * In move mode, confirming a point walks the hero through every point between its current index
 * and the chosen one, then enters that point's level. start pauses the level, creates the single
 * static instance and records the hero's direction. handleKey sets a target or builds a path,
 * update steps the position toward it and recentres the view through clampOffset, and paint draws
 * the result. exit and enterPoint both release the instance and restore the saved direction and
 * return screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WorldMap {

	/**
	 * The one shared map; start builds a new one only while this is null, and clear, exit and
	 * enterPoint reset it to null.
	 */
	static WorldMap instance;

	Image mapImage;
	Image pointImage;
	/**
	 * Map position where the hero stands in move mode; the hero is drawn here while idle, and a
	 * confirmed walk starts from it rather than from the cursor.
	 */
	int prevX = 0;
	int prevY = 0;
	/**
	 * Index of the point the hero last stood on; together with selected it sets the direction and
	 * length of a walk.
	 */
	int currentIndex = 0;
	int pathStep = 0;
	boolean moving = false;
	/**
	 * Points still to walk through, in order, ending at the selected point; pathStep indexes the
	 * leg in progress.
	 */
	int[][] path = null;
	/**
	 * Draw position of the map image, always zero or negative, so its absolute value is the map
	 * pixel at the screen's left or top edge.
	 */
	int offsetX = 0;
	int offsetY = 0;
	static int selected = 0;
	int tick = 0;
	int[][] points = null;
	String[] names = null;
	boolean active = false;
	public final static int STATE_SELECT = 0;
	public final static int STATE_MOVE = 1;
	static int mode = STATE_SELECT;
	/**
	 * -1 means no countdown; while it runs handleKey ignores every key, and update calls exit when
	 * it reaches 0.
	 */
	int delay = -1; // Обратный отсчёт до выхода с карты.
	static int savedState;
	/**
	 * Static but assigned in the constructor; start reads WorldMap.game right afterwards, so a
	 * reused instance keeps the game from its own construction.
	 */
	static GameState game;
	static int returnState = -1;

	/**
	 * Places both the cursor and the hero's standing position on point i, recentres the view and
	 * clears any walk, so the map opens idle. halfWidth and halfHeight are filled first because
	 * clampOffset reads them.
	 */
	public void setSelected(int i) {
		pathStep = 0;
		speed = 6;
		selected = i;
		halfWidth = GameState.canvas.getWidth() / 2;
		halfHeight = GameState.canvas.getHeight() / 2;
		// The value 99 stands for point 0.
		if (selected == 99) {
			selected = 0;
		}
		currentIndex = selected;
		currentX = points[selected][0];
		currentY = points[selected][1];
		clampOffset(currentX, currentY);
		prevX = currentX;
		prevY = currentY;
		moving = false;
	}

	public WorldMap(GameState game, int pselected, int pmode, int pdelay,
			int state) {
		returnState = state;
		// Assigns the static field through this, so the game is shared by all static methods.
		this.game = game;
		mapImage = GameMidlet.loadImage(mapImage, "/bigmap.png");
		pointImage = GameMidlet.loadImage(pointImage, "/mappoint.png");
		mode = pmode;
		if (mode == STATE_SELECT) {
			speed = 6;
		} else {
			speed = 6;
		}
		delay = pdelay;
		// Centres the whole map at first; setSelected at the end of the constructor replaces this
		// with a view centred on the selected point.
		offsetX = (GameState.canvas.getWidth() - mapImage.getWidth()) >> 1;
		offsetY = (GameState.canvas.getHeight() - mapImage.getHeight()) >> 1;
		// Each row is a point's pixel x and y on the map image, with its name at the same index.
		// The order is also the route: a walk visits every index between start and destination.
		points = new int[24][2];
		names = new String[24];
		// 1
		points[0][0] = 60;
		points[0][1] = 235;
		names[0] = "г.Чаньань";
		// 2
		points[1][0] = 75;
		points[1][1] = 270;
		names[1] = "Мост";
		// 3
		points[2][0] = 104;
		points[2][1] = 225;
		names[2] = "Поляна";
		// 4
		points[3][0] = 167;
		points[3][1] = 304;
		names[3] = "Южно-Китайское море";
		// 5
		points[4][0] = 169;
		points[4][1] = 270;
		names[4] = "Берег Шаньдун";
		// 6
		points[5][0] = 181;
		points[5][1] = 242;
		names[5] = "гора Ханьчжунь";
		// 7
		points[6][0] = 135;
		points[6][1] = 200;
		names[6] = "Пальма";
		// 8
		points[7][0] = 75;
		points[7][1] = 220;
		names[7] = "Водопад";
		// 9
		points[8][0] = 49;
		points[8][1] = 213;
		names[8] = "Лес";
		// 10
		points[9][0] = 191;
		points[9][1] = 180;
		names[9] = "Бенгальский пролив";
		// 11
		points[10][0] = 102;
		points[10][1] = 173;
		names[10] = "Рядом с водопадом";
		// 12
		points[11][0] = 15;
		points[11][1] = 178;
		names[11] = "Берег Наджинь";
		// 13
		points[12][0] = 121;
		points[12][1] = 144;
		names[12] = "г.Шанхай";
		// 14
		points[13][0] = 228;
		points[13][1] = 138;
		names[13] = "Андаманское море";
		// 15
		points[14][0] = 152;
		points[14][1] = 127;
		names[14] = "Равнина";
		// 16
		points[15][0] = 83;
		points[15][1] = 133;
		names[15] = "Большое дерево";
		// 17
		points[16][0] = 18;
		points[16][1] = 96;
		names[16] = "Вулкан Каракото";
		// 18
		points[17][0] = 52;
		points[17][1] = 78;
		names[17] = "Бугор";
		// 19
		points[18][0] = 146;
		points[18][1] = 57;
		names[18] = "Дерево";
		// 20
		points[19][0] = 195;
		points[19][1] = 80;
		names[19] = "Ущелье";
		// 21
		points[20][0] = 225;
		points[20][1] = 20;
		names[20] = "Курильские острова";
		// 22
		points[21][0] = 163;
		points[21][1] = 13;
		names[21] = "Японское море";
		// 23
		points[22][0] = 112;
		points[22][1] = 36;
		names[22] = "г.Токио";
		// 24
		points[23][0] = 21;
		points[23][1] = 43;
		names[23] = "Возвышение";

		// Runs last because it needs points and mapImage already loaded.
		setSelected(pselected);
	}

	int halfWidth;
	int halfHeight;

	/**
	 * Scrolls so (x, y) sits at the screen centre but stops at the map's edges, storing the result
	 * negated. Example with a 240-pixel screen and 320-pixel map: x=150 gives 30, stored as -30;
	 * x=200 gives 80, which reaches the limit 80 and is stored as -80; x=60 gives -60 and clamps
	 * to 0.
	 */
	void clampOffset(int x, int y) {
		offsetX = x - halfWidth;
		if (offsetX <= 0) {
			offsetX = 0;
		} else {
			if (offsetX >= mapImage.getWidth() - GameState.canvas.getWidth()) {
				offsetX = -1 * (mapImage.getWidth() - GameState.canvas.getWidth());
			} else {
				offsetX *= -1;
			}
		}
		offsetY = y - halfHeight;

		if (offsetY <= 0) {
			offsetY = 0;
		} else {
			if (offsetY >= mapImage.getHeight() - GameState.canvas.getHeight()) {
				offsetY = -1 * (mapImage.getHeight() - GameState.canvas.getHeight());
			} else {
				offsetY *= -1;
			}
		}
	}

	/**
	 * Draws three nested squares in blue, red and green, each shrinking from 20 to 1 pixel over 20
	 * frames, offset by 15 and 25 frames so they pulse out of step, then restores the colour.
	 */
	void drawCursor(Graphics g, int x, int y) {
		final int color = g.getColor();
		g.setColor(0, 0, 255);
		int size = 20 - GameState.frameCount % 20;
		g.drawRect(x - size / 2, y - size / 2, size, size);
		g.setColor(255, 0, 0);
		size = 20 - (GameState.frameCount + 15) % 20;
		g.drawRect(x - size / 2, y - size / 2, size, size);
		g.setColor(0, 255, 0);
		size = 20 - (GameState.frameCount + 25) % 20;
		g.drawRect(x - size / 2, y - size / 2, size, size);
		g.setColor(color);
	}

	void drawHero(Graphics g, int x, int y) {
		final int[] rect = game
				.getSpriteRect(game.hero.spriteId, game.hero);
		game.drawSprite(g,
				game.getSpriteImage(1, game.hero), x, y, game.hero.spriteId, rect[0],
				rect[1], rect[2], rect[3], game.hero);
	}

	void paint(Graphics g) {
		final int color = g.getColor();
		game.drawBackground(g);
		g.drawImage(mapImage, offsetX, offsetY, 0);
		for (int i = 0; i < points.length; i++) {
			int x = points[i][0];
			int y = points[i][1];
			// Нужно отбросить точки, которые не попадают в экран.
			x = x - Math.abs(offsetX);
			y = y - Math.abs(offsetY);
			if (x >= 0 && x < GameState.canvas.getWidth() + 10 && y >= 0
					&& y < GameState.canvas.getHeight() + 10) {
				// The stored current point blinks, drawn only while frameCount/3 is even, so it is
				// shown for 3 frames and hidden for 3.
				if(game.currentPoint == i){
					if(GameState.frameCount/3%2 == 0){
						g.drawImage(pointImage, x, y, 0);
					}
				} else {
					g.drawImage(pointImage, x, y, 0);
				}
			}
		}
		if (mode == STATE_SELECT) {
			// The cursor is drawn 6 pixels right of and below the point's top-left corner.
			drawCursor(g, currentX - Math.abs(offsetX) + 6, currentY
					- Math.abs(offsetY) + 6);
		} else {
			// While idle the cursor marks the selection and the hero stands at prevX/prevY; while
			// walking only the hero is drawn, at the moving position, 15 pixels higher.
			if (moving == false) {
				drawCursor(g, currentX - Math.abs(offsetX) + 6, currentY
						- Math.abs(offsetY) + 6);
				drawHero(g, prevX - Math.abs(offsetX), prevY - Math.abs(offsetY)
						- 15);
			} else {
				drawHero(g, currentX - Math.abs(offsetX), currentY
						- Math.abs(offsetY) - 15);
			}
		}

		// Выведем название текущей точки.
		String name = names[selected];
		int nameLen = GameCanvas.font.stringWidth(name);
		int nameH = GameCanvas.font.getHeight();
		final int nameY;
		// The name box goes to the bottom when the cursor is in the top half and to the top
		// otherwise, keeping it clear of the cursor.
		if ((currentY - Math.abs(offsetY) + 6) < (GameState.canvas.getHeight() / 2)) {
			nameY = GameState.canvas.getHeight()
					- nameH - 10;
		} else {
			nameY = 0;
		}
		// The box is nameLen+10 wide and ends 10 pixels from the right edge; the text inside sits
		// 5 pixels in from its left and top.
		GameState.drawFrame(g, GameState.canvas.getWidth()
				- nameLen - 20 , nameY, nameLen + 10,
				nameH + 10, 0, 0, 100, -1, -1, 200,
				2, 2, true);
		g.setColor(255, 255, 255);
		g.drawString(name, GameState.canvas.getWidth() - nameLen - 15,
				nameY + 5, 0);
		g.setColor(color);
		GameState.drawSoftKeys(g, true, true);
	}

	/**
	 * While either target is not -1, handleKey ignores every key but -6 and update moves the
	 * position toward it.
	 */
	void setTarget(int x, int y) {
		targetX = x;
		targetY = y;
	}

	void enterPoint() {
		final String name = names[selected];
		instance.clear();
		instance = null;
		game.hero.direction = savedDirection;
		GameState.screen = returnState;
		game.paused = false;

		game.currentPoint = selected;

		// Выберем уровень и стартовые координаты по названию точки.
		int x = 0;
		int y = 0;
		if(name.equals("Мост")){
			x = 1*GameState.tileWidth;
			y = 10*GameState.tileHeight - (game.getSpriteHeight(game.hero)-game.getSpriteOffset(game.hero)[1]);
	
			game.loadLevel(10,x,y,1);
		} else if (name.equals("г.Чаньань")){
			x=26*GameState.tileWidth;
			y=(19*GameState.tileHeight - (game.getSpriteHeight(game.hero)-game.getSpriteOffset(game.hero)[1]));
			
			game.loadLevel(25,x,y,-1);
		} else if(name.equals("Поляна")){
			x = 1*GameState.tileWidth;
			y = 10*GameState.tileHeight;
	
			game.loadLevel(11,x,y,1);
		} else if(name.equals("Южно-Китайское море")){
			x = 1*GameState.tileWidth;
			y = 10*GameState.tileHeight;
	
			game.loadLevel(35,x,y,1);
		} else if(name.equals("Берег Шаньдун")){
			x = 3*GameState.tileWidth;
			y = 1*GameState.tileHeight;
	
			game.loadLevel(4,x,y,2);
		} else if(name.equals("гора Ханьчжунь")){
			x = 14*GameState.tileWidth;
			y = 25*GameState.tileHeight;
	
			game.loadLevel(19,x,y,0);
		} else if(name.equals("Пальма")){
			x = 4*GameState.tileWidth;
			y = 1*GameState.tileHeight;
	
			game.loadLevel(6,x,y,2);
		} else if(name.equals("Водопад")){
			x = 1*GameState.tileWidth;
			y = 20*GameState.tileHeight;
	
			game.loadLevel(16,x,y,1);
		} else if(name.equals("Лес")){
			x = 9*GameState.tileWidth;
			y = 1*GameState.tileHeight;
	
			game.loadLevel(5,x,y,2);
		} else if(name.equals("Бенгальский пролив")){
			x = 15*GameState.tileWidth;
			y = 27*GameState.tileHeight;
	
			game.loadLevel(8,x,y,0);
		} else if(name.equals("Рядом с водопадом")){
			x = 2*GameState.tileWidth;
			y = 1*GameState.tileHeight;
	
			game.loadLevel(1,x,y,2);
		} else if(name.equals("Берег Наджинь")){
			x = 10*GameState.tileWidth;
			y = 23*GameState.tileHeight;
	
			game.loadLevel(30,x,y,0);
		} else if(name.equals("г.Шанхай")){
			x = 1*GameState.tileWidth;
			y = 17*GameState.tileHeight;
	
			game.loadLevel(26,x,y,1);
		} else if(name.equals("Андаманское море")){
			x = 5*GameState.tileWidth;
			y = 22*GameState.tileHeight;
	
			game.loadLevel(28,x,y,0);
		} else if(name.equals("Равнина")){
			x = 1*GameState.tileWidth;
			y = 7*GameState.tileHeight;
	
			game.loadLevel(13,x,y,1);
		} else if(name.equals("Большое дерево")){
			x = 1*GameState.tileWidth;
			y = 4*GameState.tileHeight;
	
			game.loadLevel(2,x,y,1);
		} else if(name.equals("Вулкан Каракото")){
			x = 13*GameState.tileWidth;
			y = 23*GameState.tileHeight;
	
			game.loadLevel(22,x,y,0);
		} else if(name.equals("Бугор")){
			x = 20*GameState.tileWidth;
			y = 22*GameState.tileHeight;
	
			game.loadLevel(20,x,y,-1);
		} else if(name.equals("Дерево")){
			x = 14*GameState.tileWidth;
			y = 23*GameState.tileHeight;
	
			game.loadLevel(7,x,y,0);
		} else if(name.equals("Ущелье")){
			x = 18*GameState.tileWidth;
			y = 25*GameState.tileHeight;
	
			game.loadLevel(18,x,y,0);
		} else if(name.equals("Курильские острова")){
			x = 1*GameState.tileWidth;
			y = 22*GameState.tileHeight;
	
			game.loadLevel(15,x,y,1);
		} else if(name.equals("Японское море")){
			x = 1*GameState.tileWidth;
			y = 3*GameState.tileHeight;
	
			game.loadLevel(33,x,y,1);
		} else if(name.equals("г.Токио")){
			x = 13*GameState.tileWidth;
			y = 24*GameState.tileHeight;
	
			game.loadLevel(27,x,y,0);
		} else if(name.equals("Возвышение")){
			x = 24*GameState.tileWidth;
			y = 3*GameState.tileHeight;
	
			game.loadLevel(23,x,y,-1);
		}

	

		// The hero is placed at game.startX and game.startY, not at the local x and y.
		game.hero.posX = game.startX;
		game.hero.posY = game.startY;

		game.resetKeys();
		game.setScreen(game.levelScreen);
	}

	/**
	 * Only points 20 to 23 carry an unlock flag, so selected-20 gives indexes 0 to 3. If that flag
	 * is 0, SmsPurchase.confirmSceneUnlock is called and the map stays open; otherwise the level
	 * is entered.
	 */
	void onSelect() {
		game.currentPoint = selected;
		// Проверим, не был ли разблокирован данный уровень.
		// Для этого нужно сначала вычислить индекс в списке неразблоченных уровней от 0 до 3
		if(selected - 20 >= 0){
			if(GameState.unlockedLevels[selected - 20] == 0){
				// Предложить разблокировать уровень.
				SmsPurchase.confirmSceneUnlock(selected);
				return;
			}
		}
		
		enterPoint();
	}

	// Скорость движения по карте.
	int speed = 1;
	/**
	 * -1 means no target on that axis; update sets each back to -1 once reached.
	 */
	int targetX = -1;
	int targetY = -1;
	int currentX;
	int currentY;

	void handleKey(int key) {
		if (key != -6 && (targetX != -1 || targetY != -1)) {
			return;
		}
		if (delay != -1) {
			return;
		}
		switch (key) {
		case -7:
			if (mode == STATE_SELECT) {
				exit();
			}
			break;
		case -6:
			game.showPause();
			break;
		case -5:
		case 53: // 5
			if (mode == STATE_MOVE) {
				// The first press asks for confirmation; a later press with GameState.confirmed
				// true starts the walk and clears the flag.
				if (GameState.confirmed == false) {
					String suffix = "";
					if (mode == STATE_MOVE) {
						suffix = " ?";
					}
					// Спросить куда пойдем.
					GameState.askConfirm("Куда пойдём?" + names[selected]
							+ suffix);
				} else {
					GameState.confirmed = false;
					currentX = prevX;
					currentY = prevY;
					// d counts the points to walk through. Example: from index 2 to 5, d is 3 and
					// the path is points 3, 4, 5; from 5 to 2 it is 4, 3, 2.
					int d = Math.abs(selected - currentIndex);

					// When the point is already the hero's, the path is empty and the target is
					// the point itself; on arrival pathStep becomes 1, which is at least 0, so
					// onSelect runs.
					if (d <= 0) {
						path = new int[d][2];
						targetX = points[selected][0];
						targetY = points[selected][1];
						clampOffset(currentX, currentY);
					} else {
						path = new int[d][2];
						if (currentIndex < selected) {
							for (int i = 0; i < d; i++) {
								path[i][0] = points[currentIndex + i + 1][0];
								path[i][1] = points[currentIndex + i + 1][1];
							}
						} else {
							if (currentIndex > selected) {
								for (int i = 0; i < d; i++) {
									path[i][0] = points[currentIndex - i - 1][0];
									path[i][1] = points[currentIndex - i - 1][1];
								}
							}
						}
						targetX = path[pathStep][0];
						targetY = path[pathStep][1];
						clampOffset(currentX, currentY);
					}
					moving = true;
					speed = 1;
				}
			} else {
				exit();
			}
			break;
		case -3:
		case 50: // 2
		case -1:
		case 52:
			// Steps the selection back, wrapping from 0 to 23, and slides the cursor there through
			// setTarget.
			selected--;
			if (selected < 0) {
				selected = points.length - 1;
			}
			setTarget(points[selected][0], points[selected][1]);
			break;
		case -4:
		case 54:
		case -2:
		case 56: // 8
			selected++;
			if (selected >= points.length) {
				selected = 0;
			}
			setTarget(points[selected][0], points[selected][1]);
			break;
		default:
			if (mode == STATE_SELECT) {
				exit();
			}
		}
	}

	/**
	 * Advances the hero's animation counter, wrapping it at 1000, and runs the exit countdown
	 * before any movement.
	 */
	void update() {
		game.hero.animCounter++;
		if (game.hero.animCounter >= 1000) {
			game.hero.animCounter = 0;
		}
		if (delay != -1) {
			delay--;
			if (delay == 0) {
				exit();
			}
		}
		// Each axis moves on its own per tick, so a walk is diagonal until one axis arrives; when
		// both move, the y step's direction overwrites the x step's.
		if (targetX != -1 || targetY != -1) {
			// Обработка движения.
			if (targetX != -1) {
				if (currentX < targetX) {
					currentX += speed;
					game.hero.direction = 1;
					if (currentX >= targetX) {
						currentX = targetX;
						targetX = -1;
					}
				} else
					if (currentX >= targetX) {
						currentX -= speed;
						game.hero.direction = -1;
						if (currentX <= targetX) {
							currentX = targetX;
							targetX = -1;
						}
					}
			}
			if (targetY != -1) {
				if (currentY < targetY) {
					currentY += speed;
					game.hero.direction = 2;
					if (currentY >= targetY) {
						currentY = targetY;
						targetY = -1;
					}
				} else
					if (currentY >= targetY) {
						currentY -= speed;
						game.hero.direction = 0;
						if (currentY <= targetY) {
							currentY = targetY;
							targetY = -1;
						}
					}
			}
			game.walkTick++;
			clampOffset(currentX, currentY);
			// Once both axes arrive during a walk, the next path point becomes the target; after
			// the last one onSelect runs.
			if (targetY == -1 && targetX == -1 && moving == true) {
				pathStep++;
				if (pathStep >= path.length) {
					onSelect();
				} else {
					// Назначить следующую точку.
					targetX = path[pathStep][0];
					targetY = path[pathStep][1];
				}
			}
		}
	}

	/**
	 * Releases the map, opens the game's menu game.menuId, deactivates the game and restores the
	 * saved hero direction and return screen.
	 */
	static void exit() {
		instance.clear();
		instance = null;
		game.openMenu(game.menuId, false);
		game.setActive(false);
		game.hero.direction = savedDirection;
		GameState.screen = returnState;
	}

	/**
	 * Drops the images and points; names are kept.
	 */
	void clear() {
		pointImage = null;
		mapImage = null;
		instance = null;
		points = null;
	}

	/**
	 * The hero's direction when the map opened; walking changes it, so exit and enterPoint put it
	 * back.
	 */
	static int savedDirection;

	/**
	 * Pauses the level and builds the map only if none exists, so an existing instance ignores
	 * selected, pmode and pstate. The saved direction and GameState.screen are set on every call.
	 */
	static void start(GameState game, int selected, int pmode, int back,
			int pstate) {
		game.pauseLevel();
		if (instance == null) {
			instance = new WorldMap(game, selected, pmode, -1, pstate);
		}
		savedState = back;
		savedDirection = WorldMap.game.hero.direction;
		GameState.screen = 72;
	}
}
