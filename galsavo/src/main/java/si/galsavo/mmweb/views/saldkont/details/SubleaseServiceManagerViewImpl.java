/*
 * Builds the picker window in three parts: a grid of five filter fields bound to the filter bean,
 * a row of search buttons and, added later, the lazy results table. Each part goes into one
 * VerticalLayout, which is placed in the window layout. The filter form is unbuffered, so edits go
 * straight into the bean that the table presenter queries. The search buttons and the table
 * presenter share the window's presenter event bus. The table view and its own presenter also
 * communicate over a separate private bus.
 */
package si.galsavo.mmweb.views.saldkont.details;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SubleaseServiceManagerViewImpl extends BaseViewWindowImpl implements SubleaseServiceManagerView {

	/**
	 * Binds the filter fields to racunDataFilterData.
	 */
	private BeanFieldGroup<VRacunData> racunDataForm;
	private FieldCreator<VRacunData> racunDataFieldCreator;
	private VRacunData racunDataFilterData;
	
	/**
	 * Stays null until addSubleaseServiceTable runs.
	 */
	private SubleaseServiceTableViewImpl racunDataTableViewImpl;

	private VerticalLayout content;
	private SearchButtonsLayout searchButtonsLayout;

	public SubleaseServiceManagerViewImpl(EventBus eventBus, ProxyViewData proxyData) {
		super(eventBus, proxyData, true);
	}

	@Override
	public void init(VRacunData racunDataFilterData, Map<String, ListDataSource<?>> dataSources) {
		this.racunDataFilterData = racunDataFilterData;

		initFormsAndFieldCreators(dataSources);
		initLayout();
	}

	private void initFormsAndFieldCreators(Map<String, ListDataSource<?>> dataSources) {
		racunDataForm = new BeanFieldGroup<>(VRacunData.class);
		racunDataForm.setItemDataSource(racunDataFilterData);
		// With buffering off, every field edit is written into the filter bean at once, with no
		// commit step. The next table query reads the updated bean directly.
		racunDataForm.setBuffered(false);
		
		// The field creator builds fields through racunDataForm, so they are bound to the same
		// bean. The dataSources map is null when the call comes from the picker presenter.
		racunDataFieldCreator = new FieldCreator<>(VRacunData.class, racunDataForm, dataSources, getPresenterEventBus(), racunDataFilterData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		getLayout().setSpacing(true);
		content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		content.setSpacing(true);
		
		// The grid has 4 columns and 2 rows. The first four fields fill row 0, and the fifth goes
		// in column 0 of row 1, which leaves three cells empty.
		GridLayout gridLayout = new GridLayout(4, 2);
		gridLayout.setSpacing(true);
		
		Component priimekKupcaField = racunDataFieldCreator.createComponentByPropertyID("kupciPriimek");
		Component imePlovilaField = racunDataFieldCreator.createComponentByPropertyID("plovilaIme");
		Component nRacunaField = racunDataFieldCreator.createComponentByPropertyID("saldkontNRacuna");
		Component nPrivezaField = racunDataFieldCreator.createComponentByPropertyID("nnprivezNPriveza");
		Component datumRacunaField = racunDataFieldCreator.createComponentByPropertyID("saldkontDatum");
		
		int row = 0;
		gridLayout.addComponent(datumRacunaField, 0, row);
		gridLayout.addComponent(nRacunaField, 1, row);
		gridLayout.addComponent(priimekKupcaField, 2, row);
		gridLayout.addComponent(imePlovilaField, 3, row);
		row++;
		gridLayout.addComponent(nPrivezaField, 0, row);
		
		content.addComponent(gridLayout);

		// Buttons are added to content before the table, which addSubleaseServiceTable appends later, so
		// they sit between filters and results.
		addFilterButtons();
		// The grid and the buttons are already in content when it is added here; the table is
		// appended to content later.
		getLayout().addComponent(content);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void closeView() {
		this.close();
	}

	private void addFilterButtons() {
		// The buttons are given the presenter event bus, so their events reach the subscribers on
		// that bus.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		content.addComponent(searchButtonsLayout);
	}

	@Override
	public SubleaseServiceTablePresenter addSubleaseServiceTable(ProxyData proxyData, VRacunData racunDataFilterData) {
		// A new bus is created for each table, so the table view and its presenter communicate
		// privately. The table presenter also gets the window's presenter bus as its outer bus.
		EventBus localEventBus = new EventBus();
		racunDataTableViewImpl = new SubleaseServiceTableViewImpl(localEventBus, getProxy());
		SubleaseServiceTablePresenter tablePresenter = new SubleaseServiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				racunDataTableViewImpl, racunDataFilterData);
		// The table goes after the filter grid and the buttons, because it is appended to content
		// last.
		content.addComponent(racunDataTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void setTableFooterValues(Map<String, String> footerPropertiesValues) {
		// Needs addSubleaseServiceTable to have run first, as the table view is only created there.
		racunDataTableViewImpl.setTableFooterValues(footerPropertiesValues);
	}

}
