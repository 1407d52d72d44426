/*
 * Holds one conference member's contact and its joined, host, degraded and auxiliary flags, and is
 * parcelable so it can travel inside CallInfo's member map. The Parcel constructor reads the
 * contact and then four bytes in the same order writeToParcel writes them, so the two must change
 * together.
 */
package app.call;

import android.os.Parcel;
import android.os.Parcelable;

import app.contacts2.ContactInfo;

public final class ConferenceMember2 implements Parcelable
{
    public ContactInfo contact;
    public boolean isJoined;
    public boolean isHost;
    public boolean isDegraded;
    public boolean isAuxiliary;

    /**
     * Leaves every flag false; CallInfo uses this for newly seen members and then sets isJoined
     * itself.
     */
    public ConferenceMember2(ContactInfo contact)
    {
        this.contact = contact;
    }

    /**
     * The parameters come as isJoined, isDegraded, isHost, isAuxiliary, which differs from the
     * field order, so callers must pass degraded before host.
     */
    public ConferenceMember2(ContactInfo contact, boolean isJoined, boolean isDegraded, boolean isHost, boolean isAuxiliary)
    {
        this.contact = contact;
        this.isJoined = isJoined;
        this.isHost = isHost;
        this.isDegraded = isDegraded;
        this.isAuxiliary = isAuxiliary;
    }

    public ConferenceMember2(Parcel in)
    {
        contact = in.readParcelable(ContactInfo.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isJoined = in.readByte() != 0;
        isHost = in.readByte() != 0;
        isDegraded = in.readByte() != 0;
        isAuxiliary = in.readByte() != 0;
    }

    public static final Creator<ConferenceMember2> CREATOR = new Creator<ConferenceMember2>()
    {
        @Override
        public ConferenceMember2 createFromParcel(Parcel in)
        {
            return new ConferenceMember2(in);
        }

        @Override
        public ConferenceMember2[] newArray(int size)
        {
            return new ConferenceMember2[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(contact, flags);
        dest.writeByte((byte) (isJoined ? 1 : 0));
        dest.writeByte((byte) (isHost ? 1 : 0));
        dest.writeByte((byte) (isDegraded ? 1 : 0));
        dest.writeByte((byte) (isAuxiliary ? 1 : 0));
    }
}
