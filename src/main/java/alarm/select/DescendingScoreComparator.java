/*
 * Compares two alarm states by creation timestamp with the arguments swapped, so a sort with it
 * puts the largest timestamp first.
 */
package alarm.select;

import java.util.Comparator;

/**
 * Orders alarm states by descending `createTimestampSeconds`.
 */
public final class DescendingScoreComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(
                ((AlarmUiState) b).getCreateTimestampSeconds(),
                ((AlarmUiState) a).getCreateTimestampSeconds());
    }
}
