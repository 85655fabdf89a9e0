/*
 * Creates a PreloadImpl on the first createPreloadImpl call and returns that same instance on
 * later calls; getPreloadImpl returns null until then.
 */
package unnamed;

import com.alibaba.lightapp.runtime.preload.FactoryPreload;
import com.alibaba.lightapp.runtime.preload.PreloadImpl;
import com.alibaba.lightapp.runtime.preload.PreloadInterface;

public class PreloadFactoryImpl implements FactoryPreload{

	public PreloadInterface preloadImpl;

	@Override
	public PreloadInterface createPreloadImpl() {
		if(preloadImpl==null){
		preloadImpl = new  PreloadImpl();
		}
		return preloadImpl ;
	}

	public PreloadInterface getPreloadImpl() {
		return preloadImpl ;
	}

}
