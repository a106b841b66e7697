/*
 * Builds the window for searching persons: a bordered filter row for a VOsebe bean with a
 * "priimek" text field and a "prijavljeni" checkbox, the search buttons, and a lazy person table.
 * The presenter calls init first, which binds the filter form and only then lays out components
 * taken from the field creator. addPersonTable creates the table's own view and presenter pair and
 * appends the table to the window. Methods that reach the table need addPersonTable to have run
 * first, and the filter methods need init.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PersonSearchViewImpl extends BaseViewWindowImpl implements PersonSearchView {
	
	/**
	 * Passed to PersonTablePresenter as numOfRecordsToShow, which forwards it to the table view's
	 * initView.
	 */
	private static final int PERSON_TABLE_RECORDS_TO_SHOW = 8;
	
	private BeanFieldGroup<VOsebe> personFilterForm;
	private FieldCreator<VOsebe> personFilterFieldCreator;
	/**
	 * Held as a plain Component and cast to CustomCheckBox by the setters and by
	 * clearAllFormFields, so the field creator must build a CustomCheckBox for "prijavljeni".
	 */
	private Component registeredField;
	/**
	 * Stays null until addPersonTable runs.
	 */
	private PersonTableViewImpl personTableViewImpl;
	
	public PersonSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);		
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * The order matters because initLayout asks personFilterFieldCreator for components, and that
	 * creator only exists once initFormsAndFieldCreators has run.
	 */
	@Override
	public void init(VOsebe personFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(personFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VOsebe personFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The same personFilterData instance is bound to the form and handed to the field creator.
		personFilterForm = getProxy().getWebUtilityManager().createFormForBean(VOsebe.class, personFilterData);
		personFilterFieldCreator = new FieldCreator<VOsebe>(VOsebe.class, personFilterForm, dataSourceMap, getPresenterEventBus(), 
				personFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		
		// The bordered box is added to the window layout first, so the search buttons and any
		// table added later appear below it.
		getLayout().addComponent(content);
		
		Component lastNameField = personFilterFieldCreator.createComponentByPropertyID("priimek");
		registeredField = personFilterFieldCreator.createComponentByPropertyID("prijavljeni");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(lastNameField, registeredField);
		// Without this the checkbox would keep the default top-left position in the row; this
		// moves it to the bottom edge.
		filtersLayout.setComponentAlignment(registeredField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	/**
	 * The new EventBus is private to the table pair; the presenter also gets this view's presenter
	 * bus as its global bus, so it can reach this window's presenter.
	 */
	@Override
	public PersonTablePresenter addPersonTable(ProxyData proxyData, VOsebe personFilterData) {
		EventBus localEventBus = new EventBus();
		personTableViewImpl = new PersonTableViewImpl(localEventBus, getProxy());
		PersonTablePresenter personTablePresenter = new PersonTablePresenter(getPresenterEventBus(), localEventBus, proxyData, personTableViewImpl, 
				personFilterData, PERSON_TABLE_RECORDS_TO_SHOW);
		
		// The table is appended after the search buttons because init has already filled the
		// layout.
		getLayout().addComponent(personTableViewImpl.getLazyCustomTable());
		return personTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// The text field is reached through the form by property id, but the checkbox is reset
		// through its kept reference and CustomCheckBox's own setter.
		personFilterForm.getField("priimek").setValue(null);
		((CustomCheckBox) registeredField).setComponentValue(false);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public PersonTableViewImpl getPersonTableView() {
		return personTableViewImpl;
	}

	@Override
	public void setRegisteredFieldCaption(String caption) {
		((CustomCheckBox) registeredField).setLabelValue(caption);
	}

	@Override
	public void setRegisteredFieldValue(boolean value) {
		((CustomCheckBox) registeredField).setComponentValue(value);
	}

	@Override
	public void deselectPerson() {
		// Needs addPersonTable to have run; otherwise personTableViewImpl is null.
		personTableViewImpl.getLazyCustomTable().getCustomTable().select(null);
	}

	@Override
	public void focusByPropertyId(String id) {
		// The id must be a property bound in personFilterForm, such as "priimek".
		personFilterForm.getField(id).focus();
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// The event goes to the presenter bus after the given delay, so the presenter's
		// subscribers receive it later, not during this call.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	@Override
	public void setLastName(String lastName) {
		((TextField) personFilterForm.getField("priimek")).setValue(lastName);
	}

	@Override
	public void selectPerson(Long personId) {
		// Selects the row whose item id is personId; like deselectPerson, it needs the table to
		// exist.
		personTableViewImpl.getLazyCustomTable().getCustomTable().select(personId);
	}
}
