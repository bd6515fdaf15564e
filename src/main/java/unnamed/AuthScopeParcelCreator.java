/*
 * Rebuilds a zax object from a Parcel written as tagged fields. It reads the object header to
 * learn where the object ends, then reads one tagged field at a time until it reaches that
 * position, and finally checks that it stopped exactly there. Field ids 1 to 3 are ints and id 4
 * is a Scope array; any other id is skipped, so a field that never appears keeps its default of 0
 * or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zax;

public final class AuthScopeParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateObjectHeader(parcel);
        int field1Value = 0;
        int field3Value = 0;
        Scope[] scopes = null;
        int field2Value = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelFieldReader.readHeader(parcel);
            int fieldId = ParcelFieldReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            ParcelFieldReader.skipUnknownField(parcel, header);
                        } else {
                            scopes = ParcelFieldReader.createTypedArray(parcel, header, Scope.CREATOR);
                        }
                    } else {
                        field3Value = ParcelFieldReader.readInt(parcel, header);
                    }
                } else {
                    field2Value = ParcelFieldReader.readInt(parcel, header);
                }
            } else {
                field1Value = ParcelFieldReader.readInt(parcel, header);
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        // The constructor takes the values in field-id order 1, 2, 3, 4, whatever order they
        // arrived in the parcel.
        return new zax(field1Value, field2Value, field3Value, scopes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zax[size];
    }
}
