/*
 * Builds the owner type search window: a filter form bound to a VNnvrskup filter bean, three
 * filter fields on one row, and search buttons that post to the presenter bus. A lazy result table
 * can then be added below them. init must run before clearAllFormFields, because the form is only
 * created there. Components are appended to the layout in call order, so the table added by
 * addOwnerTypeTable lands below the filter area and the buttons.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerTypeSearchViewImpl extends BaseViewWindowImpl implements OwnerTypeSearchView {

	private BeanFieldGroup<VNnvrskup> ownerTypeFilterForm;
	private FieldCreator<VNnvrskup> ownerTypeFilterFieldCreator;
	/**
	 * Set only by addOwnerTypeTable, so getOwnerTypeTableView returns null until that call.
	 */
	private OwnerTypeTableViewImpl ownerTypeTableViewImpl;
	
	public OwnerTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNnvrskup ownerTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist first, because initLayout asks the field creator
		// for each component.
		initFormsAndFieldCreators(ownerTypeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNnvrskup ownerTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		ownerTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNnvrskup.class, ownerTypeFilterData);
		ownerTypeFilterFieldCreator = new FieldCreator<VNnvrskup>(VNnvrskup.class, ownerTypeFilterForm, dataSourceMap, getPresenterEventBus(), ownerTypeFilterData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = new GridLayout(3, 1);
		contentGrid.setSpacing(true);
		
		Component opisField = ownerTypeFilterFieldCreator.createComponentByPropertyID("opis");
		Component vrstaField = ownerTypeFilterFieldCreator.createComponentByPropertyID("vrsta");
		Component activeField = ownerTypeFilterFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(vrstaField, 1, row);
		contentGrid.addComponent(activeField, 2, row);
		// Puts the active field at the bottom of its cell so it lines up with the two fields
		// beside it.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, 
				true, getProxy().getStyleGenerator()));
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public OwnerTypeTablePresenter addOwnerTypeTable(ProxyData proxyData, VNnvrskup ownerTypeFilterData) {
		// Each table gets its own bus, so the table view's events reach only its presenter, while
		// the window's bus is handed over as that presenter's global bus.
		EventBus localEventBus = new EventBus();
		ownerTypeTableViewImpl = new OwnerTypeTableViewImpl(localEventBus, getProxy());
		OwnerTypeTablePresenter ownerTypeTablePresenter = new OwnerTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				ownerTypeTableViewImpl, ownerTypeFilterData);
		getLayout().addComponent(ownerTypeTableViewImpl.getLazyCustomTable());
		return ownerTypeTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {
		//not needed
	}
	
	@Override
	public void clearAllFormFields() {
		// Only opis and vrsta are reset; the active filter keeps whatever value it had.
		ownerTypeFilterForm.getField("opis").setValue(null);
		ownerTypeFilterForm.getField("vrsta").setValue(null);
	}
	
	public OwnerTypeTableViewImpl getOwnerTypeTableView() {
		return ownerTypeTableViewImpl;
	}

}
