/*
 * Provides a vertical section container whose optional title row and divider line are created in
 * code rather than declared as XML children. The constructor reads the divider and module_title
 * attributes and passes the title to updateTitle. updateTitle either detaches both views when the
 * title is empty, or styles them and appends them if they are not already present. Both setTitle
 * overloads go through updateTitle, so a title can be set, changed or cleared after inflation.
 * When the view is inflated, the title and divider are added in the constructor, before the
 * inflated children.
 */
package weather.forecast.channel.live.ui.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import fd.isNotNullOrEmpty
import weather.forecast.channel.live.R
import z6.AppUnitConverter

class WeatherModuleView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    private val titleView: TextView
    private val dividerView: View
    /**
     * Defaults to true. It changes only the divider's bottom margin, not whether the divider is
     * shown.
     */
    private var showDivider = true

    init {
        background =
            ResourcesCompat.getDrawable(context.resources, 2131100154, null)
        orientation = VERTICAL
        //解析属性
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.WeatherModuleView, 0, 0)
        // Must be read before updateTitle runs, because updateTitle uses it for the divider's
        // margin.
        this.showDivider = typedArray.getBoolean(R.styleable.WeatherModuleView_divider, true)
        titleView = TextView(context, attrs, 0)
        dividerView = View(context, attrs, 0)
        val moduleTitle = typedArray.getString(R.styleable.WeatherModuleView_module_title)
        // A missing title becomes empty, which leaves neither the title nor the divider attached.
        updateTitle(moduleTitle ?: "")
        typedArray.recycle()
    }

    private fun updateTitle(title: String) {
        // Empty title: removeView does nothing for a view that is not a child, so this is also
        // correct when the views were never added.
        if (!title.isNotNullOrEmpty()) {
            removeView(titleView)
            removeView(dividerView)
        } else {
            titleView.text = title
            titleView.typeface = Typeface.DEFAULT_BOLD
            titleView.textSize = 16f
            titleView.setTextColor(
                ResourcesCompat.getColor(
                    titleView.resources,
                    R.color.color_333333,
                    null
                )
            )
            titleView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = AppUnitConverter.convertToPx(16)
                marginEnd = AppUnitConverter.convertToPx(16)
                topMargin = AppUnitConverter.convertToPx(12)
            }
            dividerView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                AppUnitConverter.convertToPx(0.5f)
            ).apply {
                topMargin = AppUnitConverter.convertToPx(12)
                marginStart = AppUnitConverter.convertToPx(16)
                marginEnd = AppUnitConverter.convertToPx(16)
                // With showDivider false, the bottom margin drops from 12 to 0, so the divider
                // sits flush against the next child.
                bottomMargin = AppUnitConverter.convertToPx(if (showDivider) 12 else 0)
            }
            dividerView.setBackgroundColor(
                ResourcesCompat.getColor(
                    dividerView.resources,
                    R.color.color_dddddd,
                    null
                )
            )
            // The index checks keep repeated setTitle calls from adding a view twice, which would
            // throw because it already has a parent.
            if (indexOfChild(titleView) == -1) addView(titleView)
            if (indexOfChild(dividerView) == -1) addView(dividerView)
        }
    }

    /**
     * Resolves the string resource and then follows the same path as the string overload.
     */
    fun setTitle(@StringRes title: Int) {
        val format = context.getString(title)
        setTitle(format)
    }

    fun setTitle(title: String) {
        updateTitle(title)
    }
}
