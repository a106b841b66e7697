/*
 * Builds the contact search window in Vaadin. init binds the filter bean to a BeanFieldGroup and
 * lays out one row of filter fields, followed by the search buttons. addContractContactTable is
 * called separately, after init. It creates the table view and its presenter and appends the table
 * below the buttons. The field accessors look fields up by property id on the bound form, so they
 * depend on init having run.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VContractContact;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ContractContactSearchViewImpl extends BaseViewWindowImpl implements ContractContactSearchView {

	/**
	 * Null until init runs; every field accessor reads from it.
	 */
	private BeanFieldGroup<VContractContact> contractContactFilterDataForm;
	private FieldCreator<VContractContact> contractContactFilterDataFieldCreator;
	/**
	 * Null until addContractContactTable runs, which is why getContractContactTableView returns
	 * null before that.
	 */
	private ContractContactTableViewImpl contractContactTableViewImpl;
	
	public ContractContactSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VContractContact contractContactFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(contractContactFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VContractContact contractContactFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the form to the presenter's own filter bean, the same instance the table presenter
		// later queries.
		contractContactFilterDataForm = getProxy().getWebUtilityManager()
				.createFormForBean(VContractContact.class, contractContactFilterData);
		contractContactFilterDataFieldCreator = new FieldCreator<>(VContractContact.class, contractContactFilterDataForm, dataSourceMap,
				getPresenterEventBus(), contractContactFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		Component idTypeField = contractContactFilterDataFieldCreator.createComponentByPropertyID("idType");
		Component firstNameField = contractContactFilterDataFieldCreator.createComponentByPropertyID("firstName");
		Component lastNameField = contractContactFilterDataFieldCreator.createComponentByPropertyID("lastName");
		Component activeField = contractContactFilterDataFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		// Type, first name, last name and active sit side by side in a single row.
		firstRowFilterLayout.addComponents(idTypeField, firstNameField, lastNameField, activeField);
		content.addComponent(firstRowFilterLayout);
		// Active is aligned to the bottom of the row, which lines it up with the other fields.
		firstRowFilterLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Added straight to the window layout after the bordered content. The table added later
		// therefore appears below these buttons.
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public ContractContactTablePresenter addContractContactTable(ProxyData proxyData, VContractContact contractContactFilterData) {
		// The table gets a bus of its own for its presenter bus. This view's presenter bus is
		// passed as the table presenter's global bus, so outward events can reach the search
		// presenter.
		EventBus localEventBus = new EventBus();
		contractContactTableViewImpl = new ContractContactTableViewImpl(localEventBus, getProxy());
		ContractContactTablePresenter tablePresenter = new ContractContactTablePresenter(getPresenterEventBus(), localEventBus, proxyData, contractContactTableViewImpl,
				contractContactFilterData);
		getLayout().addComponent(contractContactTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public ContractContactTableViewImpl getContractContactTableView() {
		return contractContactTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
		//Empty implementation
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// FieldGroup.getField returns null for an id that is not bound, so an unknown id fails
		// here with a NullPointerException.
		contractContactFilterDataForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		contractContactFilterDataForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setComboboxFieldValueById(String id, Object value) {
		((BasicComboBox<?>) contractContactFilterDataForm.getField(id)).selectValueById(value);
	}
	
	@Override
	public void setTextFieldValueById(String id, String value) {
		((AbstractTextField) contractContactFilterDataForm.getField(id)).setValue(value);
	}

	
}
