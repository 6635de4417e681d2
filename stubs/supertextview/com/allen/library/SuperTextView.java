// Stand-in for the SuperTextView library (com.allen.library), written for this build.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A settings-style row built in code: optional left icon, left text, centred text, right text
 * (with optional lines above and below it), an optional right checkbox or switch, and divider
 * lines at top and bottom (bottom shown by default).
 * <p>
 * From XML it reads, by name in the app namespace (declare them as string/reference attrs):
 * sLeftTextString, sCenterTextString, sRightTextString, sLeftIconRes, and sRightViewType
 * ("checkbox" or "switchBtn"). The checkbox / switch is also created on first use from code.
 */
public class SuperTextView extends RelativeLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView centerText;
    private final LinearLayout rightBox;
    private final TextView rightTopText;
    private final TextView rightText;
    private final TextView rightBottomText;
    private final View topLine;
    private final View bottomLine;
    private CheckBox checkBox;
    private Switch switchView;

    /** Told when the right switch changes. */
    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    /**
     * Apart from the attributes read below, every other SuperTextView attribute, such as text
     * colours, text sizes or sDividerLineType, is ignored in this stub, with fixed colours and a
     * fixed 15sp size, unlike the library, which styles the row from them.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(15);
        leftIcon = new ImageView(context);
        leftIcon.setId(View.generateViewId());
        leftIcon.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(24), dp(24));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = pad;
        addView(leftIcon, lp);

        leftText = text(context, Color.parseColor("#373737"));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, leftIcon.getId());
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = pad;
        addView(leftText, lp);

        centerText = text(context, Color.parseColor("#373737"));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerText, lp);

        rightBox = new LinearLayout(context);
        rightBox.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout rightTexts = new LinearLayout(context);
        rightTexts.setOrientation(LinearLayout.VERTICAL);
        rightTexts.setGravity(Gravity.END);
        rightTopText = text(context, Color.parseColor("#999999"));
        rightTopText.setVisibility(GONE);
        rightText = text(context, Color.parseColor("#999999"));
        rightBottomText = text(context, Color.parseColor("#999999"));
        rightBottomText.setVisibility(GONE);
        rightTexts.addView(rightTopText);
        rightTexts.addView(rightText);
        rightTexts.addView(rightBottomText);
        rightBox.addView(rightTexts);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = pad;
        addView(rightBox, lp);

        topLine = line(context, ALIGN_PARENT_TOP);
        topLine.setVisibility(GONE);
        bottomLine = line(context, ALIGN_PARENT_BOTTOM);

        if (attrs != null) {
            setLeftString(attrText(attrs, "sLeftTextString"));
            setCenterString(attrText(attrs, "sCenterTextString"));
            setRightString(attrText(attrs, "sRightTextString"));
            int icon = attrs.getAttributeResourceValue(APP_NS, "sLeftIconRes", 0);
            if (icon != 0) {
                setLeftIcon(ContextCompat.getDrawable(context, icon));
            }
            String type = attrs.getAttributeValue(APP_NS, "sRightViewType");
            if ("checkbox".equals(type)) {
                getCheckBox();
            } else if ("switchBtn".equals(type)) {
                switchView();
            }
        }
    }

    private TextView text(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(color);
        return view;
    }

    private View line(Context context, int rule) {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#E5E5E5"));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        lp.addRule(rule);
        addView(view, lp);
        return view;
    }

    private CharSequence attrText(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        return res != 0 ? getContext().getText(res) : attrs.getAttributeValue(APP_NS, name);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftText.setText(text);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerText.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightText.setText(text);
        return this;
    }

    public SuperTextView setRightTopString(CharSequence text) {
        rightTopText.setText(text);
        rightTopText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setRightBottomString(CharSequence text) {
        rightBottomText.setText(text);
        rightBottomText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftIcon(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
        leftIcon.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftTextIsBold(boolean bold) {
        leftText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public SuperTextView setTopDividerLineVisibility(int visibility) {
        topLine.setVisibility(visibility);
        return this;
    }

    public SuperTextView setBottomDividerLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
        return this;
    }

    /** The right checkbox, added on first use. */
    public CheckBox getCheckBox() {
        if (checkBox == null) {
            checkBox = new CheckBox(getContext());
            rightBox.addView(checkBox);
        }
        return checkBox;
    }

    public SuperTextView setCbChecked(boolean checked) {
        getCheckBox().setChecked(checked);
        return this;
    }

    private Switch switchView() {
        if (switchView == null) {
            switchView = new Switch(getContext());
            rightBox.addView(switchView);
        }
        return switchView;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView().setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(final OnSwitchCheckedChangeListener listener) {
        switchView().setOnCheckedChangeListener(listener == null ? null : listener::onCheckedChanged);
        return this;
    }
}
