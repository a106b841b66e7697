/*
 * Builds a contact search window. init creates a filter form over the given Contact bean and lays
 * out a bordered row of filter fields, then the search buttons. addContactTable adds a paged table
 * with its own presenter, so calling it after init places the table below the buttons. Later calls
 * fetch filter fields from the form by property id, which means init must run before clearing or
 * changing the location field.
 */
package si.galsavo.mmweb.views.contact;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ContactCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window with filter fields, search buttons and a paged contact table.
 */
public class ContactSearchViewImpl extends BaseViewWindowImpl implements ContactSearchView {
	
	/**
	 * Holds the filter fields that the clear and location setters fetch with getField, so it stays
	 * null until init has run.
	 */
	private BeanFieldGroup<Contact> contactFilterForm;
	private FieldCreator<Contact> contactFilterFieldCreator;
	
	private ContactTableViewImpl contactTableViewImpl;

	public ContactSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(Contact contactFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(contactFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Contact contactFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator gets this form, the data sources and the same filter bean, and
		// initLayout asks it for components by property id.
		contactFilterForm = getProxy().getWebUtilityManager().createFormForBean(Contact.class, contactFilterData);
		contactFilterFieldCreator = new FieldCreator<>(Contact.class, contactFilterForm, dataSourceMap, getPresenterEventBus(), contactFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered box is added first so the filters appear above the search buttons and
		// table.
		getLayout().addComponent(content);
		
		// Each property id here is also the key that the later getField calls use for clearing and
		// for the location setters.
		Component nnlocationIdField = contactFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nameField = contactFilterFieldCreator.createComponentByPropertyID("name");
		Component contactGroupField = contactFilterFieldCreator.createComponentByPropertyID("contactGroup");
		Component actField = contactFilterFieldCreator.createComponentByPropertyID("act");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, nameField, contactGroupField, actField);
		// Keeps the checkbox level with the captioned fields beside it.
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public ContactTablePresenter addContactTable(ProxyData proxyData, Contact contactFilterData) {
		// The table gets its own bus, so its internal events stay apart from this window's
		// presenter bus.
		EventBus localEventBus = new EventBus();
    	contactTableViewImpl = new ContactTableViewImpl(localEventBus, getProxy());
		// The table presenter gets the window's presenter bus and the table's own bus, plus the
		// default row count from Config.
		ContactTablePresenter contactTablePresenter = new ContactTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, contactTableViewImpl, contactFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Set after the presenter is created, because initView in the presenter constructor builds
		// the table.
		contactTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ContactCellStyleGenerator());
		// Added after whatever init placed in the layout, so it comes last in the window.
		getLayout().addComponent(contactTableViewImpl.getLazyCustomTable());
		return contactTablePresenter;
    }

	@Override
	public void clearAllFormFields() {
		// Location is left alone, so clearing keeps the user within the same location filter.
		contactFilterForm.getField("name").setValue(null);
		contactFilterForm.getField("contactGroup").setValue(null);
		contactFilterForm.getField("act").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	/**
	 * Returns null until addContactTable has run.
	 */
	public ContactTableViewImpl getContactTableView() {
    	return contactTableViewImpl;
    }
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Disabling keeps the location field shown but locked, while the visibility setter below
		// hides it, so the two can be combined independently.
		contactFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		contactFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
