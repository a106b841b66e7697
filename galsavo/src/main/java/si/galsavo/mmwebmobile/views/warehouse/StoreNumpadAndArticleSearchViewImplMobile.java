/*
 * A mobile navigation container that stacks a numpad and an article search view in one vertical,
 * spaced layout. init creates that layout, and both add methods append to it, so init must come
 * first. Each add method builds the child view on a new local event bus and creates its presenter
 * with both that bus and this view's presenter bus. It then appends the view in call order and
 * returns the presenter to the caller. closeView simply navigates back.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.utils.NumpadPresenter;
import si.galsavo.mmweb.views.warehouse.StoreArticleSearchPresenter;
import si.galsavo.mmweb.views.warehouse.StoreNumpadAndArticleSearchView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.utils.NumpadViewImplMobile;

@SuppressWarnings("serial")
public class StoreNumpadAndArticleSearchViewImplMobile extends BaseViewNavigationImplMobile implements StoreNumpadAndArticleSearchView {

	/**
	 * Created by init; it stays null until then, so the add methods fail if called earlier.
	 */
	private VerticalLayout mainLayout;

	public StoreNumpadAndArticleSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		mainLayout = new VerticalLayout();
		mainLayout.setSpacing(true);
		getLayout().addComponent(mainLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public NumpadPresenter addNumpadView(ProxyData proxyData) {
		// A separate bus per child keeps numpad events apart from the article search events.
		EventBus localEventBus = new EventBus();
    	NumpadViewImplMobile viewImpl = new NumpadViewImplMobile(localEventBus, getProxy());
		NumpadPresenter presenter = new NumpadPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl);
		mainLayout.addComponent(viewImpl);
		return presenter;
	}

	@Override
	public StoreArticleSearchPresenter addStoreArticleSearchView(ProxyData proxyData, VSArtikli artikliFilterData) {
		EventBus localEventBus = new EventBus();
    	StoreArticleSearchViewImplMobile viewImpl = new StoreArticleSearchViewImplMobile(localEventBus, getProxy());
    	StoreArticleSearchPresenter presenter = new StoreArticleSearchPresenter(getPresenterEventBus(), localEventBus,
    			proxyData, viewImpl, artikliFilterData);
		mainLayout.addComponent(viewImpl);
		return presenter;
	}
}
