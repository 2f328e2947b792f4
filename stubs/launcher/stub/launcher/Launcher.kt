package stub.launcher

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The program's start (README, "Start"): runs [LaunchRun] under Robolectric, which stands for Android.
 * Arguments: [account password] [png path]; they reach the run as system properties, since Robolectric
 * loads its own copy of the classes.
 */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        if (args.size >= 2) {
            System.setProperty("launcher.account", args[0])
            System.setProperty("launcher.password", args[1])
        }
        System.setProperty("launcher.png", args.getOrElse(if (args.size >= 2) 2 else 0) { "target/screen.png" })
        System.setProperty("robolectric.graphicsMode", "NATIVE")
        val result = JUnitCore.runClasses(LaunchRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
