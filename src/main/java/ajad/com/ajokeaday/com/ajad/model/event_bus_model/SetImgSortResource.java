/*
 * Holds a resource id, a Bitmap and a path string immutably behind getters.
 */
package ajad.com.ajokeaday.com.ajad.model.event_bus_model;

import android.graphics.Bitmap;

public class SetImgSortResource {

    String imgPath;
    Bitmap imgBmp;
    int resId;

    public String getImgPath() {
        return imgPath;
    }
    public Bitmap getImgBmp() {
        return imgBmp;
    }
    public int getResId() {
        return resId;
    }
    /**
     * Each argument is stored exactly as given, in the order resId, bitmap, path, without any
     * check.
     */
    public SetImgSortResource(int resId, Bitmap imgBmp, String imgPath) {
        this.imgBmp = imgBmp;
        this.resId = resId;
        this.imgPath = imgPath;
    }

}
