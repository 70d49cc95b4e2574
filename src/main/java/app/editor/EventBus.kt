package app.editor

import androidx.navigation.NavHostController

/** The editor menu's navigation: complete() leaves the current menu screen. */
class EventBus(val navController: NavHostController) {
    fun complete() {
        // Pops one entry of the menu's back stack.
        navController.popBackStack()
    }
}
