/*
 * Writes and reads a BuyerAction as a tag string. For Charge only, the tag is followed by the
 * amount and the currency name.
 */
package sqip.internal.verification

import android.os.Parcel
import sqip.BuyerAction
import sqip.BuyerAction.Charge
import sqip.BuyerAction.Store
import sqip.Currency
import sqip.Money
import sqip.internal.Parceler

internal object BuyerActionParceler : Parceler<BuyerAction> {

    /**
     * The tag picks the branch. Any other tag, including null, throws RuntimeException. For a
     * Charge the parcel holds "Charge", then an amount such as 500, then the currency name.
     */
    override fun create(parcel: Parcel): BuyerAction = when (parcel.readString()) {
        "Charge" ->
            Charge(
                Money(
                    parcel.readInt(),
                    Currency.valueOf(parcel.readString()!!)
                )
            )

        "Store" ->
            @Suppress("DEPRECATION")
            Store()

        else -> throw RuntimeException("BuyerAction must be either Store or Charge")
    }

    override fun BuyerAction.write(parcel: Parcel, flags: Int) {
        when (this) {
            is Store -> parcel.writeString("Store")
            is Charge -> {
                // The tag must come first, because create reads it before the amount and currency.
                parcel.writeString("Charge")
                parcel.writeInt(money.amount)
                parcel.writeString(money.currencyCode.name)
            }
        }
    }
}
