// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: a two- or three-column linked picker on android.widget.NumberPicker.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * 联动选择：后一列的数据随前一列的选中项从 DataProvider 重新取。
 * 类型参数只为兼容原库的写法（new LinkagePicker<>(...)），数据都是字符串。
 */
public class LinkagePicker<Fst, Snd, Trd> extends WheelPicker {
    private final DataProvider provider;
    private boolean cycleDisable;
    private String firstLabel = "", secondLabel = "";
    private int selectedFirstIndex, selectedSecondIndex;
    private int contentLeftRightPadding, contentTopBottomPadding;
    private OnStringPickListener onStringPickListener;
    private NumberPicker firstView, secondView, thirdView;
    private String[] firstItems, secondItems, thirdItems;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    /** true：滚到头不循环 */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setLabel(String firstLabel, String secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        selectedFirstIndex = firstIndex;
        selectedSecondIndex = secondIndex;
    }

    /** 单位 dp */
    public void setContentPadding(int leftAndRight, int topAndBottom) {
        contentLeftRightPadding = leftAndRight;
        contentTopBottomPadding = topAndBottom;
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        this.onStringPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int h = dp(contentLeftRightPadding);
        int v = dp(contentTopBottomPadding);
        layout.setPadding(h, v, h, v);

        firstView = addColumn(layout, firstLabel);
        secondView = addColumn(layout, secondLabel);
        if (!provider.isOnlyTwo()) {
            thirdView = addColumn(layout, "");
        }

        firstItems = fill(firstView, provider.provideFirstData(), selectedFirstIndex);
        fillSecond(selectedSecondIndex, 0);
        firstView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(0, 0);
            }
        });
        secondView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird(0);
            }
        });
        return layout;
    }

    private void fillSecond(int secondIndex, int thirdIndex) {
        secondItems = fill(secondView, provider.provideSecondData(firstView.getValue()), secondIndex);
        fillThird(thirdIndex);
    }

    private void fillThird(int thirdIndex) {
        if (thirdView != null) {
            thirdItems = fill(thirdView, provider.provideThirdData(firstView.getValue(), secondView.getValue()), thirdIndex);
        }
    }

    //换一列的数据；没有数据时显示一个空项
    private String[] fill(NumberPicker view, List<String> data, int index) {
        String[] items = data == null || data.isEmpty() ? new String[]{""} : data.toArray(new String[0]);
        view.setDisplayedValues(null);
        view.setMinValue(0);
        view.setMaxValue(items.length - 1);
        view.setDisplayedValues(items);
        view.setValue(Math.max(0, Math.min(index, items.length - 1)));
        view.setWrapSelectorWheel(!cycleDisable);
        return items;
    }

    /**
     * Each column is a platform NumberPicker, so textColor and dividerColor from WheelPicker are
     * ignored, unlike the library's own wheel views, which draw with them.
     */
    private NumberPicker addColumn(LinearLayout layout, String label) {
        NumberPicker view = new NumberPicker(activity);
        view.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(view, params);
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (labelTextColor != 0) labelView.setTextColor(labelTextColor);
            labelView.setPadding(dp(4), 0, dp(4), 0);
            layout.addView(labelView);
        }
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    @Override
    protected void onSubmit() {
        if (onStringPickListener == null) return;
        String first = firstItems[firstView.getValue()];
        String second = secondItems[secondView.getValue()];
        String third = thirdView == null ? "" : thirdItems[thirdView.getValue()];
        onStringPickListener.onPicked(first, second, third);
    }

    /** 数据来源，第二、三列按前面列的选中位置提供 */
    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }
}
