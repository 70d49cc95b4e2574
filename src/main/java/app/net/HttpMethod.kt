/*
 * The HTTP verbs RequestClient.sendRequest accepts: POST and PUT only.
 */
package app.net

enum class HttpMethod { POST, PUT }
