/*
 * SKU picker built in code. setSkuList gathers each attribute name's distinct values from the
 * SKUs, in first-seen order. It lays out a title and one row of tappable values per name and tags
 * every value view with its name and value. The selected map holds at most one picked value per
 * name. After every change, refreshValueViews recomputes each view's enabled state and colours
 * from that map and from the SKUs' stock. A tap toggles one value. Once every name has a value,
 * the first SKU carrying all of them goes to the listener.
 */
package com.fenrevan.purchaserapp.ui.home.dgdetail.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.GoodsDetailBean;
import com.fenrevan.purchaserapp.ui.home.dgdetail.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SKU picker: one row of values per attribute name, built from the SKUs' attribute pairs. A value can be
 * picked only if some SKU in stock has it together with the values picked in the other rows; tapping a picked
 * value drops it. When every row has a value, the matching SKU is reported.
 */
public class SkuSelectScrollView extends ScrollView {
    private final LinearLayout container;
    /**
     * Replaced by setSkuList. Both matching and stock checks read it.
     */
    private List<GoodsDetailBean.SkuDTO> skuList = new ArrayList<>();
    /** Attribute name to its values, in the order the SKUs list them. */
    private final Map<String, List<String>> values = new LinkedHashMap<>();
    /**
     * Attribute name to its picked value. A name appears only while one of its values is picked.
     */
    private final Map<String, String> selected = new LinkedHashMap<>();
    /**
     * Every value view across all rows. refreshValueViews reads the name and value from each
     * view's String[] tag.
     */
    private final List<TextView> valueViews = new ArrayList<>();
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ScrollView takes a single child, so the titles and rows go into this vertical
        // container.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<GoodsDetailBean.SkuDTO> skuList) {
        this.skuList = skuList;
        // All state is cleared first, so calling setSkuList again rebuilds from scratch and drops
        // earlier picks.
        values.clear();
        selected.clear();
        valueViews.clear();
        container.removeAllViews();
        // Example: SKUs with (color red, size S) and (color red, size M) give color → [red] and
        // size → [S, M]. That makes two rows, of one and two values.
        for (GoodsDetailBean.SkuDTO sku : skuList) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (!values.containsKey(attribute.getKey())) {
                    values.put(attribute.getKey(), new ArrayList<>());
                }
                if (!values.get(attribute.getKey()).contains(attribute.getValue())) {
                    values.get(attribute.getKey()).add(attribute.getValue());
                }
            }
        }
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            TextView title = new TextView(getContext());
            title.setText(entry.getKey());
            title.setPadding(0, dp(8), 0, dp(4));
            container.addView(title);
            LinearLayout row = new LinearLayout(getContext());
            container.addView(row);
            for (String value : entry.getValue()) {
                TextView view = new TextView(getContext());
                view.setText(value);
                view.setPadding(dp(12), dp(6), dp(12), dp(6));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMarginEnd(dp(8));
                // The tag lets refreshValueViews recover which name and value the view stands for
                // without a separate lookup.
                view.setTag(new String[]{entry.getKey(), value});
                view.setOnClickListener(v -> onValueClick(entry.getKey(), value));
                row.addView(view, params);
                valueViews.add(view);
            }
        }
        refreshValueViews();
    }

    /**
     * Picks the SKU's values in every row; reports nothing.
     */
    public void setSelectedSku(GoodsDetailBean.SkuDTO sku) {
        // Replaces every earlier pick with the SKU's own values. Stock is not checked, and the
        // listener is not called.
        selected.clear();
        for (SkuAttribute attribute : sku.getAttributes()) {
            selected.put(attribute.getKey(), attribute.getValue());
        }
        refreshValueViews();
    }

    /**
     * The first attribute name with no value picked, or "" when every row has one.
     */
    public String getFirstUnelectedAttributeName() {
        // Names are checked in row order, so the row nearest the top that lacks a value is named
        // first.
        for (String key : values.keySet()) {
            if (!selected.containsKey(key)) {
                return key;
            }
        }
        return "";
    }

    private void onValueClick(String key, String value) {
        SkuAttribute attribute = new SkuAttribute();
        attribute.setKey(key);
        attribute.setValue(value);
        // Tapping the value already picked in its row drops it. Tapping another value in that row
        // replaces the pick.
        if (value.equals(selected.get(key))) {
            selected.remove(key);
            refreshValueViews();
            if (listener != null) {
                listener.onUnselected(attribute);
            }
            return;
        }
        selected.put(key, value);
        refreshValueViews();
        if (listener != null) {
            listener.onSelect(attribute);
            // Matching here ignores stock. If several SKUs carry all the picked values, the first
            // one in the list is reported.
            if (selected.size() == values.size()) {
                for (GoodsDetailBean.SkuDTO sku : skuList) {
                    if (matches(sku, selected)) {
                        listener.onSkuSelected(sku);
                        break;
                    }
                }
            }
        }
    }

    private void refreshValueViews() {
        for (TextView view : valueViews) {
            String key = ((String[]) view.getTag())[0];
            String value = ((String[]) view.getTag())[1];
            // Each value is tested as if it were picked: it replaces its own row's pick in a copy
            // of the selection. Example: with red and M picked, the view for S tests red with S.
            boolean isSelected = value.equals(selected.get(key));
            Map<String, String> wanted = new LinkedHashMap<>(selected);
            wanted.put(key, value);
            boolean available = false;
            for (GoodsDetailBean.SkuDTO sku : skuList) {
                if (sku.getStockQuantity() > 0 && matches(sku, wanted)) {
                    available = true;
                    break;
                }
            }
            view.setSelected(isSelected);
            // A picked value stays enabled even when no stocked SKU fits, so it can still be
            // tapped and dropped.
            view.setEnabled(isSelected || available);
            view.setTextColor(ContextCompat.getColor(getContext(), isSelected ? R.color.white
                    : available ? R.color.text_33 : R.color.text_99));
            view.setBackgroundColor(ContextCompat.getColor(getContext(), isSelected ? R.color.gold_cc : R.color.text_f6));
        }
    }

    /**
     * Whether the SKU has every wanted value.
     */
    private static boolean matches(GoodsDetailBean.SkuDTO sku, Map<String, String> wanted) {
        // An empty wanted map matches every SKU. Attributes the SKU has beyond the wanted ones are
        // ignored.
        for (Map.Entry<String, String> entry : wanted.entrySet()) {
            boolean found = false;
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (attribute.getKey().equals(entry.getKey()) && attribute.getValue().equals(entry.getValue())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private int dp(int value) {
        // Converts dp to whole pixels with the current display density, dropping any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
