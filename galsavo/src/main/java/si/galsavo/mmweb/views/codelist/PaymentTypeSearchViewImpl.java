/*
 * Search window for payment types. The layout stacks a filter grid with the "opis" and "active"
 * fields, then the shared search buttons, then the lazy results table. The table comes last
 * because addPaymentTypeTable appends it after init has built the rest. The form is bound to the
 * caller's VNncard bean, so edits land in the same object the table presenter filters with.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PaymentTypeSearchViewImpl extends BaseViewWindowImpl implements PaymentTypeSearchView {
	
	/**
	 * Bound to the presenter's filter bean rather than a copy, so field edits are seen by the
	 * table query without any extra step.
	 */
	private BeanFieldGroup<VNncard> nncardFilterForm;
	private FieldCreator<VNncard> nncardFilterFieldCreator;

	private PaymentTypeTableViewImpl paymentTypeTableViewImpl;

	public PaymentTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNncard nncardFilterData, Map<String, ListDataSource<?>> dataSourceMap) { 
		initFormsAndFieldCreators(nncardFilterData, dataSourceMap);
		// Forms and field creators must exist before initLayout, which asks the field creator for
		// components.
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VNncard nncardFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nncardFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNncard.class, nncardFilterData);
		nncardFilterFieldCreator = new FieldCreator<>(VNncard.class, nncardFilterForm, dataSourceMap, getPresenterEventBus(), 
				nncardFilterData, getProxy().getFieldCreatorProxyData()); 
	}

	private void initLayout() {
		// Four columns by one row; only the first two columns are filled.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		Component opisField = nncardFilterFieldCreator.createComponentByPropertyID("opis");
		Component activeField = nncardFilterFieldCreator.createComponentByPropertyID("active");

		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		// Lines the active field up with the bottom of the row next to the description field.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public PaymentTypeTablePresenter addPaymentTypeTable(ProxyData proxyData, VNncard nncardFilterData) {
		// The table gets its own local bus for its internal events. This window's presenter bus is
		// passed as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		paymentTypeTableViewImpl = new PaymentTypeTableViewImpl(localEventBus, getProxy());
		PaymentTypeTablePresenter tablePresenter = new PaymentTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				paymentTypeTableViewImpl, nncardFilterData);
		// Appended after the filters and search buttons, so the table sits at the bottom of the
		// window.
		getLayout().addComponent(paymentTypeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the description is reset; the active filter keeps its value, YES by default.
		nncardFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	public PaymentTypeTableViewImpl getPaymentTypeTableView() {
		return paymentTypeTableViewImpl;
	}
}
