/*
 * Checks that two get calls on the factory return different objects, and that each one is passed,
 * in call order, to the consumer given to its constructor, which records them in a list.
 */
package com.vungle.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LlTest {
    @Test
    public void getInjectsANewInstanceEachTime() {
        List<lk.b> injected = new ArrayList<>();
        ll factory = new ll(injected::add);

        lk.b first = factory.get();
        lk.b second = factory.get();

        assertNotSame(first, second);
        assertEquals(List.of(first, second), injected);
    }
}
