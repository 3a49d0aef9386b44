// Stand-in for the game platform's server: the clip it serves as a game's video (video/ID.mp4), made in code.
// One second of a 64x64 solid picture as H.264 (Baseline profile: an IDR frame of uncompressed I_PCM
// macroblocks, then P frames that skip every macroblock, so they repeat it) in an MP4 file.
package com.cyberia.server;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

final class Video {
    private static final int MBS = 4, SIZE = MBS * 16, FPS = 10, FRAMES = 10;

    private Video() {
    }

    /** An MP4 file of one second of the colour. */
    static byte[] mp4(Color c) {
        int r = c.getRed(), g = c.getGreen(), b = c.getBlue();
        int y = (int) (16 + 0.257 * r + 0.504 * g + 0.098 * b), cb = (int) (128 - 0.148 * r - 0.291 * g + 0.439 * b),
                cr = (int) (128 + 0.439 * r - 0.368 * g - 0.071 * b);
        Bits sps = new Bits();
        sps.u(8, 66).u(8, 0xC0).u(8, 30).ue(0);  // Baseline (constraint sets 0 and 1), level 3, id 0
        sps.ue(0).ue(2).ue(1).u(1, 0);  // frame_num of 4 bits, picture order = decoding order, one reference frame
        sps.ue(MBS - 1).ue(MBS - 1).u(1, 1).u(1, 1).u(1, 0);  // size in macroblocks, frames only, 8x8 inference, no cropping
        sps.u(1, 1).u(8, 0).u(1, 1).u(1, 1).ue(0).ue(0).ue(15).ue(15).ue(0).ue(1);  // VUI: no reordering, one frame buffered
        Bits pps = new Bits();
        pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0);  // CAVLC
        List<byte[]> frames = new ArrayList<>();
        Bits idr = new Bits();
        idr.ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).se(0).ue(1);  // I slice, frame_num 0, idr_pic_id 0, no deblocking
        for (int mb = 0; mb < MBS * MBS; mb++) {
            idr.ue(25).align();  // I_PCM: the samples as they are
            for (int i = 0; i < 384; i++) idr.u(8, i < 256 ? y : i < 320 ? cb : cr);
        }
        frames.add(nal(3, 5, idr.end()));
        for (int f = 1; f < FRAMES; f++) {
            Bits p = new Bits();
            p.ue(0).ue(5).ue(0).u(4, f % 16).u(1, 0).u(1, 0).u(1, 0).se(0).ue(1).ue(MBS * MBS);  // P slice: every macroblock skipped
            frames.add(nal(2, 1, p.end()));
        }
        byte[] spsNal = nal(3, 7, sps.end()), ppsNal = nal(3, 8, pps.end());
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        for (byte[] f : frames) {
            data.writeBytes(be(4, f.length));
            data.writeBytes(f);
            sizes.writeBytes(be(4, f.length + 4));
        }
        byte[] avcC = box("avcC", be(1, 1, 66, 0xC0, 30, 0xFF, 0xE1), be(2, spsNal.length), spsNal, be(1, 1), be(2, ppsNal.length), ppsNal);
        byte[] avc1 = box("avc1", new byte[6], be(2, 1), new byte[16], be(2, SIZE, SIZE), be(4, 0x480000, 0x480000, 0), be(2, 1),
                new byte[32], be(2, 0x18, 0xFFFF), avcC);
        byte[] ftyp = box("ftyp", "isom".getBytes(), be(4, 512), "isomiso2avc1mp41".getBytes());
        byte[] moov = null;
        for (int pass = 0; pass < 2; pass++) {  // the chunk offset (after ftyp and moov) needs moov's size
            int offset = ftyp.length + (moov == null ? 0 : moov.length) + 8;
            byte[] stbl = box("stbl", box("stsd", be(4, 0, 1), avc1), box("stts", be(4, 0, 1, FRAMES, 1)), box("stss", be(4, 0, 1, 1)),
                    box("stsc", be(4, 0, 1, 1, FRAMES, 1)), box("stsz", be(4, 0, 0, FRAMES), sizes.toByteArray()), box("stco", be(4, 0, 1, offset)));
            byte[] minf = box("minf", box("vmhd", be(4, 1, 0, 0)), box("dinf", box("dref", be(4, 0, 1), box("url ", be(4, 1)))), stbl);
            byte[] mdia = box("mdia", box("mdhd", be(4, 0, 0, 0, FPS, FRAMES), be(2, 0x55C4, 0)),
                    box("hdlr", be(4, 0, 0), "vide".getBytes(), new byte[12], "VideoHandler\0".getBytes()), minf);
            byte[] tkhd = box("tkhd", be(4, 3, 0, 0, 1, 0, 1000, 0, 0, 0, 0), matrix(), be(4, SIZE << 16, SIZE << 16));
            moov = box("moov", box("mvhd", be(4, 0, 0, 0, 1000, 1000, 0x10000), be(2, 0x100, 0), new byte[8], matrix(), new byte[24], be(4, 2)),
                    box("trak", tkhd, mdia));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ftyp);
        out.writeBytes(moov);
        out.writeBytes(box("mdat", data.toByteArray()));
        return out.toByteArray();
    }

    /** A NAL unit: its header and the payload with emulation prevention bytes. */
    private static byte[] nal(int refIdc, int type, byte[] rbsp) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(refIdc << 5 | type);
        int zeros = 0;
        for (byte x : rbsp) {
            if (zeros >= 2 && (x & 0xff) <= 3) {
                o.write(3);
                zeros = 0;
            }
            o.write(x);
            zeros = x == 0 ? zeros + 1 : 0;
        }
        return o.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int len = 8;
        for (byte[] p : parts) len += p.length;
        o.writeBytes(be(4, len));
        o.writeBytes(type.getBytes());
        for (byte[] p : parts) o.writeBytes(p);
        return o.toByteArray();
    }

    private static byte[] matrix() {
        return be(4, 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
    }

    /** The values big-endian, each in n bytes. */
    private static byte[] be(int n, long... values) {
        byte[] out = new byte[n * values.length];
        for (int i = 0; i < values.length; i++) for (int k = 0; k < n; k++) out[i * n + k] = (byte) (values[i] >> (8 * (n - 1 - k)));
        return out;
    }

    /** An H.264 bit string: fixed-width fields and Exp-Golomb codes. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur, n;

        Bits u(int bits, long v) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (int) (v >> i & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = 0;
                    n = 0;
                }
            }
            return this;
        }

        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        Bits se(int v) {
            return ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        Bits align() {
            while (n != 0) u(1, 0);
            return this;
        }

        /** The bytes with the RBSP trailing bits. */
        byte[] end() {
            return u(1, 1).align().out.toByteArray();
        }
    }
}
