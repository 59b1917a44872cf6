/*
 * Holds one recent file's path, its creation-date text and its display name. The constructor sets
 * all three, and the list adapter reads them through getters.
 */
package com.obmeren.adapter;

public class RecentFileUtil {

    private String imageURL;
    private String DateCreated;
    private String FileName;

    public String getDateCreated() {
        return DateCreated;
    }

    public String getFileName() {
        return FileName;
    }

    public String getImageURL(){
        return imageURL;

    }
    public RecentFileUtil( String imageURL,String Date,String FileName) {
        this.imageURL=imageURL;
        this.DateCreated=Date;
        this.FileName=FileName;
    }

}
