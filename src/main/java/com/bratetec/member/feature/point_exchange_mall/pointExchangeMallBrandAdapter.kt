/*
 * Binds product categories to reusable list rows, each showing the category name, a remote icon
 * and a local badge picked from ProdCatType. getView creates the inflater on first use and
 * inflates a row only when no recycled view is passed in, then rebinds all three widgets on every
 * call. Coil loads the icon with a loading drawable as both placeholder and error image.
 */
package com.bratetec.member.feature.point_exchange_mall

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import coil.load

import com.bratetec.member.model.api.entity.StoreProdCatListObj

import tw.com.bratetec.member.R

class pointExchangeMallBrandAdapter (
    private val itemList: List<StoreProdCatListObj.StoreProdCat>,
    private val context: Context
) : BaseAdapter() {
    private var layoutInflater: LayoutInflater? = null
    /**
     * These three fields are reassigned on every getView call, so they only ever point at the
     * widgets of the row bound most recently.
     */
    private lateinit var itemImage: ImageView
    private lateinit var itemName: TextView
    private lateinit var itemTypeImg: ImageView
    /**
     * Captured once per adapter, so icon URLs stay stable while this adapter lives but change when
     * a new one is built.
     */
    private val timeStamp = System.currentTimeMillis()

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getItem(p0: Int): Any? {
        return null
    }

    override fun getItemId(p0: Int): Long {
        // Row IDs come from the entity's Id.
        return itemList[p0].Id.toLong()
    }

    override fun getView(position: Int, p1: View?, p2: ViewGroup?): View {
        var convertView = p1
        if (layoutInflater == null) {
            layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        if (convertView == null) {
            convertView = layoutInflater!!.inflate(R.layout.item_point_exchange_mall, null)
        }

        itemImage = convertView!!.findViewById<ImageView>(R.id.itemIcon)!!
        itemName = convertView.findViewById<TextView>(R.id.itemName)!!
        itemTypeImg = convertView.findViewById<ImageView>(R.id.brandTypeImg)!!

        // Values other than "1" to "5" show no type image.
        when (itemList[position].ProdCatType) {
            "1" -> {
                itemTypeImg.load (R.drawable.brand_coupon)
            }
            "2" -> {
                itemTypeImg.load (R.drawable.brand_point_exchange)
            }
            "3" ->{
                itemTypeImg.load (R.drawable.brand_delivery)
            }
            "4" ->{
                itemTypeImg.load (R.drawable.brand_point_usage)
            }
            "5" ->{
                itemTypeImg.load (R.drawable.brand_other)
            }
            else -> {
                // Clearing the badge matters for recycled rows, which would otherwise keep the
                // previous row's badge.
                itemTypeImg.load (null as Drawable?)
            }
        }

        val ImageUrl = "${itemList[position].ProdCatIcon}?$position=$timeStamp"

        itemImage.load(ImageUrl) {
            placeholder(R.drawable.point_mall_small_loading)
            error(R.drawable.point_mall_small_loading)
        }
        itemName.text = itemList[position].ProdCatName

        return convertView!!
    }
}
