/*
 * Orders BorderItem arrays by the section of their first non-null element. An array with no
 * non-null element counts as -1, so it sorts before any section of 0 or more. For example,
 * sections 3, none and 1 sort as none, 1, 3.
 */
package app.sort;

import com.calvofen.colorpuzzle.bean.BorderItem;

import java.util.Comparator;

public class BorderComparator implements Comparator<BorderItem[]> {
    @Override
    public int compare(BorderItem[] o1, BorderItem[] o2) {
        int section1 = -1;
        for (BorderItem point : o1) {
            if (point != null) {
                section1 = point.section;
                break;
            }
        }

        int section2 = -1;
        for (BorderItem point : o2) {
            if (point != null) {
                section2 = point.section;
                break;
            }
        }

        return Integer.compare(section1, section2);
    }
}
