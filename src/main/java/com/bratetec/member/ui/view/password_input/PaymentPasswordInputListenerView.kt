/*
 * An invisible numeric text field that captures a payment password and reports it as a list of
 * per-digit block appearances for another view to draw. The constructor sets number-only input, a
 * length cap of digitCount, a Done action, a text watcher and disabled copy-paste. After each edit
 * the watcher passes the text, digitCount and isInputMaskEnabled to
 * PaymentPasswordBlockAppearanceGenerator and hands the result to callback. The view is measured
 * 1px tall, draws nothing and does not consume touches. Detaching clears callback, so it has to be
 * set again after the view is reattached.
 */
package com.bratetec.member.ui.view.password_input

import android.content.Context
import android.graphics.Canvas
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.bratetec.member.extension.disableCopyPaste
import com.bratetec.member.utils.PaymentPasswordBlockAppearanceGenerator
import timber.log.Timber

class PaymentPasswordInputListenerView : AppCompatEditText, PaymentPasswordInputContract {
    /**
     * While this is null, text changes are not reported at all; it is reset to null in
     * onDetachedFromWindow.
     */
    var callback: Callback? = null

    /**
     * Read on every edit and passed to the generator, so changing it affects only the next
     * reported list.
     */
    var isInputMaskEnabled: Boolean = true

    override var digitCount: Int = 6
        set(value) {
            field = value

            // Capping the length at digitCount stops extra keystrokes; the initializer writes the
            // field directly, so the constructor installs this filter for the initial value.
            filters = arrayOf(InputFilter.LengthFilter(digitCount))
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        background = null   // remove editText underline

        setInputType(InputType.TYPE_CLASS_NUMBER)

        filters = arrayOf(InputFilter.LengthFilter(digitCount))

        imeOptions = EditorInfo.IME_ACTION_DONE

        addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                if (callback == null) return

                // A local copy lets the compiler smart-cast the mutable property to non-null.
                val callback = callback

                if (callback == null) {
                    Timber.d("setup callback first")
                    return
                }

                // With zero digits there are no blocks to build, so nothing is reported.
                if (digitCount == 0) {
                    Timber.d("assign digitCount first")
                    return
                }

                val userInput = getUserInput()

                val appearance = PaymentPasswordBlockAppearanceGenerator.generate(
                    userInput,
                    digitCount,
                    isInputMaskEnabled
                )

                // userInputLength is the raw typed length, while the list holds one entry per
                // block as built by the generator.
                callback.onUserInputChanged(
                    userInputLength = userInput.length,
                    userInput = appearance
                )
            }
        })

        disableCopyPaste()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec, but height is fixed at 1px so the field takes no
        // visible room.
        val actualWidth = getDefaultSize(
            // get minimum available space
            suggestedMinimumWidth,
            widthMeasureSpec
        )

        // always be 1px height
        setMeasuredDimension(actualWidth, 1)
    }

    override fun onDraw(canvas: Canvas) {
        // do nothing
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        callback = null
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves touches unhandled, so they pass back to the parent.
        return false
    }

    private fun getUserInput(): String {
        return text?.toString() ?: ""
    }

    fun clearUserInput() {
        // Setting null empties the text, which runs the watcher, so the callback receives length
        // 0.
        setText(null)
    }

    /**
     * Empty TextWatcher so the watcher above only has to override afterTextChanged.
     */
    private open class TextWatcherAdapter : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    fun interface Callback {
        /**
         * @param userInput Maybe 6 length in default implementation, depends on [PaymentPasswordInputContract.digitCount]
         */
        fun onUserInputChanged(
            userInputLength: Int,
            userInput: List<PaymentPasswordInputBlockAppearance>
        )
    }
}
