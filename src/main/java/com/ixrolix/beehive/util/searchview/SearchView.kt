/*
 * Builds its whole UI in code: a white bar with a single-line text field and a text "button", and
 * under it a ListView that takes the remaining height. results is the one list that the adapter
 * draws and that item taps index into; setResult replaces its contents and refreshes the list. The
 * two callbacks are null until they are set, and until then a search or a tap calls nothing.
 */
package com.ixrolix.beehive.util.searchview

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

/**
 * A search box with a search button and, below, the list of results. Searching (button or the
 * keyboard's search key) hands the entered text to [setOnClickSearch]'s callback; the screen then
 * gives the results to [setResult]; tapping a result hands it to [setiCallResult]'s listener.
 */
class SearchView : LinearLayout {
    private val editText: EditText
    private val listView: ListView
    /**
     * Backing list shared by ResultAdapter and the item click listener, so both always see the
     * same positions.
     */
    private val results = ArrayList<SearchBean>()
    private val adapter = ResultAdapter()
    private var onSearch: ICallBack? = null
    private var onResult: ((SearchBean) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        // 12dp converted to pixels, e.g. 36 px at density 3; the vertical padding of the bar is
        // half of that.
        val pad = (12 * density).toInt()

        val bar = LinearLayout(context)
        bar.orientation = HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.setBackgroundColor(Color.WHITE)
        bar.setPadding(pad, pad / 2, pad, pad / 2)
        editText = EditText(context)
        editText.hint = "请输入地址"
        editText.setSingleLine()
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // An IME search action arrives with a null event. Keyboards that send Enter instead are
        // caught by the key check, and only ACTION_DOWN counts, so one key press searches once.
        editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                search()
                true
            } else false
        }
        // Width 0 with weight 1 gives the text field all the width the button leaves free.
        bar.addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val button = TextView(context)
        button.text = "搜索"
        button.textSize = 15f
        button.setPadding(pad, pad / 2, 0, pad / 2)
        button.setOnClickListener { search() }
        bar.addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        listView = ListView(context)
        listView.setBackgroundColor(Color.WHITE)
        listView.adapter = adapter
        // position indexes results directly; this holds because getCount reports the size of that
        // same list.
        listView.setOnItemClickListener { _, _, position, _ -> onResult?.invoke(results[position]) }
        // Height 0 with weight 1 lets the list fill whatever height remains under the bar.
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    private fun search() {
        // The text is trimmed, so input made only of spaces returns early: no callback runs and
        // the keyboard stays open.
        val text = editText.text.toString().trim()
        if (text.isEmpty()) return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(editText.windowToken, 0)
        onSearch?.searchAction(text)
    }

    fun setOnClickSearch(callBack: ICallBack) {
        onSearch = callBack
    }

    fun setiCallResult(listener: (SearchBean) -> Unit) {
        onResult = listener
    }

    fun setResult(list: List<SearchBean>) {
        results.clear()
        // The entries are copied into results, so later changes to the caller's list do not show
        // until setResult is called again.
        results.addAll(list)
        adapter.notifyDataSetChanged()
    }

    private inner class ResultAdapter : BaseAdapter() {
        override fun getCount(): Int = results.size

        override fun getItem(position: Int): Any = results[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused only if it is a LinearLayout. New rows get two TextViews:
            // child 0 shows the name and child 1 shows typeDes, which the lines below rely on.
            val row = convertView as? LinearLayout ?: LinearLayout(parent.context).apply {
                orientation = VERTICAL
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                addView(TextView(parent.context).apply { textSize = 15f; setTextColor(Color.BLACK) })
                addView(TextView(parent.context).apply { textSize = 12f; setTextColor(Color.GRAY) })
            }
            val bean = results[position]
            (row.getChildAt(0) as TextView).text = bean.name
            (row.getChildAt(1) as TextView).text = bean.typeDes
            return row
        }
    }
}
