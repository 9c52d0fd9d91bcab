/*
 * Shows the oil grade list as a frameless dialog with a four-column grid, in which positions 0, 9
 * and 19 are full-width headers. The list comes in through newInstance as a Serializable argument
 * and is copied into items in onCreate. The views are bound in onCreateView, and the grid is set
 * up in onActivityCreated. Tapping a grade writes the choice straight into the HomeFragment
 * reached through the listener, refilters that fragment's stations into searchStations, refreshes
 * its stationAdapter and dismisses. Tapping mView dismisses without changes.
 */
package com.dortezo.fulloil.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dortezo.fulloil.R;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import app.gas.ui.TopLayoutClickListener;
import app.model.GasStation;
import app.model.OilMenuItem;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FullOilCatalogDialog extends DialogFragment{

    /**
     * Has no methods; it serves only as the type of listener, whose object the click handler casts
     * to TopLayoutClickListener.CatalogSelectListener.
     */
    public interface OnCatalogSelectListener{

    }
    /**
     * Fragment arguments are kept when the fragment is re-created, so the list is read back from
     * here in onCreate; a null list leaves items empty.
     */
    public static FullOilCatalogDialog newInstance(ArrayList<OilMenuItem> list) {
        Bundle args = new Bundle();
        args.putSerializable("extra_list",list);
        FullOilCatalogDialog fragment = new FullOilCatalogDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * While null, taps on grades are ignored and the dialog stays open.
     */
    public OnCatalogSelectListener listener;
    /**
     * Filled from the arguments in onCreate, before onActivityCreated hands it to the adapter.
     */
    public List<OilMenuItem> items = new ArrayList<>();
    public FullOilDialogAdapter adapter;
    @BindView(R.id.recycler_view) public RecyclerView mRecyclerView;
    @BindView(R.id.gasoline) public View mGasoLine;
    @BindView(R.id.distance) public View mDistanceType;
    @BindView(R.id.tv_gasoline_type) public TextView mTvGasolineType;
    @BindView(R.id.tv_distance) public TextView mTvDistance;
    @BindView(R.id.iv_selector) public ImageView mIvSelector;
    @BindView(R.id.iv_distance_sort) public ImageView mIvDistanceSort;
    @BindView(R.id.view) public View mView;


    public Unbinder unbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is built, so it goes in onCreate rather than
        // onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dimDialog);
        if (getArguments()!= null){
            // Unchecked cast: the bundle holds whatever newInstance stored under the same key.
            ArrayList<OilMenuItem> list = (ArrayList<OilMenuItem>)getArguments().getSerializable("extra_list");

            if (list != null){
                items.clear();
                items.addAll(list);
            }
        }
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn, without the
        // window's default background.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        View v = inflater.inflate(R.layout.dialog_fragment, container, false);

        // The bindings last until onDestroyView calls unbind; after that the @BindView fields are
        // null.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView(); unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title label gets the accent colour and the drop-down arrow, then the content of the
        // tagged item. The loop does not stop at a match, so if several items are tagged the last
        // one wins; with none tagged the text stays as in the layout.
        mTvGasolineType.setTextColor(getResources().getColor(R.color.date_picker_text_accent_color));
        mIvSelector.setImageDrawable(getResources().getDrawable(R.drawable.v2_drop_down_arrow));
        for (int i = 0; i <items.size(); i++) {
            OilMenuItem item = items.get(i);
            if (item.isTag()) {
                mTvGasolineType.setText(item.getContent());
            }
        }
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(layout);
        adapter = new FullOilDialogAdapter(items);
        mRecyclerView.setAdapter(adapter);

        // Spans are decided by adapter position, not by item type, so the header entries must sit
        // exactly at 0, 9 and 19. Example: position 9 returns 4 and fills a whole row; position 5
        // returns 1 and takes one of the four columns.
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i, int i1) {
                if (i1 == 0 || i1 == 9 || i1 == 19){
                    return 4;
                }
                return 1;
            }
        });

        // The same three positions are skipped on click, so a header never selects anything.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null){
                if (position != 0 && position != 9 && position != 19){

                    // The listener must be a TopLayoutClickListener.CatalogSelectListener, or this cast
                    // throws ClassCastException.
                    TopLayoutClickListener.CatalogSelectListener selectListener = (TopLayoutClickListener.CatalogSelectListener) listener;
                    HomeFragment fragment = selectListener.filter.fragment;

                    // The position indexes HomeFragment.oilMenuItems rather than items, so that
                    // list must be in the same order as the one shown here.
                    OilMenuItem oilMenuItem = fragment.oilMenuItems.get(position);
                    ((TextView) selectListener.anchorView.findViewById(R.id.tv_gasoline_type)).setText(oilMenuItem.getContent());

                    // 将上次选择的油号设为false
                    for (int i = 0; i < fragment.oilMenuItems.size(); i++) {
                        fragment.oilMenuItems.get(i).setTag(false);
                    }

                    // Set after every tag is cleared, so exactly one entry of oilMenuItems ends up
                    // tagged: the one just chosen.
                    oilMenuItem.setTag(true);

                    // The chosen content is stored in selectedOilCode, defaultOilGrade and
                    // selectedText alike. searchStations is emptied so that it only holds this
                    // selection's matches.
                    fragment.selectedOilCode = oilMenuItem.getContent();
                    fragment.defaultOilGrade = oilMenuItem.getContent();
                    fragment.searchStations.clear();

                    fragment.selectedText = oilMenuItem.getContent();

                    // The station adapter receives the same text as its oilFilter.
                    fragment.stationAdapter.oilFilter = fragment.selectedText;

                    // 有范围搜索结果时在其中筛选，否则在全部油站中筛选
                    if (fragment.distanceFilteredStations != null && fragment.distanceFilteredStations.size() > 0){
                        for (int i = 0; i < fragment.distanceFilteredStations.size(); i++) {
                            GasStation gasStation = fragment.distanceFilteredStations.get(i);

                            if (gasStation.getOilPriceList().size() > 0){
                                for (GasStation.OilPriceItem oil : gasStation.getOilPriceList()) {
                                    // The field compared depends on getApi_code: 1 compares the
                                    // oil name, 2 the item name and 3 the oil code. Any other code
                                    // never matches. A station is added once per matching price
                                    // entry; the repeats are dropped below.
                                    switch (gasStation.getApi_code()) {
                                        case 1:
                                            if (oil.getOilName().equals(oilMenuItem.getContent())){
                                                fragment.searchStations.add(gasStation);
                                            }
                                            break;
                                        case 2:
                                            if (oil.getItemName().equals(oilMenuItem.getContent())){
                                                fragment.searchStations.add(gasStation);
                                            }
                                            break;
                                        case 3:
                                            if (oil.getOilCode().equals(oilMenuItem.getContent())){
                                                fragment.searchStations.add(gasStation);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }else{
                        // Same matching as in the branch above, applied to every station in
                        // filteredStations.
                        for (int i = 0; i < fragment.filteredStations.size(); i++) {
                            GasStation gasStation = fragment.filteredStations.get(i);

                            if (gasStation.getOilPriceList().size() > 0){
                                for (GasStation.OilPriceItem oil : gasStation.getOilPriceList()) {
                                    switch (gasStation.getApi_code()) {
                                        case 1:
                                            if (oil.getOilName().equals(oilMenuItem.getContent())){
                                                fragment.searchStations.add(gasStation);
                                            }
                                            break;
                                        case 2:
                                            if (oil.getItemName().equals(oilMenuItem.getContent())){
                                                fragment.searchStations.add(gasStation);
                                            }
                                            break;
                                        case 3:
                                            if (oil.getOilCode().equals(oilMenuItem.getContent())){
                                                fragment.searchStations.add(gasStation);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    // A station with several matching entries is listed once.
                    Set<GasStation> matched = new LinkedHashSet<>(fragment.searchStations);
                    // Rebuilding from the set keeps each station at its first-seen position, so
                    // the order follows the source list; for example, matches A, B, A become A, B.
                    fragment.searchStations.clear();
                    fragment.searchStations.addAll(matched);
                    // The adapter is handed searchStations itself and then told to redraw.
                    fragment.stationAdapter.setNewInstance(fragment.searchStations);
                    fragment.stationAdapter.notifyDataSetChanged();
                    // An empty result still replaces the list and dismisses the dialog; the toast
                    // only reports that no station carries this grade.
                    if (fragment.searchStations.isEmpty()){
                        ToastUtil.showToast(fragment.getActivity(), R.string.noStationWithThisoil);
                    }
                    dismiss();
                }
            }
        });

        mView.setOnClickListener(view -> {
            dismiss();
        });
    }
    /**
     * Clicks only act when the listener set here is also a TopLayoutClickListener.CatalogSelectListener.
     */
    public void setOnCatalogSelectListener(OnCatalogSelectListener listener) {
        this.listener = listener;
    }
}
