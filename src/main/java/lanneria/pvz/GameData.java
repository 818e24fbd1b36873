/*
 * Static integer and string tables, plus small helpers that read them or draw with them.
 * getLayoutValue and getRowOffset index levelLayouts, and labelForKey and isUnlockKey map four key
 * codes to labels built from plantNames. randomBelow draws from one shared Random, drawWrappedText
 * splits a string into lines by measured character width and draws them on a Graphics, and
 * stepsToReach counts steps of growing size. The class has no instance fields, and all tables are
 * public mutable arrays, so a write by any caller is seen by every other reader. Static
 * initializers run top to bottom, and unlockLabels relies on that order.
 */
package lanneria.pvz;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameData {

    /**
     * A single generator shared by every randomBelow call. It is built with no fixed seed, so the
     * sequence differs from run to run.
     */
    private static Random random = new Random();

    /**
     * Row i lists the zombie types that cost i. Rows 0, 1 and 3 are empty, here and in
     * smallZombieTypesByCost, so randomBelow(row.length) on one of them would throw an
     * ArithmeticException.
     */
    public static int[][] zombieTypesByCost = {{}, {}, {2, 3, 5}, {}, {4, 6}, {8, 13, 16, 14, 15}, {7, 12, 18, 19, 20}};

    /**
     * Indexed by cost like zombieTypesByCost, but it only reaches cost 4, so indexes 5 and 6 throw
     * here. Every type listed also appears in zombieTypesByCost, though type 8 sits at cost 4 here
     * and at cost 5 there.
     */
    public static int[][] smallZombieTypesByCost = {{}, {}, {2, 5}, {}, {4, 6, 8}};

    /**
     * Rows are ragged: rows 0 and 1 are empty, rows 2 and 3 hold four entries and row 4 holds
     * seven, all equal to 3. A reader must bound its index by the length of the row it picked.
     */
    public static int[][] zombieWaveCounts = {{}, {}, {3, 3, 3, 3}, {3, 3, 3, 3}, {3, 3, 3, 3, 3, 3, 3}};

    /**
     * Rows 0 and 1 are empty, row 2 is all 16, and rows 3 and 4 alternate 16 and 8. Row 4 has five
     * entries, not seven as in zombieWaveCounts, so the two tables cannot share one index range on
     * that row.
     */
    public static int[][] spawnIntervals = {{}, {}, {16, 16, 16, 16}, {16, 8, 16, 8}, {16, 8, 16, 8, 16}};

    /**
     * Rows come in pairs of equal length. Each even row starts at 0 and rises, and each entry of
     * the following odd row is the gap between consecutive entries of the even row. For example,
     * 0x63 - 0x1c = 0x47 and 0x1e6 - 0 = 0x1e6. The last odd entry has no later even entry to
     * match. Editing an even row without updating its partner breaks this pairing.
     */
    public static final int[][] missionRecords = {
        {0, 0x1c, 0x63, 0xb1, 0x135, 0x20d, 0x28c, 0x41f, 0x73e, 0x8b4},
        {0x1c, 0x47, 0x4e, 0x84, 0xd8, 0x7f, 0x193, 0x31f, 0x176, 0x2e4},
        {0, 0x1e6, 0x4d6, 0x63f, 0x8b1, 0xa1a, 0xd0a, 0xe73},
        {0x1e6, 0x2f0, 0x169, 0x272, 0x169, 0x2f0, 0x169, 0x2f0},
        {0, 0x1b1, 0x48b, 0x63d, 0x92b, 0xadd, 0xc8f, 0xf7f, 0x1131},
        {0x1b1, 0x2da, 0x1b2, 0x2ee, 0x1b2, 0x1b2, 0x2f0, 0x1b2, 0x2ee},
        {0, 0x19f, 0x474, 0x5f7, 0x8cc, 0xa51},
        {0x19f, 0x2d5, 0x183, 0x2d5, 0x185, 0x2e3}
    };

    /**
     * One entry per level, each made of three int arrays. Part 0 has nine rising values read by
     * getLayoutValue. Part 1 has five or six rising values, and part 2 has twelve values, both
     * read by getRowOffset. In every level, the length of part 1 equals part 2 index 5, which
     * getRowOffset depends on. The fifth level holds the same numbers as the first, with two
     * written in decimal.
     */
    public static final int levelLayouts[][][] = {
        {
            {0, 0x1e, 0x37, 0x53, 0x6e, 0x87, 0xa0, 0xbc, 0xd7}, {0x1e, 0x3a, 0x5a, 0x7d, 0x9b},
            {-95, 0x46, 0, 0x46, 1, 5, 9, 0x15e, 0xbe, 0x2d, 0xb9, 0x1e}
        }, {
            {0, 0x1a, 0x32, 0x4f, 0x69, 0x89, 0xa5, 0xbe, 0xd7}, {0x1e, 0x39, 0x5a, 0x7d, 0x9b},
            {-100, 0x46, 0, 0x46, 0, 5, 9, 0x15e, 0xbe, 0x2d, 0xc3, 0x1e}
        }, {
            {0, 0x1e, 0x37, 0x55, 0x6c, 0x88, 0xa3, 0xbc, 0xd7}, {0x1e, 0x34, 0x53, 0x73, 0x8e, 0xa9},
            {-110, 0x46, 0, 0x46, 1, 6, 9, 0x15e, 0xbe, 0x3c, 0xbe, 0x16}
        }, {
            {0, 0x17, 0x32, 0x4b, 0x67, 0x80, 0x9c, 0xb7, 0xd2}, {0xa, 0x28, 0x4b, 0x74, 0x9b},
            {-40, 0x46, 0, 0x46, 1, 5, 9, 0x15e, 0xbe, 0x23, 0x6e, 0x1e}
        }, {
            {0, 0x1e, 0x37, 0x53, 0x6e, 135, 160, 0xbc, 0xd7}, {0x1e, 0x3a, 0x5a, 0x7d, 0x9b},
            {-95, 0x46, 0, 0x46, 1, 5, 9, 0x15e, 0xbe, 0x2d, 0xb9, 0x1e}
        }
    };

    /**
     * Callers pick these strings by position, so inserting or reordering an entry shifts every
     * later index.
     */
    public static final String hintMessages[] = {
        "\u9009\u62E9\u4F60\u7684\u690D\u7269", "\u5C06\u51FA\u73B0\u7684\u50F5\u5C38", "\u9633\u5149\u4E0D\u8DB3\uFF01", "\u94F2\u5B50", "\u8BF7\u9009\u5219\u690D\u7269", "\u8BF7\u6311\u9009\u690D\u7269", "\u4F60\u5F97\u5230\u4E00\u682A\u65B0\u690D\u7269",
        "\u90BB\u5C45\u6709\u8BDD\u5BF9\u4F60\u8BF4", "\u4F60\u83B7\u5F97\u4E00\u4E2A\u4FBF\u7B7E", "\u4F60\u4E0D\u9700\u8981\u8FD9\u4E2A", "\u653E\u5728\u7EA2\u7EBF\u5DE6\u8FB9", "\u8FD8\u6CA1\u51C6\u5907\u597D",
        "\u9700\u8981", "\u9633\u5149", "\u83DC\u5355\u5F00\u542F", "\u4F60\u83B7\u5F97\u4E00\u888B\u91D1\u5E01", "\u4E0D\u80FD\u79CD\u5728\u6C34\u91CC", "\u53EA\u80FD\u79CD\u5728\u6C34\u91CC", "\u9700\u8981\u79CD\u5728\u82B1\u76C6\u91CC",
        "\u53EA\u80FD\u79CD\u5728\u5C4B\u9876", "\u4F60\u4E0D\u80FD\u8FD9\u4E48\u505A", "\u571F\u5730\u8FD8\u6CA1\u6062\u590D", "\u53EA\u80FD\u79CD\u5728\u5730\u9762\u4E0A",
        "\u4F60\u786E\u5B9A\u653E\u5F03\u5F53\u524D\u6218\u5F79\uFF0C\u8FD4\u56DE\u4E3B\u83DC\u5355\u4E48\uFF1F", "\u4F60\u9700\u8981\u5B8C\u6210\u66F4\u591A\u7684\u5192\u9669\u624D\u80FD\u8BBF\u95EE\u3002\u5FEB\u53BB\u5192\u9669\u5427\uFF01"
    };

    /**
     * The first four entries end in an ASCII colon, and entries 4 to 9 end in '\n', which
     * drawWrappedText treats as a forced line break.
     */
    public static final String itemDescriptions[] = {
        "\u56DB\u7BA1\u8C4C\u8C46\u4E00\u6B21\u80FD\u5C04\u51FA4\u9897\u8C4C\u8C46\uFF01(\u4EF7\u683C:5000\u91D1\u5E01,\u4F60\u6709:",
        "\u5B6A\u751F\u5411\u65E5\u8475\u63D0\u4F9B\u7684\u9633\u5149\uFF0C\u662F\u5411\u65E5\u8475\u76842\u500D\uFF01(\u4EF7\u683C:5000\u91D1\u5E01,\u4F60\u6709:",
        "\u5FE7\u90C1\u8611\u83C7\u80FD\u5BF9\u56DB\u9762\u516B\u65B9\u8FDB\u884C\u653B\u51FB\uFF01(\u4EF7\u683C:5000\u91D1\u5E01,\u4F60\u6709:",
        "\u201C\u51B0\u74DC\u201D\u6709\u5F88\u9AD8\u7684\u653B\u51FB\u529B\uFF0C\u800C\u4E14\u80FD\u8BA9\u50F5\u5C38\u6162\u4E0B\u6765\uFF01(\u4EF7\u683C:5000\u91D1\u5E01,\u4F60\u6709:",

        "\u6FC0\u6D3B\u6B63\u5F0F\u7248\uFF0C\u5F00\u542F\u767D\u5929\u3001\u591C\u665A\u3001\u6CF3\u6C60\u3001\u5C4B\u9876\u53CA\u65E0\u5C3D\u7248\u5168\u90E8\u5173\u5361\u3002\n",

        "\u589E\u52A02\u4E2A\u5361\u69FD\uFF0C\u8BA9\u4F60\u643A\u5E26\u66F4\u591A\u690D\u7269\u4E0A\u9635\u3002\n",
        "\u83B7\u53D620,000\u91D1\u5E01\u3002\n",
        "\u5728\u672C\u5173\u62E5\u6709\u65E0\u9650\u9633\u5149\uFF0C\u72C2\u79CD\u690D\u7269\u3002\n",
        "\u7ACB\u5373\u5F00\u542F\u6240\u6709\u690D\u7269\uFF0C\u63D0\u524D\u4EAB\u53D7\u7CBE\u5F69\u3002\n",
        "\u5728\u672C\u5173\u514D\u9664\u690D\u7269\u7684\u8F7D\u5165\u8FC7\u7A0B\uFF0C\u8FDE\u7EED\u79CD\u690D\u65E0\u9700\u7B49\u5F85\u3002\n",

        "\u7ACB\u5373\u5F00\u542F\u6240\u6709\u5173\u5361",
        "\u4F60\u73B0\u5728\u8FD8\u4E70\u4E0D\u8D77\u8FD9\u4E2A\u7269\u54C1\uFF0C\u53BB\u6740\u50F5\u5C38\u8D5A\u53D6\u66F4\u591A\u94B1\u5E01\uFF01",

        "\u4F60\u786E\u5B9A\u8981\u8D2D\u4E70\u4E48\uFF1F"
    };

    /**
     * Kept in a fixed order, so adding a line anywhere but the end renumbers all the lines after
     * it.
     */
    public static final String tutorialLines[] = {
        "\u55E8\uFF01\u6211\u662F\u4F60\u7684\u90BB\u5C45\u3002",
        "\u4F60\u53EB\u6211\u201C\u75AF\u72C2\u7684\u90BB\u5C45\u201D\u5C31\u884C\u4E86\u3002",
        "\u6211\u770B\u89C1\u6709\u50F5\u5C38\u6B63\u63A5\u8FD1\u4F60\u7684\u623F\u5B50",
        "\u6211\u6765\u544A\u8BC9\u4F60\u5982\u4F55\u5E72\u6389\u50F5\u5C38\uFF01",
        "\u70B9\u51FB\u6216\u6309\u201C1\u201D\u62FE\u53D6\u79CD\u5B50\uFF01",
        "\u70B9\u51FB\u8349\u5730\u79CD\u4E0B\u4F60\u7684\u79CD\u5B50\uFF01",
        "\u5F88\u597D\uFF01",
        "\u6BCF\u9694\u4E00\u6BB5\u65F6\u95F4\u4F1A\u4EA7\u751F\u9633\u5149\uFF0C",
        "\u4F60\u9700\u8981\u4ED6\u4EEC\u6765\u79CD\u4E0B\u66F4\u591A\u7684\u690D\u7269\uFF01",
        "\u9009\u62E9\u201C\u8C4C\u8C46\u5C04\u624B\u201D\uFF0C\u518D\u79CD\u4E00\u9897\uFF01",
        "\u50F5\u5C38\u6765\u4E86\uFF0C\u522B\u8BA9\u50F5\u5C38\u9760\u8FD1\u4F60\u7684\u623F\u5B50\uFF01",
        "\u5411\u65E5\u8475\u662F\u5F88\u91CD\u8981\u7684\u690D\u7269\u3002",
        "\u8BF7\u81F3\u5C11\u79CD\u4E0B\u4E09\u9897\u5411\u65E5\u8475\uFF01",
        "\u5411\u65E5\u8475\u8D8A\u591A\u4EA7\u751F\u7684\u9633\u5149\u8D8A\u591A\uFF01",
        "\u770B\u6765\u4F60\u5DF2\u7ECF\u638C\u63E1\u4E86\u5982\u4F55\u5BF9\u4ED8\u50F5\u5C38\u3002",
        "\u4E0B\u9762\u6211\u8981\u6559\u4F60\u5982\u4F55\u6E05\u7406\u8349\u576A\u3002",
        "\u70B9\u51FB\u6216\u6309\u201C*\u201D\u9009\u62E9\u94F2\u5B50\uFF01",
        "\u5F00\u59CB\u6316\u5427\uFF01",
        "\u5F88\u597D\uFF0C\u8BA9\u6211\u5E26\u4F60\u53BB\u73A9\u4FDD\u9F84\u7403\uFF01",
        "\u4E0B\u9762\u6211\u544A\u8BC9\u4F60\u5982\u4F55\u73A9\u4FDD\u9F84......",
        "\u5728\u7EA2\u7EBF\u5DE6\u8FB9\uFF0C\u7784\u51C6\u50F5\u5C38\u4E22\u8FC7\u53BB\u5C31\u884C\u4E86\uFF01",
        "\u5F00\u59CB\u5427\uFF01"
    };

    /**
     * Several entries embed '\n', so under drawWrappedText they start new lines regardless of the
     * width.
     */
    public static final String neighborMessages[] = {
        "\u6211\u7684\u90BB\u5C45\uFF0C\n\u63A5\u4E0B\u6765\u6211\u8981\u544A\u8BC9\u4F60\u4E00\u4E9B\u6709\u7528\u7684\u4FE1\u606F\uFF0C\u987A\u4FBF\u5E26\u4F60\u73A9\u4E00\u73A9\uFF01",
        "\u4fbf\u7b7e",
        "\u4F60\u597D\uFF0C\n\u6211\u4EEC\u5C31\u8981\u5BF9\u4F60\u7684\u623F\u5B50\u5C55\u5F00\u5168\u9762\u8FDB\u653B\u4E86\uFF01\n      --\u50F5\u5C38",
        "\u623F\u5B50\u7684\u4E3B\u4EBA\uFF0C\n\u4F60\u6CA1\u6709\u63A5\u53D7\u6211\u4EEC\u7684\u5408\u7406\u8981\u6C42\u3002\u518D\u8003\u8651\u4E00\u4E0B\u5427\uFF0C\u5982\u679C\u4F60\u5728\u4E0D\u5408\u4F5C\uFF0C\u6211\u4EEC\u5C31\u4F1A\u91C7\u53D6\u6781\u7AEF\u63AA\u65BD\u3002\n      --\u50F5\u5C38",
        "\u4F60\u597D\uFF0C\n\u6211\u662F\u4F60\u5988\u5988\u3002\u8BF7\u628A\u4F60\u7684\u524D\u95E8\u6253\u5F00\u5E76\u628A\u8349\u576A\u4E0A\u7684\u9632\u5907\u89E3\u9664\uFF0C\u7136\u540E\u8FC7\u6765\u5C1D\u5C1D\u201C\u70D8\u8089\u5377\u201D\u3002\n    \u5988\u5988\uFF08\u4E0D\u662F\u50F5\u5C38\uFF09",
        "\u6211\u4EEC\u5F88\u751F\u6C14\uFF0C\u540E\u679C\u72E0\u4E25\u91CD\uFF01\n      --\u50F5\u5C38",
        "\u4F60\u73B0\u5728\u53EF\u4EE5\u8BBF\u95EE\u56FE\u4E66\u9986\u4E86\uFF01",
        "\u4F60\u6361\u5230\u4E86\u4E00\u4E2A\u94B1\u888B\u5B50",
        "\u628A\u4ECE\u50F5\u5C38\u8EAB\u4E0A\u627E\u5230\u7684\u91D1\u5E01\u88C5\u8FDB\u888B\u5B50\uFF0C\u7B49\u6709\u4E86\u8DB3\u591F\u91D1\u5E01\uFF0C\u5C31\u53EF\u4EE5\u53BB\u201C\u75AF\u72C2\u7684\u6234\u592B\u201D\u90A3\u91CC\u4E70\u5404\u79CD\u5C0F\u73A9\u610F\u3002",
        "\u597D\u5427\uFF0C\u4F60\u8D62\u4E86\uFF0C\u6211\u4EEC\u4E0D\u5403\u8111\u5B50\u4E86\uFF01\n      --\u50F5\u5C38",
        "\u4F60\u62FE\u5230 50 \u91D1\u5E01\uFF01"
    };

    /**
     * 30 rows of 14 columns, one row per plantNames entry in the same order. Column 11 is -1
     * everywhere except rows 1, 7, 10 and 25, which hold 27, 26, 28 and 29. These are the same
     * codes as unlockKeyCodes, and labelForKey(k) names the plant whose row has k in that column.
     * For example, 26 gives plantNames[7].
     */
    public static final int plantStats[][] = {
        {
            0x12, 6, 0x14, 0x19, 0x19, 1, 5, 0, 0, 0, 100, -1, 70, 1
        }, {
            0, 0, 0xc8, 0x19, 0x19, 7, 5, 0, 0, 0, 50, 0x1b, 70, 0
        }, {
            0, 0, 8, 0x19, 0x19, 8, 0x1f4, 0, 0, 0, 150, -1, 0x1f4, 1
        }, {
            0, 0, 0, 0x19, 0x19, 9, 70, 0, 0, 0, 50, -1, 300, 0
        }, {
            0, 0, 0xc8, 0x19, 0x19, 11, 5, 0, 0, 0, 0x19, -1, 300, 9
        }, {
            0x12, 5, 0x14, 0x19, 0x19, 1, 5, 0, 0, 0, 175, -1, 70, 1
        }, {
            0, 0, 0x1c2, 0x19, 0x19, 11, 5, 50, 0, 0, 150, -1, 70, 1
        }, {
            0x12, 5, 0x14, 0x19, 0x19, 2, 5, 2, 0, 0, 200, 0x1a, 70, 1
        }, {
            0x12, 0x12, 0x14, 0x19, 0x19, 1, 5, 60, 0, 0, 0, -1, 70, 1
        }, {
            0x10, 0, 0xc8, 0x19, 0x19, 7, 5, 0x5dc, 0, 0, 0x19, -1, 70, 0
        }, {
            0x18, 0x12, 0x14, 0x19, 0x19, 11, 5, 70, 0, 0, 75, 0x1c, 70, 1
        }, {
            0, 0, 10, 0x19, 0x19, 8, 0x1f4, 0, 0, 0, 75, -1, 0x1f4, 1
        }, {
            0, 0, 8, 0x19, 0x19, 8, 0x1f4, 0, 0, 0, 125, -1, 0x1f4, 1
        }, {
            0, 0, 0, 0x19, 0x19, 9, 5, 0, 0, 0, 0x19, -1, 70, 0
        }, {
            0, 0, 0, 0x19, 0x19, 11, 5, 50, 0, 0, 50, -1, 300, 1
        }, {
            0x14, 0xc, 0x14, 0x19, 0x19, 4, 5, 0, 0, 0, 325, -1, 70, 1
        }, {
            0, 0, 5, 0x19, 0x19, 8, 0x1f4, 0, 0, 0, 125, -1, 0x1f4, 1
        }, {
            0, 0, 30, 0x19, 13, 11, 100, 0, 0, 0, 100, -1, 70, 1
        }, {
            0, 0, 10, 0x19, 30, 8, 140, 0, 0, 0, 125, -1, 300, 1
        }, {
            0x14, 8, 0x14, 0x19, 0x19, 1, 5, 0, 0, 0, 125, -1, 70, 1
        }, {
            0, 0, 10, 0x19, 0x19, 8, 70, 0, 0, 0, 125, -1, 300, 1
        }, {
            0, 0, 0x96, 0x19, 0x19, 11, 5, 50, 0, 0, 100, -1, 70, 1
        }, {
            0, 0, 30, 30, 0x19, 6, 5, 0, 0, 0, 100, -1, 70, 5
        }, {
            0, 0, 10, 0x19, 0x19, 8, 5, 0, 0, 0, 0x19, -1, 70, 1
        }, {
            0, 0, 10, 0x19, 0x19, 8, 5, 0, 0, 0, 75, -1, 70, 1
        }, {
            0, 0, 30, 30, 30, 6, 5, 0, 0, 0, 300, 0x1d, 80, 5
        }, {
            0x14, 10, 0x14, 0x19, 0x19, 3, 5, 2, 0, 0, 250, -1, 0x1f4, 1
        }, {
            0, 0, 0xc8, 0x19, 0x19, 7, 5, 2, 0, 0, 150, -1, 0x1f4, 1
        }, {
            5, 5, 0x14, 0x19, 0x19, 11, 5, 25, 0, 0, 150, -1, 0x1f4, 1
        }, {
            0, 0, 30, 30, 30, 6, 5, 0, 0, 0, 200, -1, 0x1f4, 5
        }
    };

    /**
     * 30 names in plantStats row order. unlockLabels reads indexes 7, 1, 10 and 25 during class
     * initialization, so those positions must keep holding the plants tied to the unlock codes.
     */
    public static final String plantNames[] = {
        "\u8C4C\u8C46", "\u5411\u65E5\u8475", "\u756A\u8304", "\u6838\u6843", "\u571F\u8C46", "\u96EA\u82B1\u8C4C\u8C46", "\u98DF\u4EBA\u82B1",
        "\u53CC\u7BA1\u8C4C\u8C46", "\u5C0F\u8611\u83C7", "\u9633\u5149\u8611\u83C7", "\u5927\u8611\u83C7", "\u51B0\u8611\u83C7",
        "\u6BC1\u706D\u8611\u83C7", "\u7761\u83B2", "\u7A9D\u74DC", "\u4E09\u7BA1\u8C4C\u8C46", "\u8FA3\u6912", "\u5730\u523A",
        "\u5927\u575A\u679C", "\u5206\u88C2\u8C4C\u8C46", "\u5357\u74DC", "\u78C1\u529B\u8611\u83C7", "\u5377\u5FC3\u83DC",
        "\u82B1\u76C6", "\u5496\u5561\u8C46", "\u897F\u74DC", "\u56DB\u7BA1\u8C4C\u8C46", "\u5B6A\u751F\u5411\u65E5\u8475",
        "\u5FE7\u90C1\u8611\u83C7", "\u51B0\u51BB\u897F\u74DC"
    };

    /**
     * 30 entries, parallel to plantNames and plantStats by index.
     */
    public static final String plantDescriptions[] = {
        "\u4ED6\u4EEC\u80FD\u671D\u6765\u72AF\u7684\u50F5\u5C38\u5C04\u51FB\u8C4C\u8C46\u3002",
        "\u5411\u65E5\u8475\u662F\u4F60\u6536\u96C6\u989D\u5916\u9633\u5149\u5FC5\u4E0D\u53EF\u5C11\u7684\u690D\u7269\u3002",
        "\u756A\u8304\u7684\u7206\u70B8\u80FD\u591F\u70B8\u98DE\u4E00\u7247\u533A\u57DF\u5185\u7684\u6240\u6709\u50F5\u5C38\u3002",
        "\u62E5\u6709\u8DB3\u4EE5\u8BA9\u4F60\u7528\u6765\u4FDD\u62A4\u5176\u4ED6\u690D\u7269\u7684\u575A\u786C\u5916\u58F3\u3002",
        "\u571F\u8C46\u96F7\u80FD\u591F\u7ED9\u4E88\u654C\u4EBA\u81F4\u547D\u4E00\u51FB\uFF0C\u4E0D\u8FC7\u5728\u6B64\u4E4B\u524D\uFF0C\u4ED6\u4EEC\u9700\u8981\u6B66\u88C5\u4E00\u4E0B\u81EA\u5DF1\u3002",
        "\u96EA\u82B1\u8C4C\u8C46\u53D1\u5C04\u7684\u51B0\u51BB\u8C4C\u8C46\u4E0D\u4EC5\u80FD\u591F\u4F24\u5BB3\u50F5\u5C38\uFF0C\u8FD8\u80FD\u591F\u653E\u6162\u4ED6\u4EEC\u7684\u6B65\u4F10\u3002",
        "\u53EF\u4EE5\u4E00\u53E3\u541E\u6389\u4E00\u6574\u53EA\u50F5\u5C38\uFF0C\u4F46\u662F\u4ED6\u4EEC\u6D88\u5316\u50F5\u5C38\u7684\u65F6\u5019\u5F88\u8106\u5F31\u3002",
        "\u4E00\u6B21\u53D1\u5C04\u4E24\u9897\u8C4C\u8C46\u3002",
        "\u5C0F\u8611\u83C7\u55B7\u5C04\u70DF\u96FE\uFF0C\u867D\u7136\u55B7\u5C04\u7684\u8DDD\u79BB\u6709\u9650\uFF0C\u4F46\u5F88\u4FBF\u5B9C\u3002",
        "\u9633\u5149\u8611\u83C7\u5F00\u59CB\u65F6\u53EA\u7ED9\u4E88\u5C11\u91CF\u9633\u5149\uFF0C\u7A0D\u540E\u5373\u4F1A\u6062\u590D\u6B63\u5E38\u3002",
        "\u5927\u8611\u83C7\u80FD\u55B7\u5C04\u66F4\u591A\u7684\u70DF\u96FE\u653B\u51FB\u50F5\u5C38\u3002",
        "\u51B0\u8611\u83C7\u4F1A\u6682\u65F6\u51BB\u7ED3\u6240\u6709\u50F5\u5C38\u3002",
        "\u6BC1\u706D\u8611\u83C7\u6467\u6BC1\u5927\u8303\u56F4\u5185\u7684\u6240\u6709\u50F5\u5C38\u5E76\u7559\u4E0B\u4E00\u4E2A\u5751\uFF0C\u5751\u4E0A\u4E0D\u80FD\u6709\u65B0\u690D\u7269\u3002",
        "\u7761\u83B2\u5141\u8BB8\u4F60\u5C06\u9646\u751F\u690D\u7269\u79CD\u5728\u4E0A\u9762\u3002",
        "\u7A9D\u74DC\u4F1A\u538B\u6241\u7B2C\u4E00\u4E2A\u63A5\u8FD1\u5B83\u7684\u50F5\u5C38\u3002",
        "\u4E00\u6B21\u80FD\u53D1\u5C04\u4E09\u6392\u8C4C\u8C46\u3002",
        "\u8FA3\u6912\u7684\u7206\u70B8\u53EF\u4EE5\u6467\u6BC1\u4E00\u6574\u6761\u7EBF\u4E0A\u7684\u654C\u4EBA\u3002",
        "\u5730\u523A\u53EF\u4EE5\u624E\u7834\u8F6E\u80CE\uFF0C\u5E76\u5BF9\u8E29\u5230\u5B83\u7684\u50F5\u5C38\u9020\u6210\u4F24\u5BB3\u3002\u3002",
        "\u5927\u575A\u679C\u679C\u8D23\u4EFB\u91CD\u5927\uFF0C\u4ED6\u4E0D\u5141\u8BB8\u6709\u4EBA\u4E00\u8DC3\u800C\u8FC7\u3002",
        "\u5206\u88C2\u8C46\u80FD\u591F\u5411\u524D\u3001\u540E\u65B9\u53D1\u5C04\u8C4C\u8C46\u3002",
        "\u5357\u74DC\u80FD\u591F\u4FDD\u62A4\u76AE\u91CC\u7684\u690D\u7269\u3002",
        "\u78C1\u94C1\u8611\u83C7\u80FD\u591F\u79FB\u9664\u50F5\u5C38\u8EAB\u4E0A\u7684\u90E8\u5206\u91D1\u5C5E\u5236\u54C1\u3002",
        "\u5377\u5FC3\u83DC\u5411\u654C\u4EBA\u6295\u63B7\u5377\u5FC3\u83DC\u3002",
        "\u82B1\u76C6\u7528\u6765\u5728\u5C4B\u9876\u4E0A\u79CD\u82B1\u3002",
        "\u5496\u5561\u8C46\u7528\u6765\u5524\u9192\u6C89\u7761\u7684\u8611\u83C7\u3002",
        "\u897F\u74DC\u53EF\u4EE5\u5BF9\u6210\u7FA4\u7684\u50F5\u5C38\u9020\u6210\u5DE8\u5927\u4F24\u5BB3\u3002",
        "\u56DB\u7BA1\u8C4C\u8C46\u4E00\u6B21\u53D1\u5C04\u56DB\u9897\u8C4C\u8C46\uFF08\u5FC5\u987B\u79CD\u690D\u5728\u53CC\u7BA1\u8C4C\u8C46\u4E0A\uFF09\u3002",
        "\u5B6A\u751F\u5411\u65E5\u8475\u4EA7\u51FA\u7684\u9633\u5149\u662F\u666E\u901A\u5411\u65E5\u8475\u7684\u53CC\u500D\uFF08\u5FC5\u987B\u79CD\u5728\u5411\u65E5\u8475\u4E0A\uFF09\u3002",
        "\u5FE7\u90C1\u8611\u83C7\u671D\u5468\u56F4\u55B7\u5C04\u5927\u91CF\u70DF\u96FE\uFF08\u5FC5\u987B\u79CD\u5728\u70DF\u96FE\u8611\u83C7\u4E0A\u9762\uFF09\u3002",
        "\u51B0\u51BB\u897F\u74DC\u53EF\u4EE5\u5BF9\u6210\u7FA4\u7684\u50F5\u5C38\u9020\u6210\u5DE8\u5927\u4F24\u5BB3\u5E76\u51CF\uFF08\u5FC5\u987B\u79CD\u5728\u897F\u74DC\u4E0A\uFF09\u3002"
    };

    /**
     * 30 entries parallel to plantNames, some of them the empty string. The trailing comma after
     * the last one adds no element.
     */
    public static final String plantFlavorTexts[] = {
        "\u4E3A\u4EC0\u4E48\u6211\u8981\u53D1\u5C04\u8C4C\u8C46\uFF1F\u56E0\u4E3A\u6211\u53EA\u6709\u8C4C\u8C46\uFF01",
        "\u5411\u65E5\u8475\u79CD\u591A\u4E86\uFF0C\u9633\u5149\u4E5F\u5C31\u591A\u4E86\uFF0C\u81EA\u7136\u5C31\u80FD\u79CD\u66F4\u591A\u7684\u690D\u7269\u3002\u591A\u79CD\u4E00\u4E9B\u5427\uFF01",
        "\u4ED6\u4EEC\u7684\u5F15\u7EBF\u5F88\u77ED\uFF0C\u6240\u4EE5\uFF0C\u628A\u4ED6\u4EEC\u79CD\u5728\u79BB\u50F5\u5C38\u8FD1\u4E00\u4E9B\u7684\u4F4D\u7F6E\u5427\u3002",
        "\u4EBA\u4EEC\u95EE\u6211\uFF0C\u957F\u65F6\u95F4\u5730\u88AB\u50F5\u5C38\u5543\u6765\u5543\u53BB\u662F\u4EC0\u4E48\u611F\u89C9\u3002\u201D\u575A\u679C\u8BF4\uFF0C\u201C\u7531\u4E8E\u89E6\u89C9\u4E0D\u53D1\u8FBE\uFF0C\u6211\u80FD\u591F\u611F\u53D7\u5230\u7684\u53EA\u662F\u8F7B\u5FAE\u7684\u523A\u75DB\u3002\u201D",
        "\u4F60\u5E94\u5F53\u628A\u4ED6\u4EEC\u79CD\u5728\u50F5\u5C38\u7684\u524D\u9762\u2014\u2014\u4EE5\u4FBF\u4ED6\u4EEC\u5728\u63A5\u89E6\u50F5\u5C38\u65F6\u8D77\u7206\u3002",
        "",
        "\u5176\u5B9E\uFF0C\u50F5\u5C38\u7684\u5473\u9053\u5E76\u4E0D\u662F\u5F88\u597D......",
        "\u4ED6\u6765\u81EA\u8857\u5934\uFF0C\u4EFB\u4F55\u4EBA\u90FD\u4E0D\u653E\u5728\u773C\u91CC\u2014\u2014\u65E0\u8BBA\u662F\u690D\u7269\uFF0C\u8FD8\u662F\u50F5\u5C38\u3002",
        "\u201C\u6211\u76F4\u5230\u6700\u8FD1\u624D\u610F\u8BC6\u5230\u50F5\u5C38\u7684\u5B58\u5728\u201D\uFF0C\u5C0F\u8611\u83C7\u8BF4\uFF1A\u201C\u5C31\u50CF\u5176\u4ED6\u7684\u771F\u83CC\u4E00\u6837\uFF0C\u6211\u539F\u672C\u4EE5\u4E3A\u4ED6\u4EEC\u53EA\u5B58\u5728\u4E8E\u7AE5\u8BDD\u6545\u4E8B\u6216\u8005\u7535\u5F71\u5F53\u4E2D\u3002\u8FD9\u91CC\u7684\u7ECF\u5386\u771F\u662F\u8BA9\u6211\u5927\u5F00\u773C\u754C\uFF01\u201D",
        "\u9633\u5149\u8611\u83C7\u4E0D\u559C\u6B22\u592A\u9633\u3002\u4ED6\u662F\u5982\u6B64\u4E0D\u723D\uFF0C\u4EE5\u81F4\u4E8E\u6BCF\u6B21\u4EA7\u51FA\u9633\u5149\u65F6\uFF0C\u4ED6\u5DF4\u4E0D\u5F97\u5FEB\u70B9\u5410\u51FA\u6765\u3002",
        "\u201C\u6211\u7684\u5DE5\u4F5C\u6CA1\u524D\u9014\uFF0C\u6210\u5929\u5C31\u662F\u4E3A\u9762\u5305\u623F\u751F\u4EA7\u4E00\u4E9B\u9175\u6BCD\u5B62\u201D\uFF0C\u70DF\u96FE\u8611\u83C7\u8BF4\uFF1A\u201D\u7136\u540E\u6709\u4E00\u5929\u55B7\u5C04\u8611\u83C7\u2014\u2014\u4F5B\u7956\u4FDD\u4F51\u2014\u2014\u544A\u8BC9\u4E86\u6211\u8FD9\u4E2A\u55B7\u6740\u50F5\u5C38\u7684\u5927\u597D\u673A\u4F1A\u3002\u73B0\u5728\uFF0C\u6211\u771F\u7684\u611F\u89C9\u81EA\u5DF1\u4E0E\u4F17\u4E0D\u540C\u4E86\u3002\u201D",
        "\u51B0\u8611\u83C7\u76B1\u8D77\u7709\u5934\uFF0C\u5E76\u4E0D\u662F\u56E0\u4E3A\u4ED6\u4E0D\u9AD8\u5174\u6216\u662F\u4E0D\u6EE1\u610F\uFF0C\u800C\u662F\u7531\u4E8E\u513F\u65F6\u7684\u4E00\u6B21\u53D7\u4F24\u9020\u6210\u4E86\u9762\u762B\u3002",
        "\u201C\u4F60\u5F88\u8D70\u8FD0\u2014\u2014\u53EA\u56E0\u6211\u4E0E\u4F60\u662F\u540C\u4E00\u9635\u7EBF\u201D\uFF0C\u6BC1\u706D\u8611\u83C7\u9053\uFF1A\u201C\u6211\u80FD\u591F\u6467\u6BC1\u4EFB\u4F55\u4F60\u770B\u4E0A\u7684\u4E1C\u897F\uFF0C\u5C0F\u83DC\u4E00\u789F\u3002\u201D",
        "\u7761\u83B2\u4ECE\u4E0D\u62B1\u6028\u3002\u7761\u83B2\u4E5F\u4E0D\u60F3\u77E5\u9053\u53D1\u751F\u4E86\u4EC0\u4E48\u4E8B\u3002",
        "",
        "\u4E09\u7BA1\u8C4C\u8C46\u559C\u6B22\u8BFB\u4E66\u3001\u4E0B\u68CB\u548C\u9759\u601D\u3002\u4E09\u7BA1\u8C4C\u8C46\u4E5F\u4E50\u4E8E\u53C2\u52A0\u6F14\u51FA\u6D3B\u52A8\uFF0C\u5C24\u5176\u662F\u73B0\u4EE3\u7235\u58EB\u3002\u201C\u6211\u53EA\u662F\u5728\u671F\u5F85\u7279\u522B\u7684\u2018\u5979\u2019\u201C\uFF0C\u4ED6\u8BF4\u3002\u4E09\u7BA1\u8C4C\u8C46\u6700\u559C\u6B22\u7684\u6570\u5B57\u662F5\u3002",
        "",
        "\u5730\u523A\u975E\u5E38\u559C\u6B22\u770B\u51B0\u7403\u6BD4\u8D5B\u3002\u4ED6\u4E70\u4E86\u5305\u53A2\u7684\u5B63\u7968\uFF0C\u4ED6\u65F6\u523B\u5173\u6CE8\u559C\u7231\u7684\u7403\u5458\uFF0C\u800C\u4E14\u575A\u6301\u5728\u8D5B\u540E\u6E05\u7406\u7403\u573A\u3002",
        "\u636E\u8BF4\u5927\u575A\u679C\u8DDF\u575A\u679C\u662F\u4EB2\u5144\u5F1F\uFF01",
        "\u201C\u662F\u7684\uFF0C\u6211\u662F\u53CC\u5B50\u5EA7\u201D\u3002",
        "",
        "\u78C1\u94C1\u8611\u83C7\u5F88\u5F3A\u5927\uFF0C\u975E\u5E38\u5F3A\u5927\u2014\u2014\u8FD9\u6709\u65F6\u5019\u4F1A\u7A0D\u7A0D\u5413\u5230\u81EA\u5DF1\u3002\u4ED6\u4E0D\u77E5\u9053\u81EA\u5DF1\u80FD\u5426\u627F\u62C5\u5982\u6B64\u91CD\u4EFB\u3002",
        "\u5F3A\u58EE\u7684\u80B1\u4E8C\u5934\u808C\u53EF\u4EE5\u4F7F\u5B83\u6295\u63B7\u5F97\u53C8\u9AD8\u53C8\u8FDC\uFF0C\u751A\u81F3\u80FD\u6253\u4E0B\u7A7A\u4E2D\u98DE\u884C\u7684\u50F5\u5C38\uFF01",
        "\u201C\u6211\u662F\u4E2A\u82B1\u76C6\uFF0C\u6211\u4E5F\u662F\u682A\u690D\u7269\u3002\u2014\u2014\u6655\u4E86\u5427~~\u201D",
        "",
        "\u201C\u5728\u6240\u6709\u690D\u7269\u6B66\u5668\u4E2D\uFF0C\u6211\u7684\u6253\u51FB\u529B\u5EA6\u6700\u5927\u3002\u201D\uFF0C\u4ED6\u8BF4\uFF0C\u201C\u6211\u53EF\u4E0D\u662F\u778E\u5439\u725B\u3002\u4E0D\u4FE1\uFF1F\u81EA\u5DF1\u6570\u6570\u5C31\u77E5\u9053\u4E86\u3002\u201D",
        "\u542C\u8BF4\u673A\u67AA\u8C4C\u8C46\u6253\u7B97\u53C2\u519B\u65F6\uFF0C\u4ED6\u7684\u7236\u6BCD\u5F88\u662F\u62C5\u5FC3\uFF0C\u201C\u5B69\u5B50\uFF0C\u8FD9\u4E5F\u592A\u5371\u9669\u4E86\uFF01\u201D\u56DB\u7BA1\u8C4C\u8C46\u6BEB\u4E0D\u59A5\u534F:\u201C\u751F\u547D\u672C\u8EAB\u5C31\u5145\u6EE1\u5371\u9669\uFF01\u201D\u3002",
        "",
        "\u201C\u6211\u559C\u6B22\u55B7\u5C04\u5927\u91CF\u70DF\u96FE\uFF0C\u4E0D\u8FC7\u50F5\u5C38\u662F\u4E0D\u4F1A\u559C\u6B22\u7684\uFF01\u201D",
        "",
    };

    /**
     * 24 rows of 13 columns, one per zombie type (Unit.type 0 to 23).
     */
    public static final int zombieStats[][] = {
        {
            5, 2, 0x19, 0x26, 1, 1, 10, 0, 0, 1, 1, 1, 6
        }, {
            5, 2, 0x19, 0x26, 1, 1, 10, 0, 0, 1, 1, 1, 5
        }, {
            5, 2, 0x19, 0x26, 1, 1, 30, 0, 0, 1, 1, 1, 6
        }, {
            5, 2, 0x23, 0x28, 1, 1, 20, 0, 0, 1, 1, 1, 9
        }, {
            5, 2, 0x19, 0x26, 1, 1, 60, 0, 1, 1, 1, 1, 6
        }, {
            5, 2, 0x19, 0x26, 1, 1, 20, 0, 0, 1, 1, 1, 6
        }, {
            5, 2, 0x1e, 0x26, 1, 1, 60, 0, 1, 1, 1, 1, 6
        }, {
            5, 3, 0x1e, 0x28, 1, 1, 70, 0, 0, 1, 1, 1, 2
        }, {
            0x96, 2, 0x1e, 0x28, 1, 1, 15, 0, 0, 1, 1, 1, 6
        }, {
            5, 2, 0x1e, 0x26, 1, 1, 10, 0, 0, 1, 1, 1, 8
        }, {
            5, 2, 0x1e, 30, 1, 1, 10, 0, 0, 1, 1, 1, 6
        }, {
            5, 2, 0x1e, 30, 1, 1, 10, 0, 0, 1, 2, 1, 6
        }, {
            0, 2, 0x28, 0x28, 1, 200, 60, 1, 0, 0, 1, 1, 6
        }, {
            0x14, 2, 0x19, 0x26, 2, 100, 10, 0, 0, 1, 1, 1, 6
        }, {
            5, 2, 0x1e, 0x26, 2, 0, 10, 0, 0, 1, 4, 1, 5
        }, {
            5, 2, 0x1e, 0x26, 1, 1, 10, 0, 1, 1, 8, 1, 10
        }, {
            5, 2, 0x19, 0x28, 1, 1, 20, 0, 1, 1, 1, 1, 6
        }, {
            5, 2, 0x1e, 0x28, 1, 1, 10, 0, 0, 1, 1, 1, 6
        }, {
            5, 2, 0x19, 0x26, 1, 1, 40, 0, 1, 1, 1, 1, 9
        }, {
            0x1e, 2, 0x1e, 0x28, 1, 1, 35, 1, 0, 0, 1, 1, 6
        }, {
            10, 4, 0x32, 0x32, 1, 200, 100, 0, 0, 1, 1, 1, 12
        }, {
            5, 2, 0x14, 0x19, 1, 1, 10, 0, 0, 1, 1, 1, 6
        }, {
            5, 2, 0x1e, 0x1e, 1, 1, 30, 0, 0, 1, 1, 1, 6
        }, {
            5, 2, 0x1e, 0x1e, 1, 1, 60, 0, 1, 1, 1, 1, 6
        }
    };

    /**
     * Thirteen rows of differing lengths: 14, 14, 14, 10, 6, 2, 2, 4, 2, 2, 14, 14 and 1. Row 10
     * repeats row 1 and row 11 repeats row 2. From index 2 on, those rows hold a positive and a
     * negative value in turn.
     */
    public static final int zombieProperties[][] = {
        {25, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, -2},
        {15, 20, 10, -10, 10, -10, 10, -10, 10, -10, 9, -9, 9, -9},
        {15, 20, 10, -5, 10, -5, 10, -5, 10, -5, 9, -4, 9, -4},
        {19, 25, 0, 13, 0, 13, 3, 13, 3, 13},
        {50, 38, 3, 1, 10, 15},
        {25, 38},
        {60, 60},
        {30, 20, 4, 13},
        {20, 30},
        {10, 10},
        {15, 20, 10, -10, 10, -10, 10, -10, 10, -10, 9, -9, 9, -9},
        {15, 20, 10, -5, 10, -5, 10, -5, 10, -5, 9, -4, 9, -4},
        {1}
    };

    /**
     * 22 entries, while zombieStats has 24 rows, so only zombie types 0 to 21 have a name here.
     */
    public static final String zombieNames[] = {
        "\u50F5\u5C38", "\u65D7\u5B50\u50F5\u5C38", "\u8DEF\u969C\u50F5\u5C38", "\u8DE8\u680F\u50F5\u5C38", "\u94C1\u6876\u50F5\u5C38", "\u8BFB\u4E66\u50F5\u5C38",
        "\u6905\u5B50\u50F5\u5C38", "\u68D2\u7403\u50F5\u5C38", "\u8DF3\u821E\u50F5\u5C38", "\u4F34\u821E\u50F5\u5C38", "\u6CF3\u5708\u50F5\u5C38",
        "\u6F5C\u6C34\u50F5\u5C38", "\u63A8\u8F66\u50F5\u5C38", "\u70B8\u5F39\u50F5\u5C38", "\u98DE\u884C\u50F5\u5C38", "\u77FF\u5DE5\u50F5\u5C38",
        "\u8DF3\u8DF3\u50F5\u5C38", "\u5927\u6B3E\u50F5\u5C38", "\u68AF\u5B50\u50F5\u5C38", "\u6295\u7BEE\u50F5\u5C38", "\u5DE8\u578B\u50F5\u5C38", "\u5C0F\u578B\u50F5\u5C38"
    };

    /**
     * 22 entries parallel to zombieNames. Each holds a '\n' that drawWrappedText turns into a line
     * break.
     */
    public static final String zombieDescriptions[] = {
        "\u51FA\u955C\u7387\u6700\u9AD8\u7684\u50F5\u5C38\u3002\n\u806A\u660E\u7684\u8111\u888B\uFF1F\u7B28\u7B28\u7684\u8111\u888B\uFF1F\u65E0\u6240\u8C13\uFF0C\u672C\u50F5\u5C38\u4ECE\u4E0D\u6311\u98DF\u3002",
        "\u65D7\u5B50\u50F5\u5C38\u4EE3\u8868\u7740\u4E00\u5927\u5806\u50F5\u5C38\u7684\u5230\u6765\u3002\n\u65D7\u5B50\u50F5\u5C38\u4E5F\u559C\u6B22\u8111\u888B\uFF0C\u4F46\u662F\u6709\u65F6\u5019\u50F5\u5C38\u4E5F\u4F1A\u8FF7\u4E0A\u65D7\u5E1C\u2014\u2014\u4E5F\u8BB8\u4ED6\u641E\u4E0D\u6E05\u4E0A\u9762\u7684\u8111\u888B\u662F\u5426\u80FD\u5403\u5427\u3002",
        "\u4ED6\u7684\u8DEF\u969C\u5934\u76D4\u4F7F\u4ED6\u6BD4\u666E\u901A\u50F5\u5C38\u5F3A\u58EE\u4E24\u500D\u3002\n\u548C\u5176\u4ED6\u666E\u901A\u50F5\u5C38\u4E00\u6837\uFF0C\u8DEF\u969C\u50F5\u5C38\u4E5F\u5728\u8DEF\u4E0A\u778E\u901B\u3002",
        "\u8DE8\u680F\u50F5\u5C38\u719F\u7EC3\u638C\u63E1\u8DE8\u680F\u6280\u5DE7\u3002\n\u53D7\u4F1F\u5927\u7684\u5FD7\u5411\u6240\u9A71\u4F7F\uFF0C\u4ED6\u8131\u79BB\u4E86\u5E73\u5EB8\uFF0C\u6700\u7EC8\u6210\u5C31\u5353\u8D8A\u3002",
        "\u4ED6\u7684\u94C1\u6876\u4F7F\u5176\u683C\u5916\u8010\u6253\u3002\n\u94C1\u6876\u50F5\u5C38\u603B\u662F\u5934\u6234\u94C1\u6876\u3002\u4E00\u65B9\u9762\u662F\u4E3A\u4E86\u4F7F\u81EA\u5DF1\u5728\u8FD9\u4E2A\u51B7\u6F20\u7684\u4E16\u754C\u4E2D\u663E\u5F97\u72EC\u4E00\u65E0\u4E8C\uFF0C\u66F4\u591A\u5730\uFF0C\u5219\u662F\u56E0\u4E3A\u4ED6\u5FD8\u4E86\u5934\u4E0A\u8FD8\u6709\u8FD9\u4E48\u4E2A\u73A9\u610F\u513F\u3002",
        "\u4ED6\u624B\u91CC\u7684\u4E66\u80FD\u591F\u63D0\u4F9B\u6709\u9650\u7684\u9632\u5FA1\u3002\n\u8BFB\u4E66\u50F5\u5C38\u5C31\u5DEE\u90A3\u4E48\u4E00\u70B9\u70B9\u5C31\u80FD\u5B8C\u6210\u4ED6\u7684\u6570\u72EC\u8C1C\u9898\u5566\uFF0C\u96BE\u602A\u4ED6\u4F1A\u53D1\u98D9\u3002",
        "\u4ED6\u7684\u6905\u5B50\u662F\u4E2A\u6709\u6548\u7684\u62A4\u76FE\u3002\n\u4ED6\u7684\u6905\u5B50\u53D6\u81EA\u4E0A\u4E00\u5BB6\u4ED6\u9020\u8BBF\u8FC7\u7684\u5C4B\u5B50\u2014\u2014\u5C31\u5728\u4ED6\u5403\u6389\u53EF\u601C\u4E3B\u4EBA\u7684\u8111\u888B\u4E4B\u540E\u3002",
        "\u68D2\u7403\u50F5\u5C38\u52C7\u5F80\u76F4\u524D\u3002\n\u68D2\u7403\u50F5\u5C38\u5728\u573A\u4E0A\u6709\u767E\u5206\u4E4B\u4E8C\u767E\u7684\u529B\u6C14\uFF0C\u4ED6\u540C\u65F6\u8D1F\u8D23\u8FDB\u653B\u548C\u9632\u5B88\u2014\u2014\u867D\u7136\u4ED6\u81EA\u5DF1\u5E76\u4E0D\u77E5\u9053\u68D2\u7403\u662F\u4E2A\u4EC0\u4E48\u4E1C\u897F\u3002",
        "\u8E0F\u7740\u7CBE\u5F69\u7684\u50F5\u5C38\u821E\u6B65\uFF0C\u5438\u5F15\u4E86\u4E00\u5927\u6279\u8FFD\u968F\u8005\uFF01\n\u636E\u8BF4\u8DF3\u821E\u50F5\u5C38\u4E00\u5929\u5230\u665A\u5730\u8DF3\u821E\uFF0C\u751A\u81F3\u8FDE\u4E1C\u897F\u90FD\u4E0D\u5403......",
        "\u8FD9\u4E9B\u50F5\u5C38\u4F1A\u5728\u821E\u738B\u50F5\u5C38\u6447\u6EDA\u65F6\u4F34\u821E\uFF0C\u4ED6\u4EEC\u901A\u5E38\u662F\u56DB\u4EBA\u7EC4\u3002\n\u53D7\u8DF3\u821E\u50F5\u5C38\u5F71\u54CD\uFF0C\u4ED6\u4EEC\u4E5F\u662F\u4E0D\u505C\u5730\u8DF3\u821E\uFF01",
        "\u6551\u751F\u5708\u80FD\u591F\u8BA9\u50F5\u5C38\u6D6E\u5728\u6C34\u9762\u4E0A\u3002\n\u6CF3\u5708\u50F5\u5C38\u7684\u540D\u989D\u7ADE\u4E89\u6FC0\u70C8\uFF0C\u5E76\u975E\u6240\u6709\u50F5\u5C38\u90FD\u80FD\u80DC\u4EFB\u3002",
        "\u6F5C\u6C34\u50F5\u5C38\u4F1A\u6F5C\u6C34\u3002\n\u50F5\u5C38\u4EEC\u4E0D\u7528\u547C\u5438\uFF0C\u4ED6\u4EEC\u53C8\u4E0D\u9700\u8981\u7A7A\u6C14\u3002\u90A3\u4E48\uFF0C\u4E3A\u4EC0\u4E48\u6F5C\u6C34\u50F5\u5C38\u8FD8\u54AC\u7740\u4E00\u4E2A\u901A\u6C14\u7BA1\uFF1F\u6CA1\u4EBA\u77E5\u9053\u3002 ",
        "\u8FD9\u79CD\u50F5\u5C38\u4F1A\u538B\u788E\u4F60\u7684\u690D\u7269\u3002\n\u4ED6\u7684\u5C0F\u8F66\u5F88\u7ED3\u5B9E\uFF0C\u4F46\u662F\u5982\u679C\u4F60\u624E\u7834\u4E86\u4ED6\u7684\u8F6E\u80CE......",
        "\u8FD9\u79CD\u50F5\u5C38\u62FF\u7740\u4E00\u4E2A\u70B8\u5F39\u3002\n\u751F\u524D\u8DDF\u62C9\u767B\u5B66\u8FC7\u4E24\u5E74\u7206\u7834\u3002",
        "\u98DE\u884C\u50F5\u5C38\u6D6E\u6E38\u4E8E\u5C18\u4E16\u4E4B\u4E0A\uFF0C\u8D85\u7136\u4E8E\u653B\u51FB\u4E4B\u5916\u3002\n\u98DE\u884C\u50F5\u5C38\u5F88\u8D70\u8FD0\u3002\u8FD9\u79CD\u96E8\u4F1E\u822C\u7684\u4E1C\u897F\u7ADF\u7136\u80FD\u98DE\uFF0C\u800C\u4E5F\u6CA1\u6709\u88AB\u5176\u4ED6\u50F5\u5C38\u62A2\u5230\u3002",
        "\u8FD9\u79CD\u50F5\u5C38\u901A\u8FC7\u6316\u5730\u6765\u7ED5\u8FC7\u9632\u7EBF\u3002\n\u77FF\u5DE5\u50F5\u5C38\u6BCF\u5468\u90FD\u8981\u82B1\u56DB\u5929\u7684\u65F6\u95F4\u6765\u7B49\u5019\u6316\u5730\u8BB8\u53EF\u3002",
        "\u8DF3\u8DF3\u50F5\u5C38\u80FD\u591F\u8DF3\u8FC7\u9632\u7EBF\u3002\n\u56E7~\u56E7~\u56E7~\u8FD9\u79CD\u58F0\u97F3\u6B63\u662F\u4E00\u540D\u5F3A\u5927\u800C\u6709\u6548\u7684\u8DF3\u8DF3\u50F5\u5C38\u6240\u594F\u51FA\u7684\u534E\u4E3D\u4E50\u7AE0\uFF01",
        "\u5927\u6B3E\u50F5\u5C38\u53E3\u888B\u91CC\u603B\u662F\u88C5\u6EE1\u4E86\u91D1\u5E01\u3002\n\u5927\u6B3E\u50F5\u5C38\u80C6\u5C0F\u5F88\u5C0F\uFF0C\u53D7\u5230\u653B\u51FB\u4F1A\u9003\u8DD1\uFF01",
        "\u68AF\u5B50\u50F5\u5C38\u80FD\u591F\u722C\u8FC7\u969C\u788D\u3002\n\u8FD9\u67B6\u68AF\u5B50\u82B1\u4E86\u4ED6\u516B\u5757\u4E5D\u6BDB\u4E5D\u3002",
        "\u6295\u7BEE\u50F5\u5C38\u559C\u7231\u7BEE\u7403\u3002\n\u6295\u7BEE\u50F5\u5C38\u6295\u7BEE\u547D\u4E2D\u7387\u5F88\u9AD8\u7684\uFF01",
        "\u5DE8\u578B\u50F5\u5C38\u4F53\u578B\u5DE8\u5927\u3002\n\u5F53\u5DE8\u578B\u50F5\u5C38\u51FA\u884C\u65F6\uFF0C\u5927\u5730\u4E3A\u4E4B\u98A4\u6296\uFF1B\u5F53\u5DE8\u578B\u50F5\u5C38\u54C0\u53F7\u65F6\uFF0C\u4F17\u5C38\u4E3A\u4E4B\u6C89\u9ED8\u3002\u4ED6\u7B80\u76F4\u5C31\u662F\u6240\u6709\u50F5\u5C38\u7684\u68A6\u60F3\u6977\u6A21\u3002\u2014\u2014\u2014\u2014\u53EF\u60DC\uFF0C\u4ED6\u8FD8\u662F\u6CA1\u80FD\u627E\u5230\u5973\u670B\u53CB\u3002",
        "\u5C0F\u578B\u50F5\u5C38\u662F\u7531\u5DE8\u578B\u50F5\u5C38\u6295\u5230\u9632\u7EBF\u4E0A\u7684\u4E00\u79CD\u5C0F\u50F5\u5C38\u3002\n\u5C0F\u578B\u50F5\u5C38\u770B\u8D77\u6765\u5F88\u5C0F\uFF0C\u4F46\u4ED6\u5F88\u7075\u5DE7\u3002\u4ED6\u64C5\u957F\u50F5\u5C38\u67D4\u9053\u3001\u50F5\u5C38\u7A7A\u624B\u9053\uFF0C\u4EE5\u53CA\u5176\u4ED6\u50F5\u5C38\u529F\u592B\u3002"
    };

    /**
     * 17 rows of 6 columns, one per Actor kind.
     */
    public static final int actorStats[][] = {
        {
            1, 5, 5, 1, 5, 0
        }, {
            1, 5, 5, 1, 5, 100
        }, {
            1, 5, 5, 1, 5, 30
        }, {
            0, 0x14, 0x14, 0x19, 10, 0
        }, {
            0, 10, 10, 15, 10, 0
        }, {
            15, 0x4b, 0x4b, 90, 0, 7
        }, {
            9, 0x32, 0x32, 80, 0, 10
        }, {
            15, 0x4b, 0x4b, 200, 0, 7
        }, {
            15, 18, 9, 0, 0, 50
        }, {
            1, 0x19, 0x19, 90, 2, 10
        }, {
            1, 0x14, 0x14, 90, 0, 10
        }, {
            5, 13, 13, 2, 1, 0
        }, {
            5, 0x19, 0x19, 4, 1, 10
        }, {
            5, 0x19, 0x19, 6, 1, 10
        }, {
            1, 0x13, 0x13, 10, 5, 20
        }, {
            1, 0x13, 0x13, 10, 5, 20
        }, {
            1, 0x26, 0x26, 10, 5, 20
        }
    };

    /**
     * One row per Projectile kind.
     * The third row has only 4 entries, so indexes 4 and 5 that are valid on the first two rows
     * throw on it.
     */
    public static final int projectileStats[][] = {
        {
            1, 10, 10, 1, 1, 0
        }, {
            1, 40, 40, 100, 0, 8
        }, {
            15, 15, 10, 50
        }
    };


    /**
     * Built once at class initialization by joining a fixed prefix with a plant name. It must stay
     * below plantNames, since static initializers run in textual order and an earlier position
     * would read a null array. Entry i is the label for unlockKeyCodes[i].
     */
    private static String unlockLabels[] = {
        "\u9700\u8981 " + plantNames[7],
        "\u9700\u8981 " + plantNames[1],
        "\u9700\u8981 " + plantNames[10],
        "\u9700\u8981 " + plantNames[25]
    };

    /**
     * Parallel to unlockLabels; the four codes 26 to 29 match the non-negative values in column 11
     * of plantStats.
     */
    private static int unlockKeyCodes[] = {
        26, 27, 28, 29
    };

    /**
     * Linear search of unlockKeyCodes that returns the label at the matching position. For
     * example, key 28 matches index 2 and returns the prefix joined with plantNames[10].
     */
    public static String labelForKey(int key) {
        for (int index = 0; index < unlockKeyCodes.length; index++) {
            if (key == unlockKeyCodes[index]) {
                return unlockLabels[index];
            }
        }
        // A key outside 26 to 29 yields the empty string rather than null, so the result can be
        // drawn or concatenated without a check.
        return "";
    }

    /**
     * Runs the same search as labelForKey but reports only whether a match exists. It is true
     * exactly when labelForKey returns a non-empty label, because every label starts with a
     * non-empty prefix.
     */
    public static boolean isUnlockKey(int key) {
        for (int index = 0; index < unlockKeyCodes.length; index++) {
            if (key == unlockKeyCodes[index]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a value from 0 to |bound| - 1. The remainder of nextInt keeps the sign of the drawn
     * number, and Math.abs folds it back. For example, a draw of -17 with bound 5 gives -17 % 5 =
     * -2, and the result is 2. Because the remainder is always smaller in magnitude than bound,
     * Math.abs never meets Integer.MIN_VALUE.
     */
    public static int randomBelow(int bound) {
        return Math.abs(random.nextInt() % bound);
    }

    public static int getLayoutValue(int level, int offset) {
        // Reads part 0 of the level's layout. Level must be 0 to 4 and offset 0 to 8, or the array
        // access throws. For example, level 0 with offset 3 gives 0x53, that is 83.
        return levelLayouts[level][0][offset];
    }

    /**
     * Returns part 2 index 3 plus an entry of part 1. Rows below the last one take the next part 1
     * entry, and the last row takes its own entry plus part 2 index 11. For level 0 the base is
     * 70, part 1 is 30, 58, 90, 125, 155 and the extra is 30. Row 0 gives 70 + 58 = 128, row 3
     * gives 70 + 155 = 225, and row 4 gives 70 + 155 + 30 = 255.
     */
    public static int getRowOffset(int level, int row) {
        // Part 2 index 5 equals the part 1 length in every level, so this picks the last row.
        // Reading row + 1 below it stays in bounds, and any row at or past the part 1 length
        // throws.
        if (row + 1 < levelLayouts[level][2][5]) {
            return levelLayouts[level][2][3] + levelLayouts[level][1][row + 1];
        }
        return levelLayouts[level][2][3] + levelLayouts[level][1][row] + levelLayouts[level][2][11];
    }

    // Draws text wrapped at the given width, skipping the first skipLines lines; a negative maxLines means no line limit.
    public static void drawWrappedText(Graphics g, String text, int width, int x, int y, int lineHeight, int skipLines, int maxLines) {
        // Each pass handles one line: it finds where the line breaks, draws or skips that line,
        // then trims it off the front of text. The loop ends only when the remaining text fits on
        // one line or maxLines is used up.
        while (true) {
            // The font is read from g on every pass, so all widths are measured with the font
            // currently set on the Graphics.
            Font font = g.getFont();
            int limit = width;
            Font measureFont = font;
            // rest is the same string as text; the scan measures from its start, which is always
            // the first undrawn character.
            String rest = text;
            int lineWidth = 0;
            int index = 0;
            int breakIndex;
            // Scans character by character, adding widths until the text ends, a newline appears
            // or the width limit is passed.
            while (true) {
                // The scan reached the end without a break, so all remaining text fits. A
                // breakIndex of 0 marks that case.
                if (index >= rest.length()) {
                    breakIndex = 0;
                    break;
                }
                char ch;
                // A newline ends the line and is consumed; the next line starts just after it.
                if ((ch = rest.charAt(index)) == '\n') {
                    breakIndex = index + 1;
                    break;
                }
                // lineWidth includes the character that overflows, and the break goes before that
                // character, so it starts the next line. Breaks can fall inside words. For
                // example, with width 20 and 6-pixel characters the running total is 6, 12, 18,
                // then 24, which exceeds 20 at index 3, so the line holds three characters.
                if ((lineWidth += measureFont.charWidth(ch)) > limit) {
                    breakIndex = index;
                    break;
                }
                index++;
            }
            int cut = breakIndex;
            // breakIndex is also 0 when the first character alone is wider than width, or when
            // text is empty. In those cases the whole remainder is drawn as one line at y and the
            // method returns. Anchor 0 means top-left in the Graphics API.
            if (breakIndex == 0) {
                g.drawString(text, x, y, 0);
                return;
            }
            String line;
            // A line ended by a newline drops that character before drawing. A newline at the very
            // start gives an empty line that still advances y by lineHeight.
            if (text.charAt(cut - 1) == '\n') {
                line = text.substring(0, cut - 1);
            } else {
                line = text.substring(0, cut);
            }
            // Skipped lines consume text but neither draw nor move y, so the first drawn line
            // appears at the original y.
            if (skipLines <= 0) {
                g.drawString(line, x, y, 0);
                y += lineHeight;
                // Counts only lines drawn here. The final fitting line drawn above is not counted.
                // A maxLines of 0 behaves like 1, because the decrement makes it -1 and the method
                // returns after one line. With maxLines 2, the method returns after the second
                // line.
                if (maxLines >= 0 && --maxLines <= 0) {
                    return;
                }
            } else {
                // Skipping happens before any line is drawn, so skipLines counts wrapped lines
                // from the start of the whole text, not just newline-separated lines.
                skipLines--;
            }
            // cut is always at least 1 here, so every pass shortens text and the outer loop ends.
            text = text.substring(cut, text.length());
        }
    }

    /**
     * Counts how many steps of sizes 3, 5, 7 and so on are needed to cover distance. After k steps
     * the total is k(k + 2), and the result is the smallest k with k(k + 2) at least distance.
     */
    public static int stepsToReach(int distance) {
        int count = 0;
        int step = 3;
        // Subtracting 1 first makes the loop stop as soon as the steps taken total at least the
        // original distance, rather than strictly more.
        distance--;
        // Example with distance 10: the loop starts at 9, subtracting 3 gives 6, 5 gives 1 and 7
        // gives -6. That is three steps, since 3 + 5 = 8 falls short of 10 but 15 reaches it.
        while (distance >= 0) {
            distance -= step;
            step += 2;
            count++;
        }
        // A distance of 0 or less skips the loop and returns 0; distances 1 to 3 return 1, and 4
        // to 8 return 2.
        return count;
    }
}
