#!/usr/bin/env python3
"""Writes the game's data and placeholder art under src/main/resources.

- /res/mission0..3: one file per world; record r of world m starts at byte
  GameData.missionRecords[2m][r] and is missionRecords[2m+1][r] bytes long. A record is
  waveTotal, reward, n, n zombie types, then 6-byte entries
  {wave, lane, kind, type, count, delay}; kind 5 is a big wave's flag zombie (type 1).
- /bin/*: a 4-byte big-endian length, then a PNG; /res/*.png: plain PNGs. Every sheet is one flat
  colour, its frames side by side, as many as the code asks for.
Run from the repository root: python3 tools/make_resources.py
"""
import os
import random
import struct
import zlib

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources')

# GameData.missionRecords: offsets and lengths of the records, per world.
SPAWN_TIMES = [
    [0, 0x1c, 0x63, 0xb1, 0x135, 0x20d, 0x28c, 0x41f, 0x73e, 0x8b4],
    [0x1c, 0x47, 0x4e, 0x84, 0xd8, 0x7f, 0x193, 0x31f, 0x176, 0x2e4],
    [0, 0x1e6, 0x4d6, 0x63f, 0x8b1, 0xa1a, 0xd0a, 0xe73],
    [0x1e6, 0x2f0, 0x169, 0x272, 0x169, 0x2f0, 0x169, 0x2f0],
    [0, 0x1b1, 0x48b, 0x63d, 0x92b, 0xadd, 0xc8f, 0xf7f, 0x1131],
    [0x1b1, 0x2da, 0x1b2, 0x2ee, 0x1b2, 0x1b2, 0x2f0, 0x1b2, 0x2ee],
    [0, 0x19f, 0x474, 0x5f7, 0x8cc, 0xa51],
    [0x19f, 0x2d5, 0x183, 0x2d5, 0x185, 0x2e3],
]

# Zombie types each world brings in, in the order they appear (the roof two a level, so its last
# level has them all); world 2 has water types apart.
LAND = [[0, 2, 1, 3, 4], [0, 2, 1, 5, 6, 7, 8], [0, 2, 1, 4, 3, 12, 16], [0, 2, 1, 4, 18, 19, 20, 17, 13, 14]]
WATER = [10, 22, 11, 23]
# Byte 1 of each record: 1-25 unlock that plant, 30+i the note neighborMessages[i].
REWARDS = [
    [1, 2, 3, 32, 4, 5, 6, 7, 33, 8],
    [9, 10, 36, 11, 12, 37, 34, 13],
    [14, 15, 16, 17, 18, 19, 20, 35, 23],
    [22, 24, 21, 25, 38, 39],
]


def record(world, level, length, rnd):
    base = (length - 3) % 6 or 6
    land = LAND[world][:1 + level + (world > 0) + (world == 3) * level]
    water = WATER[:1 + level // 2] if world == 2 else []
    kinds = land + water
    n = base + 6 if base < len(kinds) and base + 6 <= length - 3 else base
    if n < len(kinds):
        # Only the types of the queue have their sprites loaded.
        water = water[:max(1, n // 3)] if water else []
        kinds = land[:n - len(water)] + water
    queue = [kinds[i % len(kinds)] for i in range(n)]
    entries = (length - 3 - n) // 6
    lanes = 6 if world == 2 else 5
    if world == 0 and level == 0:
        waves, delay = 3, 10
    else:
        waves, delay = min(20, 4 + entries // 6), 25
    walkers = [t for t in kinds if t != 1]
    out = []
    for e in range(entries):
        wave = e if e < waves else rnd.randrange(waves)
        big = wave == waves - 1 or (waves >= 10 and wave == waves // 2)
        if big and not any(x[0] == wave and x[2] == 5 for x in out):
            kind, kind_type = 5, 1
        else:
            kind, kind_type = 0, rnd.choice(walkers[:1 + wave * len(walkers) // waves] or walkers)
        if world == 0 and level < 2:
            lane = 2 if level == 0 else rnd.choice([1, 2, 3])
        elif kind_type in WATER:
            lane = rnd.choice([2, 3])
        elif world == 2:
            lane = rnd.choice([0, 1, 4, 5])
        else:
            lane = rnd.randrange(lanes)
        out.append([wave, lane, kind, kind_type, 1, 0])
    out.sort(key=lambda x: x[0])
    for x in out:
        x[5] = delay if x[0] < waves - 1 else 0
    data = bytes([waves, REWARDS[world][level], n] + queue) + bytes(b for x in out for b in x)
    assert len(data) == length
    return data


def missions():
    rnd = random.Random(250)
    for world in range(4):
        offsets, lengths = SPAWN_TIMES[2 * world], SPAWN_TIMES[2 * world + 1]
        blob = b''
        for level, (offset, length) in enumerate(zip(offsets, lengths)):
            assert offset == len(blob)
            blob += record(world, level, length, rnd)
        write('res/mission%d' % world, blob)


def png(width, height, rgb):
    row = b'\x00' + bytes(rgb) * width
    raw = zlib.compress(row * height)

    def chunk(tag, body):
        return struct.pack('>I', len(body)) + tag + body + struct.pack('>I', zlib.crc32(tag + body))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', raw) + chunk(b'IEND', b''))


def write(name, data):
    path = os.path.join(ROOT, name)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


def sheet(name, width, height, frames, rgb):
    data = png(width * frames, height, rgb)
    if name.startswith('bin/'):
        data = struct.pack('>I', len(data)) + data
    write(name, data)


def art():
    # Plants: frame plantStats[t][3] x [4]; frames as many as Plant sets.
    plant_size = {17: (25, 13), 18: (25, 30), 22: (30, 25), 25: (30, 30), 29: (30, 30)}
    plant_frames = {1: 2, 3: 3, 4: 2, 6: 2, 9: 4, 10: 2, 18: 3, 20: 2, 21: 2, 22: 2, 25: 2, 27: 2, 28: 2, 29: 2}
    for t in range(30):
        w, h = plant_size.get(t, (25, 25))
        sheet('bin/p%d' % t, w, h, plant_frames.get(t, 1), (40, 120 + 4 * t, 40))
    # Zombies: frame zombieStats[t][2] x [3]; raw frames the sequences of Unit.initSprites reach.
    zombies = {0: (25, 38, 8), 3: (35, 40, 6), 5: (25, 38, 13), 6: (30, 38, 5), 7: (30, 40, 5),
               8: (30, 40, 6), 9: (30, 38, 8), 10: (30, 30, 4), 11: (30, 30, 3), 12: (40, 40, 4),
               13: (25, 38, 3), 14: (30, 38, 2), 15: (30, 38, 6), 16: (25, 40, 5), 17: (30, 40, 6),
               18: (25, 38, 3), 19: (30, 40, 4), 20: (50, 50, 7), 21: (20, 25, 6)}
    for t, (w, h, n) in zombies.items():
        sheet('bin/z%d' % t, w, h, n, (110 + 4 * t, 110, 130))
    # Plant shots and effects: frame actorStats[k][1] x [2].
    actors = {0: (5, 5, 1), 1: (5, 5, 1), 2: (5, 5, 1), 3: (20, 20, 1), 4: (10, 10, 1), 5: (75, 75, 1),
              6: (50, 50, 1), 7: (75, 75, 1), 8: (18, 9, 1), 9: (25, 25, 2), 10: (20, 20, 1), 11: (13, 13, 1),
              12: (25, 25, 2), 13: (25, 25, 2), 14: (19, 19, 1), 15: (19, 19, 1), 16: (38, 38, 1)}
    colours = {3: (250, 220, 40), 4: (250, 220, 40), 5: (230, 90, 30), 7: (60, 30, 60), 8: (30, 60, 30),
               10: (240, 60, 0), 1: (120, 200, 255), 13: (120, 200, 255)}
    for k, (w, h, n) in actors.items():
        sheet('bin/b%d' % k, w, h, n, colours.get(k, (150, 220, 60)))
    # Zombie overlays and zombie-side effects: GameData.zombieProperties rows, projectileStats[2].
    sheet('bin/flag', 25, 25, 1, (200, 30, 30))
    sheet('bin/hat1', 15, 20, 1, (240, 140, 30))
    sheet('bin/hat2', 15, 20, 1, (160, 160, 170))
    sheet('bin/z13b', 60, 60, 1, (230, 90, 30))
    sheet('bin/z15_under', 30, 20, 2, (120, 80, 40))
    sheet('bin/ball', 10, 10, 1, (200, 230, 200))
    sheet('bin/g', 15, 15, 1, (230, 200, 60))
    sheet('res/plant_zzz.png', 10, 10, 1, (220, 220, 255))
    sheet('res/zombie_dead_boom.png', 25, 38, 4, (40, 40, 40))
    sheet('res/zombie18_ladder.png', 20, 30, 1, (150, 100, 50))


if __name__ == '__main__':
    missions()
    art()
