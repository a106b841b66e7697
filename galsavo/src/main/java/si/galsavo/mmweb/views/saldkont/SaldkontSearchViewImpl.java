/*
 * A resizable search window over VSaldkont records, driven by a presenter through
 * SaldkontSearchView. init binds a filter form to the given filter bean and adds an empty 7-column
 * grid. The presenter then calls the add...Field methods, which fill the grid in call order.
 * addFilterButtons puts the search buttons below the grid, and addTableLayout adds a horizontal
 * area below them. addSaldkontTable and addSaldkontZapTable place two lazy tables in that area,
 * each with its own presenter. The footer, selection and property-set methods use those stored
 * table views, so they need the tables to be added first. Arrow keys and window maximise or
 * restore are forwarded as events on the presenter bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.KeyboardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.WindowResizedEvent;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SaldkontSearchViewImpl extends BaseViewWindowImpl implements SaldkontSearchView {

	/**
	 * Width in points used by most filter fields; the customer id field uses 80 instead so that
	 * its search button fits beside it in the same cell.
	 */
	private static final int FIELD_WIDTH = 100;
	
	/**
	 * Form bound to the filter bean passed to init; clearAllFormFields and setIdKupcaFieldValue
	 * look fields up here by property id.
	 */
	private BeanFieldGroup<VSaldkont> saldkontFilterForm;
	/**
	 * Built on saldkontFilterForm, so each component it creates is bound to the same filter bean.
	 */
	private FieldCreator<VSaldkont> saldkontFilterFieldCreator;
	
	/**
	 * Starts as 7 columns by 3 rows, which is 21 cells; each add...Field call takes the next free
	 * cell left to right, row by row, so the call order sets each field's screen position.
	 */
	private GridLayout filterFieldsLayout;
	private SearchButtonsLayout searchButtonsLayout;
	private HorizontalLayout tableLayout;
	
	/**
	 * Stays null until addSaldkontTable runs; the footer and selection methods dereference it.
	 */
	private SaldkontTableViewImpl saldkontTableViewImpl;
	/**
	 * Stays null until addSaldkontZapTable runs; updateSaldkontZapTablePropertySetId dereferences
	 * it.
	 */
	private SaldkontZapTableViewImpl saldkontZapTableViewImpl;
	private SaldkontTablePresenter saldkontTablePresenter;
	/**
	 * Window returned when the owner search is shown; it stays null until then, which
	 * closeOwnerSearchView checks for.
	 */
	private Window ownerSearchView;
	
	/**
	 * The listener fields are initialised before the constructor body runs, so they are non-null
	 * when they are registered here.
	 */
	public SaldkontSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setResizable(true);
		addWindowModeChangeListener(windowModeChangeListener);
		addShortcutListeners();
	}

	/**
	 * Maximising or restoring the window posts the same WindowResizedEvent as a resize, so
	 * subscribers can recompute sizes.
	 */
	private WindowModeChangeListener windowModeChangeListener = new WindowModeChangeListener() {

		@Override
		public void windowModeChanged(WindowModeChangeEvent event) {
			getPresenterEventBus().post(new WindowResizedEvent());
		}
	};
	
	/**
	 * Registered on the window itself, so the arrow keys act while focus is anywhere inside it.
	 */
	private void addShortcutListeners(){
		addShortcutListener(arrowDownShortcutListener);	
		addShortcutListener(arrowUpShortcutListener);	
	}
	
	/**
	 * A null modifier list means the bare Down key. The handler only posts an event, and the
	 * reaction lives in subscribers on the presenter bus.
	 */
	private ShortcutListener arrowDownShortcutListener = new ShortcutListener("DOWN", KeyCode.ARROW_DOWN, null) {
		
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new KeyboardEvents.ArrowDownEvent());
		}
	};
	
	/**
	 * Same as the down listener, but for the bare Up key.
	 */
	private ShortcutListener arrowUpShortcutListener = new ShortcutListener("UP", KeyCode.ARROW_UP, null) {
		
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new KeyboardEvents.ArrowUpEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * The form and field creator must exist before the grid is added and before any add...Field
	 * call uses them.
	 */
	@Override
	public void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(saldkontFilterData, dataSourceMap);
		initLayout();
	}

	/**
	 * The filter bean, form, data source map and presenter bus are all handed to the field
	 * creator, so every field it makes writes into saldkontFilterData.
	 */
	private void initFormsAndFieldCreators(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		saldkontFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, saldkontFilterData);
		saldkontFilterFieldCreator = new FieldCreator<>(VSaldkont.class, saldkontFilterForm, dataSourceMap, getPresenterEventBus(), saldkontFilterData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Added to the window layout before the search buttons and tables, so the grid sits at the top
	 * of the window.
	 */
	private void initLayout() {
		filterFieldsLayout = new GridLayout(7, 3);		
		filterFieldsLayout.setSpacing(true);
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(filterFieldsLayout, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
	}
	
	@Override
	public void closeView() {
		close();
	}

	/**
	 * The cast requires the creator to return a BasicComboBox for this property. The enabled flag
	 * comes from the caller.
	 */
	@Override
	public void addNnlocationIdField(boolean enabled) {
		BasicComboBox saldkontNnlocationIdField = (BasicComboBox)saldkontFilterFieldCreator.createComponentByPropertyID("saldkontNnlocationId");
		saldkontNnlocationIdField.setEnabled(enabled);
		saldkontNnlocationIdField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(saldkontNnlocationIdField);
	}
	
	@Override
	public void addSdkRnTipField() {
		BasicComboBox saldkontSdkRnTipField = (BasicComboBox)saldkontFilterFieldCreator.createComponentByPropertyID("saldkontSdkRnTip");
		saldkontSdkRnTipField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(saldkontSdkRnTipField);
	}

	/**
	 * Like the other plain fields, this one is created from its property id, set to FIELD_WIDTH
	 * and appended to the next free grid cell.
	 */
	@Override
	public void addSdkRnPlField() {
		Component saldkontSdkRnPlField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontSdkRnPl");
		saldkontSdkRnPlField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(saldkontSdkRnPlField);
	}
	
	@Override
	public void addDatumOdField() {
		Component saldkontDatumOdField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontDatumOd");
		saldkontDatumOdField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(saldkontDatumOdField);
	}

	@Override
	public void addDatumDoField() {
		Component saldkontDatumDoField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontDatumDo");
		saldkontDatumDoField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(saldkontDatumDoField);
	}

	@Override
	public void addNRacunaField() {
		Component saldkontNRacunaField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontNRacuna");
		saldkontNRacunaField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(saldkontNRacunaField);
	}

	@Override
	public void addNlistineField() {
		Component saldkontNlistineField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontNlistine");
		saldkontNlistineField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(saldkontNlistineField);
	}

	@Override
	public void addOutstandingField() {
		Component outstandingField = saldkontFilterFieldCreator.createComponentByPropertyID("outstanding");
		outstandingField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(outstandingField);
	}
	
	@Override
	public void addZaPlaciloField() {
		Component saldkontZaPlaciloField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontZaPlacilo");
		saldkontZaPlaciloField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(saldkontZaPlaciloField);
	}
	
	@Override
	public void addKomentarField() {
		Component saldkontKomentarField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontKomentar");
		saldkontKomentarField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(saldkontKomentarField);
	}
	
	@Override
	public void addPlovilaImeField() {
		Component plovilaImeField = saldkontFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		plovilaImeField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(plovilaImeField);
	}
	
	@Override
	public void addIdPlovilaField() {
		Component idPlovilaField = saldkontFilterFieldCreator.createComponentByPropertyID("idPlovilaFilter");
		idPlovilaField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(idPlovilaField);
	}
	
	@Override
	public void addOwnerFilterField() {
		Component ownerFilterField = saldkontFilterFieldCreator.createComponentByPropertyID("owner");
		ownerFilterField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(ownerFilterField);
	}
	
	/**
	 * The customer id field and a link-styled search button share one grid cell. The button posts
	 * ShowOwnerSearchViewEvent tagged "OWNERID_ID", and the resulting id is later written back
	 * through setIdKupcaFieldValue.
	 */
	@Override
	public void addIdKupcaField() {
		HorizontalLayout idKupcaLayout = new HorizontalLayout();
		idKupcaLayout.setSpacing(true);
		
		Component saldkontIdKupcaField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontIdKupca");
		saldkontIdKupcaField.setWidth(80, Unit.POINTS);
		idKupcaLayout.addComponent(saldkontIdKupcaField);
		
		SearchButton ownerFromSearchButton = new SearchButton(getPresenterEventBus(), (String) null, new OwnerEvents.ShowOwnerSearchViewEvent("OWNERID_ID"), false);
		ownerFromSearchButton.addStyleName("link");
		ownerFromSearchButton.setHeight(16, Unit.POINTS);
		idKupcaLayout.addComponent(ownerFromSearchButton);
		// Bottom alignment puts the button level with the text input rather than with the field
		// caption.
		idKupcaLayout.setComponentAlignment(ownerFromSearchButton, Alignment.BOTTOM_LEFT);
		
		filterFieldsLayout.addComponent(idKupcaLayout);
	}
	
	@Override
	public void addKupciNKkField() {
		Component kupciNKkField = saldkontFilterFieldCreator.createComponentByPropertyID("kupciNKk");
		kupciNKkField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(kupciNKkField);
	}

	@Override
	public void addKupciIntCodeField() {
		Component kupciIntCodeField = saldkontFilterFieldCreator.createComponentByPropertyID("kupciIntCode");
		kupciIntCodeField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(kupciIntCodeField);
	}
	
	@Override
	public void addKupciVrstaField() {
		Component kupciVrstaField = saldkontFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		kupciVrstaField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(kupciVrstaField);
	}

	/**
	 * Bottom-left alignment keeps this component level with the inputs of the neighbouring
	 * captioned fields.
	 */
	@Override
	public void addShowOpenDocumentsField() {
		Component showOpenDocumentsField = saldkontFilterFieldCreator.createComponentByPropertyID("showOpenDocuments");
		showOpenDocumentsField.setWidth(FIELD_WIDTH, Unit.POINTS);
		filterFieldsLayout.addComponent(showOpenDocumentsField);
		filterFieldsLayout.setComponentAlignment(showOpenDocumentsField, Alignment.BOTTOM_LEFT);
	}
	
	/**
	 * Added after the filter grid, so the buttons appear below it; they post their actions on the
	 * presenter bus.
	 */
	@Override
	public void addFilterButtons() {
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	/**
	 * Must be called before addSaldkontTable and addSaldkontZapTable, which add their tables into
	 * tableLayout.
	 */
	@Override
	public void addTableLayout() {
		tableLayout = new HorizontalLayout();
		tableLayout.setSizeFull();
		tableLayout.setSpacing(true);
		getLayout().addComponent(tableLayout);
	}

	/**
	 * The table view and its presenter talk over a fresh local EventBus, and the presenter also
	 * receives the shared presenter bus. With expand ratios of 0.75 and 0.25, this table takes
	 * three quarters of the width and the zap table one quarter.
	 */
	@Override
	public SaldkontTablePresenter addSaldkontTable(ProxyData proxyData, VSaldkont saldkontFilterData) {
		EventBus localEventBus = new EventBus();
		saldkontTableViewImpl = new SaldkontTableViewImpl(localEventBus, getProxy());
		saldkontTablePresenter = new SaldkontTablePresenter(getPresenterEventBus(), localEventBus, proxyData, saldkontTableViewImpl, saldkontFilterData);
		
		tableLayout.addComponent(saldkontTableViewImpl.getLazyCustomTable());
		tableLayout.setExpandRatio(saldkontTableViewImpl.getLazyCustomTable(), 0.75f);
		
		return saldkontTablePresenter;
	}
	
	/**
	 * Requires addSaldkontTable to have run first.
	 */
	@Override
	public void setSaldkontTableFooterVisible(boolean visible) {
	    saldkontTableViewImpl.setFooterVisible(visible);
	}
	
	@Override
	public void setTableFooterValues(Map<String, String> footerValues) {
	    saldkontTableViewImpl.setTableFooterValues(footerValues);
	}
	
	public SaldkontTableViewImpl getSaldkontTableView() {
		return saldkontTableViewImpl;
	}
	
	/**
	 * Like addSaldkontTable, it uses its own local bus. The presenter is only returned, not stored
	 * in a field.
	 */
	@Override
	public SaldkontZapTablePresenter addSaldkontZapTable(ProxyData proxyData, VSaldkontZap saldkontZapFilterData) {
		EventBus localEventBus = new EventBus();
		saldkontZapTableViewImpl = new SaldkontZapTableViewImpl(localEventBus, getProxy());
		SaldkontZapTablePresenter saldkontZapTablePresenter = new SaldkontZapTablePresenter(getPresenterEventBus(), localEventBus, proxyData, saldkontZapTableViewImpl, saldkontZapFilterData);
		
		tableLayout.addComponent(saldkontZapTableViewImpl.getLazyCustomTable());
		tableLayout.setExpandRatio(saldkontZapTableViewImpl.getLazyCustomTable(), 0.25f);
		
		return saldkontZapTablePresenter;
	}
	
	public SaldkontZapTableViewImpl getSaldkontZapTableView() {
		return saldkontZapTableViewImpl;
	}

	/**
	 * A field is cleared only when the form has a field bound for that property, so properties
	 * whose add...Field was never called are skipped. saldkontNnlocationId, saldkontSdkRnTip,
	 * saldkontKomentar, idPlovilaFilter and showOpenDocuments are not in this list and keep their
	 * values.
	 */
	@Override
	public void clearAllFormFields() {
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontSdkRnPl"))) {
			saldkontFilterForm.getField("saldkontSdkRnPl").setValue(null);
		}
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontDatumOd"))) {
			saldkontFilterForm.getField("saldkontDatumOd").setValue(null);
		}		
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontDatumDo"))) {
			saldkontFilterForm.getField("saldkontDatumDo").setValue(null);
		}		
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontNRacuna"))) {
			saldkontFilterForm.getField("saldkontNRacuna").setValue(null);
		}		
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontNlistine"))) {
			saldkontFilterForm.getField("saldkontNlistine").setValue(null);
		}		
		if(Objects.nonNull(saldkontFilterForm.getField("outstanding"))) {
			saldkontFilterForm.getField("outstanding").setValue(null);
		}		
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontZaPlacilo"))) {
			saldkontFilterForm.getField("saldkontZaPlacilo").setValue(null);
		}
		if(Objects.nonNull(saldkontFilterForm.getField("plovilaIme"))) {
			saldkontFilterForm.getField("plovilaIme").setValue(null);
		}
		if(Objects.nonNull(saldkontFilterForm.getField("owner"))) {
			saldkontFilterForm.getField("owner").setValue(null);
		}
		if(Objects.nonNull(saldkontFilterForm.getField("saldkontIdKupca"))) {
			saldkontFilterForm.getField("saldkontIdKupca").setValue(null);
		}		
		if(Objects.nonNull(saldkontFilterForm.getField("kupciNKk"))) {
			saldkontFilterForm.getField("kupciNKk").setValue(null);
		}		
		if(Objects.nonNull(saldkontFilterForm.getField("kupciIntCode"))) {
			saldkontFilterForm.getField("kupciIntCode").setValue(null);
		}
		if(Objects.nonNull(saldkontFilterForm.getField("kupciVrsta"))) {
			saldkontFilterForm.getField("kupciVrsta").setValue(null);	
		}
	}

	/**
	 * Requires addIdKupcaField to have run, and the bound field must be a TextField for the cast
	 * to succeed.
	 */
	@Override
	public void setIdKupcaFieldValue(String value) {
		((TextField)saldkontFilterForm.getField("saldkontIdKupca")).setValue(value);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void focusView() {
		focus();
	}
	
	/**
	 * Changes the column property set shown by the zap table, and needs addSaldkontZapTable to
	 * have run.
	 */
	@Override
	public void updateSaldkontZapTablePropertySetId(String propertySetId) {
		saldkontZapTableViewImpl.getLazyCustomTable().getCustomTable().updateTablePropertySetId(propertySetId);
	}
	
	/**
	 * Selects the main table row whose item id equals idSaldkont.
	 */
	@Override
	public void selectSaldkont(Long idSaldkont) {
	    saldkontTableViewImpl.getLazyCustomTable().getCustomTable().select(idSaldkont);
	}
	
	@Override
	public void unselectSaldkont(Long idSaldkont) {
	    saldkontTableViewImpl.getLazyCustomTable().getCustomTable().unselect(idSaldkont);
	}
	
	/**
	 * The returned window is kept so that closeOwnerSearchView can close it later.
	 */
	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		ownerSearchView = getProxy().getViewShower().showOwnerSearchView(getPresenterEventBus(), kupciFilterData);
	}
	
	@Override
	public void closeOwnerSearchView() {
		if(Objects.nonNull(ownerSearchView)) {
			ownerSearchView.close();
		}
	}
}
