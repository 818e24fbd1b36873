package lanneria.pvz;

import javax.microedition.lcdui.Graphics;

public final class Projectile {
	
	/** 탄환 타입. */
	private int kind;
	
	/** 현재 위치 */
	private int curX, curY;	
	
	/** 시작 좌표와 목표 좌표. */
	private int startX, startY, targetX, targetY;	
	
	/** 발사 위치 (라인 번호). */
	private int row, column;
	
	/** 탄환 상태. */
	public int state;		
		
	private int speedFactor;	/* 속도 */
	private int frame;
	private int counter, dirX, dirY, elapsed, distance;
	
	private Projectile(int kind) {
		this.kind = kind;
	}
	
	/**
	 * 탄환을 생성한다.
	 * @param stateHint 사용되지 않음
	 * @param kind 탄환 타입
	 * @param row 발사 위치 (수직방향)
	 * @param column 발사 위치 (수평 방향, 열 번호)
	 * @param sx 발사 위치 (x좌표)
	 * @param sy 발사 위치 (y좌표)
	 * @param tx 목표 위치 (x좌표)
	 * @param ty 목표 위치 (y좌표)
	 * @return 생성된 탄환
	 */
	public static Projectile create(int stateHint, int kind, int row, int column, int sx, int sy, int tx, int ty) {
		Projectile self = new Projectile(kind);
		self.row = row;
		self.column = column;
		self.startX = sx;
		self.startY = sy;
		self.targetX = tx;
		self.targetY = ty;
		self.curX = sx;
		self.curY = sy;
		switch (kind) {
		case 0:
		case 4:
			// The divisor 12 and the constant 7 make the horizontal step per frame about (tx - sx)
			// / 12, because advance adds 7.0711 back on.
			self.speedFactor = ((self.targetX - self.startX) / 12 - 7) * 100000;
			self.frame = 0;
			break;
		case 3:
			int a=Math.abs(self.startX - self.targetX);
			int b=Math.abs(self.startY - self.targetY);
			// distance is the step count for the straight-line distance, as Actor.create takes it.
			// The projectile travels until projectileStats[2][2] * elapsed passes it.
			self.distance=GameData.stepsToReach(a*a+b*b);
			// dirX and dirY are ratios scaled by 10000. draw multiplies them back and divides by
			// 10000.
			self.dirY=b*10000/self.distance;
			self.dirX=a*10000/self.distance;
			self.elapsed=0;
		}
		return self;
	}
	
	public final void draw(Graphics g) {
		switch(kind){	
		case 0:
			// 목표 지점에 도달하면 이동을 멈추고, 벗어나면 소멸한다.
			if(this.curX<=this.targetX&&this.curY>this.targetY){
				// The projectile is removed if it lands left of the target or more than 25 pixels
				// below it. Otherwise it stays in place.
				if(this.curX<this.targetX||this.curY>this.targetY+25) this.state=9;
			}else{
				this.counter++;
				if(this.counter>0){
					this.frame+=GameData.projectileStats[this.kind][4];
					advance();
					this.counter=0;
				}
			}
			Unit.overlaySprites[9].setPosition(this.curX, this.curY);
			Unit.overlaySprites[9].paint(g);
			break;
		case 1:
			Unit.overlaySprites[6].setPosition(this.curX, this.curY);
			Unit.overlaySprites[6].paint(g);
			if(this.counter>GameData.projectileStats[this.kind][5]) this.state=9;
			else this.counter++;
			break;
		case 3:
			int a=Math.abs(this.dirY * GameData.actorStats[this.kind][4] * this.elapsed / 10000);
			int b=Math.abs(this.dirX * GameData.actorStats[this.kind][4] * this.elapsed / 10000);
			// The direction sign is taken from the start-to-target order because a and b are
			// absolute values.
			if(this.startX>this.targetX) this.curX = this.startX - b;
			else this.curX = this.startX + b;
			if(this.startY>this.targetY) this.curY = this.startY - a;
			else this.curY = this.startY + a;		
			this.elapsed++;
			Unit.overlaySprites[10].setPosition(this.curX, this.curY);
			Unit.overlaySprites[10].paint(g);
			// When the projectile finishes, it adds to the saved coins and flags the canvas
			// for a redraw.
			if(GameData.projectileStats[2][2] * this.elapsed > this.distance){
				SaveData.getInstance().coins += GameData.projectileStats[2][3];
				PlantGameCanvas.instance.dirty = true; 
				this.state=9;
			}
			break;
		case 4:{
			if (this.curY < this.targetY) {
				this.frame++;
				advance();
			} else {
				// The spawned unit sits with its bottom edge on targetY.
				final Unit unit=Unit.create(21, this.row, this.column, this.curX, this.targetY - Unit.sprites[21].getHeight(), 2);
				PlantGameCanvas.instance.zombies.addElement(unit);
				this.state=9;
			}
			Unit.sprites[21].setFrame(5);
			// The sprite's top is clamped so it is never drawn below the landing line.
			Unit.sprites[21].setPosition(this.curX,(this.curY > this.targetY - Unit.sprites[21].getHeight()) ? (this.targetY - Unit.sprites[21].getHeight()) : this.curY );
			Unit.sprites[21].paint(g);
		}
		default:
		}
	}
	
	
	public final int update(final Graphics g, final Plant target) {
		int result = 0;
		switch(kind){
		case 0:
			if(target != null && this.row == target.row){
				final int width=GameData.plantStats[target.type][3];
				final int height=GameData.plantStats[target.type][4];
				if(PlantGameCanvas.intersects(
					this.curX,this.curY,GameData.projectileStats[this.kind][1],
					GameData.projectileStats[this.kind][2],target.posX,target.posY,width,height
				)){
					// Health may go to zero without changing state. Only a negative value sets
					// state 4.
					target.health-=GameData.projectileStats[this.kind][3];
					if(target.health<0) target.state=4;
					Unit.overlaySprites[9].setPosition(this.curX, this.curY);
					Unit.overlaySprites[9].paint(g);
					result=3;
					this.state=9;
				}
			}
			break;
		case 1:
			Unit.overlaySprites[6].setPosition(this.curX, this.curY);
			Unit.overlaySprites[6].paint(g);
			// State 4 returns 3 while counting and 9 once counter passes the limit.
			if(this.state==4){
				if(this.counter>GameData.projectileStats[this.kind][5]) result=9;
				else {
					result=3;
					this.counter++;
				}
			}else{
				if(target != null){
					if(Math.abs(this.curX - target.posX)<30&&Math.abs(this.curY - target.posY)<30){
						target.health-=GameData.projectileStats[this.kind][3];
						if(target.health<0) target.state=4;
						Unit.overlaySprites[6].setPosition(this.curX, this.curY);
						Unit.overlaySprites[6].paint(g);
					}
				}
				result=5;
			}
			break;
		case 2:
			result=1;
			if(PlantGameCanvas.instance.plantGrid[this.row][this.column] == null&&PlantGameCanvas.instance.nutGrid[this.row][this.column] == null){
				result=9;
			}else{
				Unit.overlaySprites[8].setPosition(this.curX, this.curY);
				Unit.overlaySprites[8].paint(g);
			}		
			break;
		case 3:
			result=1;
			break;
		case 4:
			result=1;
			break;
		}
		return result;
	}
	
	
	/**
	 * 좌표를 업데이트한다.
	 * 포물선 운동을 계산한다.
	 */
	private void advance() {
		// Horizontal motion is linear in frame. Each frame adds (707110 + speedFactor) / 100000
		// pixels. With sx=0 and tx=120, speedFactor is 300000, so frame 1 puts curX at 10.
		this.curX = this.startX + (707110 + this.speedFactor) * this.frame / 100000;
		// Vertical motion is a parabola, startY - (7.0711f + 4f - f²), in fixed point scaled by
		// 100000. With startY=100 and frame 1 this gives (10000000 - 1007110) / 100000 = 89.
		// Products like 100000*frame*frame are int arithmetic, so large frame values overflow.
		this.curY = (100000 * this.startY - (707110 * this.frame - 100000 * this.frame * this.frame + 400000 * this.frame)) / 100000;
	}
	
}
