/*
 * Base activity that runs the onSetup hook right after the platform onCreate and builds an
 * ActivityComponent from CustomApplication's appComponent.appComponentImpl.
 */
package app.settings

import android.os.Bundle
import com.zentelin.spirographmaker.CustomApplication
import app.di.ActivityComponent
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    fun createAppComponent(): ActivityComponent {
        return ActivityComponent((application as CustomApplication).appComponent.appComponentImpl)
    }

    open fun onSetup() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onSetup()
    }
}
