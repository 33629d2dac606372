package app.paging;

/**
 * Supplies float values for a given key.
 */
public interface FloatSource {

    Float getStart(Object index);

    Float getEnd(Object index);

    Float getMin(Object index);

    Float getMax(Object index);

    /**
     * Static defaults that ignore both the source and the key and always return null.
     */
    abstract class FloatSources {

        /**
         * Default start value: none.
         */
        public static Float getStartOrNull(FloatSource source, Object id) {
            return null;
        }

        /**
         * Default end value: none.
         */
        public static Float getEndOrNull(FloatSource source, Object id) {
            return null;
        }
    }
}
