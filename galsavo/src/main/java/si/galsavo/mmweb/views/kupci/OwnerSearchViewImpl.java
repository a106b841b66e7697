/*
 * A search window for owners that builds a filter form bound to a Kupci bean, lays its filter
 * fields out in a grid, and adds search buttons and a paged owner table below. The calls must come
 * in order: init creates the form and field creator, and addLayout creates the grid; only after
 * both can any add…Field method run. The cell each field lands in depends on the order of the
 * add…Field calls. addOwnerTable gives the table its own event bus and presenter and keeps the
 * table view for getOwnerTableView.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window view behind OwnerSearchView; the presenter drives it only through the interface methods.
 */
public class OwnerSearchViewImpl extends BaseViewWindowImpl implements OwnerSearchView {
	
	/**
	 * Binds the filter bean's properties to the form's fields; setFilterFormDataSource later swaps
	 * in another bean.
	 */
	private BeanFieldGroup<Kupci> ownerFilterForm;
	/**
	 * Builds each filter component from a Kupci property name, bound to ownerFilterForm; null
	 * until init runs.
	 */
	private FieldCreator<Kupci> ownerFilterFieldCreator;
	private GridLayout contentLayout;
	/**
	 * Set only by addOwnerTable, so getOwnerTableView returns null before that call.
	 */
	private OwnerTableViewImpl ownerTableViewImpl;
	
	public OwnerSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Kupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciFilterData, dataSourceMap);
	}

	private void initFormsAndFieldCreators(Kupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created around the caller's filter bean, so its fields start from that
		// bean's values.
		ownerFilterForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupciFilterData);
		// The creator shares the form and the bean, takes the data source map for fields that need
		// option lists, and uses the presenter bus for the events its components raise.
		ownerFilterFieldCreator = new FieldCreator<>(Kupci.class, ownerFilterForm, dataSourceMap, 
				getPresenterEventBus(), kupciFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	@Override
	public void addLayout() {
		// Five columns by three rows; addComponent with no coordinates fills cells left to right
		// and then row by row, so the order of the add…Field calls decides each field's cell.
		contentLayout = new GridLayout(5, 3);
		contentLayout.setSpacing(true);
		// The grid goes into a full-sized wrapper aligned middle-left, and the wrapper is added to
		// the window layout; addButtons and addOwnerTable append their parts to that same layout
		// after it.
		getLayout().addComponent(getProxy().getWebUtilityManager().
				getFullSizedWrapperAndAlignWithin(contentLayout, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
	}

	@Override
	public void addIdField() {
		// The property ID must match a Kupci property known to the field group.
		Component idField = ownerFilterFieldCreator.createComponentByPropertyID("id");
		contentLayout.addComponent(idField);
	}
	
	@Override
	public void addPriimekField() {
		Component priimekField = ownerFilterFieldCreator.createComponentByPropertyID("priimek");
		contentLayout.addComponent(priimekField);
	}

	@Override
	public void addImeField() {
		Component imeField = ownerFilterFieldCreator.createComponentByPropertyID("ime");
		contentLayout.addComponent(imeField);
	}

	@Override
	public void addNaslovField() {
		Component imeField = ownerFilterFieldCreator.createComponentByPropertyID("naslov");
		contentLayout.addComponent(imeField);
	}

	@Override
	public void addNdrzavaField() {
		Component ndrzavaField = ownerFilterFieldCreator.createComponentByPropertyID("ndrzava");
		contentLayout.addComponent(ndrzavaField);
	}

	@Override
	public void addVrstaField() {
		Component vrstaField = ownerFilterFieldCreator.createComponentByPropertyID("vrsta");
		contentLayout.addComponent(vrstaField);
	}
	
	@Override
	public void addIdMemberField() {
		Component idMemberField = ownerFilterFieldCreator.createComponentByPropertyID("idMember");
		contentLayout.addComponent(idMemberField);
	}

	@Override
	public void addYachtClubIdField() {
		Component yacthClubIdField = ownerFilterFieldCreator.createComponentByPropertyID("yachtClubId");
		contentLayout.addComponent(yacthClubIdField);
	}
	
	@Override
	public void addVehicleRegistrationNumField() {
		Component vehicleRegistrationNumField = ownerFilterFieldCreator.createComponentByPropertyID("vehicleRegistrationNum");
		contentLayout.addComponent(vehicleRegistrationNumField);
	}
	
	@Override
	public void addBerthOwnerField() {
		Component berthOwnerField = ownerFilterFieldCreator.createComponentByPropertyID("berthOwner");
		contentLayout.addComponent(berthOwnerField);
		// Aligned bottom-left in its cell rather than the grid's default top-left.
		contentLayout.setComponentAlignment(berthOwnerField, Alignment.BOTTOM_LEFT);
	}
	
	@Override
	public void addBerthOwnerFromField() {
		Component berthOwnerFromField = ownerFilterFieldCreator.createComponentByPropertyID("berthOwnerFrom");
		contentLayout.addComponent(berthOwnerFromField);
	}
	
	@Override
	public void addBerthOwnerToField() {
		Component berthOwnerToField = ownerFilterFieldCreator.createComponentByPropertyID("berthOwnerTo");
		contentLayout.addComponent(berthOwnerToField);
	}
	
	@Override
	public void addActField() {
		Component actField = ownerFilterFieldCreator.createComponentByPropertyID("act");
		contentLayout.addComponent(actField);
		// Bottom-left alignment, as for the berth owner field.
		contentLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
	}
	
	@Override
	public void addTelexField() {
		Component telexField = ownerFilterFieldCreator.createComponentByPropertyID("telex");
		contentLayout.addComponent(telexField);
	}
	
	@Override
	public void addEmailField() {
		Component emailField = ownerFilterFieldCreator.createComponentByPropertyID("email");
		contentLayout.addComponent(emailField);
	}
	
	@Override
	public void addNDokumentaField() {
		// The property ID is written with a capital N and is passed to the creator exactly as
		// written.
		Component nDokumentaField = ownerFilterFieldCreator.createComponentByPropertyID("NDokumenta");
		contentLayout.addComponent(nDokumentaField);
	}
	
	@Override
	public void addButtons() {
		// The search buttons post their clicks on the presenter bus, so the presenter handles
		// them.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public OwnerTablePresenter addOwnerTable(ProxyData proxyData, Kupci kupciFilterData) {
		// A new, separate bus carries events between the table view and its presenter; the
		// presenter also gets the window's presenter bus.
		EventBus localEventBus = new EventBus();
		ownerTableViewImpl = new OwnerTableViewImpl(localEventBus, getProxy());
		OwnerTablePresenter ownerTablePresenter = new OwnerTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				ownerTableViewImpl, kupciFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Only the table component goes into the layout, below whatever was added before this
		// call.
		getLayout().addComponent(ownerTableViewImpl.getLazyCustomTable());
		return ownerTablePresenter;
	}

	@Override
	public void setFilterFormDataSource(Kupci kupciFilterData) {
		// Rebinds the existing form to a new bean, for example a fresh Kupci to clear the filters;
		// init must have run first.
		ownerFilterForm.setItemDataSource(kupciFilterData);
	}

	@Override
	public void showResultsOnSearch() {
		
	}

	/**
	 * Returns null until addOwnerTable has run.
	 */
	public OwnerTableViewImpl getOwnerTableView() {
		return ownerTableViewImpl;
	}
}
