package photopreview;

/**
 * A tap on a picture of the preview pager.
 */
public interface OnPhotoClickListener {
    void onPhotoClick();
}
