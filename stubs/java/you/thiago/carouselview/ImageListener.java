// Stands in for ImageListener of the you.thiago carouselview library, which no registry serves:
// the callback a CarouselView calls to fill the image of each page.
package you.thiago.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
