/*
 * Holds app-wide state in static fields: a list of ModelFileRead items, a set of int counters and
 * flags, and a loading flag, each read and written through static getters and setters. Because
 * every field is static, all callers share one copy for the life of the process, and the int
 * fields start at 0 and the boolean at false until something sets them.
 */
package com.lanrobex.interiordesign.Check;

import com.lanrobex.interiordesign.Model.ModelFileRead;

import java.util.ArrayList;

public class CheckArraylist {
   /**
    * Starts as an empty list; setFileReads replaces the reference, so a caller still holding the
    * old list keeps seeing the old one.
    */
   static ArrayList<ModelFileRead>fileReads=new ArrayList<>();
   static int backpress;
   static int backpress1;
   static int adshow;
   static int shfil;
   static int cachecheck;
   static int Favcheck;
   static int Taskcheck;
   static int click;
   static int promotioncheck;
   static boolean isLoading;

   public static boolean isIsLoading() {
      return isLoading;
   }

   public static void setIsLoading(boolean isLoading) {
      CheckArraylist.isLoading = isLoading;
   }

   public static int getShfil() {
      return shfil;
   }

   public static void setShfil(int shfil) {
      CheckArraylist.shfil = shfil;
   }

   /**
    * Overwrites the counter with the given value, while the no-argument setAdshow below adds one
    * to it instead.
    */
   public static void setAdshow(int adshow) {
      CheckArraylist.adshow = adshow;
   }

   public static int getBackpress() {
      return backpress;
   }

   public static void setBackpress(int backpress) {
      CheckArraylist.backpress = backpress;
   }

   public static int getBackpress1() {
      return backpress1;
   }

   public static void setBackpress1(int backpress1) {
      CheckArraylist.backpress1 = backpress1;
   }

   public static int getAdshow() {
      return adshow;
   }

   /**
    * Adds one to adshow on each call, so three calls starting from 0 leave it at 3; no cap is
    * applied.
    */
   public static void setAdshow() {
      CheckArraylist.adshow ++;
   }

   public static int getCachecheck() {
      return cachecheck;
   }

   public static void setCachecheck(int cachecheck) {
      CheckArraylist.cachecheck = cachecheck;
   }

   public static int getFavcheck() {
      return Favcheck;
   }

   public static void setFavcheck(int favcheck) {
      Favcheck = favcheck;
   }

   public static int getTaskcheck() {
      return Taskcheck;
   }

   public static void setTaskcheck(int taskcheck) {
      Taskcheck = taskcheck;
   }

   public static int getClick() {
      return click;
   }

   public static void setClick(int click) {
      CheckArraylist.click = click;
   }

   public static int getPromotioncheck() {
      return promotioncheck;
   }

   public static void setPromotioncheck(int promotioncheck) {
      CheckArraylist.promotioncheck = promotioncheck;
   }

   public static ArrayList<ModelFileRead> getFileReads() {
      return fileReads;
   }

   public static void setFileReads(ArrayList<ModelFileRead> fileReads) {
      CheckArraylist.fileReads = fileReads;
   }
}
