package stub.launcher

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The program's start (README, "Start"): runs [LaunchRun] under Robolectric, which stands for Android, with
 * real pixels. Its options are system properties (-D on the mvn command line), as Robolectric loads its own
 * copy of the classes: launcher.account and launcher.password to log in first, launcher.png for the picture.
 */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.graphicsMode", "NATIVE")
        val result = JUnitCore.runClasses(LaunchRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
