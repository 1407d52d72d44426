package app.call;

import android.os.Parcel;
import android.os.Parcelable;

import app.contacts2.ContactInfo;

/**
 * A conference participant's contact and role flags, parcelled as the value type of
 * CallInfo.conferenceMembers.
 */
public final class ConferenceMember implements Parcelable
{
    public ContactInfo contact;
    public boolean isJoined;
    public boolean isHost;
    public boolean isDegraded;
    public boolean isAuxiliary;

    public ConferenceMember(ContactInfo contact)
    {
        this.contact = contact;
    }

    /**
     * Parameter order differs from field order: isDegraded comes before isHost.
     */
    public ConferenceMember(ContactInfo contact, boolean isJoined, boolean isDegraded, boolean isHost, boolean isAuxiliary)
    {
        this.contact = contact;
        this.isJoined = isJoined;
        this.isHost = isHost;
        this.isDegraded = isDegraded;
        this.isAuxiliary = isAuxiliary;
    }

    public ConferenceMember(Parcel in)
    {
        // Must read in the same order that writeToParcel writes: contact, isJoined, isHost,
        // isDegraded, isAuxiliary.
        contact = in.readParcelable(ContactInfo.class.getClassLoader());
        isJoined = in.readByte() != 0;
        isHost = in.readByte() != 0;
        isDegraded = in.readByte() != 0;
        isAuxiliary = in.readByte() != 0;
    }

    public static final Creator<ConferenceMember> CREATOR = new Creator<ConferenceMember>()
    {
        @Override
        public ConferenceMember createFromParcel(Parcel in)
        {
            return new ConferenceMember(in);
        }

        @Override
        public ConferenceMember[] newArray(int size)
        {
            return new ConferenceMember[size];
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
