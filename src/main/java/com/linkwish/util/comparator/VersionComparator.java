package com.linkwish.util.comparator;

import java.util.Comparator;

/**
 * Compares version names such as "2.10.1" part by part as numbers.
 * compare() returns a negative number when the first version is older: -2 when it is behind in
 * the major part (too old, an update is required), -1 when behind in a minor part, 0 when equal,
 * 1 or 2 when newer.
 */
public class VersionComparator implements Comparator<String> {

    public static final int MAJOR_DIFFERENCE = 2;
    public static final int MINOR_DIFFERENCE = 1;

    private static int partAt(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        String digits = parts[index].replaceAll("[^0-9].*$", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int compare(String current, String newest) {
        String[] a = current == null ? new String[0] : current.trim().split("\\.");
        String[] b = newest == null ? new String[0] : newest.trim().split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            int diff = Integer.compare(partAt(a, i), partAt(b, i));
            if (diff != 0) {
                return diff * (i == 0 ? MAJOR_DIFFERENCE : MINOR_DIFFERENCE);
            }
        }
        return 0;
    }

    /**
     * @return whether the result of compare() means the first version is a major version behind
     */
    public boolean isTooOld(int compareResult) {
        return compareResult <= -MAJOR_DIFFERENCE;
    }
}
