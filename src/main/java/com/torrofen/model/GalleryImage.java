package com.torrofen.model;

/**
 * One avatar image offered on the profile screen: its path on the site.
 */
public class GalleryImage {

    private String path;

    public GalleryImage() {
    }

    public String getPath() {
        return path;
    }

    public String getImagePath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
