/*
 * Keeps one static list of ModelImage items so that one screen can set it and another can read it
 * without passing it along.
 */
package com.lanrobex.interiordesign.Check;

import com.lanrobex.interiordesign.Model.ModelImage;

import java.util.ArrayList;

public class data {

  static ArrayList<ModelImage> modelImages=new ArrayList<>();

   public static ArrayList<ModelImage> getModelImages() {
      return modelImages;
   }

   public static void setModelImages(ArrayList<ModelImage> modelImages) {
      data.modelImages = modelImages;
   }
}
