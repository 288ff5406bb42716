/*
 * Keeps one app-wide static boolean flag, read and set through static accessors.
 */
package com.lanrobex.interiordesign.Check;

public class Adcheck {

   static boolean paidadcheck;

   public static boolean isPaidadcheck() {
      return paidadcheck;
   }

   public static void setPaidadcheck(boolean paidadcheck) {
      Adcheck.paidadcheck = paidadcheck;
   }
}
