/*
 * Recovers data bytes from the given bits: od.a_2 turns them into a byte array, the held decoder
 * repairs a 20-byte leading block in place, and the low four bits of byte 0 pick the layout of the
 * remaining blocks. The repaired bytes, minus bytes 10 to 19, go with that mode to od.b_2.a.
 */
package app.decode;

import bd.d_2;
import bd.h;

import id.e_2;

import java.util.Map;

public final class FormatDecoder {
   private final id.c_2 decoder = new id.c_2(id.a_2.o);

   private void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws d_2 {
      int codewords = dataCodewords + ecCodewords;
      int divisor;
      if (mode == 0) {
         divisor = 1;
      } else {
         divisor = 2;
      }

      // Mode 0 takes every byte in the range; modes 1 and 2 take only even or odd offsets, so each
      // half is processed alone: 84 + 40 = 124 bytes become 62 ints, and 40 / 2 = 20 is passed on.
      int[] codewordsInts = new int[codewords / divisor];

      for(int i = 0; i < codewords; ++i) {
         if (mode == 0 || i % 2 == mode - 1) {
            codewordsInts[i / divisor] = 255 & codewordBytes[i + start];
         }
      }

      try {
         this.decoder.a(codewordsInts, ecCodewords / divisor);
      } catch (e_2 e) {
         throw d_2.a();
      }

      for(int i = 0; i < dataCodewords; ++i) {
         if (mode == 0 || i % 2 == mode - 1) {
            codewordBytes[i + start] = (byte)codewordsInts[i / divisor];
         }
      }

   }

   public gd.e_2 decode(gd.b_2 bits, Map hints) throws d_2, h {
      byte[] codewords = (new od.a_2(bits)).a();
      this.correctErrors(codewords, 0, 10, 10, 0);
      int mode = codewords[0] & 15;
      byte[] datawords;
      // Modes 2 to 4 use 84 + 40 bytes after offset 20 and yield 94 data bytes; mode 5 uses 68 +
      // 56 and yields 78; any other mode throws h.
      if (mode != 2 && mode != 3 && mode != 4) {
         if (mode != 5) {
            throw h.a();
         }

         this.correctErrors(codewords, 20, 68, 56, 1);
         this.correctErrors(codewords, 20, 68, 56, 2);
         datawords = new byte[78];
      } else {
         this.correctErrors(codewords, 20, 84, 40, 1);
         this.correctErrors(codewords, 20, 84, 40, 2);
         datawords = new byte[94];
      }

      System.arraycopy(codewords, 0, datawords, 0, 10);
      System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
      return od.b_2.a(datawords, mode);
   }
}
