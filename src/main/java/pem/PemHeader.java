/*
 * Holds one "name: value" header line of a PEM block as two strings. Its equality and hash treat
 * null fields consistently, so headers can be compared or used as set and map keys.
 */
package pem;

public class PemHeader {
    private String name;
    private String value;

    public PemHeader(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    private int hashValue(String str) {
        return str == null ? 1 : str.hashCode();
    }

    private boolean equalsNullable(String str, String str2) {
        return str == str2 || (str != null && str2 != null && str.equals(str2));
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PemHeader)) {
            return false;
        }
        PemHeader pemHeader = (PemHeader) obj;
        return pemHeader == this || (equalsNullable(this.name, pemHeader.name) && equalsNullable(this.value, pemHeader.value));
    }

    @Override
    public int hashCode() {
        // A null field hashes as 1; for example, a null name and a null value give 1 + 1 * 31 =
        // 32.
        return hashValue(this.name) + (hashValue(this.value) * 31);
    }
}
