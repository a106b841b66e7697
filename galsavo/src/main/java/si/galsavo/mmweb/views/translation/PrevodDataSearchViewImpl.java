/*
 * Builds the translation-data search window: a filter form bound to a VPrevodData bean, a one-row
 * grid of its fields, a search-button bar, and a lazily paged result table below them. init must
 * run before clearAllFormFields, because it creates the field group that method reads. The table
 * is added through addPrevodDataTable. That method wires a private event bus between the table
 * view and its presenter and hands the presenter back to the caller.
 */
package si.galsavo.mmweb.views.translation;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PrevodDataSearchViewImpl extends BaseViewWindowImpl implements PrevodDataSearchView  {

	/**
	 * Field group bound to the filter bean; its fields are what the user edits and what
	 * clearAllFormFields resets.
	 */
	private BeanFieldGroup<VPrevodData> prevodDataFilterForm;
	private FieldCreator<VPrevodData> prevodDataFilterFieldCreator;
	private SearchButtonsLayout searchButtonsLayout;
	private PrevodDataTableViewImpl prevodDataTableViewImpl;

	public PrevodDataSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void init(VPrevodData prevodDataFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the form and creator
		// must exist first.
		initFormsAndFieldCreators(prevodDataFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPrevodData prevodDataFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		prevodDataFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPrevodData.class, prevodDataFilterData);
		prevodDataFilterFieldCreator = new FieldCreator<>(VPrevodData.class, prevodDataFilterForm, dataSourceMap, getPresenterEventBus(), 
				prevodDataFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Six columns and one row, so each filter field gets its own column, numbered 0 to 5 from
		// left to right.
		GridLayout contentGrid = new GridLayout(6, 1);
		contentGrid.setSpacing(true);
		Component idPrevodaField = prevodDataFilterFieldCreator.createComponentByPropertyID("idPrevoda");
		Component kodaJezikaField = prevodDataFilterFieldCreator.createComponentByPropertyID("kodaJezika");
		kodaJezikaField.setWidth(100, Sizeable.Unit.POINTS);
		Component nameField = prevodDataFilterFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100, Sizeable.Unit.POINTS);
		Component transltextField = prevodDataFilterFieldCreator.createComponentByPropertyID("transltext");
		transltextField.setWidth(100, Sizeable.Unit.POINTS);
		Component prevodOrgTransKeyField = prevodDataFilterFieldCreator.createComponentByPropertyID("prevodOrgTransKey");
		prevodOrgTransKeyField.setWidth(100, Sizeable.Unit.POINTS);
		Component untranslatedField = prevodDataFilterFieldCreator.createComponentByPropertyID("untranslated");
		contentGrid.addComponent(idPrevodaField, 0, 0);
		contentGrid.addComponent(kodaJezikaField, 1, 0);
		contentGrid.addComponent(nameField, 2, 0);
		contentGrid.addComponent(transltextField, 3, 0);
		contentGrid.addComponent(prevodOrgTransKeyField, 4, 0);
		contentGrid.addComponent(untranslatedField, 5, 0);
		// The untranslated field sits at the bottom of its cell so it lines up with the lower edge
		// of the other fields in the row.
		contentGrid.setComponentAlignment(untranslatedField, Alignment.BOTTOM_LEFT);
		// The grid is wrapped in a full-sized container and added first, so the search buttons and
		// any later table stack beneath it.
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public PrevodDataTablePresenter addPrevodDataTable(ProxyData proxyData, VPrevodData prevodDataFilterData) {
		// A fresh bus per table keeps the table view's events between it and its presenter. The
		// window's own presenter bus is passed to the presenter as well.
		EventBus localEventBus = new EventBus();
		prevodDataTableViewImpl = new PrevodDataTableViewImpl(localEventBus, getProxy());
		PrevodDataTablePresenter tablePresenter = new PrevodDataTablePresenter(getPresenterEventBus(), localEventBus, proxyData, prevodDataTableViewImpl, prevodDataFilterData);
		// Appended after the filter and buttons. Calling this again adds another table and
		// overwrites the stored table view reference.
		getLayout().addComponent(prevodDataTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Resets five filter fields to null; the untranslated field keeps its value.
		prevodDataFilterForm.getField("idPrevoda").setValue(null);
		prevodDataFilterForm.getField("kodaJezika").setValue(null);
		prevodDataFilterForm.getField("name").setValue(null);
		prevodDataFilterForm.getField("transltext").setValue(null);
		prevodDataFilterForm.getField("prevodOrgTransKey").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {}
	
	public PrevodDataTableViewImpl getPrevodDataTableView() {
		return prevodDataTableViewImpl;
	}

	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
}
