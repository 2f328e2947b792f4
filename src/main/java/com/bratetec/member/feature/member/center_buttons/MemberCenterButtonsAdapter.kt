/*
 * Shows featured buttons in a RecyclerView, each row drawing the button's image above its label.
 * updateItems replaces the whole list and the card type together, then redraws every row. The
 * click listener is set once per holder and reads the position and card type only at click time. A
 * click therefore reports the values from the latest updateItems call.
 */
package com.bratetec.member.feature.member.center_buttons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.MemberFeaturedButton

import kotlin.LazyThreadSafetyMode

import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ItemMemberCenterButtonBinding

class MemberCenterButtonsAdapter(private val buttonClickListener: ButtonClickListener) :
    RecyclerView.Adapter<MemberCenterButtonsAdapter.ViewHolder>() {
    private val items = mutableListOf<MemberCenterButtonItem>()
    /**
     * Sent along with every click, and stays UNKNOWN until updateItems first runs.
     */
    var cardType: CardType = CardType.UNKNOWN
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_member_center_button, parent, false)
        return ViewHolder(view).apply {
            view.setOnClickListener click@{
                val position = adapterPosition
                // A holder that is being removed or not yet laid out reports NO_POSITION (-1), and
                // indexing items with it would throw, so the click is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return@click
                }
                buttonClickListener.onButtonClicked(
                    buttonType = items[position].buttonType,
                    cardType = cardType
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(item = items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(buttons: List<MemberFeaturedButton>, cardType: CardType) {
        this.cardType = cardType

        val newItems = buttons.map(::MemberCenterButtonItem)
        items.clear()
        items.addAll(newItems)
        // Every row is rebound, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    fun interface ButtonClickListener {
        fun onButtonClicked(buttonType: MemberFeaturedButton, cardType: CardType)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ItemMemberCenterButtonBinding by lazy(LazyThreadSafetyMode.NONE) {
            ItemMemberCenterButtonBinding.bind(itemView)
        }

        fun bindItem(item: MemberCenterButtonItem) {
            val itemDrawable = ContextCompat.getDrawable(itemView.context, item.buttonType.imgRes)
            with(binding.btnCenterButton) {
                // Putting the drawable in the top slot places the icon above the text at its
                // intrinsic size.
                setCompoundDrawablesWithIntrinsicBounds(null, itemDrawable, null, null)
                text = itemView.context.getString(item.buttonType.stringRes)
            }
        }
    }
}
