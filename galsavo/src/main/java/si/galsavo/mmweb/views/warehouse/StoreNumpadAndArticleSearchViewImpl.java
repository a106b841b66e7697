/*
 * Vertical-layout panel holding one horizontal row in which a numpad and an article-search panel
 * sit side by side. init creates that row. Each add method then builds a child view with a fresh
 * local event bus, creates its presenter with this panel's presenter bus in the global-bus slot,
 * and appends the view to the row.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.utils.NumpadPresenter;
import si.galsavo.mmweb.views.utils.NumpadViewImpl;

public class StoreNumpadAndArticleSearchViewImpl extends BaseViewVerticalLayoutImpl implements StoreNumpadAndArticleSearchView {

	private HorizontalLayout mainLayout;

	public StoreNumpadAndArticleSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false);
		setSizeFull();
	}

    @Override
    public void setViewCaption(String caption) {
    	setCaption(caption);
    }

    @Override
    public void init() {
    	initLayout();
    }

    @Override
	public void closeView() {
	}

    /**
     * mainLayout stays null until this runs, and both add methods depend on it.
     */
    private void initLayout() {
    	mainLayout = new HorizontalLayout();
    	mainLayout.setSpacing(true);
    	mainLayout.setSizeUndefined();
    	mainLayout.setWidth(100, Unit.PERCENTAGE);
    	mainLayout.setHeight(100, Unit.PERCENTAGE);
    	getLayout().addComponent(mainLayout);
    }

	@Override
	public NumpadPresenter addNumpadView(ProxyData proxyData) {
		EventBus localEventBus = new EventBus();
		NumpadViewImpl viewImpl = new NumpadViewImpl(localEventBus, getProxy());
		NumpadPresenter presenter = new NumpadPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl);
		mainLayout.addComponent(viewImpl);
		// Both children use ratio 1, so the numpad and the article search each get half of the
		// row's spare width.
		mainLayout.setExpandRatio(viewImpl, 1f);
		return presenter;
	}

	@Override
	public StoreArticleSearchPresenter addStoreArticleSearchView(ProxyData proxyData, VSArtikli artikliFilterData) {
		EventBus localEventBus = new EventBus();
		StoreArticleSearchViewImpl viewImpl = new StoreArticleSearchViewImpl(localEventBus, getProxy());
		// The article filter passes through unchanged to the search presenter, which is where it
		// seeds the initial search.
		StoreArticleSearchPresenter presenter = new StoreArticleSearchPresenter(getPresenterEventBus(), localEventBus,
												proxyData, viewImpl, artikliFilterData);
		mainLayout.addComponent(viewImpl);
		mainLayout.setExpandRatio(viewImpl, 1f);
		return presenter;
	}
}
