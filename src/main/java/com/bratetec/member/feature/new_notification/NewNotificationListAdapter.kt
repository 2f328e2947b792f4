/*
 * Binds notification history messages to RecyclerView rows. Each bind sorts a copy of the list
 * newest first by its date and time strings, takes the row at that position, and fills in the
 * category badge, read icon, title, body and a minute-precision time. Tapping a row hands the
 * message to the hosting NewNotificationActivity. Both date helpers parse the compact yyyyMMdd
 * HHmmSS form, which is used for sorting and for display.
 */
package com.bratetec.member.feature.new_notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.bratetec.member.model.api.entity.NotifyHistoryObj
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber
import tw.com.bratetec.member.R

/**
 * context must be a NewNotificationActivity, because row clicks cast it to that type and any other
 * context throws on the first tap.
 */
class NewNotificationListAdapter(
    private val mList: List<NotifyHistoryObj.NotifyMsg>,
    private val context: Context
) :
    RecyclerView.Adapter<NewNotificationListAdapter.ViewHolder>() {

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the item_new_notification layout
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_new_notification, parent, false)
        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // newest notification first
        val itemsSwipeList = mList.sortedWith { o1, o2 ->
            val firstTime = dateToTimeStamp(o1.notifyDate + " " + o1.notifyTime)
            val secondTime = dateToTimeStamp(o2.notifyDate + " " + o2.notifyTime)
            // The arguments are swapped so that later timestamps sort first; for example, a
            // message at 0930 comes before one at 0815 on the same day.
            compareValues(
                secondTime,
                firstTime
            )
        }

        // position indexes the sorted copy, not mList; both have the same size, so getItemCount
        // stays in range, and mList itself keeps its order.
        val Item = itemsSwipeList[position]

        val data = Item.msg.data

        Timber.i("position: $position")
        if (data.category == "02") {
            holder.type.text = "活動訊息"
            holder.type.setBackgroundResource(R.drawable.round_notification_activity)
        } else if (data.category == "03") {
            holder.type.text = "維護公告"
            holder.type.setBackgroundResource(R.drawable.round_notification_maintain)
        } else if (data.category == "04") {
            holder.type.text = "專屬訊息"
            holder.type.setBackgroundResource(R.drawable.round_notification_exclusive)
        } else {
            holder.type.text = "個人通知"
            holder.type.setBackgroundResource(R.drawable.round_notification_personal)
        }

        // Status A marks an unread message; every other status shows the read icon.
        if (Item.status == "A") {
            holder.isRead.load(R.drawable.new_notification_unread)
        } else {
            holder.isRead.load(R.drawable.new_notification_readed)
        }

        holder.title.text = Item.msg.notification.title

        holder.content.text = Item.msg.notification.body

        // Date and time are joined with one space to match the parse pattern, the same way as in
        // the sort above.
        holder.time.text = formatDateFromDateString(Item.notifyDate + " " + Item.notifyTime)

        holder.itemView.setOnClickListener() {
            (context as NewNotificationActivity).showNotificationDetail(Item)
        }
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views for adding it to image and text
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        /**
         * The !! means the item layout must contain all six ids; a missing one throws when the
         * holder is created.
         */
        val arrow: ImageView = itemView.findViewById<ImageView>(R.id.notificationArrow)!!
        val type: TextView = itemView.findViewById<TextView>(R.id.notificationType)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.msgTitle)!!
        val content: TextView = itemView.findViewById<TextView>(R.id.msgContent)!!
        val time: TextView = itemView.findViewById<TextView>(R.id.notificationTime)!!
        val isRead: ImageView = itemView.findViewById<ImageView>(R.id.notificationIsRead)!!
    }

    fun formatDateFromDateString(inputDate: String?): String {
        val parser = java.text.SimpleDateFormat("yyyyMMdd HHmmSS", Locale.getDefault())
        val formatter = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val date: Date = parser.parse(inputDate)
        return formatter.format(date)
    }

    /**
     * Returns epoch milliseconds for the compact pattern; the result is never null despite the
     * Long? type, and unmatched input throws ParseException, which aborts the bind that sorts with
     * it.
     */
    fun dateToTimeStamp(inputDate: String?): Long? {
        val sdf = SimpleDateFormat("yyyyMMdd HHmmSS", Locale.getDefault())
        val mDate = sdf.parse(inputDate);
        val timesStamp: Long = mDate.time;
        return timesStamp;
    }
}
