/*
 * Parcelable holder for one picture: a local file path, its uploaded URL and a flag, fixed at
 * construction, that chooses which of the two to show. The Parcel constructor and writeToParcel
 * must handle the same three values in the same order: the flag as a byte, then filePath, then
 * urlPath. Changing the order on one side only would put values into the wrong fields.
 */
package com.joe.util.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片数据：本地文件路径与上传后的网络地址，isUrl 决定显示哪一个
 */
public class ImageData implements Parcelable {

    private final boolean isUrl;//是否显示网络地址
    private String filePath = "";//本地路径
    private String urlPath = "";//网络地址

    public ImageData(boolean isUrl) {
        this.isUrl = isUrl;
    }

    protected ImageData(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        isUrl = in.readByte() != 0;
        filePath = in.readString();
        urlPath = in.readString();
    }

    /**
     * The platform uses this creator to rebuild instances from a Parcel, as the Parcelable
     * contract requires.
     */
    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isUrl ? 1 : 0));
        dest.writeString(filePath);
        dest.writeString(urlPath);
    }

    /* ************** Generate getters and setters ************** */
    public boolean isUrl() {
        return isUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
}
