/*
 * Groups one decoded PEM block as PemReader builds it: its type label, its header list and its
 * decoded content bytes.
 */
package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemObject {
    private static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());
    private byte[] content;
    private List headers;
    private String type;

    public PemObject(String str, List list, byte[] bArr) {
        this.type = str;
        // The header list is wrapped in an unmodifiable view, so callers of getHeaders cannot add
        // or remove entries through it, though changes to the list passed in still show through.
        this.headers = Collections.unmodifiableList(list);
        this.content = bArr;
    }

    public byte[] getContent() {
        return this.content;
    }

    public List getHeaders() {
        return this.headers;
    }

    public String getType() {
        return this.type;
    }
}
