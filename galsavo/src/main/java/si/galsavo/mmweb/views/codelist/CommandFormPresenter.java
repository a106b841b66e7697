/*
 * Backs the window for inserting or editing one Command. It sets a caption from the insert flag,
 * defaults the active flag on insert, binds the command to the view with a timer choice list and
 * marks name and command as required. Confirm checks and saves the command through the command
 * service, then notifies, closes the window and posts a success event on the global bus; a
 * CheckException instead shows a warning and keeps the window open. Cancel closes without saving.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Command;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CommandEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class CommandFormPresenter extends BasePresenter {
	
	private CommandFormView view;
	private Command command;
	private boolean insertOperation;
	
	public CommandFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CommandFormView view, Command command) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.command = command;
		this.insertOperation = command.isInsertOperation();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(command, getDataSourceMap());
		setRequiredFields();
	}

	/**
	 * Example: an insert gives the translation of COMMAND_NS, then " - ", then the translation of
	 * INSERT_V.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("COMMAND_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Runs before view.init so the bound form already shows YES for a blank active flag; edits
	 * keep their stored value.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (StringUtils.isBlank(command.getActive())) {
			command.setActive(YesNoKey.YES.engVal());
		}
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key matches the idTimerData property, so that field offers the active user-created
		// timers of type COMMAND_EXECUTE.
		dataSourceMap.put("idTimerData", new ListDataSource<>(getProxy().getEjbProxy().getTimerData().
				getActiveUserCreatedTimerDataByIdType(TimerData.TimerIdType.COMMAND_EXECUTE), TimerData.class));
		return dataSourceMap;
	}
	
	/**
	 * Called after view.init, because the fields exist only once the form is bound.
	 */
	private void setRequiredFields() {
		view.setFieldInputRequiredById("name");
		view.setFieldInputRequiredById("command");
	}
	
	@Subscribe
	public void handleEvent(CommandEvents.TestCommandEvent event) {
		// Blank command text does nothing; otherwise the process is started but not waited on, and
		// only a failure to start it reaches the user.
		if (StringUtils.isBlank(command.getCommand())) {
			return;
		}
		try {
			Runtime.getRuntime().exec(command.getCommand());
		} catch (IOException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateCommand();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateCommand() throws CheckException {
		if (insertOperation) {
			// Clearing the id on insert makes the save create a new row even if the bean carries
			// an id.
			command.setIdCommand(null);
		}
		getEjbProxy().getCommand().checkAndInsertOrUpdateCommand(getMarinaProxy(), command);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted after closing; CommandManagerPresenter handles this event type by re-running its
		// table search.
		getGlobalEventBus().post(new CommandEvents.CommandWriteToDBSuccessEvent().setEntity(command));
	}
}
