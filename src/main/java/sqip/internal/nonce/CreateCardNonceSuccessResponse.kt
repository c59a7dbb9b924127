/*
 * Body of an accepted nonce request: the nonce and its card.
 */
package sqip.internal.nonce

import sqip.Card

internal class CreateCardNonceSuccessResponse(val cardNonce: String, val card: Card)
