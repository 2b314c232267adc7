/*
 * Pages come from fragments by position, with titles from the CategoryTitle at the same index; the
 * count follows fragments alone, so titles needs at least as many entries.
 */
package com.tf.luckcow.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tf.luckcow.entity.common.CategoryTitle

class MyFragmentAdapter(fm: FragmentManager, private val titles: ArrayList<CategoryTitle>, private val fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position].name
}
