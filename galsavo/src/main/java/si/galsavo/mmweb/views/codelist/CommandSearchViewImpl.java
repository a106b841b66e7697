/*
 * Vaadin window for the Command search. It builds a bordered filter box with name and active
 * fields, bound to the filter bean through a BeanFieldGroup, and places the shared search buttons
 * under it. It also creates the results table with its own presenter on a private event bus.
 * Because the presenter calls init before addCommandTable, the layout order is filter box,
 * buttons, then table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Command;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CommandSearchViewImpl extends BaseViewWindowImpl implements CommandSearchView {

	/**
	 * Created in init; clearAllFormFields reads it, so it must not be called before init.
	 */
	private BeanFieldGroup<Command> commandFilterForm;
	private FieldCreator<Command> commandFieldCreator;
	private CommandTableViewImpl commandTableViewImpl;
	
	public CommandSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Command commandFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout asks the creator for components.
		initFormsAndFieldCreators(commandFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Command commandFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		commandFilterForm = getProxy().getWebUtilityManager().createFormForBean(Command.class, commandFilterData);
		// The creator receives the presenter bus, so field-level events reach the search
		// presenter.
		commandFieldCreator = new FieldCreator<>(Command.class, commandFilterForm, dataSourceMap, getPresenterEventBus(), 
				commandFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component nameField = commandFieldCreator.createComponentByPropertyID("name");
		Component activeField = commandFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nameField, activeField);
		// Aligns the active field to the bottom so it lines up with the name field.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		// The buttons post their clicks to the presenter bus, where CommandSearchPresenter handles
		// ButtonSearchClickedEvent and ButtonClearClickedEvent.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
        getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public CommandTablePresenter addCommandTable(ProxyData proxyData, Command commandFilterData) {
		// Each call creates a fresh bus private to this table and its view.
		EventBus localEventBus = new EventBus();
		commandTableViewImpl = new CommandTableViewImpl(localEventBus, getProxy());
		// The table presenter's global bus is this window's presenter bus, and its own presenter
		// bus is the private one. Table events can therefore reach the search presenter without
		// touching the application-wide bus.
		CommandTablePresenter tablePresenter = new CommandTablePresenter(getPresenterEventBus(), localEventBus, proxyData, commandTableViewImpl, commandFilterData);
		getLayout().addComponent(commandTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public CommandTableViewImpl getCommandTableView() {
		return commandTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the name field is reset; the active field keeps its value.
		commandFilterForm.getField("name").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//nothing
	}
}
