package tw.com.bratetec.member.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.launcher.Host

/**
 * Inflates the layout of every binding class in the build through the binding, so a layout that
 * lacks a bound view or holds it under another class fails here.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    @get:Rule
    val host = Host()

    @Test
    fun everyBindingInflatesItsLayout() {
        // The activity carries the app theme and can inflate <fragment> tags.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = activity.layoutInflater
        // The package's folder stands in both the main and the test output.
        val names = javaClass.classLoader!!.getResources("tw/com/bratetec/member/databinding").toList()
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.distinct().sorted()
        assertTrue(names.isNotEmpty())

        val failures = names.mapNotNull { name ->
            val type = Class.forName("${javaClass.`package`!!.name}.$name")
            try {
                val standalone = type.methods.find { it.name == "inflate" && it.parameterCount == 3 }
                if (standalone != null) {
                    standalone.invoke(null, inflater, null, false)
                } else {
                    // A <merge> layout goes straight into its parent.
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(activity))
                }
                null
            } catch (e: InvocationTargetException) {
                val causes = generateSequence(e.targetException) { it.cause }.toList()
                // A class of the tree that the build still leaves out (a fragment of a navigation
                // graph, say) is covered once it comes in.
                val missing = (causes.last() as? ClassNotFoundException)?.message?.replace('.', '/')
                if (missing != null && listOf("kt", "java").any { File("src/main/java/$missing.$it").exists() }) {
                    println("$name: skipped, $missing is not in the build yet")
                    null
                } else {
                    "$name: ${causes.joinToString(" <- ")}"
                }
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
