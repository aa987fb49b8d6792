package com.quasanor.tclrokutvremote.remotecontrol;

/**
 * Word represents a list item with a title, an optional image
 * and an optional class to open for it
 */

public class Word {
    // Title text of the item
    private String mText;

    private int mImageResourceId;

    /**
     * Marks an item without an image; the two-argument constructor does not set this, so callers
     * must pass it explicitly.
     */
    private static final int No_Image_Provided = -1;

    private Class mClassName;

    /**
     * Never set or read in the code shown.
     */
    private  Boolean mModel;

    /**
     *
     * @param mText
     * @param mImageResourceId
     * @param mClass
     *
     * For an item with a title, an image and a class to open
     */
    public Word(String mText,int mImageResourceId,Class mClass) {
        this.mText = mText;
        this.mImageResourceId = mImageResourceId;
        this.mClassName = mClass;
    }

    /*
    When user wants to have both title and Imageview then use below constructor
     */

    public Word(String text, int ImageResourceId) {
        mText = text;
        mImageResourceId = ImageResourceId;
    }

    /**
     * This will return Image id of our application
     * Example our application r.drawable.id
     * @return
     */

    public int getImageResourceId(){
        return mImageResourceId;
    }

    /**
     * This will return String value to our application
     * Example our application "String Example";
     * @return String value of text
     */

    public String getmText() {
        return mText;
    }

    /**
     * Whether or not there is an Image for this word
     * */
    public boolean hasImage() {
        // True for any id other than -1, including 0.
        return mImageResourceId != No_Image_Provided;
    }

    public Class retrieveClassName () {
        return mClassName;
    }
}
