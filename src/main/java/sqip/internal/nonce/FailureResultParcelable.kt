/*
 * Carries a nonce-result error across a Parcel. The two extension functions copy the four fields
 * between SecureRemoteCommerceNonceResult.Error and FailureResultParcelable. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package sqip.internal.nonce

import android.os.Parcel
import android.os.Parcelable
import sqip.SecureRemoteCommerceNonceResult

internal fun SecureRemoteCommerceNonceResult.Error.toFailureResultParcelable(): FailureResultParcelable {
    return FailureResultParcelable(code, message, debugCode, debugMessage)
}

internal fun FailureResultParcelable.toSRCNonceResultError(): SecureRemoteCommerceNonceResult.Error {
    return SecureRemoteCommerceNonceResult.Error(code, message, debugCode, debugMessage)
}

/**
 * Writes the code's name, then the three texts, the order createFromParcel reads them.
 */
internal class FailureResultParcelable(
    val code: SecureRemoteCommerceNonceResult.Error.Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The code goes in as its enum name and comes back through valueOf, which throws
        // IllegalArgumentException if the name matches no Code constant.
        dest.writeString(code.name)
        dest.writeString(message)
        dest.writeString(debugCode)
        dest.writeString(debugMessage)
    }

    companion object CREATOR : Parcelable.Creator<FailureResultParcelable> {
        /**
         * Every value is read with !!, so a null string in the parcel throws NullPointerException
         * instead of producing an Error.
         */
        override fun createFromParcel(source: Parcel) = FailureResultParcelable(
            SecureRemoteCommerceNonceResult.Error.Code.valueOf(source.readString()!!),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<FailureResultParcelable>(size)
    }
}
