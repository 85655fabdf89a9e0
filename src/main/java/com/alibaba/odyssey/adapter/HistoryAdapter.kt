/*
 * Shows feed history items in a RecyclerView, choosing one of four cell layouts per item.
 * ListAdapter diffs submitted lists with BaseFeedItemModelUtil.DIFF_CALLBACK. getItemViewType
 * turns each item's ItemType into an int. onCreateViewHolder inflates the matching binding and
 * sizes its content view. onBindViewHolder passes the model to the holder's setModel, which fills
 * the cover and text and installs a click that opens SubFeedActivity at the clicked position. The
 * cell size is stored in itemSize when the adapter attaches and is shared by every holder created
 * afterwards.
 */
package com.alibaba.odyssey.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.odyssey.activity.SubFeedActivity
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.bean.CarouseFeedItemModel
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.bean.VideoFeedItemModel
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.databinding.FeedItemCarouseHistoryBinding
import com.alibaba.odyssey.databinding.FeedItemUnknownHistoryBinding
import com.alibaba.odyssey.databinding.FeedItemVideoHistoryBinding
import com.alibaba.odyssey.databinding.FeedItemWebHistoryBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.viewholder.BaseFeedViewHolder
import unnamed.ActivityUtils
import unnamed.ErrorReporter
import unnamed.FeedAnimRes
import unnamed.FeedDimenRes
import unnamed.FeedDrawableRes
import unnamed.FeedStringRes
import unnamed.JsonUtils
import unnamed.Log3
import unnamed.OdysseyLogger
import unnamed.ResourceUtils
import unnamed.SafeClickListener

class HistoryAdapter(val parentPageId: String, val pageId: String) :
  ListAdapter<BaseFeedItemModel, BaseFeedViewHolder>(BaseFeedItemModelUtil.DIFF_CALLBACK) {

  /**
   * Common parent for the history holders. It passes the page ids and binding up to
   * BaseFeedViewHolder and turns the onRelease and onUnSelected hooks into no-ops for history
   * cells.
   */
  abstract class BaseHistoryFeedViewHolder(
    override val parentPageId: String,
    override val pageId: String,
    override val binding: ViewDataBinding
  ) : BaseFeedViewHolder(parentPageId, pageId, binding){

    override fun onRelease() {
    }

    override fun onUnSelected() {

    }
  }

  class CarouseHistoryViewHolder(
    parentPageId: String,
    pageId: String,
    private val carouselBinding: FeedItemCarouseHistoryBinding
  ) : BaseHistoryFeedViewHolder(parentPageId, pageId, carouselBinding) {
    /**
     * Looked up and cast at construction, so each new holder does this lookup once; the cast
     * throws if the artifact is not an ImageMagician.
     */
    private val imageMagician: ImageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician


    /**
     * Re-declares the base binding with its concrete type. It returns the same object given to the
     * super constructor, so views such as ivCover and vContent can be reached without casts.
     */
    override val binding: FeedItemCarouseHistoryBinding
      get() = carouselBinding

    /**
     * The view that onCreateViewHolder resizes through applyItemSize.
     */
    fun getContentView(): View {
      return binding.vContent
    }

    /**
     * super.setModel runs first so the base holder records the model even when the type check
     * below rejects it.
     */
    override fun setModel(model: BaseFeedItemModel) {
      super.setModel(model)
      // A model of the wrong type is logged, traced and reported, and binding stops there; no
      // crash results.
      if (model !is CarouseFeedItemModel) {
        OdysseyLogger.log("CarouseHistoryViewHolder", "onBind but not CarouseFeedItemModel:", JsonUtils.toJson(model))
        Log3.trace("CarouseHistoryViewHolder", "onBind but not CarouseFeedItemModel")
        ErrorReporter.report("history carouse item bind failed", "-1", "not CarouseFeedItemModel")
        return
      }
      // A null coverImg clears the ImageView with resource 0, so a recycled holder does not show
      // the previous item's cover.
      model.coverImg?.let {
        imageMagician.setImageDrawable(binding.ivCover, it, null)
      } ?: binding.ivCover.setImageResource(0)

      binding.tvAuthor.text = model.payload?.title
      // Justification needs API 29 (Q) and hyphenation frequency needs API 23 (M), so older
      // devices keep the TextView defaults.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        binding.tvDesc.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        binding.tvDesc.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        binding.tvDesc.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
      }
      binding.tvDesc.text = model.payload?.desc
      ViewCompat.setTransitionName(binding.ivCover, model.itemId)
      // adapterPosition is read inside the listener, at click time rather than bind time, so it
      // follows later list changes. RecyclerView gives -1 if the holder is no longer bound.
      binding.ivCover.setOnClickListener(SafeClickListener {
        OdysseyLogger.log("CarouseHistoryViewHolder", "onCover click, position:", adapterPosition.toString())
        Log3.event("odyssey_carouse_history_click")
        (binding.root.context as? ComponentActivity)?.apply {
          val intent = Intent(this, SubFeedActivity::class.java).apply {
            putExtra("key_source_type", "sub_feed_source_type_history")
            putExtra("key_init_scene", EnumFeedScene.LEARN.name)
            // The clicked position is sent as the start index, along with the history source type
            // and the LEARN scene.
            putExtra("key_init_index", adapterPosition)
            putExtra("key_need_reverse", true)
            putExtra("key_show_browse_time", true)
          }
          startActivity(intent)
          // Must follow startActivity for the enter and exit animations to apply to this
          // transition.
          overridePendingTransition(FeedAnimRes.feed_activity_translate_up_in, FeedAnimRes.feed_activity_dim_out)
        }
      })
    }
  }
  /**
   * Same flow as the carousel holder, but it needs a VideoFeedItemModel and uses the cover,
   * author, desc and content views.
   */
  class VideoHistoryViewHolder(
    parentPageId: String,
    pageId: String,
    private val videoBinding: FeedItemVideoHistoryBinding)
    : BaseHistoryFeedViewHolder(parentPageId, pageId, videoBinding) {
    private val imageMagician: ImageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician


    override val binding: FeedItemVideoHistoryBinding
      get() = videoBinding

    fun getContentView(): View {
      return binding.content
    }

    override fun setModel(model: BaseFeedItemModel) {
      super.setModel(model)
      if (model !is VideoFeedItemModel) {
        OdysseyLogger.log("VideoHistoryViewHolder", "onBind but not VideoFeedItemModel:", JsonUtils.toJson(model))
        Log3.trace("VideoHistoryViewHolder", "onBind but not VideoFeedItemModel")
        ErrorReporter.report("history video item bind failed", "-1", "not VideoFeedItemModel")
        return
      }
      model.coverImg?.let {
        imageMagician.setImageDrawable(binding.cover, it, null)
      } ?: binding.cover.setImageResource(0)

      binding.author.text = model.payload?.title
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        binding.desc.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        binding.desc.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        binding.desc.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
      }
      binding.desc.text = model.payload?.desc
      ViewCompat.setTransitionName(binding.cover, model.itemId)
      binding.cover.setOnClickListener(SafeClickListener {
        OdysseyLogger.log("VideoHistoryViewHolder", "onCover click, position:", adapterPosition.toString())
        Log3.event("odyssey_video_history_click")
        (binding.root.context as? ComponentActivity)?.apply {
          val intent = Intent(this, SubFeedActivity::class.java).apply {
            putExtra("key_source_type", "sub_feed_source_type_history")
            putExtra("key_init_scene", EnumFeedScene.LEARN.name)
            putExtra("key_init_index", adapterPosition)
            putExtra("key_need_reverse", true)
            putExtra("key_show_browse_time", true)
          }
          startActivity(intent)
          overridePendingTransition(FeedAnimRes.feed_activity_translate_up_in, FeedAnimRes.feed_activity_dim_out)
        }
      })
    }
  }

  /**
   * Binds web items. It loads no cover image and sets no text. It only paints the cover's default
   * canvas color and installs a click listener that opens the WORK scene instead of LEARN.
   */
  class WebHistoryViewHolder(
    parentPageId: String,
    pageId: String,
    private val webBinding: FeedItemWebHistoryBinding)
    : BaseHistoryFeedViewHolder(parentPageId, pageId, webBinding) {


    override val binding: FeedItemWebHistoryBinding
      get() = webBinding

    fun getContentView(): View {
      return binding.content
    }

    override fun setModel(model: BaseFeedItemModel) {
      super.setModel(model)
      if (model !is WebFeedItemModel) {
        OdysseyLogger.log("WebHistoryViewHolder", "onBind but not WebFeedItemModel:", JsonUtils.toJson(model))
        Log3.trace("WebHistoryViewHolder", "onBind but not WebFeedItemModel")
        ErrorReporter.report("history web item bind failed", "-1", "not WebFeedItemModel")
        return
      }
      binding.cover.setDefaultCanvasColor(ResourceUtils.getColor(binding.root.context, FeedDimenRes.pure_white))
      ViewCompat.setTransitionName(binding.cover, model.itemId)
      binding.cover.setOnClickListener(SafeClickListener {
        OdysseyLogger.log("WebHistoryViewHolder", "onCover click, position:", adapterPosition.toString())
        Log3.event("odyssey_web_history_click")
        (binding.root.context as? ComponentActivity)?.apply {
          val intent = Intent(this, SubFeedActivity::class.java).apply {
            putExtra("key_source_type", "sub_feed_source_type_history")
            putExtra("key_init_scene", EnumFeedScene.WORK.name)
            putExtra("key_init_index", adapterPosition)
            putExtra("key_need_reverse", true)
            putExtra("key_show_browse_time", true)
          }
          startActivity(intent)
          overridePendingTransition(FeedAnimRes.feed_activity_translate_up_in, FeedAnimRes.feed_activity_dim_out)
        }
      })
    }
  }

  /**
   * Fallback for view types the adapter does not recognise. It shows a dark empty-state view with
   * an icon and a message, whatever model it is given.
   */
  class UnknownHistoryViewHolder(
    parentPageId: String,
    pageId: String,
    private val unknownBinding: FeedItemUnknownHistoryBinding)
    : BaseHistoryFeedViewHolder(parentPageId, pageId, unknownBinding) {


    override val binding: FeedItemUnknownHistoryBinding
      get() = unknownBinding

    fun getContentView(): View {
      return binding.contentCard
    }

    override fun setModel(model: BaseFeedItemModel) {
      super.setModel(model)
      // Every bind of this holder is traced and reported, so each time an unknown item scrolls
      // into view it produces a report.
      Log3.trace("UnknownHistoryViewHolder", "")
      ErrorReporter.report("history unknown item", "-1", "")
      binding.emptyView.setIsDark(true)
      binding.emptyView.setImage(ResourceUtils.getDrawable(binding.root.context, FeedDrawableRes.feed_ic_update_dark))
      binding.emptyView.setDetailText(ResourceUtils.getString(binding.root.context, FeedStringRes.dt_odyssey_unknown_feed))
    }
  }

  /**
   * Changes the existing layoutParams in place instead of replacing them, so the view must already
   * have params. A child inflated from XML inside its parent layout does.
   */
  fun applyItemSize(view: View, size: Pair<Int, Int>) {
    view.layoutParams.width = size.first
    view.layoutParams.height = size.second
  }

  // Half the screen width, with a 720:1280 aspect ratio
  fun calculateItemSize(context: Context): Pair<Int, Int> {
    // Example: a 1080 px screen gives width 540f and height 1280 × 540 / 720 = 960f, so the pair
    // is (540, 960). toInt truncates any fraction.
    val deviceWidth = ActivityUtils.getScreenWidth(context)
    val width = deviceWidth * 0.5f
    val height = 1280f * width / 720f
    return Pair(width.toInt(), height.toInt())
  }

  /**
   * Set while attached and cleared on detach.
   */
  var recyclerView: RecyclerView? = null
  /**
   * Filled in onAttachedToRecyclerView and never cleared. onCreateViewHolder recomputes the size
   * from the parent's context while it is still null.
   */
  var itemSize: Pair<Int, Int>? = null

  /**
   * The returned int is ItemType.type, which onCreateViewHolder matches against the DSL, VIDEO and
   * CAROUSEL values.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    // A null item or a null itemType falls back to ItemType.UNKNOWN. Only logging differs, since
    // any value that matches no branch reaches the else branch anyway.
    val type = item?.itemType ?: ItemType.UNKNOWN
    if (type.type == ItemType.UNKNOWN.type) {
      OdysseyLogger.log("HistoryAdaptor", "unknown type, position: $position, item: ${JsonUtils.toJson(item)}")
    }
    return type.type
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseFeedViewHolder {
    // DSL items get the web layout. Every other unmatched value, UNKNOWN included, gets the
    // unknown layout, so holder creation never fails on a new type.
    return when(viewType) {
      ItemType.DSL.type -> {
        // attachToRoot is false because RecyclerView adds the item view itself; passing the parent
        // still gives the root layout params built for that parent.
        val binding = FeedItemWebHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = WebHistoryViewHolder(parentPageId, pageId, binding)
        applyItemSize(holder.getContentView(), itemSize ?: calculateItemSize(parent.context))
        holder
      }
      ItemType.VIDEO.type -> {
        val binding = FeedItemVideoHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = VideoHistoryViewHolder(parentPageId, pageId, binding)
        applyItemSize(holder.getContentView(), itemSize ?: calculateItemSize(parent.context))
        holder
      }
      ItemType.CAROUSEL.type -> {
        val binding = FeedItemCarouseHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CarouseHistoryViewHolder(parentPageId, pageId, binding)
        applyItemSize(holder.getContentView(), itemSize ?: calculateItemSize(parent.context))
        holder
      }
      else -> {
        OdysseyLogger.log("HistoryAdaptor", "unknown type, itemType: $viewType")
        val binding = FeedItemUnknownHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = UnknownHistoryViewHolder(parentPageId, pageId, binding)
        applyItemSize(holder.getContentView(), itemSize ?: calculateItemSize(parent.context))
        holder
      }
    }
  }

  /**
   * The size is computed here from the RecyclerView's context, so every holder created after
   * attaching shares one pair.
   */
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView
    itemSize = calculateItemSize(recyclerView.context)
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    this.recyclerView = null
  }

  /**
   * Public way to reach ListAdapter.getItem, which is protected, for callers outside the adapter.
   * It throws for an index outside the current list.
   */
  fun peekItem(position: Int): BaseFeedItemModel? {
    return super.getItem(position)
  }

  override fun onBindViewHolder(
    holder: BaseFeedViewHolder,
    position: Int
  ) {
    // The null check only guards against a null entry in the list. Any type mismatch between the
    // holder and the model is handled inside each holder's setModel.
    getItem(position)?.let {
      holder.setModel(it)
    }
  }
}
