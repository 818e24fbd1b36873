/*
 * Runs projectiles and short-lived effects, where a switch on kind picks each actor's per-frame
 * motion, drawing and effect on a unit. Speed, size, damage and timer limits come from the kind's
 * row in GameData.actorStats. create fills in the start and target points and, for some kinds,
 * precomputes straight-line ratios or an arc bias. drawAndUpdate (or drawRotating for kinds 14 to
 * 16) moves and paints an actor, while actOn and checkHit test it against one Unit and return a
 * result code. An actor ends itself by setting state to 9. Sprites are static and shared per kind,
 * so position, frame and transform are set on the shared Sprite just before each paint.
 */
package lanneria.pvz;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Projectile or effect whose behaviour is chosen by kind; kind indexes GameData.actorStats and
 * the shared sprite cache.
 */
public final class Actor
{
    /**
     * Read by move: 1 up, 2 left, 3 down, 4 right, 5 up-left, 6 down-left, 7 down-right, 8
     * up-right. create starts every actor at 4, and kinds 14 to 16 later switch between 7 and 8.
     */
    public int direction;
    /**
     * Target point: the direction of travel for kinds 3 and 4, and the landing point for the arc
     * kinds 9 and 11 to 13.
     */
    private int targetX;
    private int targetY;
    private int posX;
    private int posY;
    /**
     * Row compared against Unit.row in lane-restricted hit tests; kind 14 overwrites it with the
     * row of the unit it bounced off.
     */
    private int lane;
    /**
     * Damage given to create; in this class it is only passed on to the kind 5 actor spawned by
     * kind 15.
     */
    private int damage;
    /**
     * Origin for the kind 3 and 4 line formula and the applyArc formula, both of which recompute
     * position from here each frame.
     */
    private int startX;
    private int startY;
    /**
     * Set to 9 once an actor has run its course. Several kinds instead treat 4 as a phase in which
     * only their timer counts.
     */
    public int state;
    private int kind;
    /**
     * Bound whose meaning depends on kind: an x limit for straight shots (240 by default), the
     * limit for speed times tick for kinds 2 to 4, or for kinds 3 and 4 the value of
     * GameData.stepsToReach.
     */
    public int range;
    /**
     * Arc parameter that grows by the kind's speed (column 4) each step. Kind 9 treats a value
     * above 10 as landed, because applyArc brings y back to startY at about 11.
     */
    private int fallTimer;
    /**
     * Extra term added to the applyArc x coefficient, derived in create from the horizontal
     * distance to the target.
     */
    private int speedBias;
    /**
     * Frame counter. For kinds 2 to 4 it gives the distance travelled (speed times tick); for
     * kinds 14 to 16 it gives the rotation phase.
     */
    private int tick;
    /**
     * Vertical share of one range step, scaled by 10000; ratioX below is the horizontal share.
     * Both are set in create for kinds 3 and 4.
     */
    private int ratioY;
    private int ratioX;
    /**
     * Frame counter compared against actorStats column 5 to end timed phases.
     */
    private int timer;
    /**
     * Compared with Unit.lastBounceUid, so a kind 14 actor bounces off a given unit only once.
     */
    public int uid;
    /**
     * One Sprite per kind, loaded lazily by the constructor, so kind must be below 24. Every actor
     * of a kind paints through the same object.
     */
    public static Sprite[] sprites = new Sprite[24];

    private Actor(int kind)
    {
        this.kind = kind;
        timer = 0;
        if (sprites[this.kind] == null)
        {
            // The image is loaded only the first time a kind is constructed. Frame width and
            // height come from actorStats columns 1 and 2, which collides also uses as the hit
            // box.
            Image image = Unit.loadImage(new StringBuffer().append("/bin/b").append(this.kind).toString());
            sprites[this.kind] = new Sprite(image, GameData.actorStats[this.kind][1], GameData.actorStats[this.kind][2]);
        }
    }

    /**
     * Only kinds 14 to 16 move and paint here; any other kind returns without doing anything. The
     * range check runs after move, so the actor still paints on the frame it ends.
     */
    public final void drawRotating(Graphics graphics)
    {
        switch (kind)
        {
        case 14:
        case 15:
        case 16:
            // Once deflected off straight-right travel, the actor bounces between y 98 and y 255
            // (bottom edge): it turns down-right above the top and up-right below the bottom.
            if (direction != 4)
            {
                if (posY < 98)
                {
                    direction = 7;
                }
                if (posY + sprites[kind].getHeight() > 255)
                {
                    direction = 8;
                }
            }
            move();
            if (posX >= range)
            {
                state = 9;
            }
            tick++;
            // Every two ticks the sprite gets the next quarter turn: TRANS_NONE, TRANS_ROT90,
            // TRANS_ROT180, then TRANS_ROT270, so it makes one full spin every 8 frames.
            switch (tick % 8)
            {
            case 0:
            case 1:
                sprites[kind].setTransform(0);
                break;
            case 2:
            case 3:
                sprites[kind].setTransform(5);
                break;
            case 4:
            case 5:
                sprites[kind].setTransform(3);
                break;
            case 6:
            case 7:
                sprites[kind].setTransform(6);
                break;
            }
            sprites[kind].setFrame(0);
            sprites[kind].setPosition(posX, posY);
            sprites[kind].paint(graphics);
            break;
        }
    }
    /**
     * Per-kind movement, timing and painting for kinds 0 to 13. Kinds 14 to 16 and any unlisted
     * kind fall through and do nothing.
     */
    public final void drawAndUpdate(Graphics graphics)
    {
        switch (kind)
        {
        // Straight shots move right by their speed until x reaches range, which is 240 unless
        // changed after create.
        case 0:
        case 1:
            move();
            if (posX >= range)
            {
                state = 9;
            }
            sprites[kind].setPosition(posX, posY);
            sprites[kind].paint(graphics);
            return;
        // tick is incremented before the check. With speed 5 and range 240, tick 48 gives 240,
        // which does not end the actor, and tick 49 gives 245, which sets state 9.
        case 2:
            move();
            tick++;
            if (tick * GameData.actorStats[kind][4] > range)
            {
                state = 9;
            }
            sprites[kind].setPosition(posX, posY);
            sprites[kind].paint(graphics);
            return;
        case 3:
        case 4:
        {
            Actor actor = this;
            // Position is recomputed from the start point each frame rather than accumulated. For
            // example, ratioX 6000, speed 2 and tick 5 give stepX 6000 * 2 * 5 / 10000 = 6.
            int stepY = Math.abs(actor.ratioY * GameData.actorStats[actor.kind][4] * actor.tick / 10000);
            int stepX = Math.abs(actor.ratioX * GameData.actorStats[actor.kind][4] * actor.tick / 10000);
            // The ratios are absolute values, so the sign is chosen from which side of the start
            // the target lies on.
            if (actor.startX > actor.targetX)
            {
                actor.posX = actor.startX - stepX;
            }
            else
            {
                actor.posX = actor.startX + stepX;
            }
            if (actor.startY > actor.targetY)
            {
                actor.posY = actor.startY - stepY;
            }
            else
            {
                actor.posY = actor.startY + stepY;
            }
            tick++;
            sprites[kind].setPosition(posX, posY);
            sprites[kind].paint(graphics);
            // Once the distance travelled exceeds range, the kind's column 3 is added to
            // sunPoints, the canvas is marked dirty and the actor ends.
            if (GameData.actorStats[kind][4] * tick > range)
            {
                PlantGameCanvas.instance.sunPoints += GameData.actorStats[kind][3];
                PlantGameCanvas.instance.dirty = true;
                state = 9;
                return;
            }
        }
        break;
        // Stationary effects: they paint in place and end once timer passes column 5, marking the
        // canvas dirty.
        case 5:
        case 7:
            sprites[kind].setPosition(posX, posY);
            sprites[kind].paint(graphics);
            if (timer > GameData.actorStats[kind][5])
            {
                PlantGameCanvas.instance.dirty = true;
                state = 9;
                return;
            }
            timer++;
            return;
        // Kind 6 is painted by actOn. Here it only counts its timer once state is 4.
        case 6:
            if (state == 4)
            {
                if (timer > GameData.actorStats[kind][5])
                {
                    state = 9;
                    return;
                }
                timer++;
                return;
            }
            break;
        // Kind 8 lasts one frame; its stun is applied in actOn.
        case 8:
            state = 9;
            return;
        case 9:
            // Kind 9 follows the arc until fallTimer passes 10 and it is below targetY. It then
            // sits, showing frame 1 in state 4 and frame 0 otherwise, until timer passes column 5.
            if (fallTimer > 10 && posY > targetY)
            {
                if (state == 4)
                {
                    sprites[kind].setFrame(1);
                }
                else
                {
                    sprites[kind].setFrame(0);
                }
                if (timer > GameData.actorStats[kind][5])
                {
                    state = 9;
                }
                else
                {
                    timer++;
                }
            }
            else
            {
                fallTimer += GameData.actorStats[kind][4];
                applyArc();
                sprites[kind].setFrame(0);
            }
            // y is drawn no lower than startY, so a landed actor never paints below its launch
            // line.
            sprites[kind].setPosition(posX, posY > startY ? startY : posY);
            sprites[kind].paint(graphics);
            return;
        case 10:
            if (timer > GameData.actorStats[kind][5])
            {
                state = 9;
                return;
            }
            timer++;
            return;
        case 11:
            // Kinds 11 to 13 stop arcing once they are at or past targetX and below targetY. They
            // end only if they are beyond targetX or more than 25 px below targetY.
            if (posX >= targetX && posY > targetY)
            {
                if (posX > targetX || posY > targetY + 25)
                {
                    state = 9;
                }
            }
            else
            {
                timer++;
                if (timer > 0)
                {
                    fallTimer += GameData.actorStats[kind][4];
                    applyArc();
                    timer = 0;
                }
            }
            sprites[kind].setPosition(posX, posY);
            sprites[kind].paint(graphics);
            return;
        case 12:
        case 13:
            // In state 4, kinds 12 and 13 freeze on frame 1 and run down their timer instead of
            // moving.
            if (state == 4)
            {
                sprites[kind].setFrame(1);
                sprites[kind].setPosition(posX, posY);
                sprites[kind].paint(graphics);
                if (timer > GameData.actorStats[kind][5])
                {
                    state = 9;
                    return;
                }
                timer++;
                return;
            }
            if (posX >= targetX && posY > targetY)
            {
                if (posX > targetX || posY > targetY + 25)
                {
                    state = 9;
                }
            }
            else
            {
                timer++;
                if (timer > 0)
                {
                    fallTimer += GameData.actorStats[kind][4];
                    applyArc();
                    timer = 0;
                }
            }
            sprites[kind].setFrame(0);
            sprites[kind].setPosition(posX, posY);
            sprites[kind].paint(graphics);
            break;
        }
    }
    /**
     * Contact handling for kinds 14 to 16. It returns 1 when kind 14 touches a unit, 9 when kind
     * 15 bursts, and 0 otherwise, including for every other kind and for a null unit.
     */
    public final int checkHit(Unit unit)
    {
        int hit = 0;
        switch (kind)
        {
        case 14:
            if (unit != null && collides(unit.posX, unit.posY, GameData.zombieStats[unit.type][2], GameData.zombieStats[unit.type][3]))
            {
                // Contact after a deflection in the same row, or with a unit this uid has already
                // hit, counts as a hit but changes nothing.
                if (direction != 4 && lane == unit.row)
                {
                    hit = 1;
                }
                else if (unit.lastBounceUid == uid)
                {
                    hit = 1;
                }
                else
                {
                    lane = unit.row;
                    unit.lastBounceUid = uid;
                    Actor actor;
                    int dir;
                    // Row 0 forces down-right and row 4 forces up-right. Other rows flip the
                    // current diagonal, or pick one at random (even gives down-right) if the actor
                    // is still moving straight.
                    if (unit.row == 0)
                    {
                        actor = this;
                        dir = 7;
                    }
                    else if (unit.row == 4)
                    {
                        actor = this;
                        dir = 8;
                    }
                    else if (direction == 7)
                    {
                        actor = this;
                        dir = 8;
                    }
                    else if (direction == 8)
                    {
                        actor = this;
                        dir = 7;
                    }
                    else
                    {
                        actor = this;
                        if (GameData.randomBelow(10) % 2 == 0)
                        {
                            dir = 7;
                        }
                        else
                        {
                            dir = 8;
                        }
                    }
                    actor.direction = dir;
                    // An engaged unit of type 4 or 6 first has its health set to 20, and only a
                    // second bounce clears engaged. Other engaged types lose engaged at once, and
                    // a unit that is not engaged gets state 4.
                    if (unit.engaged)
                    {
                        if (unit.type == 4 || unit.type == 6)
                        {
                            if (unit.health == 20)
                            {
                                unit.engaged = false;
                            }
                            else
                            {
                                unit.health = 20;
                            }
                        }
                        else
                        {
                            unit.engaged = false;
                        }
                    }
                    else
                    {
                        unit.state = 4;
                    }
                    hit = 1;
                }
            }
            break;
        case 15:
            if (unit != null && collides(unit.posX, unit.posY, GameData.zombieStats[unit.type][2], GameData.zombieStats[unit.type][3]))
            {
                // Spawns a kind 5 effect offset up and left by this sprite's own size and queues
                // it on the canvas's projectiles list.
                Actor actor = create(2, 5, lane, damage, posX - sprites[kind].getWidth(), posY - sprites[kind].getHeight(), 0, 0);
                PlantGameCanvas.instance.projectiles.addElement(actor);
                hit = 9;
            }
            break;
        case 16:
            // Kind 16 acts on a unit in its row that matches the mask and is within 10 px.
            if (unit != null && matchesTarget(unit.layer, unit.row, unit.posX))
            {
                unit.state = 4;
                hit = 0;
            }
            break;
        }
        return hit;
    }



    /**
     * Applies the kind's effect to one unit, which may be null. It returns 9 on a hit or when a
     * post-hit timer expires, 3 while that timer runs or on a kind 11 hit, 5 while an area or
     * landed effect is live, 1 for kinds 3 and 4 and a kind 9 still arcing, and 0 when nothing
     * applies.
     */
    public final int actOn(Graphics g, Unit unit)
    {
        int result = 0;
        switch (kind)
        {

        case 0:
            // A hit needs the same row, a matching mask and a gap of at most 10 px. A unit gets
            // state 4 only when its health goes below zero, so 10 damage to 10 health leaves it at
            // 0 and still alive.
            if (unit != null && matchesTarget(unit.layer, unit.row, unit.posX))
            {
                unit.health -= GameData.actorStats[kind][3];
                if (unit.health < 0)
                {
                    unit.state = 4;
                }
                state = 4;
                result = 9;
            }
            break;
        case 1:
            if (unit != null && matchesTarget(unit.layer, unit.row, unit.posX))
            {
                unit.health -= GameData.actorStats[kind][3];
                if (unit.health < 0)
                {
                    unit.state = 4;
                }
                // Only unit types with zombieStats column 9 equal to 1 are slowed, for column 5
                // frames.
                if (GameData.zombieStats[unit.type][9] == 1)
                {
                    unit.slowed = true;
                    unit.slowTimer = GameData.actorStats[kind][5];
                }
                state = 4;
                result = 9;
            }
            break;
        case 2:
            if (unit != null && collides(unit.posX, unit.posY, GameData.zombieStats[unit.type][2], GameData.zombieStats[unit.type][3]))
            {
                // Unit types with zombieStats column 8 equal to 1 take double damage; a column 3
                // value of 20 becomes 40.
                if (GameData.zombieStats[unit.type][8] == 1)
                {
                    unit.health -= GameData.actorStats[kind][3] << 1;
                }
                else
                {
                    unit.health -= GameData.actorStats[kind][3];
                }
                if (unit.health < 0)
                {
                    unit.state = 4;
                }
                state = 4;
                result = 9;
            }
            break;
        case 3:
            result = 1;
            break;
        case 4:
            // Outside state 4, kind 4 adds the kind's sun value once its distance passes range and
            // then moves to state 4. drawAndUpdate has its own version of the same range check.
            if (state != 4)
            {
                if (GameData.actorStats[kind][4] * tick > range)
                {
                    PlantGameCanvas.instance.sunPoints += GameData.actorStats[kind][3];
                    PlantGameCanvas.instance.dirty = true;
                    state = 4;
                }
                result = 1;
            }
            break;
        case 5:
            sprites[kind].setPosition(posX, posY);
            sprites[kind].paint(g);
            if (state == 4)
            {
                if (timer > GameData.actorStats[kind][5])
                {
                    PlantGameCanvas.instance.dirty = true;
                    result = 9;
                    break;
                }
                result = 3;
                timer++;
                break;
            }
            // Kind 5 damages any overlapping unit whose layer matches the mask, with no row check.
            // A kill also sets unit.active.
            if (unit != null && (GameData.actorStats[kind][0] & unit.layer) > 0 && collides(unit.posX, unit.posY, GameData.zombieStats[unit.type][2], GameData.zombieStats[unit.type][3]))
            {
                unit.health -= GameData.actorStats[kind][3];
                if (unit.health < 0)
                {
                    unit.state = 4;
                    unit.active = true;
                }
                sprites[kind].setPosition(posX, posY);
                sprites[kind].paint(g);
            }
            result = 5;
            break;
        case 6:
            // Anchored to plant type 4's footprint: centred on its width (plantStats column 3) and
            // bottom-aligned to its height (column 4). With a plant width of 30 and a sprite width
            // of 20, the x offset is 15 - 10 = 5.
            sprites[kind].setPosition(posX + GameData.plantStats[4][3] / 2 - GameData.actorStats[6][1] / 2, posY + GameData.plantStats[4][4] - GameData.actorStats[6][2]);
            sprites[kind].paint(g);
            if (state == 4)
            {
                if (timer > GameData.actorStats[kind][5])
                {
                    result = 9;
                    break;
                }
                timer++;
                result = 3;
                break;
            }
            // Kind 6 uses a wider 20 px tolerance than the 10 px that matchesTarget uses.
            if (unit != null && isNearTarget(unit.layer, unit.row, unit.posX, 20))
            {
                unit.health -= GameData.actorStats[kind][3];
                if (unit.health < 0)
                {
                    unit.state = 4;
                    unit.trapKilled = true;
                }
            }
            result = 5;
            break;
        case 7:
            sprites[kind].setPosition(posX, posY);
            sprites[kind].paint(g);
            if (state == 4)
            {
                if (timer > GameData.actorStats[kind][5])
                {
                    result = 9;
                    break;
                }
                result = 3;
                timer++;
                break;
            }
            // Kind 7 hits across a 150 px square that starts 60 px left of and above its own
            // position.
            if (unit != null && (GameData.actorStats[kind][0] & unit.layer) > 0 && PlantGameCanvas.intersects(posX - 60, posY - 60, 150, 150, unit.posX, unit.posY, GameData.zombieStats[unit.type][2], GameData.zombieStats[unit.type][3]))
            {
                unit.health -= GameData.actorStats[kind][3];
                if (unit.health < 0)
                {
                    unit.state = 4;
                    unit.active = true;
                }
                sprites[kind].setPosition(posX, posY);
                sprites[kind].paint(g);
            }
            result = 5;
            break;
        case 8:
            // Stun, and the slow for eligible types, both last column 5 frames. The result stays
            // 0.
            if (unit != null)
            {
                unit.stunned = true;
                unit.stunTimer = GameData.actorStats[kind][5];
                if (GameData.zombieStats[unit.type][9] == 1)
                {
                    unit.slowed = true;
                    unit.slowTimer = GameData.actorStats[kind][5];
                }
            }
            break;
        case 9:
            // Below 11 the kind 9 arc has not come back down, matching the fallTimer greater than
            // 10 test in drawAndUpdate.
            if (fallTimer < 11)
            {
                result = 1;
                break;
            }
            if (state == 4)
            {
                if (timer > GameData.actorStats[kind][5])
                {
                    result = 9;
                    break;
                }
                timer++;
                result = 3;
                sprites[kind].setFrame(1);
            }
            else if (unit != null && unit.row == lane && (GameData.actorStats[kind][0] & unit.layer) > 0 && collides(unit.posX, unit.posY, GameData.zombieStats[unit.type][2], GameData.zombieStats[unit.type][3]))
            {
                unit.health -= GameData.actorStats[kind][3];
                if (unit.health < 0)
                {
                    unit.state = 4;
                }
                result = 5;
                sprites[kind].setFrame(0);
            }
            sprites[kind].setPosition(posX, posY > startY ? startY : posY);
            sprites[kind].paint(g);
            break;
        case 10:
            // Tiles the sprite across the 240 px width: with a width of 50, 240 / 50 + 1 = 5
            // copies sit at x 0 to 200 and cover up to 250.
            for (int i = 0; i < 240 / GameData.actorStats[kind][1] + 1; i++)
            {
                sprites[kind].setPosition(i *GameData.actorStats[kind][1], posY);
                sprites[kind].paint(g);
            }
            if (state == 4)
            {
                if (timer > GameData.actorStats[kind][5])
                {
                    result = 9;
                    break;
                }
                result = 3;
                timer++;
                break;
            }
            // Kind 10 damages every matching unit in its row regardless of x.
            if (unit != null && unit.row == lane && (GameData.actorStats[kind][0] & unit.layer) > 0)
            {
                unit.health -= GameData.actorStats[kind][3];
                if (unit.health < 0)
                {
                    unit.state = 4;
                    unit.active = true;
                }
                result = 5;
            }
            break;
        case 11:
            // Kind 11 hits only once: it paints, ends itself with state 9 and returns 3.
            if (unit != null && lane == unit.row && (GameData.actorStats[kind][0] & unit.layer) > 0 && collides(unit.posX, unit.posY, GameData.zombieStats[unit.type][2], GameData.zombieStats[unit.type][3]))
            {
                unit.health -= GameData.actorStats[kind][3];
                if (unit.health < 0)
                {
                    unit.state = 4;
                }
                sprites[kind].setPosition(posX, posY);
                sprites[kind].paint(g);
                result = 3;
                state = 9;
            }
            break;
        case 12:
            if (state == 4)
            {
                sprites[kind].setFrame(1);
                sprites[kind].setPosition(posX, posY);
                sprites[kind].paint(g);
                if (timer > GameData.actorStats[kind][5])
                {
                    result = 9;
                    break;
                }
                timer++;
                result = 3;
                break;
            }
            if (unit != null && lane == unit.row && (GameData.actorStats[kind][0] & unit.layer) > 0 && collides(unit.posX, unit.posY, GameData.zombieStats[unit.type][2], GameData.zombieStats[unit.type][3]))
            {
                unit.health -= GameData.actorStats[kind][3];
                if (unit.health < 0)
                {
                    unit.state = 4;
                }
                sprites[kind].setPosition(posX, posY);
                sprites[kind].paint(g);
                result = 5;
            }
            break;
        case 13:
            if (state == 4)
            {
                sprites[kind].setFrame(1);
                sprites[kind].setPosition(posX, posY);
                sprites[kind].paint(g);
                if (timer > GameData.actorStats[kind][5])
                {
                    result = 9;
                    break;
                }
                timer++;
                result = 3;
                break;
            }
            // Kind 13 behaves like kind 12 but also slows eligible unit types.
            if (unit != null && lane == unit.row && (GameData.actorStats[kind][0] & unit.layer) > 0 && collides(unit.posX, unit.posY, GameData.zombieStats[unit.type][2], GameData.zombieStats[unit.type][3]))
            {
                unit.health -= GameData.actorStats[kind][3];
                if (unit.health < 0)
                {
                    unit.state = 4;
                }
                if (GameData.zombieStats[unit.type][9] == 1)
                {
                    unit.slowed = true;
                    unit.slowTimer = GameData.actorStats[kind][5];
                }
                sprites[kind].setPosition(posX, posY);
                sprites[kind].paint(g);
                result = 5;
            }
            break;
        }
        return result;
    }
    /**
     * Moves one step of the kind's speed (column 4) in the current direction; any other direction
     * value leaves the position unchanged.
     */
    private void move()
    {
        switch (direction)
        {
        case 1:
            posY -= GameData.actorStats[kind][4];
            return;
        case 2:
            posX -= GameData.actorStats[kind][4];
            return;
        case 3:
            posY += GameData.actorStats[kind][4];
            return;
        case 4:
            posX += GameData.actorStats[kind][4];
            return;
        case 5:
            posX -= GameData.actorStats[kind][4];
            posY -= GameData.actorStats[kind][4];
            return;
        case 6:
            posX -= GameData.actorStats[kind][4];
            posY += GameData.actorStats[kind][4];
            return;
        case 7:
            posX += GameData.actorStats[kind][4];
            posY += GameData.actorStats[kind][4];
            return;
        case 8:
            posX += GameData.actorStats[kind][4];
            posY -= GameData.actorStats[kind][4];
            break;
        }
    }

    // Places the actor on a parabolic arc from its start point, in fixed point scaled by 100000.
    private void applyArc()
    {
        // With speedBias 0 and fallTimer 2, x gains 1414220 / 100000 = 14. y from 100 becomes
        // (10000000 - 1814220) / 100000 = 81. The quadratic term peaks the arc near fallTimer 5.5
        // and returns y to startY near 11.
        posX = startX + (707110 + speedBias) * fallTimer / 100000;
        int term = fallTimer * 400000;
        posY = (100000 * startY - (707110 * fallTimer - 100000 * fallTimer * fallTimer + term)) / 100000;
    }

    private boolean matchesTarget(int mask, int row, int x)
    {
        return isNearTarget(mask, row, x, 10);
    }

    /**
     * The distance test is inclusive, so a gap of exactly the tolerance still matches.
     */
    private boolean isNearTarget(int mask, int row, int x, int tolerance)
    {
        // The unit must be in the same lane and match the kind's target mask in actorStats column
        // 0.
        if (lane == row && (GameData.actorStats[kind][0] & mask) != 0)
        {
            int dx;
            if ((dx = posX - x) >= -tolerance && dx <= tolerance)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The actor's hit box is its sprite frame size from actorStats at its current position.
     */
    private boolean collides(int x, int y, int width, int height)
    {
        return PlantGameCanvas.intersects(posX, posY, GameData.actorStats[kind][1], GameData.actorStats[kind][2], x, y, width, height);
    }

    /**
     * Every actor starts at its start point, moving right with range 240. The kind-specific setup
     * below then overrides range or adds movement state.
     */
    public static Actor create(int unused, int kind, int lane, int damage, int startX, int startY, int targetX, int targetY)
    {
        Actor actor;
        (actor = new Actor(kind)).lane = lane;
        actor.damage = damage;
        actor.startX = startX;
        actor.startY = startY;
        actor.targetX = targetX;
        actor.targetY = targetY;
        actor.posX = startX;
        actor.posY = startY;
        actor.direction = 4;
        actor.range = 240;
        switch (kind)
        {
        case 2:
            actor.tick = 0;
            break;
        case 3:
        case 4:
        {
            Actor other = actor;
            int dx = Math.abs(other.startX - other.targetX);
            int dy = Math.abs(other.startY - other.targetY);
            // The ratios store each axis's share of range scaled by 10000; dx 30 with range 50
            // gives ratioX 6000.
            other.range = GameData.stepsToReach(dx * dx + dy * dy);
            other.ratioY = dy * 10000 / other.range;
            other.ratioX = dx * 10000 / other.range;
            other.tick = 0;
            break;
        }
        case 9:
        case 11:
        case 12:
        case 13:
            // For a target 120 px to the right, speedBias is (10 - 7) * 100000 = 300000, so
            // applyArc moves x by 1007110 * 11 / 100000 = 110 by fallTimer 11.
            actor.speedBias = ((actor.targetX - actor.startX) / 12 - 7) * 100000;
            actor.fallTimer = 0;
            break;
        }
        return actor;
    }
}
