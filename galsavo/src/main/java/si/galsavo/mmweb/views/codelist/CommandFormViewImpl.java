/*
 * Vaadin window that binds a Command to a form and lays out its fields. init must run first: it
 * creates the bean field group and the field creator, then builds a two-column grid with name and
 * timer on the first row, the command text spanning both columns on the second, and the test
 * button beside the active flag on the third, followed by the common buttons row. Warnings and
 * errors go through the proxy's window manager tied to the presenter bus; plain notifications go
 * through it without a bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Command;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CommandEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CommandFormViewImpl extends BaseViewWindowImpl implements CommandFormView {

	private BeanFieldGroup<Command> commandForm;
	private FieldCreator<Command> commandFieldCreator;
	
	public CommandFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Command command, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(command, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Command command, Map<String, ListDataSource<?>> dataSourceMap) {
		commandForm = getProxy().getWebUtilityManager().createFormForBean(Command.class, command);
		commandFieldCreator = new FieldCreator<>(Command.class, commandForm, dataSourceMap, 
				getPresenterEventBus(), command, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(
				2, 3, getProxy().getStyleGenerator());
		
		// Each property id must exist on Command; idTimerData is filled from the presenter's data
		// source map under the same key.
		Component codeField = commandFieldCreator.createComponentByPropertyID("name");
		Component idTimerDataField = commandFieldCreator.createComponentByPropertyID("idTimerData");
		Component commandField = commandFieldCreator.createComponentByPropertyID("command");
		// Enlarged so longer command lines fit; it spans both grid columns below.
		commandField.setWidth(260, Sizeable.Unit.POINTS);
		commandField.setHeight(100, Sizeable.Unit.POINTS);
		
		Component activeField = commandFieldCreator.createComponentByPropertyID("active");
		ControlButton testCommandButton = new ControlButton(getPresenterEventBus(), 
				getProxy().getTranslation("TEST_NS"), new CommandEvents.TestCommandEvent());
		testCommandButton.setWidth(130, Sizeable.Unit.POINTS);
		
		int row = 0;
		contentGrid.addComponent(codeField, 0, row);
		contentGrid.addComponent(idTimerDataField, 1, row);
		row++;
		// Columns 0 to 1 on the same row, so the command field uses the full width.
		contentGrid.addComponent(commandField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(testCommandButton, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		// Bottom alignment lines the active field up with the test button in the same row.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// The grid goes first, with the shared buttons row placed under it.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setFieldInputRequiredById(String id) {
		// Requires init to have bound the form; the id must be a bound property such as name or
		// command.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(commandForm.getField(id));
	}
}
