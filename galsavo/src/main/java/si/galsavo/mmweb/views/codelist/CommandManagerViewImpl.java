/*
 * Command search window with insert and edit buttons, each given the presenter bus and its command
 * event; command forms open through the proxy's view shower.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Command;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CommandEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class CommandManagerViewImpl extends CommandSearchViewImpl implements CommandManagerView {

	private InsertButton insertCommandButton;
	private EditButton editCommandButton;
	
	public CommandManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * The buttons are created here, so both setEnabled methods need initView to have run first.
	 */
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertCommandButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new CommandEvents.InsertCommandEvent());
		editCommandButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CommandEvents.EditCommandEvent());
		buttonsLayout.addComponents(new Component[]{insertCommandButton, editCommandButton});
		// The buttons sit before the page navigation of the table that the search view supplies.
		getCommandTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertCommandButtonEnabled(boolean enabled) {
		insertCommandButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditCommandButtonEnabled(boolean enabled) {
		editCommandButton.setEnabled(enabled);
	}
	
	@Override
	public void showCommandFormView(Command command) {
		// The form window shares this view's presenter bus.
		getProxy().getViewShower().showCommandFormView(getPresenterEventBus(), command);
	}
}
