/*
 * Compares the generated R and BuildConfig classes with aapt's text dumps of target/resources.ap_;
 * each test runs one dump and asserts that the lines it expects appear.
 */
package com.galdaro.driver;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class AppTest {
  // aapt's dump of the packaged app, with '.' read as '_' as R's style names have it.
  private static String dump(String what) throws Exception {
    Process aapt = new ProcessBuilder("aapt", "dump", what, "target/resources.ap_").start();
    return new String(aapt.getInputStream().readAllBytes()).replace('.', '_');
  }

  @Test
  public void everyIdInRNamesItsResource() throws Exception {
    String table = dump("resources");
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // %08x pads the id to eight hex digits, so 42 gives 0x0000002a, the form aapt prints.
        String entry = String.format("0x%08x com_galdaro_driver:%s/%s:",
            field.getInt(null), type.getSimpleName(), field.getName());
        assertTrue(entry, table.contains(entry));
      }
    }
  }

  @Test
  public void packageIsBuildConfigs() throws Exception {
    String badging = dump("badging");
    // The same '.' to '_' rewrite as dump, or the application id would never match.
    String expected = String.format("package: name='%s' versionCode='%d' versionName='%s'",
        BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME).replace('.', '_');
    assertTrue(badging, badging.startsWith(expected));
  }
}
