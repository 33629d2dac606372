/*
 * Abstract view of one laid-out item: its index, offset and size, which toString prints in a fixed
 * format.
 */
package datepicker;

public abstract class SnapperLayoutItemInfo {

    public abstract int getIndex();

    public abstract int getOffset();

    public abstract int getSize();

    @Override
    public String toString() {
        return "SnapperLayoutItemInfo(index=" + this.getIndex() + ", offset=" + this.getOffset() + ", size=" + this.getSize() + ')';
    }

}
