/*
 * Models one placed plant on the game grid. The constructor fills per-plant state from the
 * GameData tables and lazily loads one Sprite per plant type, which every plant of that type
 * shares, plus a shared sleep overlay image. Each call to update() takes the graphics context and
 * one target Unit and picks a behaviour from stats column 5. That behaviour advances the plant's
 * own frameTick timer and may paint, add Actor projectiles to
 * PlantGameCanvas.instance.projectiles, or change the target's health, state, layer or engagement.
 * draw() paints by type alone, deriving the frame from health or the timer. Because the Sprite is
 * shared, each paint sets the position, and most set the frame, immediately before painting.
 */
package lanneria.pvz;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Final, with a private constructor, so instances come only from create().
 */
public final class Plant
{

    /**
     * Takes the plant type, the grid row and column, and the top-left pixel position. The types
     * that check the layout flag (6 excluded) read PlantGameCanvas.instance.worldIndex, so the
     * canvas instance must exist before those are built.
     */
    private Plant(final int tp, final int rw, final int cl, final int px, final int py)
    {
        type = tp;
        posX = px;
        posY = py;
        row = rw;
        col = cl;
        // The first plant of a type loads the image and builds the Sprite, with frame width and
        // height from columns 3 and 4. Later plants reuse it, so frame and position set on it
        // affect every plant of that type, and type must stay below 30, the length of sprites.
        if(Plant.sprites[type] == null)
            {
                final Image img = lanneria.pvz.Unit.loadImage(new StringBuffer()
                                                            .append("/bin/p").append(type).toString());
                Plant.sprites[type] = new Sprite(img, lanneria.pvz.GameData.plantStats[type][3], lanneria.pvz.GameData.plantStats[type][4]);
            }
        // Starting health comes from column 6; update() case 9 splits this same value into thirds
        // to pick a damage frame.
        health = lanneria.pvz.GameData.plantStats[type][6];
        counter = 0;
        frame = 0;
        active = true;
        // Wall-clock milliseconds at construction; nothing in this class reads it.
        spawnTime = System.currentTimeMillis();
        // Chooses the starting timer per type; frameTick otherwise keeps the field default of 0.
        switch(type)
            {
            default:
                frameTick = 0;
                break;

            case 25: // '\031'
            case 29: // '\035'
                // Shifts these two types 5 pixels left; their frameTick stays at the field default
                // of 0.
                posX -= 5;
                break;

            case 9: // '\t'
                // When entry [2][4] of the current world's layout is 1, type 9 starts asleep;
                // asleep or not, it falls through to the half-period start below.
                if(lanneria.pvz.GameData.levelLayouts[lanneria.pvz.PlantGameCanvas.instance.worldIndex][2][4] == 1)
                    {
                        sleeping = true;
                    }
                // fall through

            case 1: // '\001'
            case 27: // '\033'
                // Starting at half the period shortens the first cycle. For example, in update()
                // case 7 with column 2 = 100, type 1 starts at 50 and first spawns once frameTick
                // exceeds 100, after 51 calls instead of 101.
                frameTick = lanneria.pvz.GameData.plantStats[type][2] / 2;
                break;

            case 8: // '\b'
            case 10: // '\n'
            case 11: // '\013'
            case 12: // '\f'
            case 28: // '\034'
                frameTick = 0;
                // These types start their timer at 0 and sleep under the same layout flag as type
                // 9.
                if(lanneria.pvz.GameData.levelLayouts[lanneria.pvz.PlantGameCanvas.instance.worldIndex][2][4] == 1)
                    {
                        sleeping = true;
                    }
                break;

            case 17: // '\021'
                // Only type 17 clears active here, and no method in this class reads the flag.
                active = false;
                break;

            case 21: // '\025'
            case 6: // '\006'
                // Starting at the full period arms these types almost at once: the next call
                // raises frameTick to column 2 + 1, and the call after that can already strike.
                frameTick = lanneria.pvz.GameData.plantStats[type][2];
                if(type == 21 && lanneria.pvz.GameData.levelLayouts[lanneria.pvz.PlantGameCanvas.instance.worldIndex][2][4] == 1)
                    {
                        sleeping = true;
                    }
                break;
            }
        // The overlay image is loaded only when a sleeping plant is built, and that one image is
        // shared by every plant.
        if(sleeping && Plant.zzzImage == null)
            {
                Plant.zzzImage = lanneria.pvz.Unit.loadImageSafe("/res/plant_zzz.png");
            }
    }

    /**
     * Paints using only the plant's own fields, with no target. Types 20 and 6 derive their frame
     * here, while the other listed types show the frame update() last stored.
     */
    public final void draw(final Graphics g)
    {
        switch(type)
            {
            default:
                Plant.sprites[type].setFrame(frame);
                Plant.sprites[type].setPosition(posX, posY);
                Plant.sprites[type].paint(g);
                break;

            case 20: // '\024'
                // The threshold is column 2 halved. For example, with column 2 = 400, health above
                // 200 shows frame 0, health 1 to 200 shows frame 1, and health 0 or below sets
                // state 4 but still paints the last frame.
                if(health > lanneria.pvz.GameData.plantStats[type][2] / 2)
                    {
                        frame = 0;
                    }
                else if(health > 0)
                    {
                        frame = 1;
                    }
                else
                    {
                        state = 4;
                    }
                Plant.sprites[type].setFrame(frame);
                Plant.sprites[type].setPosition(posX, posY);
                Plant.sprites[type].paint(g);
                break;

            case 6: // '\006'
                // frameTick is the same counter update() uses for type 6, so each call here also
                // moves that plant's strike timer forward until it passes column 2, after which
                // the frame is held at 0.
                if(frameTick > lanneria.pvz.GameData.plantStats[type][2])
                    frame = 0;
                else
                    {
                        ++frameTick;
                    }
                Plant.sprites[type].setFrame(frame);
                Plant.sprites[type].setPosition(posX, posY);
                Plant.sprites[type].paint(g);
                break;

            case 22: // '\026'
            case 25: // '\031'
            case 29: // '\035'
                // Types 22, 25, 29, 10 and 28 reach the paint with frame forced to 0. Types 8, 9,
                // 11, 12 and 21 paint whatever frame update() last left.
                frame = 0;
                // fall through

            case 10: // '\n'
            case 28: // '\034'
                frame = 0;
                // fall through

            case 8: // '\b'
            case 9: // '\t'
            case 11: // '\013'
            case 12: // '\f'
            case 21: // '\025'
                Plant.sprites[type].setFrame(frame);
                Plant.sprites[type].setPosition(posX, posY);
                Plant.sprites[type].paint(g);
                break;
            }
        if(sleeping)
            {
                // The overlay is drawn 15 pixels right of the plant's left edge; anchor 0 is
                // treated by MIDP Graphics as top-left.
                g.drawImage(Plant.zzzImage, posX + 15, posY, 0);
            }
    }

    /**
     * Runs one step of behaviour against target u, chosen by plantStats[type][5]; u may be null,
     * and most branches check for that first. The result is true in most branches that paint or
     * act. However, case 7 types without a sub-case and case 11 types 13 and 20 return true
     * without painting, and case 11 types 17, 21 and 4 can return false after painting. A false
     * result therefore does not guarantee the plant went unpainted.
     */
    public final boolean update(final Graphics g, final Unit u)
    {
        boolean update = false;
        // Column 5 selects the behaviour family; types within a family are then told apart by
        // nested switches on type.
        switch(lanneria.pvz.GameData.plantStats[type][5])
            {
            default:
                update = false;
                break;

            case 1: // '\001'
                // Acts only on a target in the same row whose layer equals stats column 13.
                // Otherwise the call returns false and draw() paints the plant.
                if(u == null || row != u.row || lanneria.pvz.GameData.plantStats[type][13] != u.layer)
                    {
                        update = false;
                        break;
                    }
                // No setFrame here, so the shared sprite shows whatever frame was last set on it
                // by any plant of this type.
                Plant.sprites[type].setPosition(posX, posY);
                Plant.sprites[type].paint(g);
                // A sleeping plant still paints and reports true, but its timer never advances, so
                // it never fires.
                if(sleeping)
                    {
                        g.drawImage(Plant.zzzImage, posX + 15, posY, 0);
                        update = true;
                        break;
                    }
                // Fires on the call where frameTick has reached column 2 + 1, so there is one shot
                // every column 2 + 2 calls. For example, with 30 it fires once every 32 calls
                // spent facing a valid target.
                if(frameTick > lanneria.pvz.GameData.plantStats[type][2])
                    {
                        frameTick = 0;
                        // The muzzle point is the plant position offset by columns 0 and 1.
                        final int bx = posX + lanneria.pvz.GameData.plantStats[type][0];
                        final int by = posY + lanneria.pvz.GameData.plantStats[type][1];
                        switch(type)
                            {
                            default:
                                break;

                            case 19: // '\023'
                                // Type 19 fires two projectiles per cycle: the second starts 15
                                // pixels further left and gets direction 2.
                                Actor pro = Actor.create(type, 0, row, col, bx, by, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro);
                                pro = Actor.create(type, 0, row, col, bx - 15, by, 0, 0);
                                pro.direction = 2;
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro);
                                break;

                            case 5: // '\005'
                                // Type 5 spawns kind 1 and type 0 spawns kind 0. Other types
                                // without a sub-case only reset the timer and spawn nothing.
                                final Actor pro2 = Actor.create(type, 1, row, col, bx, by, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro2);
                                break;

                            case 0: // '\0'
                                final Actor pro3 = Actor.create(type, 0, row, col, bx, by, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro3);
                                break;

                            case 8: // '\b'
                                // The target must be at most 5 pixels left of the plant and at
                                // most column 7 pixels right. When it is outside that span, the
                                // timer has already been reset, so the plant waits a full cycle
                                // before trying again.
                                final int diff = u.posX - posX;
                                if(diff < -5 || diff > lanneria.pvz.GameData.plantStats[type][7])
                                    {
                                        break;
                                    }
                                final Actor pro4 = Actor.create(type, 2, row, col, bx, by, 0, 0);
                                // The projectile carries the same column 7 range used for the
                                // check above.
                                pro4.range = lanneria.pvz.GameData.plantStats[type][7];
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro4);
                                break;
                            }
                        update = true;
                        break;
                    }
                ++frameTick;
                update = true;
                break;

            case 3: // '\003'
                // Same row in any layer qualifies. The timer advances only while such a target is
                // present, and the plant is not painted here otherwise.
                if(u != null && row == u.row)
                    {
                        final int bx = posX + lanneria.pvz.GameData.plantStats[type][0];
                        final int by = posY + lanneria.pvz.GameData.plantStats[type][1];
                        ++frameTick;
                        // Fires four shots per cycle: at column 2, then every column 7 ticks after
                        // it, with the reset on the fourth. For example, with 40 and 3 the shots
                        // fall at 40, 43, 46 and 49, after which the count restarts from 0.
                        if(frameTick == lanneria.pvz.GameData.plantStats[type][2])
                            {
                                final Actor pro5 = Actor.create(type, 0, row, col, bx, by, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro5);
                            }
                        else if(frameTick == lanneria.pvz.GameData.plantStats[type][2] + lanneria.pvz.GameData.plantStats[type][7])
                            {
                                final Actor pro5 = Actor.create(type, 0, row, col, bx, by, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro5);
                            }
                        else if(frameTick == lanneria.pvz.GameData.plantStats[type][2] + (lanneria.pvz.GameData.plantStats[type][7] << 1))
                            {
                                final Actor pro5 = Actor.create(type, 0, row, col, bx, by, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro5);
                            }
                        else if(frameTick >= lanneria.pvz.GameData.plantStats[type][2] + lanneria.pvz.GameData.plantStats[type][7] * 3)
                            {
                                final Actor pro5 = Actor.create(type, 0, row, col, bx, by, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro5);
                                frameTick = 0;
                            }
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        update = true;
                        break;
                    }
                update = false;
                break;

            case 2: // '\002'
                if(u != null && row == u.row)
                    {
                        final int bx = posX + lanneria.pvz.GameData.plantStats[type][0];
                        final int by = posY + lanneria.pvz.GameData.plantStats[type][1];
                        ++frameTick;
                        // Two shots per cycle: one at column 2, and a second at column 2 + column
                        // 7, which also resets the timer. For example, 40 and 5 give shots at 40
                        // and 45.
                        if(frameTick == lanneria.pvz.GameData.plantStats[type][2])
                            {
                                final Actor pro6 = Actor.create(type, 0, row, col, bx, by, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro6);
                            }
                        else if(frameTick >= lanneria.pvz.GameData.plantStats[type][2] + lanneria.pvz.GameData.plantStats[type][7])
                            {
                                final Actor pro6 = Actor.create(type, 0, row, col, bx, by, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro6);
                                frameTick = 0;
                            }
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        update = true;
                        break;
                    }
                update = false;
                break;

            case 4: // '\004'
                if(u == null)
                    {
                        update = false;
                        break;
                    }
                // rows above and below, clamped to the grid
                int downRow = row - 1;
                // The neighbouring rows are clamped to the grid. For example, with 5 rows, row 0
                // covers rows 0 to 1, row 4 covers rows 3 to 4, and row 2 covers rows 1 to 3.
                if(downRow < 0)
                    {
                        downRow = 0;
                    }
                int upRow = row + 1;
                if(upRow > lanneria.pvz.PlantGameCanvas.instance.plantGrid.length - 1)
                    {
                        upRow = lanneria.pvz.PlantGameCanvas.instance.plantGrid.length - 1;
                    }
                // A target in any covered row arms the plant, not just one in its own row.
                if(u.row < downRow || u.row > upRow)
                    {
                        update = false;
                        break;
                    }
                final int bx = posX + lanneria.pvz.GameData.plantStats[type][0];
                // Fires when frameTick exceeds column 2, so there is one volley every column 2 + 2
                // calls.
                if(frameTick > lanneria.pvz.GameData.plantStats[type][2])
                    {
                        // The y for a neighbouring row is that row's offset from getRowOffset,
                        // minus the sprite height, plus column 1. The plant's own row instead uses
                        // posY plus column 1.
                        final int by2 = lanneria.pvz.GameData.plantStats[type][1] + lanneria.pvz.GameData.getRowOffset(lanneria.pvz.PlantGameCanvas.instance.worldIndex, downRow) - Plant.sprites[type].getHeight();
                        final Actor proj = Actor.create(type, 0, downRow, col, bx, by2, 0, 0);
                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(proj);
                        final int by3 = lanneria.pvz.GameData.plantStats[type][1] + lanneria.pvz.GameData.getRowOffset(lanneria.pvz.PlantGameCanvas.instance.worldIndex, upRow) - Plant.sprites[type].getHeight();
                        final Actor proj2 = Actor.create(type, 0, upRow, col, bx, by3, 0, 0);
                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(proj2);
                        // The third shot is added only when three distinct rows are covered. At a
                        // grid edge, downRow or upRow already equals the plant's row, so the two
                        // shots cover it without a duplicate.
                        if(upRow - downRow + 1 > 2)
                            {
                                final int by4 = lanneria.pvz.GameData.plantStats[type][1] + posY;
                                final Actor proj3 = Actor.create(type, 0, row, col, bx, by4, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(proj3);
                            }
                        frameTick = 0;
                    }
                else
                    {
                        ++frameTick;
                    }
                Plant.sprites[type].setPosition(posX, posY);
                Plant.sprites[type].paint(g);
                update = true;
                break;

            case 6: // '\006'
                // Requires a target in the same row that is not left of the plant, that is, u.posX
                // is at least posX.
                if(u == null || row != u.row || u.posX < posX)
                    {
                        update = false;
                        break;
                    }
                Plant.sprites[type].setFrame(frame);
                Plant.sprites[type].setPosition(posX, posY);
                Plant.sprites[type].paint(g);
                // Fires when frameTick exceeds column 2. The target's current position is passed
                // to the projectile, and types 22, 25 and 29 map to kinds 11, 12 and 13; other
                // types reset without spawning.
                if(frameTick > lanneria.pvz.GameData.plantStats[type][2])
                    {
                        frame = 1;
                        frameTick = 0;
                        Actor pro5;
                        switch(type)
                            {
                            default:
                                break;

                            case 22: // '\026'
                                pro5 = Actor.create(type, 11, row, col, posX, posY, u.posX, u.posY);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro5);
                                break;

                            case 25: // '\031'
                                pro5 = Actor.create(type, 12, row, col, posX, posY, u.posX, u.posY);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro5);
                                break;

                            case 29: // '\035'
                                pro5 = Actor.create(type, 13, row, col, posX, posY, u.posX, u.posY);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro5);
                                break;
                            }
                        update = true;
                        break;
                    }
                // Frame 1 stays up from the shot until the timer passes half of column 2, then
                // returns to frame 0.
                if(frameTick > lanneria.pvz.GameData.plantStats[type][2] / 2)
                    {
                        frame = 0;
                    }
                ++frameTick;
                update = true;
                break;

            case 7: // '\007'
                // The timer advances on every call, whether or not there is a target, and also for
                // sleeping type 9 and for types with no sub-case.
                ++frameTick;
                switch(type)
                    {
                    default:
                        break;

                    case 27: // '\033'
                        Plant.sprites[type].setFrame(frame);
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        // Type 27 shows frame 1 from tick column 2 - 9 onward. It spawns at
                        // exactly column 2 and again at column 2 + column 7, then resets. For
                        // example, 200 and 20 give frame 1 from 191 and spawns at 200 and 220.
                        if(frameTick > lanneria.pvz.GameData.plantStats[type][2] - 10)
                            {
                                frame = 1;
                            }
                        if(frameTick == lanneria.pvz.GameData.plantStats[type][2])
                            {
                                final Actor pro11 = Actor.create(type, 3, row, col, posX, posY, 5, 260);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro11);
                                break;
                            }
                        if(frameTick != lanneria.pvz.GameData.plantStats[type][2] + lanneria.pvz.GameData.plantStats[type][7])
                            {
                                break;
                            }
                        final Actor pro12 = Actor.create(type, 3, row, col, posX, posY, 5, 260);
                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro12);
                        frame = 0;
                        frameTick = 0;
                        break;

                    case 1: // '\001'
                        Plant.sprites[type].setFrame(frame);
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        // Type 1 shows frame 1 from tick column 2 - 4 onward and spawns once the
                        // tick exceeds column 2, then resets to frame 0.
                        if(frameTick > lanneria.pvz.GameData.plantStats[type][2] - 5)
                            {
                                frame = 1;
                            }
                        if(frameTick <= lanneria.pvz.GameData.plantStats[type][2])
                            {
                                break;
                            }
                        final Actor pro13 = Actor.create(type, 3, row, col, posX, posY, 5, 260);
                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro13);
                        frame = 0;
                        frameTick = 0;
                        break;

                    case 9: // '\t'
                        // While asleep, type 9 only paints with the overlay. counter stays put,
                        // but frameTick was already incremented above, so it keeps climbing during
                        // sleep.
                        if(sleeping)
                            {
                                Plant.sprites[type].setFrame(frame);
                                Plant.sprites[type].setPosition(posX, posY);
                                Plant.sprites[type].paint(g);
                                g.drawImage(Plant.zzzImage, posX + 15, posY, 0);
                                break;
                            }
                        // counter counts awake calls. Once it reaches column 7, state becomes 5,
                        // and nothing in this class sets it back.
                        ++counter;
                        if(counter >= lanneria.pvz.GameData.plantStats[type][7])
                            {
                                state = 5;
                            }
                        Plant.sprites[type].setFrame(frame);
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        // Before state 5, the pre-shot frame is 2, the resting frame is 0 and the
                        // spawn is kind 4. From state 5 on, these become frame 3, frame 1 and kind
                        // 3.
                        if(frameTick > lanneria.pvz.GameData.plantStats[type][2] - 10)
                            {
                                if(state == 5)
                                    {
                                        frame = 3;
                                    }
                                else
                                    {
                                        frame = 2;
                                    }
                            }
                        if(frameTick <= lanneria.pvz.GameData.plantStats[type][2])
                            {
                                break;
                            }
                        final Actor pro14;
                        if(state == 5)
                            {
                                pro14 = Actor.create(type, 3, row, col, posX, posY, 5, 260);
                            }
                        else
                            {
                                pro14 = Actor.create(type, 4, row, col, posX, posY, 5, 260);
                            }
                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro14);
                        if(state == 5)
                            {
                                frame = 1;
                            }
                        else
                            {
                                frame = 0;
                            }
                        frameTick = 0;
                        break;
                    }
                update = true;
                break;

            case 11: // '\013'
                switch(type)
                    {
                    default:
                        break;

                    case 17: // '\021'
                        // Type 17 needs a target in the same row in any layer; when there is none,
                        // it returns false without painting.
                        if(u == null || u.row != row)
                            {
                                update = false;
                                break;
                            }
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        // Once armed, it checks whether the target is within 19 pixels
                        // horizontally. If zombieStats column 7 is 1, both target and plant get
                        // state 4. Otherwise the target loses one health point, gets state 4 only
                        // once health drops below 0, and the timer resets.
                        if(frameTick > lanneria.pvz.GameData.plantStats[type][2])
                            {
                                if(Math.abs(posX - u.posX) < 20)
                                    {
                                        if(lanneria.pvz.GameData.zombieStats[u.type][7] == 1)
                                            {
                                                u.state = 4;
                                                state = 4;
                                            }
                                        else
                                            {
                                                --u.health;
                                                if(u.health < 0)
                                                    {
                                                        u.state = 4;
                                                    }
                                                frameTick = 0;
                                            }
                                    }
                                // When the target is too far away, the timer is not reset, so the
                                // plant stays armed and checks again on every call.
                                update = true;
                                break;
                            }
                        // While counting, it has already painted but still returns false.
                        ++frameTick;
                        update = false;
                        break;

                    case 6: // '\006'
                        // Needs a same-row target whose layer is exactly 1.
                        if(u == null || row != u.row || 1 != u.layer)
                            {
                                update = false;
                                break;
                            }
                        // Once armed, the target must be between 10 pixels left and column 7
                        // pixels right. If it is outside, the call returns false without painting,
                        // and the timer stays armed.
                        if(frameTick > lanneria.pvz.GameData.plantStats[type][2])
                            {
                                frame = 0;
                                final int diff3 = u.posX - posX;
                                if(diff3 < -10 || diff3 > lanneria.pvz.GameData.plantStats[type][7])
                                    {
                                        update = false;
                                        break;
                                    }
                                // Each strike removes 100 health, and state 9 is set only below
                                // zero. For example, 80 becomes -20 and sets state 9, while 100
                                // becomes 0 and does not.
                                u.health -= 100;
                                if(u.health < 0)
                                    {
                                        u.state = 9;
                                    }
                                frame = 1;
                                frameTick = 0;
                            }
                        else
                            {
                                ++frameTick;
                            }
                        Plant.sprites[type].setFrame(frame);
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        update = true;
                        break;

                    case 21: // '\025'
                        // A sleeping type 21 returns false without painting or advancing its
                        // timer.
                        if(sleeping)
                            {
                                update = false;
                                break;
                            }
                        Plant.sprites[type].setFrame(frame);
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        if(frameTick > lanneria.pvz.GameData.plantStats[type][2])
                            {
                                frame = 0;
                                if(u == null)
                                    {
                                        update = false;
                                        break;
                                    }
                                // The plant box is widened by column 7 on every side. For example,
                                // a 40 by 40 plant with column 7 = 10 tests a 60 by 60 box
                                // starting at posX - 10, posY - 10 against the target box sized by
                                // zombieStats columns 2 and 3; no row check is made.
                                if(!lanneria.pvz.PlantGameCanvas.intersects(posX - lanneria.pvz.GameData.plantStats[type][7], posY - lanneria.pvz.GameData.plantStats[type][7], lanneria.pvz.GameData.plantStats[type][3] + (lanneria.pvz.GameData.plantStats[type][7] << 1), lanneria.pvz.GameData.plantStats[type][4] + (lanneria.pvz.GameData.plantStats[type][7] << 1), u.posX, u.posY, lanneria.pvz.GameData.zombieStats[u.type][2], lanneria.pvz.GameData.zombieStats[u.type][3]))
                                    {
                                        update = false;
                                        break;
                                    }
                                // Acts only on targets with properties column 8 set that are still
                                // engaged. It clears engaged, and a type-15 target is also given
                                // layer 1 and direction 2.
                                if(lanneria.pvz.GameData.zombieStats[u.type][8] == 1 && u.engaged)
                                    {
                                        update = true;
                                        u.engaged = false;
                                        frame = 1;
                                        frameTick = 0;
                                        if(u.type == 15)
                                            {
                                                u.layer = 1;
                                                u.direction = 2;
                                            }
                                    }
                                else
                                    {
                                        // If the target does not qualify, the timer is not reset,
                                        // so the plant stays armed for the next target.
                                        update = false;
                                    }
                                break;
                            }
                        ++frameTick;
                        update = true;
                        break;

                    case 4: // '\004'
                        // Arms once frameTick exceeds column 2, then keeps frame 1 and leaves the
                        // timer unchanged until it fires. Firing spawns kind 6 and sets state 4,
                        // so it happens once.
                        if(frameTick > lanneria.pvz.GameData.plantStats[type][2])
                            {
                                frame = 1;
                                // Column 0 of actorStats row 6 is a bit mask tested against the
                                // target's layer, so any shared bit qualifies.
                                if(u != null && row == u.row && (lanneria.pvz.GameData.actorStats[6][0] & u.layer) > 0)
                                    {
                                        final int diff4 = u.posX - posX;
                                        if(u.type == 3 && u.engaged)
                                            {
                                                // An engaged target of type 3 blocks firing, and the
                                                // call reports false.
                                                update = false;
                                            }
                                        else if(diff4 > -5 && diff4 < 20)
                                            {
                                                final Actor pro15 = Actor.create(type, 6, row, col, posX, posY, 0, 0);
                                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro15);
                                                state = 4;
                                                update = true;
                                            }
                                        else if(u.type == 15 && diff4 > -20 && diff4 < 20)
                                            {
                                                final Actor pro15 = Actor.create(type, 6, row, col, posX, posY, 0, 0);
                                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro15);
                                                state = 4;
                                                update = true;
                                            }
                                    }
                                else
                                    {
                                        update = false;
                                    }
                            }
                        else
                            {
                                frame = 0;
                                ++frameTick;
                                update = true;
                            }
                        Plant.sprites[type].setFrame(frame);
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        break;

                    case 10: // '\n'
                        if(sleeping)
                            {
                                Plant.sprites[type].setFrame(frame);
                                Plant.sprites[type].setPosition(posX, posY);
                                Plant.sprites[type].paint(g);
                                g.drawImage(Plant.zzzImage, posX + 15, posY, 0);
                                update = true;
                                break;
                            }
                        // Needs a target in the same row whose layer equals column 13, and a
                        // sleeping plant is handled above before this check.
                        if(u == null || row != u.row || lanneria.pvz.GameData.plantStats[type][13] != u.layer)
                            {
                                update = false;
                                break;
                            }
                        final int diff5 = u.posX - posX;
                        // The target must be between 5 pixels left and column 7 pixels right. The
                        // timer advances only while that holds.
                        if(diff5 < -5 || diff5 > lanneria.pvz.GameData.plantStats[type][7])
                            {
                                update = false;
                                break;
                            }
                        final int bx3 = posX + lanneria.pvz.GameData.plantStats[type][0];
                        final int by6 = posY + lanneria.pvz.GameData.plantStats[type][1];
                        ++frameTick;
                        // Fires a burst of four on alternate ticks. For example, with column 2 =
                        // 20 the shots fall at 20, 22, 24 and 26; frame 1 holds from 20 through
                        // the burst, and tick 27 resets the count to 0.
                        if(frameTick == lanneria.pvz.GameData.plantStats[type][2] || frameTick == lanneria.pvz.GameData.plantStats[type][2] + 2 || frameTick == lanneria.pvz.GameData.plantStats[type][2] + 4 || frameTick == lanneria.pvz.GameData.plantStats[type][2] + 6)
                            {
                                final Actor pro16 = Actor.create(type, 2, row, col, bx3, by6, 0, 0);
                                pro16.range = lanneria.pvz.GameData.plantStats[type][7];
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro16);
                                frame = 1;
                            }
                        else
                            {
                                if(frameTick < lanneria.pvz.GameData.plantStats[type][2])
                                    {
                                        frame = 0;
                                    }
                                if(frameTick > lanneria.pvz.GameData.plantStats[type][2] + 6)
                                    {
                                        frameTick = 0;
                                    }
                            }
                        Plant.sprites[type].setFrame(frame);
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        update = true;
                        break;

                    case 14: // '\016'
                        // Type 14 fires once, with no timer. The first call with a target in the
                        // same row and matching layer, between 10 pixels left and column 7 right,
                        // spawns kind 9 aimed at the target's position and sets state 4.
                        if(u == null || row != u.row || lanneria.pvz.GameData.plantStats[type][13] != u.layer)
                            {
                                update = false;
                                break;
                            }
                        final int diff6 = u.posX - posX;
                        if(diff6 < -10 || diff6 > lanneria.pvz.GameData.plantStats[type][7])
                            {
                                update = false;
                                break;
                            }
                        frame = 0;
                        final Actor pro17 = Actor.create(type, 9, row, col, posX, posY, u.posX, u.posY);
                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro17);
                        Plant.sprites[type].setFrame(frame);
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        state = 4;
                        update = true;
                        break;

                    case 13: // '\r'
                        // Types 13 and 20 report true here without painting or acting; type 20's
                        // frame is worked out in draw().
                        update = true;
                        break;

                    case 20: // '\024'
                        update = true;
                        break;

                    case 28: // '\034'
                        if(sleeping)
                            {
                                Plant.sprites[type].setFrame(frame);
                                Plant.sprites[type].setPosition(posX, posY);
                                Plant.sprites[type].paint(g);
                                g.drawImage(Plant.zzzImage, posX + 15, posY, 0);
                                update = true;
                                break;
                            }
                        // Type 28 checks only layer and box overlap, not row, so a target in a
                        // neighbouring row whose box meets the widened plant box also arms it. The
                        // burst timing is the same as type 10.
                        if(u != null && lanneria.pvz.GameData.plantStats[type][13] == u.layer && lanneria.pvz.PlantGameCanvas.intersects(posX - lanneria.pvz.GameData.plantStats[type][7], posY - lanneria.pvz.GameData.plantStats[type][7], lanneria.pvz.GameData.plantStats[type][3] + (lanneria.pvz.GameData.plantStats[type][7] << 1), lanneria.pvz.GameData.plantStats[type][4] + (lanneria.pvz.GameData.plantStats[type][7] << 1), u.posX, u.posY, lanneria.pvz.GameData.zombieStats[u.type][2], lanneria.pvz.GameData.zombieStats[u.type][3]))
                            {
                                ++frameTick;
                                if(frameTick == lanneria.pvz.GameData.plantStats[type][2] || frameTick == lanneria.pvz.GameData.plantStats[type][2] + 2 || frameTick == lanneria.pvz.GameData.plantStats[type][2] + 4 || frameTick == lanneria.pvz.GameData.plantStats[type][2] + 6)
                                    {
                                        // one projectile in each of the eight directions
                                        final int px2 = posX + lanneria.pvz.GameData.plantStats[type][3] / 2;
                                        final int py2 = posY + lanneria.pvz.GameData.plantStats[type][1] / 2;
                                        // With w and h from columns 3 and 4, and a and b from
                                        // columns 0 and 1, spawn points relative to posX, posY
                                        // are: direction 1 at w/2, b/2; direction 2 at 0, h/2;
                                        // direction 3 at w/2, h-b/2; direction 4 at w, h/2;
                                        // directions 5 to 8 at a, b; a, h-b; w-a, h-b; and w-a, b.
                                        // Each projectile gets range column 7.
                                        Actor pro10 = Actor.create(type, 2, row, col, px2, py2, 0, 0);
                                        pro10.direction = 1;
                                        pro10.range = lanneria.pvz.GameData.plantStats[type][7];
                                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                                        final int px3 = posX;
                                        final int py3 = posY + lanneria.pvz.GameData.plantStats[type][4] / 2;
                                        pro10 = Actor.create(type, 2, row, col, px3, py3, 0, 0);
                                        pro10.direction = 2;
                                        pro10.range = lanneria.pvz.GameData.plantStats[type][7];
                                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                                        final int px4 = posX + lanneria.pvz.GameData.plantStats[type][3] / 2;
                                        final int py4 = posY + lanneria.pvz.GameData.plantStats[type][4] - lanneria.pvz.GameData.plantStats[type][1] / 2;
                                        pro10 = Actor.create(type, 2, row, col, px4, py4, 0, 0);
                                        pro10.direction = 3;
                                        pro10.range = lanneria.pvz.GameData.plantStats[type][7];
                                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                                        final int px5 = posX + lanneria.pvz.GameData.plantStats[type][3];
                                        final int py5 = posY + lanneria.pvz.GameData.plantStats[type][4] / 2;
                                        pro10 = Actor.create(type, 2, row, col, px5, py5, 0, 0);
                                        pro10.direction = 4;
                                        pro10.range = lanneria.pvz.GameData.plantStats[type][7];
                                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                                        final int px6 = posX + lanneria.pvz.GameData.plantStats[type][0];
                                        final int py6 = posY + lanneria.pvz.GameData.plantStats[type][1];
                                        pro10 = Actor.create(type, 2, row, col, px6, py6, 0, 0);
                                        pro10.direction = 5;
                                        pro10.range = lanneria.pvz.GameData.plantStats[type][7];
                                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                                        final int px7 = posX + lanneria.pvz.GameData.plantStats[type][0];
                                        final int py7 = posY + lanneria.pvz.GameData.plantStats[type][4] - lanneria.pvz.GameData.plantStats[type][1];
                                        pro10 = Actor.create(type, 2, row, col, px7, py7, 0, 0);
                                        pro10.direction = 6;
                                        pro10.range = lanneria.pvz.GameData.plantStats[type][7];
                                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                                        final int px8 = posX + lanneria.pvz.GameData.plantStats[type][3] - lanneria.pvz.GameData.plantStats[type][0];
                                        final int py8 = posY + lanneria.pvz.GameData.plantStats[type][4] - lanneria.pvz.GameData.plantStats[type][1];
                                        pro10 = Actor.create(type, 2, row, col, px8, py8, 0, 0);
                                        pro10.direction = 7;
                                        pro10.range = lanneria.pvz.GameData.plantStats[type][7];
                                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                                        final int px9 = posX + lanneria.pvz.GameData.plantStats[type][3] - lanneria.pvz.GameData.plantStats[type][0];
                                        final int py9 = posY + lanneria.pvz.GameData.plantStats[type][1];
                                        pro10 = Actor.create(type, 2, row, col, px9, py9, 0, 0);
                                        pro10.direction = 8;
                                        pro10.range = lanneria.pvz.GameData.plantStats[type][7];
                                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                                        frame = 1;
                                    }
                                else
                                    {
                                        // Between bursts, frame 0 shows below column 2, and the
                                        // count restarts after column 2 + 6.
                                        if(frameTick < lanneria.pvz.GameData.plantStats[type][2])
                                            {
                                                frame = 0;
                                            }
                                        if(frameTick > lanneria.pvz.GameData.plantStats[type][2] + 6)
                                            {
                                                frameTick = 0;
                                            }
                                    }
                                Plant.sprites[type].setFrame(frame);
                                Plant.sprites[type].setPosition(posX, posY);
                                Plant.sprites[type].paint(g);
                                update = true;
                                break;
                            }
                        // With no qualifying target, it returns false without painting or
                        // advancing the timer.
                        update = false;
                        break;
                    }
                break;

            case 8: // '\b'
                // Counts up to column 2 while painting the current frame and then acts. For
                // example, with 30 it acts on the 31st call, since calls 1 to 30 only raise
                // frameTick to 30.
                Plant.sprites[type].setPosition(posX, posY);
                Plant.sprites[type].paint(g);
                if(frameTick < lanneria.pvz.GameData.plantStats[type][2])
                    {
                        ++frameTick;
                        update = true;
                        break;
                    }
                Actor pro10 = null;
                switch(type)
                    {
                    default:
                        break;

                    case 2: // '\002'
                        // Type 2 spawns kind 5 one full sprite width left of and one full sprite
                        // height above the plant, then sets state 4.
                        final int bx4 = posX - lanneria.pvz.GameData.plantStats[type][3];
                        final int by7 = posY - lanneria.pvz.GameData.plantStats[type][4];
                        pro10 = Actor.create(type, 5, row, col, bx4, by7, 0, 0);
                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                        state = 4;
                        break;

                    case 11: // '\013'
                        // A sleeping type 11 only draws the overlay. Its timer stays at column 2,
                        // so it acts on the first call made while it is not sleeping.
                        if(!sleeping)
                            {
                                pro10 = Actor.create(type, 8, row, col, posX, posY, 0, 0);
                            }
                        else
                            {
                                g.drawImage(Plant.zzzImage, posX + 15, posY, 0);
                                break;
                            }
                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                        state = 4;
                        break;

                    case 12: // '\f'
                        if(sleeping)
                            {
                                g.drawImage(Plant.zzzImage, posX + 15, posY, 0);
                            }
                        else
                            {
                                // The spawn point is offset by thirds of actorStats[7][1]. For
                                // example, with a value of 90 it starts 30 left and 60 up.
                                final int bx5 = posX - lanneria.pvz.GameData.actorStats[7][1] / 3;
                                final int by8 = posY - (lanneria.pvz.GameData.actorStats[7][1] / 3 << 1);
                                pro10 = Actor.create(type, 7, row, col, bx5, by8, 0, 0);
                                lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                                // Besides spawning, type 12 sets the fireTimers cell at its own
                                // row and column to 1800 and clears the same cell in nutGrid, and
                                // in lowerGrid when that grid exists. row and col must be valid
                                // indices for those grids.
                                lanneria.pvz.PlantGameCanvas.instance.fireTimers[row][col] = 1800;
                                lanneria.pvz.PlantGameCanvas.instance.nutGrid[row][col] = null;
                                if(lanneria.pvz.PlantGameCanvas.instance.lowerGrid != null)
                                    {
                                        lanneria.pvz.PlantGameCanvas.instance.lowerGrid[row][col] = null;
                                    }
                                state = 4;
                            }
                        break;

                    case 16: // '\020'
                        final int bx6 = posX;
                        // Column 4 of this type's own stats row 16 is used directly, offset by the
                        // projectile's height taken from actorStats row 10.
                        final int by9 = posY + lanneria.pvz.GameData.plantStats[16][4] - lanneria.pvz.GameData.actorStats[10][2];
                        // Type 16 spawns kind 10 at the plant's left edge and sets state 4.
                        pro10 = Actor.create(type, 10, row, col, bx6, by9, 0, 0);
                        lanneria.pvz.PlantGameCanvas.instance.projectiles.addElement(pro10);
                        state = 4;
                        break;
                    }
                // After acting, control falls into case 9. That switch repaints only types 3 and
                // 18, and other types pass through unchanged; the early return while counting
                // skips this fall-through.
                update = true;
                // fall through

            case 9: // '\t'
                switch(type)
                    {
                    default:
                        break;

                    case 18: // '\022'
                    case 3: // '\003'
                        // The shift binds after the division, so the top threshold is (max / 3) *
                        // 2. For example, max 300 gives frame 0 above 200, frame 1 for 101 to 200,
                        // frame 2 for 1 to 100, and state 4 at 0 or below, which paints the
                        // previous frame.
                        if(health > lanneria.pvz.GameData.plantStats[type][6] / 3 << 1)
                            {
                                frame = 0;
                            }
                        else if(health > lanneria.pvz.GameData.plantStats[type][6] / 3)
                            {
                                frame = 1;
                            }
                        else if(health > 0)
                            {
                                frame = 2;
                            }
                        else
                            {
                                state = 4;
                            }
                        Plant.sprites[type].setFrame(frame);
                        Plant.sprites[type].setPosition(posX, posY);
                        Plant.sprites[type].paint(g);
                        update = true;
                        break;
                    }
                break;
            }
        return update;
    }

    /**
     * The only way to build a Plant; it forwards its arguments unchanged to the private
     * constructor.
     */
    public static Plant create(final int tp, final int rw, final int cl, final int px, final int py)
    {
        return new Plant(tp, rw, cl, px, py);
    }

    /**
     * Top-left pixel position passed to Sprite.setPosition on every paint; types 25 and 29 are
     * shifted 5 pixels left at construction.
     */
    public int posX;
    public int posY;
    /**
     * Grid cell. row is compared with the target's row, and in type 12 row and col both index the
     * canvas grids.
     */
    public int row;
    public int col;
    /**
     * Index into plantStats and sprites.
     */
    public int type;
    /**
     * Set to 4 here when a single-use plant fires or a health-tracked plant reaches zero, and to 5
     * when type 9's counter hits its limit; never reset in this class.
     */
    public int state;
    /**
     * Per-plant timer whose start and meaning depend on the branch; draw() also advances it for
     * type 6.
     */
    private int frameTick;
    public int health;
    /**
     * Frame index applied to the shared sprite before painting, so each plant keeps its own frame
     * even though the Sprite is shared.
     */
    private int frame;
    /**
     * Awake-call counter used only by type 9.
     */
    private int counter;
    public boolean active;
    /**
     * Set only at construction in this class. While it is true, several branches paint with the
     * overlay instead of acting.
     */
    public boolean sleeping;
    public long spawnTime;
    /**
     * One lazily built Sprite per type, indexed by type and shared by every plant of that type.
     */
    public static Sprite[] sprites = new Sprite[30];
    /**
     * Shared overlay drawn beside sleeping plants; it is loaded on the first sleeping
     * construction.
     */
    private static Image zzzImage;

}
