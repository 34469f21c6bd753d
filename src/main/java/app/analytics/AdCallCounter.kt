package app.analytics

/**
 * Counts calls per type for this run of the app.
 */
object AdCallCounter {
    private val counts = HashMap<Int, Int>()

    /**
     * Returns how many times it was already called for type, then adds one: 0 on the first call.
     */
    @Synchronized
    fun count(type: Int): Int {
        val count = counts[type] ?: 0
        counts[type] = count + 1
        return count
    }
}
