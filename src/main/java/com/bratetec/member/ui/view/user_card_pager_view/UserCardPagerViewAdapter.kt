/*
 * A RecyclerView adapter for the card pager that reads the cards through DataSource on every count
 * and bind, so it always shows the owner's current list. Each card view it creates gets half of
 * CARD_MARGIN on both sides and a one-shot pre-draw listener that sets the pager height. Only the
 * first such listener changes anything; later ones see the stored height and return.
 */
package com.bratetec.member.ui.view.user_card_pager_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.dp
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView.Companion.CARD_MARGIN
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView.Companion.VALUE_NOT_ASSIGN
import tw.com.bratetec.member.R

class UserCardPagerViewAdapter(
    val viewPager: ViewGroup,
    private val dataSource: DataSource
) : RecyclerView.Adapter<UserCardPagerViewHolder>() {

    /**
     * Stays VALUE_NOT_ASSIGN until PreDrawHeightUpdater stores the measured height, which stops
     * every later updater.
     */
    internal var viewPagerHeight: Int = VALUE_NOT_ASSIGN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCardPagerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_card_pager, parent, false)

        view
            .apply {
                // Once the first card is laid out, its width decides the view pager height.
                OneShotPreDrawListener.add(this, PreDrawHeightUpdater(preDrawView = this, adapter = this@UserCardPagerViewAdapter))
            }.apply {
                // Half of the card margin on each side of every card.
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = CARD_MARGIN.dp() / 2
                    marginEnd = CARD_MARGIN.dp() / 2
                }.also { lp ->
                    layoutParams = lp
                }
            }

        return UserCardPagerViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserCardPagerViewHolder, position: Int) {
        // Indexes the list fetched at bind time, so the owner must notify after changing it.
        holder.bindItem(
            dataSource.getCards()[position]
        )
    }

    override fun getItemCount(): Int {
        return dataSource.getCards().size
    }

    /**
     * A fun interface so the owner can pass a lambda that returns its live list.
     */
    fun interface DataSource {
        fun getCards(): List<UserCard>
    }
}
