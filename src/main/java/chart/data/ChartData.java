/*
 * Plain data holders for chart input: a ChartData keeps a list of Series, and each Series keeps a
 * count, a timestamp and its own list of TimedValue points, each a timestamp with an int value.
 * Setters store the passed list reference as is, and every field reads null or 0 until set.
 */
package chart.data;

import java.util.List;

public class ChartData {
    private List<Series> entries;

    public List<Series> getEntries() {
        return entries;
    }

    public void setEntries(List<Series> entries) {
        this.entries = entries;
    }

    public static class Series {
        private int count;
        private long timestamp;
        private List<TimedValue> points;

        public List<TimedValue> getPoints() {
            return points;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getCount() {
            return count;
        }

        public void setPoints(List<TimedValue> points) {
            this.points = points;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public static class TimedValue {
        /**
         * No setter exists for this field, so nothing in this class moves it off 0.
         */
        private long timestamp;
        private int value;

        public long getTimestamp() {
            return timestamp;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
