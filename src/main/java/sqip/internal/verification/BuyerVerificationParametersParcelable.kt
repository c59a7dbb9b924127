/*
 * Packs buyer-verification parameters into a Parcel and rebuilds them. The order is application
 * id, buyer action, location token, then contact. The nested values go through BuyerActionParceler
 * and ContactParceler, which advance the same parcel position. Each section must therefore read
 * exactly what its writer wrote.
 */
package sqip.internal.verification

import android.os.Parcel
import android.os.Parcelable
import sqip.SquareIdentifier
import sqip.VerificationParameters

@Suppress("DEPRECATION")
internal fun Parcel.readVerifyBuyerParams(): VerificationParameters {
    val applicationId = readString()!!
    val buyerAction = BuyerActionParceler.create(this)
    val locationToken = SquareIdentifier.LocationToken(readString()!!)

    val contact = ContactParceler.create(this)

    return VerificationParameters(applicationId, buyerAction, locationToken, contact)
}

/**
 * Carries the buyer-verification parameters, written in the order [readVerifyBuyerParams] reads them.
 */
internal class BuyerVerificationParametersParcelable(val params: VerificationParameters) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(params.applicationId)
    // with brings the parceler into scope, so its BuyerAction.write member extension can be called
    // on params.buyerAction.
    with(BuyerActionParceler) { params.buyerAction.write(dest, flags) }
    // Only a LocationToken can be written here. Any other SquareIdentifier subtype fails the cast
    // with ClassCastException.
    dest.writeString((params.squareIdentifier as SquareIdentifier.LocationToken).token)
    with(ContactParceler) { params.contact.write(dest, flags) }
  }

  companion object CREATOR : Parcelable.Creator<BuyerVerificationParametersParcelable> {
    override fun createFromParcel(source: Parcel) = BuyerVerificationParametersParcelable(source.readVerifyBuyerParams())

    override fun newArray(size: Int) = arrayOfNulls<BuyerVerificationParametersParcelable>(size)
  }
}
