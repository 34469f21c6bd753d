/*
 * Calls three helpers directly, without Robolectric, and checks three things. A list made from an
 * array must write through to the array. A null passed with the name "compass" must throw
 * NullPointerException with "compass must not be null". The margin trim must drop each line's
 * leading spaces and "|".
 */
package kr.co.dortanix.neocompass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.List;

public class KotlinHelpersTest {

    @Test
    public void listViewNullCheckAndTrimMargin() {
        final String[] array = {"a", "b"};
        final List<String> list = kotlin.f.a_2.a(array);
        list.set(0, "z");
        assertArrayEquals(new String[]{"z", "b"}, array);

        try {
            kotlin.h.b.d_2.c(null, "compass");
            fail();
        } catch (NullPointerException e) {
            assertEquals("compass must not be null", e.getMessage());
        }

        assertEquals("north\nsouth", kotlin.l.e_2.e("  |north\n  |south", null, 1, null));
    }
}
