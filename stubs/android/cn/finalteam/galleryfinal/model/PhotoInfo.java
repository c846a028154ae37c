/*
 * Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal), which no registry serves: one
 * chosen photo's file path.
 */
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
