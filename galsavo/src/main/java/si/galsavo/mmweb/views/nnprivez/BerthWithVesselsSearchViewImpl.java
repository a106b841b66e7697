/*
 * Builds the berth filter window: a form bound to the caller's Nnprivez bean, a row of filter
 * fields, the search buttons and, once requested, a lazy result table. init must run before any
 * other method, because it creates the form, the field creator and the first row that the setters,
 * addLocationField and the location checks all read. The presenter passes the same filter bean to
 * init and to addBerthWithVesselsTable, so the table searches with whatever the form fields
 * currently hold. The setters reach a field through the form by property id and cast it to the
 * widget type the field creator built.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window with the berth filter row, search buttons and a lazy result table. The location field is
 * added to the filter row only on request.
 */
public class BerthWithVesselsSearchViewImpl extends BaseViewWindowImpl implements BerthWithVesselsSearchView {

	/**
	 * Null until init runs, so every field setter and check below depends on init having been
	 * called first.
	 */
	private BeanFieldGroup<Nnprivez> nnprivezFilterDataForm;
	/**
	 * Builds components by property id, filling combo boxes from the data source map; the
	 * presenter's map keys objekt, kategorija and idLocation match the property ids used here.
	 */
	private FieldCreator<Nnprivez> nnprivezFilterDataFieldCreator;
	private BerthWithVesselsTableViewImpl berthWithVesselsTableViewImpl;

	/**
	 * Kept as a field so addLocationField can insert into the row after initLayout.
	 */
	private HorizontalLayout firstRowContent;

	public BerthWithVesselsSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(Nnprivez nnprivezFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnprivezFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnprivez nnprivezFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprivezFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivezFilterData);
		nnprivezFilterDataFieldCreator = new FieldCreator<>(Nnprivez.class, nnprivezFilterDataForm, dataSourceMap, getPresenterEventBus(), nnprivezFilterData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());

		// The boolean argument is passed on every filter field, including the location field added
		// later.
		Component kategorijaCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("kategorija", true);
		Component objektCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("objekt", true);
		Component nPrivezaTF = nnprivezFilterDataFieldCreator.createComponentByPropertyID("NPriveza", true);
		Component freeCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("free", true);

		firstRowContent = new HorizontalLayout();
		firstRowContent.setSpacing(true);
		firstRowContent.addComponents(kategorijaCB, objektCB, nPrivezaTF, freeCB);
		firstRowContent.setComponentAlignment(freeCB, Alignment.BOTTOM_LEFT);
		
		content.addComponent(firstRowContent);

		getLayout().addComponent(content);
		// The search buttons sit between the filters and the table, because the table is added
		// after init.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public BerthWithVesselsTablePresenter addBerthWithVesselsTable(ProxyData proxyData, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		EventBus localEventBus = new EventBus();
		// The new bus is shared only by this table view and its presenter; the presenter also gets
		// the window's presenter bus.
		berthWithVesselsTableViewImpl = new BerthWithVesselsTableViewImpl(localEventBus, getProxy());
		// The filter beans are passed on as the same objects, and DEFAULT_NUM_OF_TABLE_ROWS sets
		// the table's row count.
		BerthWithVesselsTablePresenter berthWithVesselsTablePresenter = new BerthWithVesselsTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, berthWithVesselsTableViewImpl, nnprivezFilterData, rezervacFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Added after the search buttons, which initLayout already placed, so the table sits at
		// the bottom of the window.
		getLayout().addComponent(berthWithVesselsTableViewImpl.getLazyCustomTable());
		return berthWithVesselsTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {}

	public BerthWithVesselsTableViewImpl getBerthWithVesselsTableView() {
		return berthWithVesselsTableViewImpl;
	}

	@Override
	public void setShowResultsOnViewOpen(boolean execSearchOnViewOpen) {}

	@Override
	public void setKategorijaFieldValue(String idKategorijaRezervacije) {
		((BasicComboBox) nnprivezFilterDataForm.getField("kategorija")).selectValueById(idKategorijaRezervacije);
	}

	@Override
	public void setObjektFieldValue(String idObjekt) {
		((BasicComboBox) nnprivezFilterDataForm.getField("objekt")).selectValueById(idObjekt);
	}

	@Override
	public void setNPrivezaFieldValue(String nPriveza) {
		((TextField) nnprivezFilterDataForm.getField("NPriveza")).setValue(nPriveza);
	}

	@Override
	public void setFreeFieldValue(Boolean freeFlag) {
		((BasicCheckBox) nnprivezFilterDataForm.getField("free")).setConvertedValue(freeFlag);
	}
	
	@Override
	public void setLocationFieldValue(Long idLocation) {
		((BasicComboBox) nnprivezFilterDataForm.getField("idLocation")).selectValueById(idLocation);
	}

	@Override
	public void addLocationField() {
		Component locationField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("idLocation", true);
		// Index 0 puts the location first in the row. This needs initLayout to have run, or
		// firstRowContent is null.
		firstRowContent.addComponent(locationField, 0);
	}
	
	@Override
	public boolean isLocationFieldInitialized() {
		// getField gives null for a property with no bound field, so this stays false until
		// addLocationField has run.
		if(nnprivezFilterDataForm.getField("idLocation") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Throws if the location field was never added, so callers check
		// isLocationFieldInitialized first.
		nnprivezFilterDataForm.getField("idLocation").setEnabled(enabled);
	}

	@Override
	public void updateKategorijaList(List<Nnpomol> nnpomolList) {
		((BasicComboBox) nnprivezFilterDataForm.getField("kategorija")).updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}

}
