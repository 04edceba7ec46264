/*
 * The package's shared default index, zero, as a compile-time constant.
 */
package app.player3

const val DEFAULT_INDEX = 0
