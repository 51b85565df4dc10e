/*
 * Robolectric tests for the shared base classes, each driven through a small subclass or an inline
 * object: spinner and RecyclerView adapters, a lazily loading fragment, an alert dialog, a
 * broadcast receiver and a data callback. Every test uses one LoginActivity built by setup() as
 * its context and fragment host. Each test checks one observable contract: rendered text and
 * colour, observer events, hook order, bound views, filtered actions or forwarded overloads.
 */
package com.joe.lib

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.joe.lib.base.BaseAlertDialog
import com.joe.lib.base.BaseBroadcastReceiver
import com.joe.lib.base.BaseLazyFragment
import com.joe.lib.base.BaseRecyclerViewAdapter
import com.joe.lib.base.BaseSpinnerAdapter
import com.joe.lib.callback.DataCallback
import com.joe.write_uhf.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

class NamesAdapter(context: Context) : BaseSpinnerAdapter<String>(context) {
    override fun setText(bean: String) = "[$bean]"
}

/**
 * Binding casts itemView to TextView, so the root of the row layout must be a TextView.
 */
class LinesAdapter(context: Context) : BaseRecyclerViewAdapter<String>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(getHolderView(R.layout.spinner_item_resource, parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = mutableList[position]
    }
}

class ListFragment : BaseLazyFragment() {
    val calls = mutableListOf<String>()
    override fun getLayoutId() = R.layout.spinner_item_resource
    override fun initData() { calls += "init" }
    override fun loadData() { calls += "load" }
}

class NameDialog(context: Context) : BaseAlertDialog(context) {
    override fun layoutId() = R.layout.spinner_item_resource
}

@RunWith(RobolectricTestRunner::class)
class BaseClassesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * setup() creates, starts and resumes the activity, so fragments can be added to it.
     */
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun spinnerAdapterShowsEachItemAndHighlightsTheSelectedOne() {
        val spinner = Spinner(activity)
        val adapter = NamesAdapter(activity).loadData(listOf("a", "b")).setSpinner(spinner)
        adapter.selectTextColor = Color.RED
        spinner.setSelection(1)
        val parent = FrameLayout(activity)
        // The closed view at position 0 is expected in selectTextColor, even though the selection
        // is 1.
        val closed = adapter.getView(0, null, parent) as TextView
        assertEquals("[a]" to Color.RED, closed.text.toString() to closed.currentTextColor)
        val other = adapter.getDropDownView(0, null, parent) as TextView
        // Passing the old view as convertView must reuse it, with its text changed to [b] and its
        // colour to red, since position 1 is selected.
        val selected = adapter.getDropDownView(1, other, parent) as TextView
        assertTrue(other === selected)
        assertEquals("[b]" to Color.RED, selected.text.toString() to selected.currentTextColor)
        // An unselected drop-down row is drawn gray.
        assertEquals(Color.GRAY, (adapter.getDropDownView(0, null, parent) as TextView).currentTextColor)
        assertEquals(spinner.adapter, adapter)
    }

    @Test
    fun recyclerAdapterChangesItsListAndNotifiesOnlyWhenAsked() {
        val adapter = LinesAdapter(activity)
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { events += "all" }
            override fun onItemRangeInserted(start: Int, count: Int) { events += "+$start" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "-$start" }
            override fun onItemRangeChanged(start: Int, count: Int) { events += "~$start" }
        })
        // Expected events, traced: loadData gives one full change (all); add("c") inserts at index
        // 2 (+2); add(0, "z") inserts at 0 (+0); add with false changes the list silently;
        // replace(1) gives ~1; removeAt(0) gives -0. The list goes [a,b], [a,b,c], [z,a,b,c],
        // [z,a,b,c,quiet], [z,A,b,c,quiet], [A,b,c,quiet].
        adapter.loadData(listOf("a", "b"))
        adapter.add("c")
        adapter.add(0, "z")
        adapter.add("quiet", false)
        adapter.replace(1, "A")
        adapter.removeAt(0)
        assertEquals(listOf("A", "b", "c", "quiet"), adapter.getData())
        assertEquals(listOf("all", "+2", "+0", "~1", "-0"), events)
        adapter.clear()
        assertEquals(0, adapter.itemCount)
        assertTrue(adapter.isNoPosition(RecyclerView.NO_POSITION))
        assertFalse(adapter.isNoPosition(0))
    }

    @Test
    fun lazyFragmentLoadsOnceWhenShownUnlessForced() {
        val fragment = ListFragment()
        // a state pager adapter hides a new page before adding it
        fragment.userVisibleHint = false
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(listOf("init"), fragment.calls)
        fragment.userVisibleHint = true
        // The repeated true must not load again; prepareFetchData(true) below forces a second
        // load.
        fragment.userVisibleHint = true
        assertEquals(listOf("init", "load"), fragment.calls)
        fragment.prepareFetchData(true)
        assertEquals(listOf("init", "load", "load"), fragment.calls)
    }

    @Test
    fun alertDialogBindsTheViewsOfItsLayout() {
        val dialog = NameDialog(activity)
        // The test expects the view found by tv_text to be dialogView itself.
        assertTrue(dialog.bindView<TextView>(R.id.tv_text) === dialog.dialogView)
        assertEquals(app.getString(R.string.network_exception), dialog.getString(R.string.network_exception))
    }

    @Test
    fun receiverPassesOnlyIntentsWithAnAction() {
        val actions = mutableListOf<String>()
        val receiver = object : BaseBroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?, action: String) { actions += action }
        }
        // Only the intent with an action reaches the three-argument onReceive; an intent without
        // an action and a null intent are both dropped.
        receiver.onReceive(app, Intent("done"))
        receiver.onReceive(app, Intent())
        receiver.onReceive(app, null)
        assertEquals(listOf("done"), actions)
    }

    @Test
    fun callbackShortFormsEndInTheFullOnes() {
        val seen = mutableListOf<String>()
        val callback = object : DataCallback<String>() {
            override fun onError(tag: Int, msg: String) { seen += "error $tag '$msg'" }
            override fun onSuccess(msg: String) { seen += "success '$msg'" }
        }
        // The short forms fill in defaults. A tag alone gets an empty message, with ERROR_TAG_TWO
        // being 2. A message alone gets tag 0. onSuccess() passes an empty string.
        callback.onError(DataCallback.ERROR_TAG_TWO)
        callback.onError("坏了")
        callback.onSuccess()
        assertEquals(listOf("error 2 ''", "error 0 '坏了'", "success ''"), seen)
    }
}
