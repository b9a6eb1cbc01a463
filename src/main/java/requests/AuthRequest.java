package requests;

import android.os.Parcel;

/** A sign-in request written into a parcel. */
public class AuthRequest {
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
