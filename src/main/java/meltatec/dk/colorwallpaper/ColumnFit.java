package meltatec.dk.colorwallpaper;

/**
 * Ranks a column count for a grid of itemCount items: the grid closest to square comes first, a tie
 * going to more columns. 7 items rank 3 columns first, 10 items 4 columns.
 */
public class ColumnFit implements Comparable<ColumnFit> {

    private final int columns;
    private final int squareness;

    public ColumnFit(int columns, int itemCount) {
        this.columns = columns;
        int rows = (itemCount + columns - 1) / columns;
        squareness = Math.abs(columns - rows);
    }

    public int getColumns() {
        return columns;
    }

    @Override
    public int compareTo(ColumnFit other) {
        if (squareness != other.squareness) {
            return Integer.compare(squareness, other.squareness);
        }
        return Integer.compare(other.columns, columns);
    }
}
