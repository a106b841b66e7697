/*
 * Window for searching registrations: a bordered filter row with a person name field and links to
 * search for or clear the person, then the search/clear buttons, then the lazy registration table.
 * The presenter calls init first, which builds the form and layout, and addRegistrationTable after
 * it, so the table lands below the buttons. setPersonNameFieldValue reads from the form that init
 * creates, so it fails before init. The table view gets its own new event bus, while its presenter
 * also receives this window's presenter bus.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class RegistrationSearchViewImpl extends BaseViewWindowImpl implements RegistrationSearchView {

	private BeanFieldGroup<VPrijave> regFilterForm;
	private FieldCreator<VPrijave> regFilterFieldCreator;
	
	private RegistrationTableViewImpl regTableViewImpl;
	
	public RegistrationSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String eventCaption) {
		setCaption(eventCaption);
	}
	
	@Override
	public void init(VPrijave regFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(regFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPrijave regFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built over the filter bean the presenter passed in, so the presenter and the
		// form work on the same instance.
		regFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPrijave.class, regFilterData);
		// dataSourceMap comes from the presenter; in the shown presenter it is empty.
		regFilterFieldCreator = new FieldCreator<>(VPrijave.class, regFilterForm, dataSourceMap, 
				getPresenterEventBus(), regFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		
		// The name field is made through the disabled-component factory for property imeOsebe, and
		// its value is set through setPersonNameFieldValue.
		Component personNameField = regFilterFieldCreator.createDisabledComponentByPropertyID("imeOsebe");
		personNameField.setCaption(getProxy().getTranslation("GUEST_NS"));
		// The width is fixed in points so the filter row keeps its size no matter what name is
		// shown.
		personNameField.setWidth(130, Sizeable.Unit.POINTS);
		filtersLayout.addComponent(personNameField);
		// The event's id is SEARCH_PERSON_ID, which the presenter stores as its sender, so a
		// person picked later is written into the filter.
		SearchButton personNameSearchButton = getProxy().getWebUtilityManager().
				createSearchButtonLink(getPresenterEventBus(), new GuestBookEvents.ShowPersonManagerViewEvent().setId(RegistrationSearchPresenter.SEARCH_PERSON_ID));
		filtersLayout.addComponent(personNameSearchButton);
		filtersLayout.setComponentAlignment(personNameSearchButton, Alignment.BOTTOM_LEFT);
		// The clear link sends a ClearPersonEvent, which makes the presenter drop the person id
		// and refresh.
		DeleteButton personNameDeleteButton = getProxy().getWebUtilityManager().
				createDeleteButtonLink(getPresenterEventBus(), new GuestBookEvents.ClearPersonEvent().setId(RegistrationSearchPresenter.SEARCH_PERSON_ID));
		filtersLayout.addComponent(personNameDeleteButton);
		// Bottom alignment lines the links up with the field's input rather than with its caption.
		filtersLayout.setComponentAlignment(personNameDeleteButton, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		// The search/clear buttons go into the window layout itself, outside the bordered filter
		// content.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public RegistrationTablePresenter addRegistrationTable(ProxyData proxyData, VPrijave regFilterData) {
		// Each call makes a new local bus for this table view and replaces regTableViewImpl.
		EventBus localEventBus = new EventBus();
		regTableViewImpl = new RegistrationTableViewImpl(localEventBus, getProxy());
		// The table presenter gets the window's presenter bus, the table's local bus, the shared
		// filter bean and the default row count from Config.
		RegistrationTablePresenter regTablePresenter = new RegistrationTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, regTableViewImpl, regFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// The table is appended to the window layout, so it appears after anything init added
		// before it.
		getLayout().addComponent(regTableViewImpl.getLazyCustomTable());
		return regTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// The person name is the only filter field, so clearing it clears the form.
		setPersonNameFieldValue("");
	}
	
	/**
	 * Empty: the presenter calls this after starting the table search, and nothing further is
	 * needed here.
	 */
	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void showPersonManagerView(VOsebe personFilterData) {
		getProxy().getViewShower().showPersonManagerView(getPresenterEventBus(), true, personFilterData);
	}
	
	/**
	 * The imeOsebe field is cast to AbstractTextField to set its value; another field type would
	 * throw ClassCastException.
	 */
	@Override
	public void setPersonNameFieldValue(String value) {
		((AbstractTextField)regFilterForm.getField("imeOsebe")).setValue(value);
	}
	
	@Override
	public RegistrationTableViewImpl getRegistrationTableView() {
		return regTableViewImpl;
	}
	
}
