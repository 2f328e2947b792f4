/*
 * Adapts a product list to an AdapterView: each row shows the product's image, name and exchange
 * points, and its item id is the product's Id. getView reuses a recycled row when given one, loads
 * the image with Coil and formats the points with thousands grouping.
 */
package com.bratetec.member.feature.point_exchange_mall

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.bratetec.member.model.api.entity.StoreProdListObj
import java.text.DecimalFormat
import tw.com.bratetec.member.R

class PointExchangeMallProductsAdapter(
    private val itemList: List<StoreProdListObj.StoreProd>,
    private val context: Context
) : BaseAdapter() {
    /**
     * Shared across rows and reassigned on every getView call; they only hold the views of the row
     * currently being bound.
     */
    private lateinit var itemImage: ImageView
    private lateinit var itemName: TextView
    private lateinit var itemPoint: TextView
    private var layoutInflater: LayoutInflater? = null
    /**
     * Fixed when the adapter is built and appended to each image URL, so a new adapter requests
     * different URLs than images cached under the old ones.
     */
    private val timeStamp = System.currentTimeMillis()

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getItem(position: Int): Any {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        return itemList[position].Id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView

        if (layoutInflater == null) layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        if (convertView == null) convertView = layoutInflater!!.inflate(
            R.layout.item_point_mall_product,
            null
        )

        itemImage = convertView!!.findViewById<ImageView>(R.id.productImg)!!
        itemName = convertView.findViewById<TextView>(R.id.productName)!!
        itemPoint = convertView.findViewById<TextView>(R.id.exchangePoint)!!

        // For example, position 3 and a timeStamp of 12345 append "?3=12345" to ListImage.
        val imageUrl = itemList[position].ListImage + "?" + position + "=" + timeStamp
        itemImage.load(imageUrl) {
            placeholder(R.drawable.point_mall_medium_loading)
            error(R.drawable.point_mall_medium_loading)
        }
        itemName.setText(itemList[position].ProdName)
        // ",###" groups thousands with no decimals, so 12500 shows as "12,500" under a locale that
        // uses commas.
        val priceString = DecimalFormat(",###")
        val showPrice = priceString.format(itemList[position].ExPoints)
        itemPoint.text = showPrice

        return convertView
    }
}
