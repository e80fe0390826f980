/*
 * Checks ExtensionFileFilter's accept rules. A filter with no extensions passes any file. Once
 * extensions are added, it passes only names ending in a dot followed by one of them, in exact
 * case, so book.TXT and booktxt both fail.
 */
package jp.co.syvotro.housek;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class ExtensionFileFilterTest {
    @Test
    public void matchesListedExtensionsCaseSensitively(){
        ExtensionFileFilter ff = new ExtensionFileFilter();
        assertTrue(ff.accept(new File("any.name")));
        ff.addExtension("txt");
        ff.addExtension("csv");
        assertTrue(ff.accept(new File("book.txt")));
        assertTrue(ff.accept(new File("book.csv")));
        assertFalse(ff.accept(new File("book.TXT")));
        assertFalse(ff.accept(new File("booktxt")));
        assertFalse(ff.accept(new File("book.html")));
        // folders pass so that the chooser can enter them
        assertTrue(ff.accept(new File(System.getProperty("java.io.tmpdir"))));
    }
}
