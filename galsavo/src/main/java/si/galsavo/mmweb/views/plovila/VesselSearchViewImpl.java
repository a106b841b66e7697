/*
 * Vaadin window holding the vessel search form and its results table. init binds a form to the
 * filter bean and lays out four filter fields in one grid row above the search buttons.
 * addVesselTable then builds the lazy table and its presenter and gives that presenter the same
 * filter bean object the form was created for. Components are appended to the window layout in
 * call order, so init must run before addVesselTable for the table to sit below the filters.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class VesselSearchViewImpl extends BaseViewWindowImpl implements VesselSearchView {

	private BeanFieldGroup<VPlovila> vesselFilterForm;
	private FieldCreator<VPlovila> vesselFilterFieldCreator;
	private VesselTableViewImpl vesselTableViewImpl;

	public VesselSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VPlovila plovilaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because the layout asks the
		// creator for each component.
		initFormsAndFieldCreators(plovilaFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPlovila plovilaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		vesselFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPlovila.class, plovilaFilterData);
		// The field creator receives the data source map to fill select fields such as ntip, and
		// the presenter event bus so that field events reach that bus.
		vesselFilterFieldCreator = new FieldCreator<>(VPlovila.class, vesselFilterForm, dataSourceMap, getPresenterEventBus(),
				plovilaFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Four columns and one row, one cell per filter field.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);

		Component imeField = vesselFilterFieldCreator.createComponentByPropertyID("ime");
		Component registrskaNField = vesselFilterFieldCreator.createComponentByPropertyID("registrskaN");
		Component ntipField = vesselFilterFieldCreator.createComponentByPropertyID("ntip");
		Component actField = vesselFilterFieldCreator.createComponentByPropertyID("act");

		int row = 0;
		contentGrid.addComponent(imeField, 0, row);
		contentGrid.addComponent(registrskaNField, 1, row);
		contentGrid.addComponent(ntipField, 2, row);
		contentGrid.addComponent(actField, 3, row);
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		HorizontalLayout filtersLayout =
				getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true,
						getProxy().getStyleGenerator());

		// The buttons are built on the same presenter event bus as the fields, so their clicks
		// reach the handlers listening there.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public VesselTablePresenter addVesselTable(ProxyData proxyData, VPlovila plovilaFilterData) {
		// Each table gets a new EventBus of its own, used as the presenter bus for both its view
		// and presenter. The window's presenter bus is passed as the table's global bus, so events
		// inside the table stay off the window's bus.
		EventBus localEventBus = new EventBus();
		vesselTableViewImpl = new VesselTableViewImpl(localEventBus, getProxy());
		VesselTablePresenter vesselTablePresenter = new VesselTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				vesselTableViewImpl, plovilaFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// The table component is added after the filters and buttons, placing it at the bottom of
		// the window.
		getLayout().addComponent(vesselTableViewImpl.getLazyCustomTable());
		return vesselTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		vesselFilterForm.getField("ime").setValue(null);
		vesselFilterForm.getField("registrskaN").setValue(null);
		vesselFilterForm.getField("ntip").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {

	}

	/**
	 * Returns null until addVesselTable has run.
	 */
	public VesselTableViewImpl getVesselTableView() {
		return vesselTableViewImpl;
	}

}
