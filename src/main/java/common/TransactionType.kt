/*
 * Names the two ways a screen fragment can be placed.
 */
package common

enum class TransactionType { ADD, REPLACE }
