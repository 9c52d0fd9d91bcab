/*
 * Dialog fragment listing sort choices. onCreate copies the SortItem list from the "extra_list"
 * argument, and onCreateView shows each item's content in a row. A row tap is handled by a
 * SortItemClickListener built with the dialog itself. The host's hook, clickHandler, sits in a
 * public field on the dialog, so that listener has access to it.
 */
package com.dortezo.fulloil.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.gas.ui.SortItemClickListener;
import app.model.SortItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort choices ("extra_list") as a list; a tap goes to SortItemClickListener, which sorts the
 * stations through clickHandler and closes the dialog.
 */
public class SortDialog extends DialogFragment {

    /**
     * What the row tap needs; set by the sort label's listener before the dialog opens.
     */
    public interface OnTypeSelectListener {
    }

    /**
     * onCreate fills this list in place and onCreateView hands it to the adapter, so the rows are
     * exactly this list. Without arguments it stays empty and no rows appear.
     */
    public List<SortItem> stringSortItems = new ArrayList<>();
    public OnTypeSelectListener clickHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast is unchecked: the argument must have been put as an ArrayList of SortItem.
            ArrayList<SortItem> list = (ArrayList<SortItem>) getArguments().getSerializable("extra_list");
            if (list != null) {
                stringSortItems.clear();
                stringSortItems.addAll(list);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sort, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.sort_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseQuickAdapter<SortItem, BaseViewHolder> adapter = new BaseQuickAdapter<SortItem, BaseViewHolder>(R.layout.item_sort, stringSortItems) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SortItem item) {
                holder.setText(R.id.tv_sort_content, item.getContent());
            }
        };
        // The dialog itself is passed, which gives the listener access to the public clickHandler
        // and stringSortItems.
        adapter.setOnItemClickListener(new SortItemClickListener(this));
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.clickHandler = listener;
    }
}
