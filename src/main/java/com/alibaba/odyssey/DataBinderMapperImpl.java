/*
 * Maps layout resource ids and view tags to data-binding classes for fourteen feed layouts. A
 * static table turns each layout id into a local index from 1 to 14, and getDataBinder switches on
 * that index after checking that the root view's tag names the matching layout. LayoutIdLookup
 * does the reverse lookup, from tag string to layout id. Every public method first checks the
 * shared static $ipChange hook. When AndroidInstantRuntime reports support for that method's key,
 * the method returns whatever ipc$dispatch returns and skips its own body.
 */
package com.alibaba.odyssey;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alibaba.odyssey.databinding.FeedFragmentFeedBindingImpl;
import com.alibaba.odyssey.databinding.FeedFragmentSubFeedBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemCarouseHistoryBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemCarouselBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemCoverBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemFooterBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemHeaderBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemImBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemUnknownBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemUnknownHistoryBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemVideoBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemVideoHistoryBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemWebBindingImpl;
import com.alibaba.odyssey.databinding.FeedItemWebHistoryBindingImpl;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Hook consulted at the start of every method below; when AndroidInstantRuntime.support returns
   * false for a method's key, that method runs its own body instead.
   */
  private static transient IpChange $ipChange;

  /**
   * Maps a layout resource id to a local index from 1 to 14, and those indices must match the
   * switch cases in getDataBinder. SparseIntArray.get returns 0 for an absent key, which the
   * checks below treat as an unknown layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(14);
  
  static {
        layoutIds.put(LayoutIds.feed_fragment_feed, 1);
        layoutIds.put(LayoutIds.feed_fragment_sub_feed, 2);
        layoutIds.put(LayoutIds.feed_item_carouse_history, 3);
        layoutIds.put(LayoutIds.feed_item_carousel, 4);
        layoutIds.put(LayoutIds.feed_item_cover, 5);
        layoutIds.put(LayoutIds.feed_item_footer, 6);
        layoutIds.put(LayoutIds.feed_item_header, 7);
        layoutIds.put(LayoutIds.feed_item_im, 8);
        layoutIds.put(LayoutIds.feed_item_unknown, 9);
        layoutIds.put(LayoutIds.feed_item_unknown_history, 10);
        layoutIds.put(LayoutIds.feed_item_video, 11);
        layoutIds.put(LayoutIds.feed_item_video_history, 12);
        layoutIds.put(LayoutIds.feed_item_web, 13);
        layoutIds.put(LayoutIds.feed_item_web_history, 14);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12222442")) {
      return (List<DataBinderMapper>)ipChange.ipc$dispatch("12222442", new Object[] {this});
    } 

      // Returns exactly one dependency, the mapper from the data-binding base adapters library,
      // matching the list's initial capacity of 1.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1692820519")) {
      return (ViewDataBinding)ipChange.ipc$dispatch("-1692820519", new Object[] {this, component, view, Integer.valueOf(layoutId)});
    } 

    // Example: LayoutIds.feed_item_video gives 11, so case 11 runs and builds a
    // FeedItemVideoBindingImpl if the tag equals "layout/feed_item_video_0"; a layout missing from
    // the table gives 0 and skips straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {

      // The tag must name the same layout as layoutId: a null tag throws RuntimeException, and a
      // tag of the wrong layout throws IllegalArgumentException in its case, so a view is never
      // bound with another layout's class.
      Object tag = view.getTag();
      if(tag == null) {

        throw new RuntimeException("view must have a tag");
      
      }
      switch(localizedLayoutId) {
        case  1: {
          // Calling equals on the constant compares a tag of any type without a cast, and the
          // match fails unless the tag is exactly this String with the "_0" suffix.
          if("layout/feed_fragment_feed_0".equals(tag)) {
            return new FeedFragmentFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_feed is invalid. Received: " + tag);

        }
        case  2: {
          if("layout/feed_fragment_sub_feed_0".equals(tag)) {
            return new FeedFragmentSubFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_sub_feed is invalid. Received: " + tag);

        }
        case  3: {
          if("layout/feed_item_carouse_history_0".equals(tag)) {
            return new FeedItemCarouseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_carouse_history is invalid. Received: " + tag);

        }
        case  4: {
          if("layout/feed_item_carousel_0".equals(tag)) {
            return new FeedItemCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_carousel is invalid. Received: " + tag);

        }
        case  5: {
          if("layout/feed_item_cover_0".equals(tag)) {
            return new FeedItemCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_cover is invalid. Received: " + tag);

        }
        case  6: {
          if("layout/feed_item_footer_0".equals(tag)) {
            return new FeedItemFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_footer is invalid. Received: " + tag);

        }
        case  7: {
          if("layout/feed_item_header_0".equals(tag)) {
            return new FeedItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_header is invalid. Received: " + tag);

        }
        case  8: {
          if("layout/feed_item_im_0".equals(tag)) {
            return new FeedItemImBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_im is invalid. Received: " + tag);

        }
        case  9: {
          if("layout/feed_item_unknown_0".equals(tag)) {
            return new FeedItemUnknownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_unknown is invalid. Received: " + tag);

        }
        case  10: {
          if("layout/feed_item_unknown_history_0".equals(tag)) {
            return new FeedItemUnknownHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_unknown_history is invalid. Received: " + tag);

        }
        case  11: {
          if("layout/feed_item_video_0".equals(tag)) {
            return new FeedItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_video is invalid. Received: " + tag);

        }
        case  12: {
          if("layout/feed_item_video_history_0".equals(tag)) {
            return new FeedItemVideoHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_video_history is invalid. Received: " + tag);

        }
        case  13: {
          if("layout/feed_item_web_0".equals(tag)) {
            return new FeedItemWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_web is invalid. Received: " + tag);

        }
        case  14: {
          if("layout/feed_item_web_history_0".equals(tag)) {
            return new FeedItemWebHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_web_history is invalid. Received: " + tag);

        }
      }
    }
    // Reached only when the layout id is absent from layoutIds, because each of cases 1 to 14
    // either returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-659315374")) {
      return ((Integer)ipChange.ipc$dispatch("-659315374", new Object[] {this, tag})).intValue();
    } 

    // Null and unrecognised tags both yield 0, the same value layoutIds gives for an unknown
    // layout; for example, "layout/feed_item_web_0" returns LayoutIds.feed_item_web.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "481084162")) {
      return (ViewDataBinding)ipChange.ipc$dispatch("481084162", new Object[] {this, component, views, Integer.valueOf(layoutId)});
    } 

    // A null or empty array returns null before any lookup; otherwise only the tag of views[0] is
    // examined.
    if(views == null || views.length == 0) {

      return null;
    
    }
    // For a known layout the first view must carry a tag, or a RuntimeException is thrown; once
    // past that check the method returns null for every layout id.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {

      Object tag = views[0].getTag();
      if(tag == null) {

        throw new RuntimeException("view must have a tag");
      
      }
    }
    return null;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-724161309")) {
      return (String)ipChange.ipc$dispatch("-724161309", new Object[] {this, Integer.valueOf(localId)});
    } 

    // Only id 0 is registered, with the name "_all"; SparseArray.get returns null for any other
    // id.
    return BrIdNames.names.get(localId);
  }
  
  public static class BrIdNames 
  {

    /**
     * Maps a binding resource id to its name, with a single entry.
     */
    public static final SparseArray<String> names = new SparseArray(1);

    /**
     * Private constructor; the class is used only for its static table.
     */
    private BrIdNames() {}
    
    static 
    {
      names.put(0, "_all");
      
    }
  }
  
  
  public static class LayoutIdLookup 
  {

    /**
     * Maps a tag string to its layout resource id, the inverse of the tag checks in getDataBinder.
     * Each key has the "layout/" prefix and "_0" suffix that the view tags use, so adding a layout
     * means keeping this map, layoutIds and the switch in step.
     */
    public static final HashMap<String,Integer> layoutIdByTag = new HashMap(14);

    /**
     * Private constructor; the class is used only for its static map.
     */
    private LayoutIdLookup() {}

    static 
    {
      layoutIdByTag.put("layout/feed_fragment_feed_0", LayoutIds.feed_fragment_feed);
      layoutIdByTag.put("layout/feed_fragment_sub_feed_0", LayoutIds.feed_fragment_sub_feed);
      layoutIdByTag.put("layout/feed_item_carouse_history_0", LayoutIds.feed_item_carouse_history);
      layoutIdByTag.put("layout/feed_item_carousel_0", LayoutIds.feed_item_carousel);
      layoutIdByTag.put("layout/feed_item_cover_0", LayoutIds.feed_item_cover);
      layoutIdByTag.put("layout/feed_item_footer_0", LayoutIds.feed_item_footer);
      layoutIdByTag.put("layout/feed_item_header_0", LayoutIds.feed_item_header);
      layoutIdByTag.put("layout/feed_item_im_0", LayoutIds.feed_item_im);
      layoutIdByTag.put("layout/feed_item_unknown_0", LayoutIds.feed_item_unknown);
      layoutIdByTag.put("layout/feed_item_unknown_history_0", LayoutIds.feed_item_unknown_history);
      layoutIdByTag.put("layout/feed_item_video_0", LayoutIds.feed_item_video);
      layoutIdByTag.put("layout/feed_item_video_history_0", LayoutIds.feed_item_video_history);
      layoutIdByTag.put("layout/feed_item_web_0", LayoutIds.feed_item_web);
      layoutIdByTag.put("layout/feed_item_web_history_0", LayoutIds.feed_item_web_history);
    }
  }
}
