/*
 * Manager window that adds insert and edit buttons to the access-group search window and opens the
 * form through the view shower. initView builds both buttons, each given the event instance the
 * manager presenter subscribes to, and places them in the table's page navigation bar. The two
 * button setters work only after initView, since the buttons are created there.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AccessGroupManagerViewImpl extends AccessGroupSearchViewImpl implements AccessGroupManagerView {
	
	private InsertButton insertAccessGroupButton;
	private EditButton editAccessGroupButton;

	public AccessGroupManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	/**
	 * Must run after the table has been added by the search presenter's init, because it uses
	 * getAccessGroupTableView. Otherwise the table is null.
	 */
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		insertAccessGroupButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new AccessDataEvents.InsertAccessGroupEvent());
		editAccessGroupButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new AccessDataEvents.EditAccessGroupEvent());
		// Both buttons sit in one spaced row that is inserted ahead of the page navigation
		// controls.
		buttonsLayout.addComponents(new Component[] { insertAccessGroupButton, editAccessGroupButton });
		getAccessGroupTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertAccessGroupButtonEnabled(boolean enabled) {
		// Throws on a null button if called before initView.
		insertAccessGroupButton.setEnabled(enabled);
	}

	@Override
	public void setEditAccessGroupButtonEnabled(boolean enabled) {
		editAccessGroupButton.setEnabled(enabled);
	}

	@Override
	public void showAccessGroupFormView(AccessGroup accessGroup) {
		// The form is opened with this window's presenter bus.
		getProxy().getViewShower().showAccessGroupFormView(getPresenterEventBus(), accessGroup);
	}

}
