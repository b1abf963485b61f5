package app.core

/**
 * The lower part of the purchase screen: the locked list of benefits, or the unlocked card. The
 * activity attaches one at a time and releases the old one before it animates out.
 */
interface PurchaseContentView {
    fun attach()
    fun onCardShown()
    fun release()
    suspend fun animateOut()
    fun showMonthlySub(subId: Int) {}
}
