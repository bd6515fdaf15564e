/*
 * Writes a sequence of values into JsonParams, reparses its JSON string and reads the values back
 * in the same order. Tag is a minimal JsonSerializable that is built from its JSON text and
 * serializes back to that text. Reads past the last written value are expected to give defaults: 0
 * for an int and null for a string.
 */
package com.vivo.push.restructure.request.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J130: values written in order read back in that order; reads past the end give defaults. */
@RunWith(RobolectricTestRunner.class)
public class JsonParamsTest {

    static class Tag implements JsonSerializable {
        final String name;
        Tag(String name) { this.name = name; }
        @Override public String toJson() { return name; }
    }

    @Test
    public void roundTripThenDefaults() throws Exception {
        JsonParams out = new JsonParams();
        out.writeLong(7L);
        out.writeString("a");
        out.writeObjectList(Arrays.asList(new Tag("x"), new Tag("y")));
        // A null list still takes a slot of its own, so the boolean after it stays aligned and
        // reading that slot leaves the target list empty.
        out.writeObjectList(null);
        out.writeBoolean(true);

        JsonParams in = new JsonParams(out.toJsonString());
        assertEquals(7L, in.readLong());
        assertEquals("a", in.readString());
        List<Tag> tags = new ArrayList<>();
        // The factory receives each element's JSON text, so Tag::new rebuilds x and y in the order
        // they were written.
        in.readObjectList(Tag::new, tags);
        assertEquals("y", tags.get(1).name);
        List<Tag> none = new ArrayList<>();
        in.readObjectList(Tag::new, none);
        assertTrue(none.isEmpty());
        assertTrue(in.readBoolean());
        assertEquals(0, in.readInt());
        assertNull(in.readString());
    }
}
