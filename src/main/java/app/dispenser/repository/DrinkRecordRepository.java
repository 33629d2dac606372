/*
 * Repository contract for a dispenser's drink records, with daily and monthly queries that take a
 * d_2 continuation and return Object. DefaultImpls fills in default values for the arguments whose
 * mask bit is set.
 */
package app.dispenser.repository;

import com.mibetro.hiigge.dispenser.data.repository.IDispenserRepository;

import oi.d_2;

public interface DrinkRecordRepository extends IDispenserRepository {

    //获取饮品记录
    Object getDailyDrinkRecord(String dispenserId, long endTime, long startTime, int limit, d_2 continuation);

    //获取饮品月记录
    Object getMonthDrinkRecords(String dispenserId, int limit, d_2 continuation);

    // Bridges that fill in the default arguments selected by the mask bits
    abstract class DefaultImpls {
        /**
         * Mask bit 2 replaces endTime with the current time, bit 4 sets startTime to 0 and bit 8
         * sets limit to 100; a non-null handler throws. Example: mask 10 keeps startTime but uses
         * the current time and a limit of 100.
         */
        public static Object getDailyDrinkRecord$default(DrinkRecordRepository repository, String dispenserId, long endTime, long startTime, int limit, d_2 continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDailyDrinkRecord-yxL6bBk");
            }
            return repository.getDailyDrinkRecord(dispenserId, (mask & 2) != 0 ? System.currentTimeMillis() : endTime, (mask & 4) != 0 ? 0L : startTime,
                    (mask & 8) != 0 ? 100 : limit, continuation);
        }

        public static Object getMonthDrinkRecords$default(DrinkRecordRepository repository, String dispenserId, int limit, d_2 continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMonthDrinkRecords-0E7RQCE");
            }
            // Mask bit 2 replaces limit with 100.
            return repository.getMonthDrinkRecords(dispenserId, (mask & 2) != 0 ? 100 : limit, continuation);
        }
    }
}
