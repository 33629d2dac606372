package com.mibetro.midrive.base.model;

/**
 * One file of a user's cloud gallery, as the overview's file list holds it (CloudGalleryOverView).
 */
public class CloudGalleryFile {
}
