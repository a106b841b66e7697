/*
 * Adds insert and edit buttons to the lift search window and opens the lift form through the view
 * shower.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.LiftEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class LiftManagerViewImpl extends LiftSearchViewImpl implements LiftManagerView {

	private InsertButton insertLiftButton;
	private EditButton editLiftButton;
	
	public LiftManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * Each button carries a fixed event instance for the presenter event bus. The buttons go into
	 * the lift table's page navigation bar, ahead of its navigation controls, so this method needs
	 * the table view that addLiftTable created.
	 */
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertLiftButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new LiftEvents.InsertLiftEvent());
		editLiftButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new LiftEvents.EditLiftEvent());
		buttonsLayout.addComponents(new Component[] {insertLiftButton, editLiftButton});
		getLiftTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertLiftButtonEnabled(boolean enabled) {
		insertLiftButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditLiftButtonEnabled(boolean enabled) {
		editLiftButton.setEnabled(enabled);
	}
	
	/**
	 * Passes the presenter event bus with the entity, which is either new (insert) or reloaded
	 * (edit).
	 */
	@Override
	public void showLiftFormView(Nndvigal nndvigal) {
		getProxy().getViewShower().showLiftFormView(getPresenterEventBus(), nndvigal);
	}
}
