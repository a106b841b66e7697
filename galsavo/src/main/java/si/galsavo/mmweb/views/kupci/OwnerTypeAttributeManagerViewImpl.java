/*
 * Puts insert and edit buttons into the attribute table's page navigation bar. Each button is
 * built with its event and the presenter bus, on which the manager presenter subscribes to those
 * events. The other methods only toggle those buttons or delegate to the window and the view
 * shower.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerTypeAttributeManagerViewImpl extends OwnerTypeAttributeSearchViewImpl implements OwnerTypeAttributeManagerView {

	private InsertButton insertOwnerTypeAttributeButton;
	private EditButton editOwnerTypeAttributeButton;
	
	public OwnerTypeAttributeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertOwnerTypeAttributeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerTypeEvents.InsertOwnerTypeAttributeEvent());
		editOwnerTypeAttributeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerTypeEvents.EditOwnerTypeAttributeEvent());
		
		buttonsLayout.addComponents(new Component[]{insertOwnerTypeAttributeButton, editOwnerTypeAttributeButton});
		// Needs the table view created by addOwnerTypeAttributeTable, so initView must run after
		// the search presenter has added the table; before that, the getter returns null.
		getOwnerTypeAttributeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertOwnerTypeAttributeButtonEnabled(boolean enabled) {
		// Fails if called before initView, because initView is what creates the buttons.
		insertOwnerTypeAttributeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditOwnerTypeAttributeButtonEnabled(boolean enabled) {
		editOwnerTypeAttributeButton.setEnabled(enabled);
	}
	
	@Override
	public void showOwnerTypeAttributeFormView(NnvrskupAtributi nnvrskupAtributi) {
		getProxy().getViewShower().showOwnerTypeAttributeFormView(getPresenterEventBus(), nnvrskupAtributi);		
	}
}
