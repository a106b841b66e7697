/*
 * Shows a window with a filter form bound to a VBerthOwner bean, a row of six filter fields,
 * search buttons and a lazily loaded results table. The presenter must call init first: it creates
 * the BeanFieldGroup and the FieldCreator, and the layout then asks that creator for components by
 * property ID. Every later field method looks its field up in that group, so none of them work
 * before init. addBerthOwnerTable builds a table view with its own EventBus and a
 * BerthOwnerTablePresenter for it, then appends the table below the search buttons.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BerthOwnerSearchViewImpl extends BaseViewWindowImpl implements BerthOwnerSearchView {
	
	/**
	 * Binds the filter fields to the filter bean; stays null until init runs.
	 */
	private BeanFieldGroup<VBerthOwner> berthOwnerFilterForm;
	private FieldCreator<VBerthOwner> berthOwnerFilterFieldCreator;
	/**
	 * Set only by addBerthOwnerTable, so getBerthOwnerTableView returns null until that method has
	 * been called.
	 */
	private BerthOwnerTableViewImpl berthOwnerTableViewImpl;
	
	public BerthOwnerSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VBerthOwner berthOwnerFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout builds its components through the field creator, which
		// initFormsAndFieldCreators must create first.
		initFormsAndFieldCreators(berthOwnerFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VBerthOwner berthOwnerFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		berthOwnerFilterForm = getProxy().getWebUtilityManager().createFormForBean(VBerthOwner.class, berthOwnerFilterData);
		// The creator gets the data source map, the presenter event bus and the bean, so every
		// component it builds is tied to all three.
		berthOwnerFilterFieldCreator = new FieldCreator<>(VBerthOwner.class, berthOwnerFilterForm, dataSourceMap, getPresenterEventBus(), 
				berthOwnerFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The bordered layout holds only the filter row; the search buttons and the table go
		// straight into the window layout, outside the border.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// These property ID strings must match VBerthOwner properties, and the same literals are
		// used by clearAllFormFields and the field setters below, so renaming one means changing
		// each of them.
		Component nnlocationIdField = berthOwnerFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component dateFromField = berthOwnerFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = berthOwnerFilterFieldCreator.createComponentByPropertyID("dateTo");
		Component nnpomolSifraField = berthOwnerFilterFieldCreator.createComponentByPropertyID("nnpomolSifra");
		Component nnprivezObjektField = berthOwnerFilterFieldCreator.createComponentByPropertyID("nnprivezObjekt");
		Component nnprivezNPrivezaField = berthOwnerFilterFieldCreator.createComponentByPropertyID("nnprivezNPriveza");
		
		// All six filter components get the same width value.
		getProxy().getWebUtilityManager().setWidthToComponents(100, nnlocationIdField, dateFromField, dateToField, nnpomolSifraField,
				nnprivezObjektField, nnprivezNPrivezaField);
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
	    filtersLayout.setSpacing(true);
	    filtersLayout.addComponents(nnlocationIdField, dateFromField, dateToField, nnpomolSifraField, nnprivezObjektField, nnprivezNPrivezaField);
		content.addComponent(filtersLayout);
		
		// Built with the presenter event bus and locale, and added after the bordered content, so
		// the buttons sit below the filters.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	/**
	 * Left empty on purpose, because results are shown by the table that addBerthOwnerTable adds.
	 */
	@Override
	public void showResultsOnSearch() {
		//module implemented with table
	}
	
	@Override
	public BerthOwnerTablePresenter addBerthOwnerTable(ProxyData proxyData, VBerthOwner berthOwnerFilterData) {
		// The table view and its presenter share this separate bus, while the window's bus is
		// passed to the presenter as its global bus. Table traffic stays on the local bus, and the
		// presenter can still reach the window's listeners.
		EventBus localEventBus = new EventBus();
		berthOwnerTableViewImpl = new BerthOwnerTableViewImpl(localEventBus, getProxy());
		BerthOwnerTablePresenter tablePresenter = new BerthOwnerTablePresenter(getPresenterEventBus(), localEventBus, proxyData, berthOwnerTableViewImpl, berthOwnerFilterData);
		// The table is appended after the search buttons. A second call would add another table
		// and overwrite berthOwnerTableViewImpl.
		getLayout().addComponent(berthOwnerTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// nnlocationId is not reset here; only the five fields below are set to null.
		berthOwnerFilterForm.getField("dateFrom").setValue(null);
		berthOwnerFilterForm.getField("dateTo").setValue(null);
		berthOwnerFilterForm.getField("nnpomolSifra").setValue(null);
		berthOwnerFilterForm.getField("nnprivezObjekt").setValue(null);
		berthOwnerFilterForm.getField("nnprivezNPriveza").setValue(null);
	}
	
	public BerthOwnerTableViewImpl getBerthOwnerTableView() {
		return berthOwnerTableViewImpl;
	}
	
	@Override
	public void clearFieldValueById(String id) {
		// id must name a property bound in init.
		berthOwnerFilterForm.getField(id).setValue(null);
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Enabling and visibility of the nnlocationId field are controlled separately by this
		// method and the next.
		berthOwnerFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		berthOwnerFilterForm.getField("nnlocationId").setVisible(visible);
	}

	/**
	 * Replaces the combo box items with the given list, using Nnpomol as the bean type and String
	 * as the item ID type. The cast assumes FieldCreator built a BasicComboBox for nnpomolSifra.
	 */
	@Override
	public void updateNnpomolSifraField(List<Nnpomol> docks) {
		((BasicComboBox<Nnpomol>)berthOwnerFilterForm.getField("nnpomolSifra")).updateBeanContainer(docks, Nnpomol.class, String.class);
	}

	/**
	 * Same as updateNnpomolSifraField, but fills the nnprivezObjekt combo box with Nnobjekt
	 * entries.
	 */
	@Override
	public void updateNnprivezObjektField(List<Nnobjekt> areas) {
		((BasicComboBox<Nnobjekt>)berthOwnerFilterForm.getField("nnprivezObjekt")).updateBeanContainer(areas, Nnobjekt.class, String.class);
	}
}
