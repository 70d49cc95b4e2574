package app.session

/**
 * The app's session controller, one for the whole app.
 */
class AppController
