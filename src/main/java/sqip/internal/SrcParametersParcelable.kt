/*
 * Carries checkout parameters through an Intent as a Parcel holding only the amount, written as
 * one int. CREATOR reads that int back to rebuild the parameters.
 */
package sqip.internal

import android.os.Parcel
import android.os.Parcelable

import sqip.SecureRemoteCommerceParameters

/**
 * Reads the single int and builds the parameters from it; this must mirror writeToParcel.
 */
internal fun Parcel.readSrcParcelableParameters() = readInt()
    .run(::SecureRemoteCommerceParameters)

/**
 * Carries the checkout parameters to [SecureRemoteCommerceActivity].
 */
internal class SrcParametersParcelable(val params: SecureRemoteCommerceParameters) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(params.amount)

  companion object CREATOR : Parcelable.Creator<SrcParametersParcelable> {
    override fun createFromParcel(source: Parcel) =
      SrcParametersParcelable(source.readSrcParcelableParameters())

    override fun newArray(size: Int) = arrayOfNulls<SrcParametersParcelable>(size)
  }
}
