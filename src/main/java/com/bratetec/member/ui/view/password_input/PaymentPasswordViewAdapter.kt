/*
 * A RecyclerView adapter that draws one password block per PaymentPasswordInputBlockAppearance.
 * updateAppearances swaps in the full list and rebinds every row. getUserInput joins each block's
 * inputChar back into a string.
 */
package com.bratetec.member.ui.view.password_input

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tw.com.bratetec.member.R

class PaymentPasswordViewAdapter : RecyclerView.Adapter<PaymentPasswordViewAdapter.ViewHolder>() {

    private val items: MutableList<PaymentPasswordInputBlockAppearance> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_password_view, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindItem(appearance: PaymentPasswordInputBlockAppearance) {
            // The block's selected state follows isFocused, so the layout can show which block is
            // current.
            itemView.findViewById<View>(R.id.passwordLayout)!!.isSelected = appearance.isFocused

            // Masking only changes what is shown; the stored inputChar is kept, so getUserInput
            // still returns the real characters.
            val desNumber = if (appearance.isInputMasked) {
                "*"
            } else {
                appearance.inputChar
            }

            itemView.findViewById<TextView>(R.id.tvPasswordNumber)!!.text = desNumber

            itemView.findViewById<View>(R.id.inputCursor)!!.isVisible = appearance.showCursor
        }
    }

    fun updateAppearances(appearances: List<PaymentPasswordInputBlockAppearance>) {
        this.items.clear()
        this.items += appearances
        // The whole list is replaced each time, so every row is rebound instead of diffed.
        notifyDataSetChanged()
    }

    fun getUserInput(): String {
        // Joins the blocks in list order with no separator, one inputChar per block.
        return items.map { it.inputChar }.joinToString(separator = "")
    }
}
