/*
 * Checks the status database helper under Robolectric. Each test opens it in the @Before step and
 * closes it in @After. The null test expects an empty store at its start.
 */
package com.valrino.pgl.mystatus;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DBManagerFileTest {

    private DBManagerFile db;

    @Before
    public void open() throws Exception {
        db = new DBManagerFile(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void eachListingReturnsItsOwnColumnOnce() {
        db.createStatusEntry("Life is good", "Ann");
        db.createStatusEntry("Keep going", "Bob");
        db.createStatusEntry("Keep going", "Bob");
        // Duplicate rows are kept and come back in insertion order. The status listing is read
        // again after the name listing to show that reading one column leaves the other unchanged.
        assertEquals(Arrays.asList("Life is good", "Keep going", "Keep going"),
                db.getStatusDetails());
        assertEquals(Arrays.asList("Ann", "Bob", "Bob"), db.getNameDetails());
        assertEquals(Arrays.asList("Life is good", "Keep going", "Keep going"),
                db.getStatusDetails());
    }

    @Test
    public void nullValueIsRefusedAndStoresNothing() {
        // Either null argument returns -1. The empty listing after both calls shows that neither
        // call stored a partial row.
        assertEquals(-1, db.createStatusEntry(null, "Ann"));
        assertEquals(-1, db.createStatusEntry("Life is good", null));
        assertEquals(Collections.emptyList(), db.getStatusDetails());
    }
}
