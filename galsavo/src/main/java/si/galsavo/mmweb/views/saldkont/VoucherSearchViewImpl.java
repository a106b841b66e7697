/*
 * Builds the voucher search window: a bordered row of seven filter fields bound to the filter
 * bean, the search buttons under it, and, once the presenter calls addVoucherTable, the lazy
 * voucher table at the bottom. init must run before the field helpers, which look fields up by
 * property id in the bound form, so the ids must be among those created in initLayout. Search,
 * clear and filter changes reach the presenter only through the presenter event bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class VoucherSearchViewImpl extends BaseViewWindowImpl implements VoucherSearchView {

	private BeanFieldGroup<VVoucher> voucherFilterForm;
	private FieldCreator<VVoucher> voucherFilterFieldCreator;
	/**
	 * Stays null until addVoucherTable runs.
	 */
	private VoucherTableViewImpl voucherTableViewImpl;
	
	public VoucherSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 820);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void init(VVoucher voucherFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(voucherFilterData, dataSourceMap);
		initLayout();
	}	
	
	private void initFormsAndFieldCreators(VVoucher voucherFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		voucherFilterForm = getProxy().getWebUtilityManager().createFormForBean(VVoucher.class, voucherFilterData);
		// dataSourceMap supplies the option lists for fields such as nnlocationId and idType.
		voucherFilterFieldCreator = new FieldCreator<>(VVoucher.class, voucherFilterForm, dataSourceMap, getPresenterEventBus(), voucherFilterData,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		Component nnlocationIdField = voucherFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idTypeField = voucherFilterFieldCreator.createComponentByPropertyID("idType");
		Component expiryDateFromField = voucherFilterFieldCreator.createComponentByPropertyID("expiryDateFrom");
		Component ownerField = voucherFilterFieldCreator.createComponentByPropertyID("owner");
		Component uniqueNumberField = voucherFilterFieldCreator.createComponentByPropertyID("uniqueNumber");
		Component filterOnlyOpenField = voucherFilterFieldCreator.createComponentByPropertyID("filterOnlyOpen");
		Component activeField = voucherFilterFieldCreator.createComponentByPropertyID("active");
		// filterOnlyOpen is the one filter field left out of the common width.
		getProxy().getWebUtilityManager().setWidthToComponents(100, nnlocationIdField, idTypeField, expiryDateFromField, ownerField, uniqueNumberField, activeField);
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, idTypeField, expiryDateFromField, ownerField, uniqueNumberField, filterOnlyOpenField, activeField);
		// Bottom alignment lines these two fields up with the input boxes of the captioned fields
		// beside them.
		filtersLayout.setComponentAlignment(filterOnlyOpenField, Alignment.BOTTOM_LEFT);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Added after the bordered content so the buttons sit below the filters; the table that
		// addVoucherTable adds later goes under them.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public VoucherTablePresenter addVoucherTable(ProxyData proxyData, VVoucher voucherFilterData) {
		// Each table gets a fresh bus as its own presenter bus, while this window's presenter bus
		// is passed as its outer bus.
		EventBus localEventBus = new EventBus();
		voucherTableViewImpl = new VoucherTableViewImpl(localEventBus, getProxy());
		VoucherTablePresenter voucherTablePresenter = new VoucherTablePresenter(getPresenterEventBus(), localEventBus, proxyData, voucherTableViewImpl, voucherFilterData);
		getLayout().addComponent(voucherTableViewImpl.getLazyCustomTable());
		return voucherTablePresenter;
	}
	
	public VoucherTableViewImpl getVoucherTableView() {
		return voucherTableViewImpl;
	}

	/**
	 * Empty here, though the search presenter calls it after every search.
	 */
	@Override
	public void showResultsOnSearch() {}

	@Override
	public void clearFieldValueById(String id) {
		// Setting null empties the field and its bound value.
		voucherFilterForm.getField(id).setValue(null);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		voucherFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		voucherFilterForm.getField(id).setVisible(visible);
	}
	
	
}
