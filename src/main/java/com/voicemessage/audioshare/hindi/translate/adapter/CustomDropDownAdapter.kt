/*
 * The spinner asks getCount for the row count and getView for each row. getView reuses a recycled
 * view when one is given, inflates item_language_spinner only otherwise, and fills it from the
 * Countries at that position.
 */
package com.voicemessage.audioshare.hindi.translate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.cydabex.customkeyboard.R
import com.cydabex.speakAndTranslate.model.Countries

/**
 * The language spinners' adapter: each row shows a flag and the language name. getItem gives the
 * name.
 */
class CustomDropDownAdapter(context: Context, private val countries: ArrayList<Countries>) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): Any = countries[position].countryName

    /**
     * The position doubles as the id, so the spinner's selected id equals its selected position.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view still shows its old row, so both fields are set again below.
        val view = convertView ?: inflater.inflate(R.layout.item_language_spinner, parent, false)
        (view.findViewById(R.id.spinner_flag) as ImageView).setImageResource(countries[position].countryFlag)
        (view.findViewById(R.id.spinner_language) as TextView).text = countries[position].countryName
        return view
    }
}
