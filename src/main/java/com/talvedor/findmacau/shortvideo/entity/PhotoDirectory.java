/*
 * Collects one media store bucket's photos under a string id, with a cover path, name and date.
 * The photo list starts empty, so addPhoto can be called straight away. Equality and hashing use
 * only the id, so a directory holding just an id matches a full one in indexOf or contains.
 */
package com.talvedor.findmacau.shortvideo.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A media store bucket (or the "all" entry) with its photos. Two directories are equal when their
 * ids are, which is how the loader finds the bucket of each row.
 */
public class PhotoDirectory {

    private String id;
    private String coverPath;
    private String name;
    private long dateAdded;
    /**
     * Starts as an empty list; setPhotos replaces it, and after setPhotos(null) addPhoto would
     * throw a NullPointerException.
     */
    private List<Photo> photos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only a setter exists here; nothing in this class reads dateAdded.
     */
    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * The paths of the photos, as a new list.
     */
    public List<String> getPhotoPaths() {
        // Builds a fresh list in photo order; for example, photos at paths a and b give [a, b]. A
        // null or empty photo list gives an empty list.
        List<String> paths = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : photos) {
                paths.add(photo.getPath());
            }
        }
        return paths;
    }

    public void addPhoto(int id, String path) {
        photos.add(new Photo(id, path));
    }

    public void addPhoto(int id, String path, long duration) {
        photos.add(new Photo(id, path, duration));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoDirectory)) return false;
        PhotoDirectory directory = (PhotoDirectory) o;
        // Name, cover, date and photos are ignored; two directories with the same id are equal
        // whatever they hold.
        return id != null ? id.equals(directory.id) : directory.id == null;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
