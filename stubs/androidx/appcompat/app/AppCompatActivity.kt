// Stand-in for androidx.appcompat.app.AppCompatActivity (an AAR that no registry here serves).
package androidx.appcompat.app

import androidx.activity.ComponentActivity

open class AppCompatActivity : ComponentActivity()
