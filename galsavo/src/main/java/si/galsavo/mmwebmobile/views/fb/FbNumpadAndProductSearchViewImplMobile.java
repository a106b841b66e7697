/*
 * Stacks a numpad and an FbProduct search into one mobile screen, and each child has its own
 * presenter. init must run before either add method, because it creates the layout that the
 * children go into. Each add method creates a fresh event bus shared only by the child view and
 * its presenter, which also receives this view's bus. The children appear in the order the add
 * methods are called.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.fb.FbNumpadAndProductSearchView;
import si.galsavo.mmweb.views.fb.FbProductSearchPresenter;
import si.galsavo.mmweb.views.utils.NumpadPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.utils.NumpadViewImplMobile;

public class FbNumpadAndProductSearchViewImplMobile extends BaseViewNavigationImplMobile implements FbNumpadAndProductSearchView {

	private VerticalLayout mainLayout;

	public FbNumpadAndProductSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		mainLayout = new VerticalLayout();
		// Adds spacing between the stacked child views.
		mainLayout.setSpacing(true);
		getLayout().addComponent(mainLayout);
	}

	@Override
	public void closeView() {
		// Closing goes back in the navigation stack; the children are not removed.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public NumpadPresenter addNumpadView(ProxyData proxyData) {
		// A separate bus per child keeps numpad traffic apart from the product search traffic.
		EventBus localEventBus = new EventBus();
		NumpadViewImplMobile viewImpl = new NumpadViewImplMobile(localEventBus, getProxy());

		NumpadPresenter presenter = new NumpadPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl);
		mainLayout.addComponent(viewImpl);
		return presenter;
	}

	@Override
	public FbProductSearchPresenter addFbProductSearchView(ProxyData proxyData, VFbViewProduct productFilterData) {
		EventBus localEventBus = new EventBus();
		FbProductSearchViewImplMobile viewImpl = new FbProductSearchViewImplMobile(localEventBus, getProxy());

		FbProductSearchPresenter presenter = new FbProductSearchPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, productFilterData);
		mainLayout.addComponent(viewImpl);
		return presenter;
	}
}
