/*
 * The adapter keeps the caller's list itself, so changes made through addItem and removeItem show
 * at once. Changes made straight on getItems() show only after notifyDataSetChanged. Subclasses
 * supply only the two view methods.
 */
package com.evlavan.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A BaseAdapter over a live list: initView builds a row when there is none to reuse, setView fills
 * it for its position.
 */
public abstract class FreeAdapter<T, V extends View> extends BaseAdapter {
	private final Context context;
	private final ArrayList<T> items;

	public FreeAdapter(Context context, ArrayList<T> items) {
		this.context = context;
		this.items = items;
	}

	public abstract V initView(int position);

	public abstract void setView(int position, V view);

	public Context getContext() {
		return context;
	}

	public ArrayList<T> getItems() {
		return items;
	}

	public void addItem(T item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public void removeItem(T item) {
		// Removes only the first equal item; an absent item changes nothing but still notifies.
		items.remove(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever items are added or removed.
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is cast to V unchecked, so every row must be a V. initView runs only when
		// there is no row to reuse, while setView runs every time.
		V view = convertView == null ? initView(position) : (V) convertView;
		setView(position, view);
		return view;
	}
}
