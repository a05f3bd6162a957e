/*
 * Collects names of documents, images and videos in three lists that start empty. The getters hand
 * out the live lists, so changes callers make through them affect this object.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataRemoveFiles implements Serializable {

    private ArrayList<String> documents = new ArrayList<>();

    private ArrayList<String> images = new ArrayList<>();

    private ArrayList<String> video = new ArrayList<>();

    public DataRemoveFiles() {
    }

    public ArrayList<String> getDocuments() {
        return documents;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getVideo() {
        return video;
    }

    public void addDocument(String name) {
        documents.add(name);
    }

    public void addImage(String name) {
        images.add(name);
    }

    public void addImages(ArrayList<String> names) {
        // Appends every name in order and keeps duplicates; a null list makes addAll throw
        // NullPointerException.
        images.addAll(names);
    }

    public void addVideo(String name) {
        video.add(name);
    }

    public void addVideos(ArrayList<String> names) {
        video.addAll(names);
    }

    public void removeDocument(int index) {
        // Removes by position, not by name, and throws IndexOutOfBoundsException when index is
        // negative or not below the list size.
        documents.remove(index);
    }

    public void removeImage(int index) {
        images.remove(index);
    }

    public void removeVideo(int index) {
        video.remove(index);
    }

    public void clearData() {
        documents.clear();
        images.clear();
        video.clear();
    }

    public boolean hasData() {
        // True when at least one of the three lists holds a name; after clearData it is false.
        return !documents.isEmpty() || !images.isEmpty() || !video.isEmpty();
    }
}
