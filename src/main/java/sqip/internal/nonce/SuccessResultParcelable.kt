package sqip.internal.nonce

import android.os.Parcel
import sqip.Card
import sqip.SecureRemoteCommerceNonceResult

/**
 * Reads must follow the write order exactly. Only postalCode may be null; any other null string,
 * or an unknown enum name, throws.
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
