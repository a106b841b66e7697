/*
 * Presenter of the combined numpad and article-search panel. On construction it prepares its view,
 * then has the view create a numpad child and an article-search child. It keeps the presenters
 * those calls return so the owner can reach each child through the getters. The article filter is
 * handed on only to the article-search child.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.utils.NumpadPresenter;

public class StoreNumpadAndArticleSearchPresenter extends BasePresenter{

	private StoreNumpadAndArticleSearchView view;
	private VSArtikli artikliFilterData;

	private NumpadPresenter numpadPresenter;
	private StoreArticleSearchPresenter storeArticleSearchPresenter;

	public StoreNumpadAndArticleSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
											 ProxyData proxy, StoreNumpadAndArticleSearchView view, VSArtikli artikliFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.artikliFilterData = artikliFilterData;
		init();
	}
	
	private void init() {
		// A caption is set only outside the PC version; on PC the panel stays without one.
		if(!getProxy().isPcVersion()) {
			view.setViewCaption(getProxy().getTranslation("ITEM_NP"));
		}
		// The view's layout has to exist before the two add calls, because both place their child
		// views into it.
		view.init();
		numpadPresenter = view.addNumpadView(getProxy());
		storeArticleSearchPresenter = view.addStoreArticleSearchView(getProxy(), artikliFilterData);
	}
	
	public StoreNumpadAndArticleSearchView getView() {
		return view;
	}
	
	public NumpadPresenter getNumpadPresenter() {
		return numpadPresenter;
	}
	
	public StoreArticleSearchPresenter getStoreArticleSearchPresenter() {
		return storeArticleSearchPresenter;
	}
}
