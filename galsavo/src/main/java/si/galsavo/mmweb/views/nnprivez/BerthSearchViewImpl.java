/*
 * Vaadin window for filtering berths. It keeps two bean field groups, one per filter bean, each
 * with a FieldCreator that builds its fields from the shared data-source map and is given the
 * presenter's bus. Berth fields (category, object, number, sublease and graphics checkboxes) come
 * from the Nnprivez group, while the optional location field comes from the Nnpomol group. The
 * results table is added later with its own bus and presenter, below the search buttons.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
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
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BerthSearchViewImpl extends BaseViewWindowImpl implements BerthSearchView {
	
	/**
	 * Bound to the berth filter bean; the setters look its fields up by property ID.
	 */
	private BeanFieldGroup<Nnprivez> berthFilterForm;
	private FieldCreator<Nnprivez> berthFilterFieldCreator;
	
	/**
	 * Bound to the dock filter bean; holds only the location field.
	 */
	private BeanFieldGroup<Nnpomol> dockFilterForm;
	private FieldCreator<Nnpomol> dockFilterFieldCreator;
	
	/**
	 * Kept so getBerthTableView can hand out the table view after addBerthTable.
	 */
	private BerthTableViewImpl berthTableViewImpl;
	
	/**
	 * Set in initLayout; addLocationField inserts into it, so it needs init to have run.
	 */
	private HorizontalLayout firstRowContent;

	
	public BerthSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnprivezFilterData, nnpomolFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * Both creators get the whole data-source map and each builds from it only the keys it is
	 * asked for.
	 */
	private void initFormsAndFieldCreators(Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData, Map<String, ListDataSource<?>> dataSourceMap){
		berthFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivezFilterData);
		berthFilterFieldCreator = new FieldCreator<Nnprivez>(Nnprivez.class, berthFilterForm, dataSourceMap, getPresenterEventBus(), 
				nnprivezFilterData, getProxy().getFieldCreatorProxyData());
		
		dockFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnpomol.class, nnpomolFilterData);
		dockFilterFieldCreator = new FieldCreator<Nnpomol>(Nnpomol.class, dockFilterForm, dataSourceMap,
				getPresenterEventBus(), nnpomolFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Each combo and the number field get a fixed 100-point width; the two checkboxes are
	 * bottom-aligned in the row. Search buttons go below the filter box, and the table is appended
	 * after them by addBerthTable.
	 */
	private void initLayout(){
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		Component objektField = berthFilterFieldCreator.createComponentByPropertyID("objekt");
		objektField.setWidth(100, Sizeable.Unit.POINTS);
		Component kategorijaField = berthFilterFieldCreator.createComponentByPropertyID("kategorija");
		kategorijaField.setWidth(100, Sizeable.Unit.POINTS);
		Component nprivezaField = berthFilterFieldCreator.createComponentByPropertyID("NPriveza");
		nprivezaField.setWidth(100, Sizeable.Unit.POINTS);
		Component activeSubleaseField = berthFilterFieldCreator.createComponentByPropertyID("activeSublease");
		Component notPresentOnGraphicsCB = berthFilterFieldCreator.createComponentByPropertyID("notPresentOnGraphics");
		
		
		firstRowContent = new HorizontalLayout();
		firstRowContent.setSpacing(true);
		firstRowContent.addComponents(kategorijaField, objektField, nprivezaField, activeSubleaseField, notPresentOnGraphicsCB);
		firstRowContent.setComponentAlignment(activeSubleaseField, Alignment.BOTTOM_LEFT);
		firstRowContent.setComponentAlignment(notPresentOnGraphicsCB, Alignment.BOTTOM_LEFT);
		
		content.addComponent(firstRowContent);
		
		getLayout().addComponent(content);
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public BerthTablePresenter addBerthTable(ProxyData proxyData, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData, String tablePropertyId) {
		// A fresh bus keeps the table's own events apart, while the window's presenter bus is
		// passed alongside it.
		EventBus tableEventBus = new EventBus();
		berthTableViewImpl = new BerthTableViewImpl(tableEventBus, getProxy());
		
		BerthTablePresenter berthTablePresenter = new BerthTablePresenter(getPresenterEventBus(), tableEventBus, proxyData, berthTableViewImpl, 
				nnprivezFilterData, nnpomolFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS, tablePropertyId);
		
		// Appended after the search buttons, so the table sits at the bottom of the window.
		getLayout().addComponent(berthTableViewImpl.getLazyCustomTable());
		
		return berthTablePresenter;
	}

	/**
	 * Does nothing in this window; the presenter's search call already refreshes the table.
	 */
	@Override
	public void showResultsOnSearch() {
	}

	public BerthTableViewImpl getBerthTableView() {
		return berthTableViewImpl;
	}
	
	/**
	 * The cast relies on the field creator having built a BasicComboBox for "kategorija".
	 */
	@Override
	public void setKategorijaFieldValue(String value) {
		((BasicComboBox)berthFilterForm.getField("kategorija")).selectValueById(value);
	}
	
	@Override
	public void setObjektFieldValue(String value) {
		((BasicComboBox)berthFilterForm.getField("objekt")).selectValueById(value);
	}
	
	@Override
	public void setNPrivezaFieldValue(String value) {
		((TextField)berthFilterForm.getField("NPriveza")).setValue(value);
	}
	
	/**
	 * Looked up in the dock form, since the location belongs to the dock filter bean.
	 */
	@Override
	public void setLocationFieldValue(Long value) {
		((BasicComboBox)dockFilterForm.getField("nnlocationId")).selectValueById(value);
	}
	
	/**
	 * Index 0 puts the location first in the row, ahead of the category field.
	 */
	@Override
	public void addLocationField() {
		Component locationField = dockFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		firstRowContent.addComponent(locationField, 0);
	}
	
	/**
	 * True once a field is bound under "nnlocationId", that is, after addLocationField.
	 */
	@Override
	public boolean isLocationFieldInitialized() {
		if(dockFilterForm.getField("nnlocationId") != null) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * getField gives null when the field was never added, so callers check
	 * isLocationFieldInitialized first.
	 */
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		dockFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	/**
	 * Replaces the category combo's options with the given docks, keyed by String IDs.
	 */
	@Override
	public void updateKategorijaList(List<Nnpomol> nnpomolList) {
		((BasicComboBox)berthFilterForm.getField("kategorija")).updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}
}
