/*
 * Extends the command search presenter with insert and edit. A table selection stores the chosen
 * command, enables the edit button and opens its form; insert opens the form on a new Command; a
 * successful save re-runs the table search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Command;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CommandEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CommandManagerPresenter extends CommandSearchPresenter {
	
	private CommandManagerView view;
	private Command selectedCommand;
	
	public CommandManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CommandManagerView view, Command commandFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, commandFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertCommandButtonEnabled(true);
		view.setEditCommandButtonEnabled(Objects.nonNull(selectedCommand));
	}
	
	@Subscribe
	public void handleEvent(CommandEvents.InsertCommandEvent event) {
		view.showCommandFormView(new Command());
	}
    
	@Subscribe
	public void handleEvent(CommandEvents.EditCommandEvent event) {
		showCommandFormViewFromSelectedObject();
	}

	private void showCommandFormViewFromSelectedObject() {
		// Reloads the command by id instead of using the table bean, so the form edits the stored
		// state; needs selectedCommand set, which the edit button's enabled state follows.
		Command command = getEjbProxy().getUtils().findEntity(Command.class, selectedCommand.getIdCommand());
		view.showCommandFormView(command);
	}
	
	@Subscribe
	public void handleEvent(CommandEvents.CommandWriteToDBSuccessEvent event) {
		// Refreshes the table so it shows the saved data.
		getCommandTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A bean of another class or a cleared selection sets selectedCommand to null and disables
		// edit.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Command.class)) {
			selectedCommand = (Command) event.getSelectedBean();
		} else {
			selectedCommand = null;
		}
		doActionOnCommandSelection();
	}
	
	private void doActionOnCommandSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedCommand)) {
			showCommandFormViewFromSelectedObject();
		}
	}
}
