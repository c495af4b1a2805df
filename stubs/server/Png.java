/*
 * Paints an in-memory RGB pixel array through fill, which clips each rectangle to the canvas.
 * encode writes each row with a leading zero filter byte and deflates all rows as one stream. It
 * then wraps them in IHDR, IDAT and IEND chunks, each carrying its length and a CRC32 over type
 * and data.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the local stub server: a minimal PNG writer (8-bit RGB, no filtering) and a small
 * canvas to paint rectangles on, used for the images the server hands out (post media,
 * thumbnails, banners, the prediction chart, seeded S3 attachments).
 */
final class Png {

    final int width, height;
    final int[] rgb;

    Png(int width, int height, int background) {
        this.width = width;
        this.height = height;
        this.rgb = new int[width * height];
        fill(0, 0, width, height, background);
    }

    void fill(int x, int y, int w, int h, int color) {
        for (int j = Math.max(0, y); j < Math.min(height, y + h); j++) {
            for (int i = Math.max(0, x); i < Math.min(width, x + w); i++) {
                rgb[j * width + i] = color;
            }
        }
    }

    /** A rectangle outline of the given thickness. */
    void frame(int x, int y, int w, int h, int t, int color) {
        fill(x, y, w, t, color);
        fill(x, y + h - t, w, t, color);
        fill(x, y, t, h, color);
        fill(x + w - t, y, t, h, color);
    }

    /** A picture that differs from name to name: two colours from the name's hash in diagonal bands. */
    static Png pattern(String name, int width, int height) {
        int h = name.hashCode();
        int a = 0x303030 | (h & 0xC0C0C0) | 0x101010;
        int b = 0xF0F0F0 & ~(h >>> 3 & 0x707070);
        Png png = new Png(width, height, a);
        int band = 12 + Math.abs(h % 20);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (((x + y) / band) % 2 == 1) png.rgb[y * width + x] = b;
            }
        }
        png.frame(0, 0, width, height, 4, 0x202020);
        return png;
    }

    byte[] encode() {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int c = rgb[y * width + x];
                raw.write(c >> 16 & 0xFF);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            packed.write(buf, 0, n);
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8;  // bit depth
        header[9] = 2;  // colour type: RGB
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }
}
