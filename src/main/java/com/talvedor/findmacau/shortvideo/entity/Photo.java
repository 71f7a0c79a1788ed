/*
 * Holds a media store entry's id, path and optional duration, plus a selected flag. Only the path
 * takes part in equality, so the id, duration and selection state never affect equals or list
 * lookups.
 */
package com.talvedor.findmacau.shortvideo.entity;

/**
 * One local image or video from the media store. Two photos are equal when their paths are.
 */
public class Photo {

    private int id;
    private String path;
    private long duration;
    private boolean selected;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    /**
     * The two-argument form leaves duration at 0, which is how images are built.
     */
    public Photo(int id, String path, long duration) {
        this(id, path);
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /**
     * Video length in milliseconds; 0 for images.
     */
    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        Photo photo = (Photo) o;
        // Comparing paths alone means two Photo objects made from separate queries for the same
        // file match. This holds even if their selection flags differ.
        return path != null ? path.equals(photo.path) : photo.path == null;
    }

    @Override
    public int hashCode() {
        // A non-null path hashes by path, so two photos that are equal by path always hash alike.
        return path != null ? path.hashCode() : id;
    }
}
