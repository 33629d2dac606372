package transform

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * The plan template icon's shape in the template grid: centre-cropped into a circle, as the
 * template icon is drawn on the plan screens.
 */
class ImageTransform : CircleCrop()
