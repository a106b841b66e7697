/*
 * Vaadin window holding the voucher type filter fields, the search and clear buttons, and a lazily
 * paged results table. init binds the filter bean to a form and lays out the fields. The presenter
 * calls addVoucherTypeTable afterwards, so the table is added below the buttons.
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
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class VoucherTypeSearchViewImpl extends BaseViewWindowImpl implements VoucherTypeSearchView {

	private BeanFieldGroup<VoucherType> voucherTypeFilterForm;
	private FieldCreator<VoucherType> voucherTypeFilterFieldCreator;

	private VoucherTypeTableViewImpl voucherTypeTableViewImpl;

	public VoucherTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VoucherType voucherTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(voucherTypeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VoucherType voucherTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		voucherTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VoucherType.class, voucherTypeFilterData);
		// Builds fields bound to the form just created; dataSourceMap may be null, as the search
		// presenter passes it.
		voucherTypeFilterFieldCreator = new FieldCreator<>(VoucherType.class, voucherTypeFilterForm, dataSourceMap, getPresenterEventBus(), voucherTypeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		Component descriptionField = voucherTypeFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = voucherTypeFilterFieldCreator.createComponentByPropertyID("active");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);

		content.addComponent(filtersLayout);
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons go into the window layout below the bordered filter box, not inside
		// it.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public VoucherTypeTablePresenter addVoucherTypeTable(ProxyData proxy, VoucherType voucherTypeFilterData) {
		// The table gets a new bus of its own as its presenter bus, while this window's presenter
		// bus becomes its global bus, so events the table presenter posts globally reach this
		// window's presenters.
		EventBus localEventBus = new EventBus();
		voucherTypeTableViewImpl = new VoucherTypeTableViewImpl(localEventBus, getProxy());
		VoucherTypeTablePresenter tablePresenter = new VoucherTypeTablePresenter(getPresenterEventBus(), localEventBus,
				proxy, voucherTypeTableViewImpl, voucherTypeFilterData);
		getLayout().addComponent(voucherTypeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void showResultsOnSearch() {
		return;
	}

	@Override
	public void clearFieldValueById(String id) {
		// The id must name a field created in initLayout, description or active.
		voucherTypeFilterForm.getField(id).setValue(null);
	}

	/**
	 * Null until addVoucherTypeTable has run.
	 */
	public VoucherTypeTableViewImpl getVoucherTypeTableView() {
		return voucherTypeTableViewImpl;
	}
}
