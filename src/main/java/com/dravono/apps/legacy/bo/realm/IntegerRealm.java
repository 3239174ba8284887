/*
 * Holds one int so it can be passed through Parcels, with a getter and setter generated by Lombok.
 * The value goes out with writeInt and comes back with readInt in the Parcel constructor, which
 * CREATOR calls.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IntegerRealm implements Parcelable {

    private int value;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    /**
     * The no-argument constructor leaves value at 0.
     */
    public IntegerRealm() {
    }

    public IntegerRealm(int value) {
        this.value = value;
    }

    protected IntegerRealm(Parcel in) {
        value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntegerRealm> CREATOR = new Creator<IntegerRealm>() {
        @Override
        public IntegerRealm createFromParcel(Parcel source) {
            return new IntegerRealm(source);
        }

        @Override
        public IntegerRealm[] newArray(int size) {
            return new IntegerRealm[size];
        }
    };

}
