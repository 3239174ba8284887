/*
 * Reads the first entry of the response's images array into four public string fields: id, url,
 * name and type. When the array is missing or empty, all four stay null; entries after the first
 * are ignored.
 */
package com.dravono.apps.legacy.bo;

import upload.ImageUploadKeys;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.share.JsonHelper;

public class UploadImageResponse {

  public String id;
  public String url;
  public String name;
  public String type;

  public UploadImageResponse(JsonObject jResponse) {
    JsonArray jImages = jResponse.getAsJsonArray(ImageUploadKeys.IMAGES);

    if (jImages != null && jImages.size() > 0) {
      // Only index 0 is read, so with three images the second and third are dropped.
      JsonObject jImage = jImages.get(0).getAsJsonObject();

      id = JsonHelper.getString(jImage, ImageUploadKeys.ID);
      url = JsonHelper.getString(jImage, ImageUploadKeys.URL);
      name = JsonHelper.getString(jImage, ImageUploadKeys.NAME);
      type = JsonHelper.getString(jImage, ImageUploadKeys.TYPE);
    }
  }
}
