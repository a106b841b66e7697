/*
 * Window for searching berth locations by sifra, opis and interniOpis. It binds a form to the
 * filter bean and builds the three fields with a FieldCreator. Below them it adds the search
 * buttons and then a lazily paged table. init must run before addBerthLocationTable so the table
 * ends up under the filter row. The table gets its own event bus, while its presenter also
 * receives this window's presenter bus. clearAllFormFields sets the three bound fields back to
 * null.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BerthLocationSearchViewImpl extends BaseViewWindowImpl implements BerthLocationSearchView {

	private BeanFieldGroup<Nnobjekt> nnobjektFilterForm;
	private FieldCreator<Nnobjekt> nnobjektFilterFieldCreator;
	private BerthLocationTableViewImpl berthLocationTableViewImpl;

	public BerthLocationSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nnobjekt nnobjektFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which builds its components
		// from the field creator.
		initFormsAndFieldCreators(nnobjektFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnobjekt nnobjektFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnobjektFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnobjekt.class, nnobjektFilterData);
		nnobjektFilterFieldCreator = new FieldCreator<>(Nnobjekt.class, nnobjektFilterForm, dataSourceMap, getPresenterEventBus(), 
				nnobjektFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One row of three columns holds the three filter fields side by side.
		GridLayout contentGrid = new GridLayout(3, 1);
		contentGrid.setSpacing(true);
		
		// The property ids must match Nnobjekt properties and the names used in
		// clearAllFormFields.
		Component sifraField = nnobjektFilterFieldCreator.createComponentByPropertyID("sifra", true);
		Component opisField = nnobjektFilterFieldCreator.createComponentByPropertyID("opis", true);
		Component interniOpisField = 
				nnobjektFilterFieldCreator.createComponentByPropertyID("interniOpis", true);				
		
		contentGrid.addComponents(new Component[]{sifraField, opisField, interniOpisField});
		
		getLayout().addComponent(getProxy().getWebUtilityManager().
				getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));		
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public BerthLocationTablePresenter addBerthLocationTable(ProxyData proxyData, Nnobjekt nnobjektFilterData) {
		// A fresh bus per table keeps table-internal events off this window's bus. This window's
		// presenter bus is passed as the table presenter's global bus, so the table can still
		// reach it.
		EventBus localEventBus = new EventBus();
		berthLocationTableViewImpl = new BerthLocationTableViewImpl(localEventBus, getProxy());
		
		BerthLocationTablePresenter berthLocationTablePresenter = new BerthLocationTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, berthLocationTableViewImpl, nnobjektFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Added after the filter row and search buttons, so the table appears at the bottom of the
		// window.
		getLayout().addComponent(berthLocationTableViewImpl.getLazyCustomTable());
		return berthLocationTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the three fields created in initLayout are cleared; a new filter field needs a line
		// here too.
		nnobjektFilterForm.getField("sifra").setValue(null);
		nnobjektFilterForm.getField("opis").setValue(null);
		nnobjektFilterForm.getField("interniOpis").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {}

	/**
	 * Returns null until addBerthLocationTable has been called.
	 */
	public BerthLocationTableViewImpl getBerthLocationTableView() {
		return berthLocationTableViewImpl;
	}
	
}
