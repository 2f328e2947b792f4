package stub.launcher

import android.app.Activity
import android.graphics.Bitmap
import com.bratetec.member.NaLoginActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The host's part of a start: the stand-in backend, NaLoginActivity from the manifest, the main looper
 * running while screens start one another (until none starts another for 10 s), then a PNG of the windows
 * and the texts on them. The device: a phone screen, 360 x 760 dp at 320 dpi.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LaunchRun {
    @get:Rule
    val host = Host()

    @Test
    fun start() {
        System.getProperty("launcher.account")?.let { host.logIn(it, System.getProperty("launcher.password")) }
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(NaLoginActivity::class.java).setup()
        while (true) controller = Screen.follow(controller) ?: break
        val png = File(System.getProperty("launcher.png") ?: "target/screen.png")
        png.absoluteFile.parentFile.mkdirs()
        png.outputStream().use { Screen.picture().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${controller.get().javaClass.name} (${png.path})")
        Screen.texts().forEach(::println)
    }
}
