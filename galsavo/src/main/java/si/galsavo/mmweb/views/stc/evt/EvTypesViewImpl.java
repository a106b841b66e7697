/*
 * Window that hosts the event-type table. The constructor sets up a spaced, margined, light-blue
 * vertical content area. addEvTypesTable must follow it, since it adds to that area. That method
 * wires a table view to its presenter through a fresh local bus, puts an insert button before the
 * page navigation and returns the presenter. Opening the form goes through the shared view shower
 * on the window's bus.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class EvTypesViewImpl extends BaseViewWindowImpl implements EvTypesView{
	
	private VerticalLayout content;
	
	public EvTypesViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		initView();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initView() {
		content = new VerticalLayout();
		content.setSpacing(true);
		content.setMargin(true);
		StyleGenerator.getInstance().addStyle(content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		setContent(content);
	}
	
	@Override
	public EvTypesTablePresenter addEvTypesTable(ProxyData cloneProxy) {
		// The table gets a bus of its own for internal events. Its presenter receives the window's
		// presenter bus as its global bus, so forwarded selection changes land on this window's
		// bus.
		EventBus localEventBus = new EventBus();
		EvTypesTableViewImpl evTypesTable = new EvTypesTableViewImpl(localEventBus, getProxy());
		EvTypesTablePresenter presenter = new EvTypesTablePresenter(getPresenterEventBus(), localEventBus, cloneProxy, evTypesTable);
		// The button is bound to the window's presenter bus, not to the table's local one.
		InsertButton addNewButton = new InsertButton(getPresenterEventBus(),getProxy().getTranslation("STC_ADD_NEW_EVTYPE"));
		evTypesTable.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addNewButton);
		content.addComponent(evTypesTable.getLazyCustomTable());
		return presenter;
	}

	@Override
	public void showEvTypeInsertFormView(ScEvType scEvType) {
		getProxy().getViewShower().showEvTypeFormView(getPresenterEventBus(), scEvType);
	}

}
