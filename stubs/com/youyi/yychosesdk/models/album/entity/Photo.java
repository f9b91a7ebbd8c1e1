// Stand-in for the photo picker library's (com.youyi, not served) picked photo.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
