package sqip.internal.verification

import android.os.Parcel
import sqip.SquareIdentifier
import sqip.VerificationParameters

@Suppress("DEPRECATION")
internal fun Parcel.readVerifyBuyerParams(): VerificationParameters {
    // Fixed read order: application id, buyer action, location token, contact; the writer must
    // match.
    val applicationId = readString()!!
    val buyerAction = BuyerActionParceler.create(this)
    val locationToken = SquareIdentifier.LocationToken(readString()!!)

    val contact = ContactParceler.create(this)

    return VerificationParameters(applicationId, buyerAction, locationToken, contact)
}
