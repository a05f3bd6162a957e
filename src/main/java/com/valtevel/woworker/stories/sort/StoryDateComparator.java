package com.valtevel.woworker.stories.sort;

import com.valtevel.woworker.beans.Story;

import text.secure.decoder.StringDecoder;

import java.util.Comparator;

public class StoryDateComparator implements Comparator<Object> {
    @Override
    public int compare(Object o1, Object o2) {
        Integer[] item1 = parseEventDate(o1);
        Integer[] item2 = parseEventDate(o2);

        // Si tiene menor año, o el mismo año y menor mes
        if (item1[1] < item2[1] || (item1[1].equals(item2[1]) && item1[0] < item2[0])) {
            return -1;
        } else if (item1[0].equals(item2[0]) && item1[1].equals(item2[1])) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Obtiene el mes y el año de una historia
     *
     * @param story El objeto Story.
     * @return Un arreglo de dos enteros, donde {mes, año}
     */
    private Integer[] parseEventDate(Object story) {
        Story object = (Story) story;
        Integer date_month = 0;
        Integer date_year = 0;
        // Year is read between the first and second separator, month between the second and third;
        // fewer than three separators makes substring or parseInt throw.
        int slash1 = object.getEventDateStart().indexOf(StringDecoder.decode(-465689483864092L)) + 1;
        int slash2 = object.getEventDateStart().indexOf(StringDecoder.decode(-465698073798684L), slash1);
        int slash3 = object.getEventDateStart().indexOf(StringDecoder.decode(-465706663733276L), slash2 + 1);
        date_month = Integer.parseInt(object.getEventDateStart().substring(slash2 + 1, slash3));
        date_year = Integer.parseInt(object.getEventDateStart().substring(slash1, slash2));

        return new Integer[]{date_month, date_year};
    }
}
