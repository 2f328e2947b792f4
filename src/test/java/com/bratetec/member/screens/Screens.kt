package com.bratetec.member.screens

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.model.NaModel
import com.bratetec.member.ui.slide.SlideMenuView
import com.bratetec.member.ui.view.Toolbar
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.launcher.Host
import tw.com.bratetec.member.R

/** What the job tests share: the screens the user walks through, found, read and touched as the user would. */
fun View.tree(): Sequence<View> = sequence {
    yield(this@tree)
    if (this@tree is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).tree())
}

inline fun <reified T : View> Activity.view(): T = window.decorView.tree().filterIsInstance<T>().first()

/** The composables under the view, as nodes of their merged semantics trees. */
fun View.semantics(): List<SemanticsNode> {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return tree().filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }.toList()
}

/** The composable's text in one piece. */
private fun SemanticsNode.shownText() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

/** The composable's text, or else its description. */
private fun SemanticsNode.text() = shownText() ?: config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("")

/** Each text and description the composable and its children show. */
fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().filter { it.isNotEmpty() } + children.flatMap { it.texts() }

/** The texts shown under the view: its shown text views', then its composables' (an image's by its description). */
fun View.texts(): List<String> = tree().filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }.toList() +
    semantics().mapNotNull { it.text() }

/** The texts the composables under the view show, without the views' and the descriptions. */
fun View.composeTexts(): List<String> = semantics().mapNotNull { it.shownText() }

fun Activity.texts(): List<String> = window.decorView.texts()

/** Whether all the texts come to be shown under the view. */
fun Host.shows(root: View, vararg shown: String): Boolean {
    awaitOnMain { root.texts().containsAll(shown.toList()) }
    return root.texts().containsAll(shown.toList())
}

fun Host.shows(activity: Activity, vararg shown: String) = shows(activity.window.decorView, *shown)

/**
 * Taps what shows the text under the view, once it shows: the [n]th composable that shows or is described by it
 * (else that holds it among its texts), or else the [n]th enabled view showing it, through its clickable parent or
 * as the item of its list; then runs what the tap posted.
 */
fun Host.click(root: View, text: String, n: Int = 0) {
    var tap: (() -> Unit)? = null
    awaitOnMain { tap = tapOn(root, text, n); tap != null }
    checkNotNull(tap) { "\"$text\" not shown in ${root.texts()}" }()
    idle()
}

fun Host.click(activity: Activity, text: String, n: Int = 0) = click(activity.window.decorView, text, n)

private fun tapOn(root: View, text: String, n: Int): (() -> Unit)? {
    val clickable = root.semantics().filter { SemanticsActions.OnClick in it.config }
    clickable.filter { it.text() == text }.ifEmpty { clickable.filter { node -> node.texts().any { it.contains(text) } }.sortedBy { it.texts().size } }
        .getOrNull(n)?.let { node -> return { node.config[SemanticsActions.OnClick].action!!.invoke() } }
    var view: View = root.tree().filter { it is TextView && it.isShown && it.isEnabled && it.text.toString() == text }.elementAtOrNull(n) ?: return null
    while (!view.isClickable && view.parent is View && view.parent !is AdapterView<*>) view = view.parent as View
    val list = view.parent as? AdapterView<*> ?: return { view.performClick() }
    return { list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) } }
}

/**
 * What the bar code or QR code reads as the image view shows it: drawn at its laid-out size on a white page (needs native
 * graphics). zxing reads a bar code from a single row of pixels, so the code counts as read only where the view is also as
 * tall as a till's hand scanner needs: at least 15% of its width (the bar height the linear symbologies ask for).
 */
fun ImageView.drawnCode(): String? {
    if (width == 0 || height < width * 0.15) return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).let { it.drawColor(Color.WHITE); draw(it) }
    return bitmap.code()
}

/** What the bar code or QR code in the bitmap reads, or null where zxing finds none. */
fun Bitmap.code(): String? {
    val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
    // Read as the clean, upright code it is: zxing's general QR detector misreads about one clean code in a hundred.
    val pure = mapOf(DecodeHintType.PURE_BARCODE to true)
    return runCatching { MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels))), pure).text }.getOrNull()
}

/** The dialogs on screen, bottom first. */
fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

/** The dialog's texts, joined by "|". */
fun Dialog.text(): String = window!!.decorView.tree().filterIsInstance<TextView>().joinToString("|") { it.text.toString() }

/** The texts of the dialog on top, or "" when none shows. */
fun dialogText(): String = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.text() ?: ""

/** Whether the dialog on top shows words (not only a progress spinner). */
fun dialogHasWords(): Boolean = dialogText().any { it != '|' }

/** The last started screen as the system recreates it, after a rotation or when it restores the process. */
fun Host.recreated(): Activity = controllers.last().recreate().get()

/** The dialog on top, once one with words shows. */
fun Host.dialog(): Dialog {
    awaitOnMain { dialogHasWords() }
    return ShadowDialog.getLatestDialog()
}

/** Whether a dialog on screen comes to show the text. */
fun Host.dialogShows(text: String): Boolean {
    awaitOnMain { shownDialogs().any { text in it.text() } }
    return shownDialogs().any { text in it.text() }
}

/** Taps the text in the topmost dialog that shows it, once one does. */
fun Host.clickInDialog(text: String) {
    val shows = { dialog: Dialog -> dialog.window!!.decorView.tree().any { it is TextView && it.isShown && it.text.toString() == text } }
    awaitOnMain { shownDialogs().any(shows) }
    click(checkNotNull(shownDialogs().lastOrNull(shows)) { "no dialog shows \"$text\"" }.window!!.decorView, text)
}

/** Waits for the next dialog after closing the one on top. */
fun Host.nextDialogText(): String {
    ShadowDialog.getLatestDialog()?.dismiss()
    awaitOnMain { dialogText().isNotEmpty() }
    return dialogText()
}

/** Runs what is due on the main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Types the text into the input. */
fun type(input: EditText, text: String) {
    input.setText(text)
    idle()
}

/** Lets the main looper run, frames included, for a while: only where nothing on screen tells when it is done (a check that something did not happen). */
fun Host.settle(millis: Long = 800) {
    val end = System.currentTimeMillis() + millis
    awaitOnMain { System.currentTimeMillis() >= end }
}

/** Creates, starts and resumes the activity as the system would. */
fun <T : Activity> Host.launch(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

/** Follows the screen the activity started, once it is started; it must be a [type]. */
fun <T : Activity> Host.next(from: Activity, type: Class<T>): T {
    awaitOnMain { shadowOf(from).peekNextStartedActivity() != null }
    val intent: Intent = checkNotNull(shadowOf(from).nextStartedActivity) { "${from.javaClass.simpleName} started nothing" }
    val started = Class.forName(checkNotNull(intent.component) { "started $intent" }.className)
    check(type.isAssignableFrom(started)) { "started ${started.name}, not ${type.name}" }
    @Suppress("UNCHECKED_CAST")
    return launch(started as Class<T>, intent)
}

fun Host.next(from: Activity): Activity = next(from, Activity::class.java)

/** The launcher as the program starts, past its splash: the log-in form, or member home when logged in. */
fun Host.start(): NaLoginActivity {
    val login = launch(NaLoginActivity::class.java)
    awaitOnMain { login.isFinishing || login.texts().contains("加入會員") }
    return login
}

/**
 * Member home, reached from the launcher as a logged-in member reaches it once it shows the member's card, the
 * member having seen its popups before (the fingerprint hint, the screenshot notice), so that none shows over later screens.
 */
fun Host.memberHome(account: String = "0912345678", password: String = "Member@2024"): NaMemberActivity {
    logIn(account, password)
    NaModel.isFingerPrintDialogDismissedByUser = true
    NaModel.setHasBeenShownScreenshotAlert()
    return next(start(), NaMemberActivity::class.java).also { home ->
        awaitOnMain { home.findViewById<TextView>(R.id.tvCardNo)!!.text.isNotEmpty() }
    }
}

/** Opens the slide menu from the toolbar and taps one of its items. */
fun <T : Activity> Host.fromMenu(from: Activity, item: SlideMenuView.() -> View, type: Class<T>): T {
    from.view<Toolbar>().menuButton.performClick()
    from.view<SlideMenuView>().item().performClick()
    return next(from, type)
}
