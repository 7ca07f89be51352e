package ajad.com.ajokeaday.com.ajad.utilities;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that cuts an image to a circle, for user pictures.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap circle = GeneralUtils.createCircularBitmap(source);
        // Picasso requires the source to be recycled when a new bitmap is returned
        source.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso caches results under this key, so it must change if the output of transform
        // changes.
        return "circle";
    }
}
