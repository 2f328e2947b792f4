/*
 * Shows the shared view model's notification messages in a vertical RecyclerView, leaving out
 * entries of category "05".
 */
package com.bratetec.member.feature.new_notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import tw.com.bratetec.member.databinding.FragmentNotificationListBinding

class NotificationListFragment : Fragment() {
    /**
     * Scoped to the host activity, so messages loaded by the activity or by another fragment of
     * that activity reach this list.
     */
    private val viewModel: NewNotificationViewModel by activityViewModels()

    private val binding: FragmentNotificationListBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated once, on first access, with the fragment's layoutInflater; the inflater and
        // container passed to onCreateView are not used.
        FragmentNotificationListBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.msgObj.observe(viewLifecycleOwner) {
            // Category "05" messages are not shown in this list
            val filter1 = if (it != null && it.isNotEmpty()) {
                it.filter { notifyMsg ->
                    notifyMsg.msg.data.category != "05"
                }
            } else {
                emptyList()
            }
            // Each emission installs a new layout manager and a new adapter over the filtered
            // list.
            binding.notificationList.layoutManager = LinearLayoutManager(requireContext())
            binding.notificationList.adapter =
                NewNotificationListAdapter(filter1, requireContext())
        }

        viewModel.testNum.observe(viewLifecycleOwner) { it ->
            Timber.i("test num : $it")
        }
    }

    fun updateTestNum() {}

}
