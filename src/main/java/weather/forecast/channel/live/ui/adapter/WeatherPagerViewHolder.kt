/*
 * Binds one weather page. The init block builds the daily and hourly chart renderers once, and the
 * bind methods fill the news banner and single news items. updateWeatherData reduces a
 * WeatherResponseBean to the values the listener receives. bindNewsBanner configures the pager on
 * every call but creates its adapter only on the first call; later calls update that adapter and
 * post the new list. The lifecycle observer makes the same calls on both banner pagers when the
 * owner resumes or stops.
 */
package weather.forecast.channel.live.ui.adapter

import analytics.Analytics
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import base.BaseViewHolder
import chart.DailyChartRenderer
import chart.HourlyChartRenderer
import com.github.mikephil.charting.charts.LineChart
import com.news.model.News
import com.zhpan.bannerview.BannerViewPager
import common.ListUtil
import dimen.dp
import event.LoadSuccessEvent
import ext.isExpired
import holder.BannerAdapter
import holder.BannerClickListener
import holder.NewsItemClickListener
import holder.PagerHelper
import units.UnitManager
import util.CountryUtil
import util.TimeUtil
import weather.forecast.channel.live.R
import weather.forecast.channel.live.databinding.ItemTodayWeatherSubBinding
import weather.forecast.channel.live.databinding.ItemWeatherPagerLayoutBinding
import weather.forecast.channel.live.databinding.LayoutNewsBannerBinding
import weather.forecast.channel.live.databinding.LayoutNewsBinding
import weather.forecast.channel.live.db.location.LocationBean
import weather.forecast.channel.live.model.WeatherPagerBean
import weather.forecast.channel.live.model.WeatherResponseBean

class WeatherPagerViewHolder(
    val context: Context,
    val rootView: View,
    val unitManager: UnitManager,
    val listener: WeatherPagerAdapter.WeatherItemCallback?,
    val callback: (String, String) -> Unit,
) : BaseViewHolder<WeatherPagerBean>(rootView) {

    val binding = ItemWeatherPagerLayoutBinding.bind(rootView)
    val dailyChartRenderer: DailyChartRenderer
    val hourlyChartRenderer: HourlyChartRenderer

    init {
        // Each color array ends with a fully transparent (alpha 00) variant of the color before
        // it.
        dailyChartRenderer = binding.layoutDailyWeather.lineDaily.let { chart ->
            val colors = intArrayOf(
                "#FFFFC73E".toColorInt(),
                "#FFC6A056".toColorInt(),
                "#00C6A056".toColorInt()
            )
            val fillColors = intArrayOf(
                "#FF09B8FF".toColorInt(),
                "#FF1E9CEA".toColorInt(),
                "#001E9CEA".toColorInt()
            )

            DailyChartRenderer(chart, colors, fillColors).apply {
                setupChart()
                chart.legend.a = false
                chart.setMinOffset(0f)
                chart.setExtraBottomOffset(0f)
            }

        }

        // 初始化逐时图表渲染器
        hourlyChartRenderer = binding.layoutHourlyWeather.lineHourly.let { chart ->
            HourlyChartRenderer(chart).apply {
                setupChart()
                chart.setMinOffset(0f)
                chart.setExtraBottomOffset(0f)
            }
        }
    }


    /**
     * Both banner pagers receive the same call on resume and the other call on stop, so they stay
     * in step with the owner's lifecycle.
     */
    val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onResume(owner: LifecycleOwner) {
            binding.layoutNewsBanner.bannerViewPager.i()
            binding.layoutBanner.bannerViewPager.i()
        }

        override fun onStop(owner: LifecycleOwner) {
            binding.layoutNewsBanner.bannerViewPager.j()
            binding.layoutBanner.bannerViewPager.j()
        }
    }

    val pagerHelper = PagerHelper(this)

    fun bindNewsBanner(
        newsBanner: LayoutNewsBannerBinding,
        samplePlace: LocationBean,
        newsList: List<News?>?,
    ) {

        // A null or empty list returns before the container is touched. A container shown by an
        // earlier bind of this holder therefore keeps its old visibility.
        if (newsList == null || ListUtil.isNotEmpty(newsList).not()) {
            return
        }

        // The event is logged on every bind that has news, including rebinds of the same page.
        Analytics.logEvent(null, "news_unit_show")

        val bannerViewContainer: View = newsBanner.root

        // 显示容器
        bannerViewContainer.isVisible = true

        // 设置标题
        val strResId =
            if (CountryUtil.useWeatherNews(samplePlace.country)) R.string.weather_news else R.string.local_news
        newsBanner.tvTitle.setText(strResId)

        bannerViewContainer.setOnClickListener(
            BannerClickListener(
                this,
                samplePlace
            )
        )
        // 处理新闻点击事件
        val newsClickListener: (News) -> Unit = { newsItem ->
            listener?.onNewsClick(samplePlace.local_location_uid, samplePlace.country, newsItem)

        }

        // 获取BannerViewPager
        var bannerViewPager: BannerViewPager<News>? = null

        // 检查当前是否已经有BannerViewPager实例
        val currentPager = newsBanner.bannerViewPager

        // The check accepts a pager of any item type, and the cast to News is unchecked.
        if (currentPager is BannerViewPager<*>) {
            @Suppress("UNCHECKED_CAST")
            bannerViewPager = currentPager as BannerViewPager<News>
        }

        // Every indicator and scroll setting below is reapplied on each bind, not only the first
        // one.
        bannerViewPager?.let { pager ->
            pager.f()
            pager.g(true)

            // 设置滚动间隔
            pager.i.a().b = 5000
            pager.i.a().m.b = 4
            // Width, height, spacing and radius are given in dp and converted by the dp extension.
            val indicatorWidth = 5.dp
            val indicatorHeight = 12.dp
            pager.i.a().m.i = indicatorWidth
            pager.i.a().m.j = indicatorHeight
            // 设置间距
            val spaceValue = 5.dp
            pager.i.a().m.h = spaceValue

            // 设置颜色
            val indicatorColor = "#80FFFFFF".toColorInt()
            val indicatorCheckedColor = Color.WHITE
            pager.i.a().m.e = indicatorColor
            pager.i.a().m.f = indicatorCheckedColor

            // 设置圆角
            val roundRadius = 5.dp
            pager.i.a().m.g = roundRadius
            val indicatorView = newsBanner.bannerIndicator
            if (indicatorView is View) {
                pager.c = true
                pager.f = indicatorView
            }

            // 创建Adapter
            if (pager.getAdapter() == null) {
                val adapter = BannerAdapter(samplePlace.country, context, newsClickListener)
                pager.k = adapter
                pager.setCurrentItem(defaultPosition)
                pager.i.a().a = 1
                pager.c(newsList)

            } else {
                val adapter = pager.getAdapter() as? BannerAdapter
                if (adapter != null) {
                    adapter.samplePlaceCountry = samplePlace.country
                    adapter.onItemClick = newsClickListener
                }
                val sorts = newsList.map { it?.sort }
                sorts.toString()
                // 设置数据
                pager.post(Runnable {
                    pager.c(newsList)
                })
            }
        }

    }

    /**
     *  更新天气数据
     */
    fun updateWeatherData(
        responseBean: WeatherResponseBean,
        location: String,
    ) {
        //current 不为空时使用其时间
        var pTime = responseBean.currentWeather?.current_time ?: TimeUtil.currentTimeSeconds()

        // 从每小时天气中获取第一个未过期的小时
        val hourD = if (responseBean.hourlyWeather.isNotEmpty()) {
            // Expired hours are skipped. If every hour has expired, hourD is null.
            responseBean.hourlyWeather.firstOrNull { it.isExpired().not() }
        } else {
            null
        }
        // 从每日天气中获取当天的天气
        val dailyDay = if (responseBean.dailyWeather.isNotEmpty()) {
            // The time is scaled by 1000 before matching a day in the list, so 1000 becomes
            // 1000000.
            kotlin.jvm.internal.b_2.m(
                pTime * 1000,
                responseBean.dailyWeather
            )
        } else {
            null
        }


        // "0%" is used when no unexpired hour exists or its weather or rainProbability is null.
        val hourRainProbabilityFirst = hourD?.weather?.rainProbability ?: "0%"
        // With a null listener the computed values go nowhere.
        listener?.onWeatherUpdated(
            responseBean.locationId,
            responseBean.currentWeather, dailyDay,
            responseBean.airPollution, hourRainProbabilityFirst, location
        )
    }

    /**
     * 绑定单条新闻的视图
     */
    fun bindNewsItem(
        item: News,
        sample: LocationBean,
        newsBinding: LayoutNewsBinding,
        position: Int,
    ) {
        val root = newsBinding.root
        root.isVisible = true

        // 处理新闻图片
        item.coverUrl?.let { imageUrl ->
            val newsImage = newsBinding.ivNewsImage
            newsImage.isVisible = true
            val loader = p.a_2.h(context)
            val request = a0.i_2.a_2(newsImage.context).apply {
                c = imageUrl
                d(newsImage)
                if (item.hasContentVideos()) {
                    l = r.w_2.a_2()
                }
                c(2131231351)
                b(2131231351)
            }.a()
            loader.a(request)
        }

        // 处理新闻标题
        newsBinding.tvNewsTitle.text = item.title

        // The clickable view is looked up by the root's id in itemView once and then cached.
        // findViewById returns the first match in the tree, so the listener reaches the root only
        // if no earlier view shares that id.
        val binderId = root.id
        // 处理新闻点击事件
        val newsClickListener = NewsItemClickListener(
            this,
            item,
            sample,
            position
        )
        val view = viewClickListeners.get(binderId) ?: itemView.findViewById<View>(binderId).also {
            viewClickListeners.put(binderId, it)
        }
        view.setOnClickListener(newsClickListener)

    }

    companion object {

        /**
         * New banner adapters start at this item.
         */
        const val defaultPosition = 0

        /**
         * 绑定子项视图
         */
        fun bindSubItem(
            subViewBinding: ItemTodayWeatherSubBinding,
            iconResource: Int,
            label: String,
            valueResource: Int,
        ) {
            subViewBinding.ivIcon.setImageResource(iconResource)
            subViewBinding.tvLabel.text = label
            // The text is resolved from a string resource using the description view's own
            // context.
            subViewBinding.tvDesc.text = subViewBinding.tvDesc.context.getString(valueResource)
        }


        /**
         * 加载成功通知
         */
        fun notifyLoadSuccess() {
            Analytics.logEvent(null, "loadweather_success")
            // Logging comes first, and then a new LoadSuccessEvent is passed on.
            sa.c_2.b().e(LoadSuccessEvent())
        }
    }

    /**
     * f asks the chart's parent to stop intercepting touch events, and h allows it again. The
     * other callbacks do nothing.
     */
    class ChartGestureHandler(lineChart: LineChart) : z1.c_2 {
        val chart: s1.b_2<*> = lineChart

        override fun f() {
            chart.parent.requestDisallowInterceptTouchEvent(true)
        }

        override fun h() {
            chart.parent.requestDisallowInterceptTouchEvent(false)
        }

        override fun a() {}

        override fun b() {}

        override fun c() {}

        override fun d() {}

        override fun e() {}

        override fun g() {}
    }
}
