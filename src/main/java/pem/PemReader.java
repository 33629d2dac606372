/*
 * Reads PEM blocks from a character stream. readPemObject skips lines until a "-----BEGIN
 * <type>-----" marker, checks the marker's shape, and hands the type to readBlock. readBlock
 * collects header lines and Base64 body lines until the matching END line, then decodes the body.
 * Each call consumes lines only up to the end of one block, so repeated calls return successive
 * blocks.
 */
package pem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import org.bouncycastle.util.encoders.Base64;

public abstract class PemReader extends BufferedReader {
    public PemReader(Reader reader) {
        super(reader);
    }

    private PemObject readBlock(String str) throws IOException {
        String str2 = "-----END " + str;
        StringBuffer stringBuffer = new StringBuffer();
        ArrayList arrayList = new ArrayList();
        while (true) {
            String readLine = readLine();
            if (readLine != null) {
                // lines containing a colon are "name: value" headers
                if (readLine.indexOf(":") >= 0) {
                    int indexOf = readLine.indexOf(58);
                    // Only the first separator splits the line, so the value may contain more of
                    // them; the name is kept untrimmed while the value is trimmed.
                    arrayList.add(new PemHeader(readLine.substring(0, indexOf), readLine.substring(indexOf + 1).trim()));
                } else if (readLine.indexOf(str2) == -1) {
                    // Body lines are trimmed and joined with no separator, giving one Base64
                    // string for the decoder.
                    stringBuffer.append(readLine.trim());
                } else {
                    return new PemObject(str, arrayList, Base64.decode(stringBuffer.toString()));
                }
            } else {
                break;
            }
        }
        // Reaching the end of the stream before the END line is an error, not a null result.
        throw new IOException(str2 + " not found");
    }

    public PemObject readPemObject() throws IOException {
        while (true) {
            String readLine = readLine();
            if (readLine != null) {
                if (!readLine.startsWith("-----BEGIN ")) {
                    continue;
                } else {
                    // Drops the 11 characters of "-----BEGIN ", leaving "<type>-----".
                    String substring = readLine.substring(11);
                    int indexOf = substring.indexOf(45);
                    // The type ends at the first matched character, which must not be at index 0
                    // and must sit exactly five characters from the end of a remainder ending in
                    // "-----". Otherwise the call returns null instead of scanning for a later
                    // block.
                    if (indexOf > 0 && substring.endsWith("-----") && substring.length() - indexOf == 5) {
                        return readBlock(substring.substring(0, indexOf));
                    }
                    return null;
                }
            } else {
                return null;
            }
        }
    }
}
