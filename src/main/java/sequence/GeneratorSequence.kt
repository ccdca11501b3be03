/*
 * Lazy sequence that yields getInitialValue() and then getNextValue(previous) again and again
 * until one of them returns null; each iterator starts over.
 */
package sequence

class GeneratorSequence<T : Any>(private val getInitialValue: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // State codes are -2 for not started, -1 for consumed, 0 for ended and 1 for a value
        // ready; hasNext computes ahead and next consumes.
        var nextState: Int = -2
        var nextValue: T? = null

        private fun calcNext() {
            nextValue = if (nextState == -2) getInitialValue() else getNextValue(nextValue!!)
            nextState = if (nextValue == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) {
                calcNext()
            }

            if (nextState == 0) {
                throw NoSuchElementException()
            }

            val result = nextValue as T
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) {
                calcNext()
            }
            return nextState == 1
        }
    }
}
