/*
 * Names the settings' environment; DEFAULT is its only value.
 */
package settings

enum class Environment { DEFAULT }
