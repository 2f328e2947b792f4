/*
 * Binds one user card into a pager page by loading the card's image resource into the item's image
 * view, resized to an approximate card size taken from SizeUtil.
 */
package com.bratetec.member.ui.view.user_card_pager_view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.utils.SizeUtil
import com.bratetec.member.utils.img_loader.ImgLoader
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.databinding.ItemUserCardPagerBinding

class UserCardPagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The binding is created from itemView on first access; LazyThreadSafetyMode.NONE skips
     * locking, so that first access must not race across threads.
     */
    private val binding: ItemUserCardPagerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ItemUserCardPagerBinding.bind(itemView)
    }

    fun bindItem(card: UserCard) {
        ImgLoader.displayImage(
            binding.imgUserCard,
            card.cardOrg.imgRes,
            option = ImgLoader.Option(resizeSize = SizeUtil.userCardApproxSize)
        )
    }
}
