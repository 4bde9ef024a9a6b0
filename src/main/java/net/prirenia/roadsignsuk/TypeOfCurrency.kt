/*
 * Lists reward currency kinds; coins is the only one.
 */
package net.prirenia.roadsignsuk

enum class TypeOfCurrency { COINS }
