package sqip.internal

import android.os.Parcel

import sqip.SecureRemoteCommerceParameters

/**
 * Reads a single Int and passes it to the SecureRemoteCommerceParameters constructor, so it must
 * match the write order.
 */
internal fun Parcel.readSrcParcelableParameters() = readInt()
    .run(::SecureRemoteCommerceParameters)
