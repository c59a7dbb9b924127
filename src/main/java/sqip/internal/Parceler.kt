package sqip.internal

import android.os.Parcel

/**
 * Reads a T from a parcel and writes it back, in the same order.
 */
internal interface Parceler<T> {
  fun create(parcel: Parcel): T

  fun T.write(parcel: Parcel, flags: Int)
}
