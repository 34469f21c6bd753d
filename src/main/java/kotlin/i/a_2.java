package kotlin.i;

import java.util.Iterator;

import kotlin.ranges.IntProgression;

/**
 * An int progression: first, last and step, walked by iterator().
 */
public class a_2 implements Iterable<Integer> {
    private final IntProgression progression;

    a_2(IntProgression progression) {
        this.progression = progression;
    }

    @Override
    public Iterator<Integer> iterator() {
        return progression.iterator();
    }
}
