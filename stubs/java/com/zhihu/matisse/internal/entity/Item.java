// Stand-in for Matisse's Item: one selected image, by its Uri.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {
    public final Uri uri;

    public Item(Uri uri) { this.uri = uri; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeParcelable(uri, flags); }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) { return new Item(in.readParcelable(Uri.class.getClassLoader())); }

        @Override
        public Item[] newArray(int size) { return new Item[size]; }
    };
}
