/*
 * Keeps persistent settings and progress in a lazily created singleton. It loads from a record
 * store when first requested and is written back by save. One store holds a 48-byte settings
 * record; the other holds a grid snapshot plus sun points, which loadGrid reads only when progress
 * is above zero. Each store is treated as holding one record with id 1. applyLevelConfig is a
 * static helper that writes a level's world and per-world indices into PlantGameCanvas.instance.
 */
package lanneria.pvz;

import javax.microedition.rms.RecordStore;

public final class SaveData
{
    public int progress;
    public int version;
    public int coins;
    public int difficulty;
    public byte[] unlocks;
    public boolean firstLaunch;
    private boolean tutorialDone;
    public boolean helpShown;
    private boolean musicOn;
    public boolean hintsOn;
    public boolean autoPlay;
    public boolean fastMode;

    private SaveData()
    {
        // Defaults used when no settings record exists.
        unlocks = new byte[30];
        difficulty = 4;
        version = 0;
        coins = 0;
        progress = 0;
        firstLaunch = false;
        tutorialDone = false;
        helpShown = false;
        musicOn = false;
        byte[] data;
        if ((data = readRecord("lanneria250_pvz")) != null)
        {
            // Settings layout: byte 0 version, bytes 1 to 4 coins big-endian (0, 0, 1, 44 gives
            // 300), 5 firstLaunch, 6 and 7 progress, 8 difficulty, 9 to 14 flags, and 16 onward
            // the 30 unlock bytes.
            version = data[0] & 0xff;
            coins = ((data[1] & 0xff) << 24) + ((data[2] & 0xff) << 16) + ((data[3] & 0xff) << 8) + (data[4] & 0xff);
            firstLaunch = data[5] == 1;
            progress = ((data[6] & 0xff) << 8) + (data[7] & 0xff);
            // difficulty is read as a signed byte; values above 10 are capped at 10.
            difficulty = data[8];
            if (difficulty > 10)
            {
                difficulty = 10;
            }
            tutorialDone = data[9] == 1;
            helpShown = data[10] == 1;
            musicOn = data[11] == 1;
            fastMode = data[12] == 1;
            hintsOn = data[13] == 1;
            autoPlay = data[14] == 1;
            for (int i = 0; i < unlocks.length; i++)
            {
                unlocks[i] = data[i + 16];
            }
        }
        // Slot 0 is always unlocked, whether or not a record was loaded.
        unlocks[0] = 1;
    }

    /**
     * Returns null when progress is 0 or when the grid store has no readable record.
     */
    public final byte[] loadGrid()
    {
        byte[] data = null;
        if (progress > 0)
        {
            data = readRecord("lanneria250_pvz_ee");
        }
        return data;
    }

    public final int mapSlot(int slot)
    {
        int result = slot;
        // Slots 1 to 28 whose unlock byte is 1 map to 48; every other slot is returned unchanged.
        if ((slot > 0) && (slot < 29) && unlocks[slot] == 1)
        {
            result = 48;
        }
        return result;
    }

    /**
     * Level bands: 0 to 9 world 0, 10 to 17 world 1, 18 to 26 world 2, 27 to 32 world 3, 33 and up
     * world 4. For example, level 20 gives world 2, levelIndex 2, levelCap2 2 and levelCap1 7.
     */
    public static void applyLevelConfig(int level)
    {
        // Each band sets only its own fields, so fields set by a higher band (such as levelCap1
        // for level 5) keep their previous values.
        if (level < 10)
        {
            PlantGameCanvas.instance.worldIndex = 0;
            PlantGameCanvas.instance.levelIndex = level;
            PlantGameCanvas.instance.levelCap = level;
            return;
        }
        if (level < 18)
        {
            PlantGameCanvas.instance.worldIndex = 1;
            PlantGameCanvas.instance.levelIndex = level - 10;
            PlantGameCanvas.instance.levelCap = 9;
            PlantGameCanvas.instance.levelCap1 = level - 10;
            return;
        }
        if (level < 27)
        {
            PlantGameCanvas.instance.worldIndex = 2;
            PlantGameCanvas.instance.levelIndex = level - 18;
            PlantGameCanvas.instance.levelCap = 9;
            PlantGameCanvas.instance.levelCap1 = 7;
            PlantGameCanvas.instance.levelCap2 = level - 18;
            return;
        }
        if (level < 33)
        {
            PlantGameCanvas.instance.worldIndex = 3;
            PlantGameCanvas.instance.levelIndex = level - 27;
            PlantGameCanvas.instance.levelCap = 9;
            PlantGameCanvas.instance.levelCap1 = 7;
            PlantGameCanvas.instance.levelCap2 = 8;
            PlantGameCanvas.instance.levelCap3 = level - 27;
            return;
        }
        // From level 33 up, levelIndex is not set and keeps its previous value.
        PlantGameCanvas.instance.worldIndex = 4;
        PlantGameCanvas.instance.levelCap = 9;
        PlantGameCanvas.instance.levelCap1 = 7;
        PlantGameCanvas.instance.levelCap2 = 8;
        PlantGameCanvas.instance.levelCap3 = 5;
    }

    public static SaveData getInstance()
    {
        if (instance == null)
        {
            instance = new SaveData();
        }
        return instance;
    }

    // Mode 1 writes the settings record; any other mode writes the grid and sun record.
    public final void save(int mode)
    {
        if (mode == 1)
        {
            byte[] data;
            data = new byte[48];
            data[0] = (byte) version;
            data[1] = (byte) (coins >> 24);
            data[2] = (byte) (coins >> 16);
            data[3] = (byte) (coins >> 8);
            data[4] = (byte) coins;
            data[5] = (byte) (firstLaunch ? 1 : 0);
            data[6] = (byte) (progress >> 8);
            data[7] = (byte) progress;
            data[8] = (byte) difficulty;
            data[9] = (byte) (tutorialDone ? 1 : 0);
            data[10] = (byte) (helpShown ? 1 : 0);
            data[11] = (byte) (musicOn ? 1 : 0);
            data[12] = (byte) (fastMode ? 1 : 0);
            data[13] = (byte) (hintsOn ? 1 : 0);
            data[14] = (byte) (autoPlay ? 1 : 0);
            int idx = 16;
            for (int i = 0; i < unlocks.length; i++)
            {
                data[idx++] = unlocks[i];
            }
            writeRecord("lanneria250_pvz", data);
            return;
        }
        else
        {
            int idx = 0;
            // Grid layout: 45 plant types row by row, then 45 nut types, with -1 for empty cells,
            // then sunPoints big-endian in bytes 90 to 93. When progress is 0 the grids are
            // skipped, so sunPoints lands in bytes 0 to 3 and the rest stay 0.
            byte[] data = new byte[94];
            if (progress > 0)
            {
                for (int row = 0; row < 5; row++)
                {
                    for (int col = 0; col < 9; col++)
                    {
                        if (PlantGameCanvas.instance.plantGrid[row][col] != null)
                        {
                            data[idx++] = (byte) PlantGameCanvas.instance.plantGrid[row][col].type;
                        }
                        else
                        {
                            data[idx++] = -1;
                        }
                    }
                }
                for (int row = 0; row < 5; row++)
                {
                    for (int col = 0; col < 9; col++)
                    {
                        if (PlantGameCanvas.instance.nutGrid[row][col] != null)
                        {
                            data[idx++] = (byte) PlantGameCanvas.instance.nutGrid[row][col].type;
                        }
                        else
                        {
                            data[idx++] = -1;
                        }
                    }
                }
            }
            // A sunPoints value of 300 is written as 0, 0, 1, 44.
            data[idx++] = (byte) (PlantGameCanvas.instance.sunPoints >> 24);
            data[idx++] = (byte) (PlantGameCanvas.instance.sunPoints >> 16);
            data[idx++] = (byte) (PlantGameCanvas.instance.sunPoints >> 8);
            data[idx] = (byte) PlantGameCanvas.instance.sunPoints;
            writeRecord("lanneria250_pvz_ee", data);
            return;
        }
    }

    private static byte[] readRecord(String name)
    {
        try
        {
            RecordStore store;
            // Record id 1 is assumed to be the only record; any exception, including an empty
            // store, yields null. The store is closed again either way.
            store = RecordStore.openRecordStore(name, true);
            try
            {
                return store.getRecord(1);
            }
            finally
            {
                store.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private static void writeRecord(String name, byte[] data)
    {
        try
        {
            RecordStore store;
            // The first write adds the record, which becomes id 1; later writes overwrite it.
            // Failures are silently dropped. The store is closed again either way.
            store = RecordStore.openRecordStore(name, true);
            try
            {
                if (store.getNumRecords() == 0)
                {
                    store.addRecord(data, 0, data.length);
                    return;
                }
                store.setRecord(1, data, 0, data.length);
                return;
            }
            finally
            {
                store.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            return;
        }
    }

    private static SaveData instance = null;
}
