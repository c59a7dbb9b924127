/*
 * Carries a successful nonce result through a Parcel: the nonce, then the card details.
 * writeToParcel writes eight values and readSuccessResult reads them back in the same order, so
 * the two must change together. CREATOR hands the reading to readSuccessResult.
 */
package sqip.internal.nonce

import android.os.Parcel
import android.os.Parcelable
import sqip.Card
import sqip.SecureRemoteCommerceNonceResult

/**
 * Enums are rebuilt with valueOf from their written names, and month and year are read as ints.
 * Only postalCode may be null, so it alone is read without !!.
 */
fun Parcel.readSuccessResult(): SecureRemoteCommerceNonceResult.Success {
    val nonce = readString()!!
    val card = Card(
        brand = Card.Brand.valueOf(readString()!!),
        lastFourDigits = readString()!!,
        expirationMonth = readInt(),
        expirationYear = readInt(),
        postalCode = readString(),
        type = Card.Type.valueOf(readString()!!),
        prepaidType = Card.PrepaidType.valueOf(readString()!!)
    )
    return SecureRemoteCommerceNonceResult.Success(nonce, card)
}

internal class SuccessResultParcelable(val result: SecureRemoteCommerceNonceResult.Success) : Parcelable {
    override fun describeContents() = 0

    /**
     * with(result.card) lets the card fields be named directly. The nonce still comes from result.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(result.card) {
        dest.writeString(result.nonce)
        dest.writeString(brand.name)
        dest.writeString(lastFourDigits)
        dest.writeInt(expirationMonth)
        dest.writeInt(expirationYear)
        // May be null. Parcel.writeString accepts null, and readSuccessResult reads the value back
        // as a nullable String.
        dest.writeString(postalCode)
        dest.writeString(type.name)
        dest.writeString(prepaidType.name)
    }

    companion object CREATOR : Parcelable.Creator<SuccessResultParcelable> {
        override fun createFromParcel(source: Parcel) = SuccessResultParcelable(source.readSuccessResult())

        override fun newArray(size: Int) = arrayOfNulls<SuccessResultParcelable>(size)
    }
}
