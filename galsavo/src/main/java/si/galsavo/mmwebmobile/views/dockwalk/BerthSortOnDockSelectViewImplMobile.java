/*
 * Mobile popover that shows one berth-on-dock sort selector and a refresh button, both bound to an
 * Nnprivez bean and wired to the presenter bus. The constructor adds no content, so init must run
 * before the popover is shown. init creates the form and field creator before the layout, because
 * the layout depends on them.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.enums.Const;

public class BerthSortOnDockSelectViewImplMobile extends BaseViewPopoverImplMobile implements BerthSortOnDockSelectView{
	
	private BeanFieldGroup<Nnprivez> nnprivezForm;
	private FieldCreatorMobile<Nnprivez> nnprivezFieldCreator;
	
	public BerthSortOnDockSelectViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the popover's inner navigation view, not on the popover itself.
		getNavigationView().setCaption(caption);
	}
	
	@Override
	public void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnprivez, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprivezForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivez);
		nnprivezFieldCreator = new FieldCreatorMobile<Nnprivez>(Nnprivez.class, nnprivezForm, dataSourceMap,
				getPresenterEventBus(), nnprivez, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Unit.PERCENTAGE);
		
		// The selector's options come from the "berthOnDockSort" entry of the data-source map
		// passed to init.
		Component berthOnDockSortCB = nnprivezFieldCreator.createComponentByPropertyID("berthOnDockSort", true);
		// Given the presenter bus, so its clicks reach this view's presenter.
		RefreshButton refreshButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), false);
		refreshButton.setWidth(100f, Unit.PERCENTAGE);
		
		contentGroup.addComponents(berthOnDockSortCB, refreshButton);
		
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		// Dismisses the popover itself; the presenter calls this before forwarding a refresh.
		close();
	}
}
