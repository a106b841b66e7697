/*
 * Builds the owner search window for loyalty filtering: a bordered box of filter fields bound to a
 * VKupci filter bean, a row of search buttons, and an owner results table. The presenter must call
 * init first, because it creates the field group and field creator that the layout and the
 * field-by-id methods depend on. addOwnerTable is called separately and appends the table under
 * the search buttons. It wires the table to its own presenter, which shares this view's presenter
 * bus and the same filter bean.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerTableExtendedPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTableExtendedViewImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerLoyaltySearchViewImpl extends BaseViewWindowImpl implements OwnerLoyaltySearchView {
	
	/**
	 * Field group over the filter bean. It is null until init runs, so clearFieldValueById,
	 * setFieldEnabledById and setFieldVisibleById must only be called after init.
	 */
	private BeanFieldGroup<VKupci> ownerFilterForm;
	private FieldCreator<VKupci> ownerFilterFieldCreator;
	private OwnerTableExtendedViewImpl ownerTableViewImpl;
	
	public OwnerLoyaltySearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The field creator reuses the field group just built and the given data source map, so both
	 * must be created in this order before any component is requested from it.
	 */
	private void initFormsAndFieldCreators(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		ownerFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupci.class, kupciFilterData);
		ownerFilterFieldCreator = new FieldCreator<VKupci>(VKupci.class, ownerFilterForm, dataSourceMap, getPresenterEventBus(), 
				kupciFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The bordered box is added to the window layout before the search buttons, so the filters
		// render above them.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// The five text filters get a fixed width of 100 points each. The loyalty code field and
		// the two flag fields keep whatever default width the field creator gives them.
		Component contractLocationIdField = ownerFilterFieldCreator.createComponentByPropertyID("contractLocationId");
		contractLocationIdField.setWidth(100, Sizeable.Unit.POINTS);
		Component priimekField = ownerFilterFieldCreator.createComponentByPropertyID("priimek");
		priimekField.setWidth(100, Sizeable.Unit.POINTS);
		Component imeField = ownerFilterFieldCreator.createComponentByPropertyID("ime");
		imeField.setWidth(100, Sizeable.Unit.POINTS);
		Component telexField = ownerFilterFieldCreator.createComponentByPropertyID("telex");
		telexField.setWidth(100, Sizeable.Unit.POINTS);
		Component boatNameField = ownerFilterFieldCreator.createComponentByPropertyID("boatName");
		boatNameField.setWidth(100, Sizeable.Unit.POINTS);
		Component loyaltyCodeField = ownerFilterFieldCreator.createComponentByPropertyID("loyaltyCode");
		Component filterOnlyChangedByLoyaltyField = ownerFilterFieldCreator.createComponentByPropertyID("filterOnlyChangedByLoyalty");
		Component filterOnlyNonseasonalField = ownerFilterFieldCreator.createComponentByPropertyID("filterOnlyNonseasonal");
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		content.addComponent(firstRowFilterLayout);
		firstRowFilterLayout.addComponents(contractLocationIdField, priimekField, imeField, telexField, boatNameField, loyaltyCodeField);
		HorizontalLayout secondRowFilterLayout = new HorizontalLayout();
		secondRowFilterLayout.setSpacing(true);
		content.addComponent(secondRowFilterLayout);
		// The two flag filters sit on their own second row and are pinned to the bottom-left, so
		// they line up along the bottom edge of the row.
		secondRowFilterLayout.addComponents(filterOnlyChangedByLoyaltyField, filterOnlyNonseasonalField);
		secondRowFilterLayout.setComponentAlignment(filterOnlyChangedByLoyaltyField, Alignment.BOTTOM_LEFT);
		secondRowFilterLayout.setComponentAlignment(filterOnlyNonseasonalField, Alignment.BOTTOM_LEFT);
		// The search buttons are added to the window layout, not to the bordered box, so they sit
		// below the filters. They post their clicks on the presenter bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	/******************** Presenter access methods ********************/
	
	@Override
	public OwnerTableExtendedPresenter addOwnerTable(ProxyData proxyData, VKupci kupciFilterData) {
		// Creates a private bus for the table view. The table presenter gets both this bus and the
		// window's presenter bus, so table-internal events stay on the private bus while the
		// presenter can still reach the window.
		EventBus localEventBus = new EventBus();
		ownerTableViewImpl = new OwnerTableExtendedViewImpl(localEventBus, getProxy());
		OwnerTableExtendedPresenter ownerTableExtendedPresenter = new OwnerTableExtendedPresenter(getPresenterEventBus(), localEventBus, 
				proxyData, ownerTableViewImpl, kupciFilterData);
		// Appended after the search buttons, so the table appears at the bottom of the window.
		getLayout().addComponent(ownerTableViewImpl.getLazyCustomTable());
		return ownerTableExtendedPresenter;
	}
	
	/**
	 * Returns null until addOwnerTable has run.
	 */
	public OwnerTableExtendedViewImpl getOwnerTableView() {
		return ownerTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void clearFieldValueById(String id) {
		ownerFilterForm.getField(id).setValue(null);
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		ownerFilterForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		ownerFilterForm.getField(id).setVisible(visible);
	}
}
