/*
 * Vaadin implementation of the manager view: it inherits the search form and the waitlist table,
 * and adds insert and edit buttons. Each button is built with the event it stands for, and the
 * presenter handles those event types in its subscribed handlers. Every secondary window is opened
 * through the proxy's view shower, which receives the presenter event bus.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WaitlistEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WaitlistManagerViewImpl extends WaitlistSearchViewImpl implements WaitlistManagerView{
	
	private InsertButton insertWaitlistButton;
	private EditButton editWaitlistButton;
	
	public WaitlistManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The buttons exist only once initView has run, so the enable and visibility setters below
		// must not be called before it.
		insertWaitlistButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WaitlistEvents.InsertWaitlistEvent());
		editWaitlistButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WaitlistEvents.EditWaitlistEvent());
		
		buttonsLayout.addComponents(insertWaitlistButton, editWaitlistButton);
		// Needs the table that addWaitlistTable created during the search presenter's setup; the
		// buttons go into its page navigation bar ahead of the paging controls.
		getWaitlistTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertWaitlistButtonEnabled(boolean enabled) {
		insertWaitlistButton.setEnabled(enabled);
	}

	@Override
	public void setEditWaitlistButtonEnabled(boolean enabled) {
		editWaitlistButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertWaitlistButtonVisible(boolean visible) {
		insertWaitlistButton.setVisible(visible);
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
	@Override
	public void showWaitlistFormView(Waitlist waitlist) {
		// Receives a new empty Waitlist for insert or a loaded entity for edit, depending on which
		// presenter handler calls it.
		getProxy().getViewShower().showWaitlistFormView(getPresenterEventBus(), waitlist);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showWaitlistQuickOptionsView(VWaitlist waitlist) {
		getProxy().getViewShower().showWaitlistQuickOptionsView(getPresenterEventBus(), waitlist);
	}
	
}
