/*
 * Checks by reflection that each static int field of every class nested in R has 0x7f as its top
 * byte, that one nested class's fields share a second byte no other class uses, that no id repeats
 * within a class, and that eight such bytes are claimed.
 */
package com.sellerex.books24746;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

    @Test
    public void eachTypeHoldsDistinctAppIdsOfItsOwnTypeByte() throws Exception {
        // Maps each type byte to the first class that claimed it.
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> ids = new HashSet<>();
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                // Passing null reads a static field, so a non-static or non-int field fails the
                // test with an exception.
                int id = field.getInt(null);
                assertEquals(name + " is not an app id", 0x7f, id >>> 24);
                // For example, 0x7f030001 >> 16 gives 0x7f03, which the mask cuts to 0x03.
                int fieldType = (id >> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = fieldType;
                    assertNull(name + " shares its type byte", typeOwners.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name + " has another type byte", typeByte.intValue(), fieldType);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // A nested class with no fields never sets typeByte, so it is not counted here.
        assertEquals(8, typeOwners.size());
    }
}
