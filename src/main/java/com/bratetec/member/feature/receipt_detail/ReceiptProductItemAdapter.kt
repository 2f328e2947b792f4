/*
 * Shows receipt product lines in a RecyclerView that uses a single row layout. updateData replaces
 * the whole list and redraws every row. Each holder creates its view binding on first use and then
 * formats the unit price, the total and the total's text color for each item.
 */
package com.bratetec.member.feature.receipt_detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratetec.member.extension.formatNumberWithComma
import com.bratetec.member.extension.pointDigits
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ItemReceiptDetailUnitPriceBinding

class ReceiptProductItemAdapter :
    RecyclerView.Adapter<ReceiptProductItemAdapter.ReceiptDetailUnitPriceViewHolder>() {

    /**
     * updateData copies the caller's elements into this list, so later changes to the caller's
     * list do not show until the next updateData call.
     */
    private val items = mutableListOf<ReceiptProductItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptDetailUnitPriceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_receipt_detail_unit_price, parent, false)
        return ReceiptDetailUnitPriceViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReceiptDetailUnitPriceViewHolder, position: Int) {
        holder.bindItem(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateData(items: List<ReceiptProductItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Redraws every row, because no per-item difference is computed.
        notifyDataSetChanged()
    }

    inner class ReceiptDetailUnitPriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The binding is created on the first bindItem call and then reused. NONE skips locking
         * because holders are bound on the UI thread.
         */
        private val binding: ItemReceiptDetailUnitPriceBinding by lazy(LazyThreadSafetyMode.NONE) {
            ItemReceiptDetailUnitPriceBinding.bind(itemView)
        }

        fun bindItem(item: ReceiptProductItem) {
            binding.tvProductName.text = item.productName
            binding.tvAmountInL.text = item.amountInL
            // Numeric text such as "30.25" is parsed and passed to pointDigits(1). Empty or
            // non-numeric text is shown unchanged.
            binding.tvUnitPrice.text = item.unitPrice.toDoubleOrNull()?.pointDigits(1) ?: item.unitPrice
            binding.tvTotalPrice.text = item.totalPrice.formatNumberWithComma()

            // 設定金額顏色（正數為灰色，否則為橘色）
            val color = if (item.totalPrice > 0) R.color.deep_gray else R.color.orange
            // Zero is not greater than zero, so a zero total gets the same orange as a negative
            // one.
            binding.tvTotalPrice.setTextColor(
                ContextCompat.getColor(binding.root.context, color)
            )
        }
    }
}
