package adapter

/**
 * What a PhotosContentView is given to supply its images.
 */
interface PhotosAdapter
