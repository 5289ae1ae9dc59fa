#!/usr/bin/env python3
"""Writes a placeholder PNG: one solid shape on a transparent ground.

usage: placeholder.py OUT.png WIDTH HEIGHT RRGGBB [rect|circle|ring]
"""
import struct, sys, zlib


def png(path, w, h, rgb, shape):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    cx, cy, rad = (w - 1) / 2, (h - 1) / 2, min(w, h) / 2
    rows = bytearray()
    for y in range(h):
        rows.append(0)
        for x in range(w):
            d = ((x - cx) ** 2 + (y - cy) ** 2) ** 0.5
            inside = shape == 'rect' or (shape == 'circle' and d <= rad) \
                or (shape == 'ring' and rad * 0.6 <= d <= rad)
            rows += bytes((r, g, b, 255 if inside else 0))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))

    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n')
        f.write(chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)))
        f.write(chunk(b'IDAT', zlib.compress(bytes(rows), 9)))
        f.write(chunk(b'IEND', b''))


if __name__ == '__main__':
    a = sys.argv
    png(a[1], int(a[2]), int(a[3]), a[4], a[5] if len(a) > 5 else 'rect')
