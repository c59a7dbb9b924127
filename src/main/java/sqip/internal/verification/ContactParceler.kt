/*
 * Writes a Contact's six fields as strings in one fixed order and reads six strings back by
 * position. If the first string read back is null, the !! throws.
 */
package sqip.internal.verification

import android.os.Parcel
import sqip.Contact
import sqip.internal.Parceler

internal object ContactParceler : Parceler<Contact> {

  override fun create(parcel: Parcel) = Contact(
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  )

  override fun Contact.write(parcel: Parcel, flags: Int) {
    listOf(givenName, familyName, email, city, countryCode, postalCode).forEach(parcel::writeString)
  }
}
