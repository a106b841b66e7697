/*
 * Extends the waitlist-type search window with insert and edit buttons and lets the presenter
 * switch them on or off, close the window, or open the form for one waitlist type. initView
 * reaches the table through getWaitlistTypeTableView, so it only works after addWaitlistTypeTable
 * has created the table. The enable setters in turn rely on initView having created the buttons.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WaitlistEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WaitlistTypeManagerViewImpl extends WaitlistTypeSearchViewImpl implements WaitlistTypeManagerView {

	private InsertButton insertWaitlistTypeButton;
	private EditButton editWaitlistTypeButton;

	public WaitlistTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets the presenter bus, the proxy locale and its own new event instance, so
		// insert and edit are reported as separate events.
		insertWaitlistTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WaitlistEvents.InsertWaitlistTypeEvent());
		editWaitlistTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WaitlistEvents.EditWaitlistTypeEvent());
		buttonsLayout.addComponents(new Component[]{insertWaitlistTypeButton, editWaitlistTypeButton});
		// The buttons go into the table's page-navigation bar, ahead of the navigation controls,
		// instead of into the window layout.
		getWaitlistTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertWaitlistTypeButtonEnabled(boolean enabled) {
		insertWaitlistTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditWaitlistTypeButtonEnabled(boolean enabled) {
		editWaitlistTypeButton.setEnabled(enabled);
	}

	@Override
	public void showWaitlistTypeFormView(WaitlistType waitlistType) {
		getProxy().getViewShower().showWaitlistTypeFormView(getPresenterEventBus(), waitlistType);
	}

}
