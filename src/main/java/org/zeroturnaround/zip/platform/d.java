/*
 * Checks once, when the class loads, whether ZipEntry declares getCreationTime; MJ returns a c
 * instance chosen by that result.
 */
package org.zeroturnaround.zip.platform;

import java.util.zip.ZipEntry;

public class d {

  public static boolean cqO = MH();

  /**
   * Must stay below cqO: static fields initialize in textual order, so MI reads cqO after it has
   * been set.
   */
  private static c cqP = MI();

  private static boolean MH() {
    boolean b = false;
    try {
      ZipEntry.class.getDeclaredMethod("getCreationTime");
      b = true;
    } catch (Exception e) {
      // That's okay
    }
    return b;
  }

  private static c MI() {
    return cqO ? new a_2() : new b();
  }

  public static c MJ() {
    return cqP;
  }

}
