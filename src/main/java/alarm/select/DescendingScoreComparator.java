package alarm.select;

import java.util.Comparator;

/**
 * Orders alarm states by descending `createTimestampSeconds`.
 */
public final class DescendingScoreComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // b goes first and a second, which reverses the order.
        return l1.a_2.l(
                ((AlarmUiState) b).createTimestampSeconds,
                ((AlarmUiState) a).createTimestampSeconds);
    }
}
