/*
 * Resolves the handler object for a bottom-menu type, given as an int code and an optional
 * parameter model. Both public lookups funnel into findMenuHandler, which checks a static per-type
 * cache, then either asks registered plugins or falls back to a built-in switch of handler
 * classes. Whether plugins or the switch are used depends only on whether WorkbenchConfig
 * currently has an instance. The cache and the lazily fetched plugin are static, so every caller
 * shares them.
 */
package com.alibaba.dingtalk.cspace.menus;

import android.util.SparseArray;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Iterator;
import java.util.List;

import unnamed.Menu1010Handler;
import unnamed.Menu1020Handler;
import unnamed.Menu1030Handler;
import unnamed.Menu100Handler;
import unnamed.Menu10Handler;
import unnamed.Menu11Handler;
import unnamed.Menu150Handler;
import unnamed.Menu180Handler;
import unnamed.Menu200Handler;
import unnamed.Menu2030Handler;
import unnamed.Menu20Handler;
import unnamed.Menu211Handler;
import unnamed.Menu212Handler;
import unnamed.Menu213Handler;
import unnamed.Menu214Handler;
import unnamed.Menu220Handler;
import unnamed.Menu230Handler;
import unnamed.Menu260Handler;
import unnamed.Menu270Handler;
import unnamed.Menu280Handler;
import unnamed.Menu290Handler;
import unnamed.Menu300Handler;
import unnamed.Menu30Handler;
import unnamed.Menu310Handler;
import unnamed.Menu320Handler;
import unnamed.Menu330Handler;
import unnamed.Menu330SpaceHandler;
import unnamed.Menu35Handler;
import unnamed.Menu3Handler;
import unnamed.Menu4010Handler;
import unnamed.Menu40Handler;
import unnamed.Menu5060Handler;
import unnamed.Menu50Handler;
import unnamed.Menu60Handler;
import unnamed.Menu70Handler;
import unnamed.Menu80Handler;
import unnamed.SpaceMenuHandler;
import unnamed.SpaceMenuItem;
import unnamed.SpaceUtils;
import unnamed.WorkbenchConfig;

public class SpaceMenuHandlerFactory {
    /**
     * Hook checked at the top of each method: when AndroidInstantRuntime reports support for the
     * method's key, the call is forwarded to this object's ipc$dispatch and its result is returned
     * instead of running the body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * One handler per menu type, filled only by findMenuHandler when it runs without a model, so
     * handlers chosen with a model never land here.
     */
    public static SparseArray<SpaceMenuHandler> menuHandlers = new SparseArray<>();
    /**
     * Fetched from WorkbenchConfig on first use; while getPlugin keeps returning null it is
     * fetched again on later calls.
     */
    public static SpaceMenus spaceMenus;

    /**
     * Plugin contract registered under the "space_bottomMenus_slot" key; its menus slot supplies
     * candidate handlers in the order findMenuHandler tries them.
     */
    @RegisterPlugin("space_bottomMenus_slot")
    public interface SpaceMenus {
        @Slot("menus")
        List<SpaceMenuHandler> menus();
    }

    /**
     * Resolution order is cache, then plugin candidates or the built-in switch, then caching;
     * returns null when nothing matches, for example an unknown type such as 999 in the switch
     * path.
     */
    public static SpaceMenuHandler findMenuHandler(int i, SpaceMenuParamModel spaceMenuParamModel) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1963926937")) {
            return (SpaceMenuHandler) ipChange2.ipc$dispatch("1963926937", new Object[]{Integer.valueOf(i), spaceMenuParamModel});
        }
        // The cache is keyed by menu type only and is used only for calls without a model, so
        // model-dependent choices such as the 330 space or non-space variant are resolved each time.
        SpaceMenuHandler handler = spaceMenuParamModel == null ? menuHandlers.get(i) : null;
        // A cache hit skips plugins and the switch entirely, so a handler cached for a type stays
        // in use even if WorkbenchConfig or the plugin list changes later.
        if (handler != null) {
            return handler;
        }
        if (WorkbenchConfig.getInstance() != null) {
            // Registered plugins decide alone; the built-in handlers below are not used then
            if (spaceMenus == null) {
                spaceMenus = WorkbenchConfig.getInstance().getPlugin(SpaceMenus.class);
            }
            SpaceMenus spaceMenus2 = spaceMenus;
            if (spaceMenus2 != null) {
                List<SpaceMenuHandler> menus = spaceMenus2.menus();
                // A null or empty list leaves handler null, and the switch below is not tried as a
                // fallback.
                if (menus != null && menus.size() > 0) {
                    Iterator<SpaceMenuHandler> it = menus.iterator();
                    while (it.hasNext()) {
                        SpaceMenuHandler candidate = it.next();
                        // The first candidate accepting the type wins, so list order settles
                        // overlaps; the model passed in may be null.
                        if (candidate.canHandle(i, spaceMenuParamModel)) {
                            handler = candidate;
                            break;
                        }
                    }
                }
            }
        } else {
            // Each case builds a new instance, and several codes share a class:
            // getMenuHandler(110) caches a Menu3Handler under 110, and a later getMenuHandler(3)
            // creates and caches a separate Menu3Handler under 3.
            switch (i) {
                case 3:
                case 110:
                    handler = new Menu3Handler();
                    break;
                case 10:
                    handler = new Menu10Handler();
                    break;
                case 11:
                    handler = new Menu11Handler();
                    break;
                case 20:
                    handler = new Menu20Handler();
                    break;
                case 30:
                    handler = new Menu30Handler();
                    break;
                case 35:
                case 2010:
                case 3010:
                    handler = new Menu35Handler();
                    break;
                case 40:
                    handler = new Menu40Handler();
                    break;
                case 50:
                    handler = new Menu50Handler();
                    break;
                case 60:
                case 160:
                    handler = new Menu60Handler();
                    break;
                case 70:
                case 170:
                    handler = new Menu70Handler();
                    break;
                case 80:
                case 240:
                    handler = new Menu80Handler();
                    break;
                case 100:
                    handler = new Menu100Handler();
                    break;
                case 150:
                    handler = new Menu150Handler();
                    break;
                case 180:
                    handler = new Menu180Handler();
                    break;
                case 200:
                case 210:
                    handler = new Menu200Handler();
                    break;
                case 211:
                    handler = new Menu211Handler();
                    break;
                case 212:
                    handler = new Menu212Handler();
                    break;
                case 213:
                    handler = new Menu213Handler();
                    break;
                case 214:
                    handler = new Menu214Handler();
                    break;
                case 220:
                    handler = new Menu220Handler();
                    break;
                case 230:
                case 250:
                    handler = new Menu230Handler();
                    break;
                case 260:
                    handler = new Menu260Handler();
                    break;
                case 270:
                    handler = new Menu270Handler();
                    break;
                case 280:
                    handler = new Menu280Handler();
                    break;
                case 290:
                    handler = new Menu290Handler();
                    break;
                case 300:
                    handler = new Menu300Handler();
                    break;
                case 310:
                    handler = new Menu310Handler();
                    break;
                case 320:
                    handler = new Menu320Handler();
                    break;
                case 330:
                    // The space variant needs all three checks: a non-null model, entryType equal
                    // to 1 and a spaceId accepted by SpaceUtils.checkSpace. getMenuHandler(330)
                    // therefore always yields Menu330Handler, which is then cached.
                    if (spaceMenuParamModel != null && spaceMenuParamModel.entryType == 1 && SpaceUtils.checkSpace(spaceMenuParamModel.spaceId)) {
                        handler = new Menu330SpaceHandler();
                    } else {
                        handler = new Menu330Handler();
                    }
                    break;
                case 1010:
                    handler = new Menu1010Handler();
                    break;
                case 1020:
                    handler = new Menu1020Handler();
                    break;
                case 1030:
                    handler = new Menu1030Handler();
                    break;
                case 2030:
                    handler = new Menu2030Handler();
                    break;
                case 4010:
                    handler = new Menu4010Handler();
                    break;
                case 5060:
                    handler = new Menu5060Handler();
                    break;
                // Unlisted codes leave handler null, so the method returns null and caches
                // nothing.
                default:
                    break;
            }
        }
        // Only non-null results resolved without a model are cached, so an unknown type or an
        // unmatched plugin lookup is searched again on every call.
        if (handler != null && spaceMenuParamModel == null) {
            menuHandlers.put(i, handler);
        }
        return handler;
    }

    /**
     * Model-less lookup, the only path that reads and fills the cache. It is also the path that
     * always picks Menu330Handler for type 330.
     */
    public static SpaceMenuHandler getMenuHandler(int i) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-464626082")) {
            return (SpaceMenuHandler) ipChange2.ipc$dispatch("-464626082", new Object[]{Integer.valueOf(i)});
        }
        return findMenuHandler(i, null);
    }

    /**
     * Uses the item's menuType together with the model. With a non-null model the cache is
     * bypassed, so in the switch path each call builds a fresh handler. A null item returns null
     * without consulting plugins.
     */
    public static SpaceMenuHandler getMenuHandlerForRequest(SpaceMenuItem menuItem, SpaceMenuParamModel spaceMenuParamModel) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1438684500")) {
            return (SpaceMenuHandler) ipChange2.ipc$dispatch("-1438684500", new Object[]{menuItem, spaceMenuParamModel});
        } else if (menuItem == null) {
            return null;
        } else {
            return findMenuHandler(menuItem.menuType, spaceMenuParamModel);
        }
    }
}
