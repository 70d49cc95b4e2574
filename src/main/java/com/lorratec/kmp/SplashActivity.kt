/*
 * Keeps the system splash on screen for about one second, then starts MainActivity with a fade
 * transition and finishes itself.
 */
package com.lorratec.kmp

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import kotlinx.coroutines.delay

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system splash stays on screen until this activity finishes.
        installSplashScreen().setKeepOnScreenCondition { true }
        setContent {
            // Keyed on Unit, this effect runs once while the content stays composed. Because the
            // keep condition is always true, finishing is what ends the splash.
            LaunchedEffect(Unit) {
                delay(1000)
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                @Suppress("DEPRECATION")
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish()
            }
        }
    }
}
